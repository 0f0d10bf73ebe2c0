package app.tabs

import B0.C_2
import androidx.compose.runtime.CompositionLocalMap
import outline.ComposerOutline

/**
 * Wraps one tab's content in a box whose measured width is written back into widths at tabIndex.
 */
class TabSlotContent(
    widths: e0.p_2<TabWidth>,
    tabIndex: Int,
    density: X0.b_2,
    content: c0.a_2,
    selected: Boolean,
    tag: Any?,
) : Qk.o_2 {
    @JvmField val widths: e0.p_2<TabWidth> = widths
    @JvmField val tabIndex: Int = tabIndex
    @JvmField val density: X0.b_2 = density
    @JvmField val content: Qk.p_2 = content
    @JvmField val selected: Boolean = selected
    @JvmField val tag: Any? = tag

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as U.p_2
        val dirty = (changedArg as Number).toInt()
        // Skipped only when the scope field reads "same" and skipping is allowed.
        if ((dirty and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val modifier = g0.i_2.b
            composer.U(-30358631)
            val widthList = widths
            val widthsChanged = composer.g(widthList)
            val index = tabIndex
            // The updater is keyed on the list identity, the index and the density. A change to
            // any of them creates a new callback, so a stale index or density is never captured.
            val indexChanged = widthsChanged or composer.e(index)
            val densityValue = density
            val anyChanged = indexChanged or composer.g(densityValue)
            var updater = composer.K()
            if (anyChanged || updater === U.l.a) {
                updater = TabWidthUpdater(widthList, index, densityValue)
                composer.e0(updater)
            }
            val onPositioned = updater as Qk.k_2
            composer.r(false)
            // The positioning callback is attached before the box is emitted, so every layout pass
            // refreshes the stored width.
            val positionedModifier = androidx.compose.ui.layout.a_2.a(modifier, onPositioned)
            val measurePolicy: C_2 = E.n_2.e(g0.a_2.G, false)
            val keyHash = composer.P
            val locals: CompositionLocalMap = composer.n()
            val materialized = g0.m_2.d(composer, positionedModifier)
            val constructor: D0.p_2 = D0.j_2.b
            // The node requires a U.e_2 applier and throws otherwise.
            if (composer.a !is U.e_2) {
                U.d_2.B()
                throw NullPointerException()
            }
            composer.Y()
            // The node is created on insertion and reused on later passes, followed by the same
            // setter order used for every box here.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.h0()
            }
            U.d_2.M(D0.j_2.e, composer, measurePolicy)
            U.d_2.M(D0.j_2.d, composer, locals)
            val setKeyHash: D0.i_2 = D0.j_2.f
            if (composer.O || composer.K() != keyHash) {
                ComposerOutline.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            U.d_2.M(D0.j_2.c, composer, materialized)
            // Content receives the selected flag and the tag, with no forwarded change flags, so
            // it always compares its own inputs.
            content.invoke(selected, tag, composer, 0)
            composer.r(true)
        }
        return Bk.y_2.a
    }
}
