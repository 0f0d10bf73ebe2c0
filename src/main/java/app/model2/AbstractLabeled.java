package app.model2;

/**
 * Subclasses supply the label; this class adds no state of its own.
 */
public abstract class AbstractLabeled implements Labeled {

    public abstract String getLabel();

}
