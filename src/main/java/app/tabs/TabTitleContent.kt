package app.tabs

import N.C1_2

object TabTitleContent : Qk.p_2 {
    /**
     * The selected flag is ignored. Only the title field, at shift 3, is compared and passed on as
     * the text's flags.
     */
    override fun invoke(selectedArg: Any?, titleArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val title = titleArg as String
        val composer = composerArg as U.p_2
        var dirty = (changedArg as Number).toInt()
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(title)) 32 else 16)
        }
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The shift by 3 moves the title's flags into the first parameter slot of the text
            // call.
            C1_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                (dirty shr 3) and 0xe, 0, 131070,
            )
        }
        return Unit
    }
}
