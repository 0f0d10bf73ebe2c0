package models;

/**
 * One question of a form as shown on the details screen. Kotlin callers read isRequired both as a
 * property and as a call, so this stays a Java interface.
 */
public interface FormQuestion {
    String getId();

    String getTitle();

    /** Hidden questions are not shown and never reported as missing. */
    boolean getHidden();

    boolean isRequired();

    boolean isAnswered();

    /** Stores the picked option as this question's answer. */
    void selectOption(Object option);
}
