package app.tabs

import B0.C_2
import androidx.compose.runtime.CompositionLocalMap
import outline.ComposerOutline

/**
 * Box with horizontal padding only that hosts the content of one tab.
 */
class TabBox(padding: Float, content: c0.a_2) : Qk.o_2 {
    @JvmField val padding: Float = padding
    @JvmField val content: Qk.o_2 = content

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as E.w_2
        val composer = composerArg as U.p_2
        var dirty = (changedArg as Number).toInt()
        // The scope is compared by equality when the caller left its field undecided.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.g(scope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.A()) {
            composer.P()
        } else {
            // Mask 2 keeps the second padding argument at its default, so only the horizontal
            // padding is applied.
            val paddedModifier = androidx.compose.foundation.layout.b_2.f(g0.i_2.b, padding, 0.0f, 2)
            val measurePolicy: C_2 = E.n_2.e(g0.a_2.G, false)
            val keyHash = composer.P
            val locals: CompositionLocalMap = composer.n()
            val materialized = g0.m_2.d(composer, paddedModifier)
            val constructor: D0.p_2 = D0.j_2.b
            // The applier must be U.e_2. Any other applier throws before the node starts.
            if (composer.a !is U.e_2) {
                U.d_2.B()
                throw NullPointerException()
            }
            composer.Y()
            // The node is created on first composition and reused afterwards. Policy, locals, key
            // hash and modifier are set before the content runs.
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
            // The scope's 3-bit field is forwarded so the content can skip when the scope is
            // unchanged.
            content.invoke(scope, composer, dirty and 0xe)
            composer.r(true)
        }
        return Bk.y_2.a
    }
}
