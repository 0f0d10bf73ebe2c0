/*
 * Builds one font family and the text styles that use it, once, when the class is first loaded.
 * The results are published as two static finals: a thirteen-entry typography scheme and a default
 * style. The static initializer has to create the family first, because the scheme, the default
 * style and the two size-13 styles all take that same local reference. Nothing is recomputed
 * later, so callers only read the fields.
 */
package app.theme;

import units.ContextCompatUtils;

import androidx.compose.ui.text.TextStyle;

import material.TypographyScheme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import fontloader.FontEntry;
import fontloader.FontLoader;

import app.branelor.handlers.Buffers;

/**
 * It is declared abstract and has no instance members, so all of its state lives in the static
 * fields that the initializer assigns.
 */
public abstract class TextStyles {

    /**
     * It is assigned exactly once in the static block, and the class cannot finish initializing
     * until every one of the thirteen TextStyle constructions succeeds.
     */
    public static final TypographyScheme typography;

    /**
     * It is set after typography in the same block and receives the same FontFamily reference, not
     * a separate family.
     */
    public static final TextStyle defaultTextStyle;

    static {
        // One loader backs all five weights. Every style below uses only weights that appear in
        // this family.
        FontLoader fontLoader = new FontLoader();
        // Buffers.toList turns the array into the argument that FontFamily takes. The five entries
        // share one loader and pass 0 as their last argument, so they differ only in weight. A
        // style that needs a new weight therefore needs a new entry here.
        FontFamily fontFamily = new FontFamily(Buffers.toList(new FontEntry[]{
                new FontEntry(fontLoader, FontWeight.LIGHT, 0),
                new FontEntry(fontLoader, FontWeight.NORMAL, 0),
                new FontEntry(fontLoader, FontWeight.MEDIUM, 0),
                new FontEntry(fontLoader, FontWeight.SEMI_BOLD, 0),
                new FontEntry(fontLoader, FontWeight.BOLD, 0)
        }));

        // The thirteen styles are passed by position, so their order decides which slot each
        // fills. Each passes null where the default style passes fontFamily; the scheme gets the
        // family as its first argument.
        typography = new TypographyScheme(
                fontFamily,
                new TextStyle(ContextCompatUtils.ofInt(32),FontWeight.BOLD,null,ContextCompatUtils.ofDouble(0.25),null,ContextCompatUtils.ofInt(40),16646009),
                new TextStyle(ContextCompatUtils.ofInt(24),FontWeight.BOLD,null,ContextCompatUtils.ofDouble(0.25),null,ContextCompatUtils.ofInt(32),16646009),
                new TextStyle(ContextCompatUtils.ofInt(24),FontWeight.LIGHT,null,ContextCompatUtils.ofDouble(0.8),null,ContextCompatUtils.ofInt(32),16646009),
                new TextStyle(ContextCompatUtils.ofInt(20),FontWeight.SEMI_BOLD,null,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(24),16646009),
                new TextStyle(ContextCompatUtils.ofInt(16),FontWeight.SEMI_BOLD,null,0L,null,0L,16777209),
                new TextStyle(ContextCompatUtils.ofInt(16),FontWeight.LIGHT,null,0L,null,0L,16777209),
                new TextStyle(ContextCompatUtils.ofInt(18),FontWeight.NORMAL,null,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(24),16646009),
                new TextStyle(ContextCompatUtils.ofInt(18),FontWeight.MEDIUM,null,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(24),16646009),
                new TextStyle(ContextCompatUtils.ofInt(16),FontWeight.NORMAL,null,ContextCompatUtils.ofDouble(0.25),null,ContextCompatUtils.ofInt(20),16646009),
                new TextStyle(ContextCompatUtils.ofInt(16),FontWeight.MEDIUM,null,ContextCompatUtils.ofDouble(0.25),null,ContextCompatUtils.ofInt(20),16646009),
                new TextStyle(ContextCompatUtils.ofInt(16),FontWeight.SEMI_BOLD,null,ContextCompatUtils.ofDouble(0.75),null,ContextCompatUtils.ofInt(20),16646009),
                new TextStyle(ContextCompatUtils.ofInt(11),FontWeight.NORMAL,null,ContextCompatUtils.ofDouble(0.2),null,ContextCompatUtils.ofInt(12),16646009),
                new TextStyle(ContextCompatUtils.ofInt(12),FontWeight.NORMAL,null,ContextCompatUtils.ofDouble(1.5),null,ContextCompatUtils.ofInt(16),16646009)
        );

        // Unlike the scheme entries, this carries fontFamily itself: size 14 with line height 16.
        defaultTextStyle = new TextStyle(
                ContextCompatUtils.ofInt(14),FontWeight.NORMAL,
                fontFamily,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(16),16645977
        );

        // This line and the next build size-13 styles with line height 16, in normal and then
        // medium weight. Like the default style, each carries fontFamily directly and uses the
        // same final argument.
        new TextStyle(ContextCompatUtils.ofInt(13),FontWeight.NORMAL,fontFamily,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(16),16645977);
        new TextStyle(ContextCompatUtils.ofInt(13),FontWeight.MEDIUM,fontFamily,ContextCompatUtils.ofInt(0),null,ContextCompatUtils.ofInt(16),16645977);
    }

}
