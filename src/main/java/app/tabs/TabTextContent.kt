package app.tabs

import N.C1_2

object TabTextContent : Qk.o_2 {
    /**
     * Draws the tab label. Only the text field is compared, and every other text option is left at
     * its default.
     */
    override fun invoke(textArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val text = textArg as String
        val composer = composerArg as U.p_2
        var dirty = (changedArg as Number).toInt()
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(text)) 4 else 2)
        }
        // Skipped when the text compares equal and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            C1_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                dirty and 0xe, 0, 131070,
            )
        }
        return Unit
    }
}
