@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.tabs

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material3.ColorScheme
import N.I_2
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import offsets.OffsetLambda
import outline.ComposerOutline

/**
 * Stateless helpers shared by the tab row. TabIndicator animates towards a tab position, and
 * Indicator draws the line itself.
 */
object TabRowLayout {
    @JvmField
    val IndicatorPadding: Float = 0f

    // Animates the indicator's width and horizontal offset towards the given tab position.
    fun TabIndicator(
        currentTabPosition: TabPosition,
        tabWidth: Float,
        modifier: g0.l?,
        indicator: Qk.n_2?,
        composer: U.p_2,
        changed: Int,
    ) {
        composer.W(-1340536223)
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.g(currentTabPosition)) 4 else 2)
        } else {
            changed
        }
        // 0xd80 marks the modifier and indicator slots as settled, because both are always
        // replaced by defaults below.
        dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.d(tabWidth)) 32 else 16) else dirty) or 0xd80
        val usedModifier: g0.l?
        val usedIndicator: Qk.n_2?
        if ((dirty and 0x493) == 1170 && composer.A()) {
            composer.P()
            usedModifier = modifier
            usedIndicator = indicator
        } else {
            val defaultModifier = g0.i_2.b
            val defaultIndicator = TabComposables.indicator
            usedIndicator = defaultIndicator
            val easing: Easing = FastOutSlowInEasing
            // Width and offset share one 250-unit tween with the same easing, so the indicator
            // resizes and slides in step.
            val tabWidthPX: State<*> = A.i_2.a(
                tabWidth,
                tween(250, 0, easing),
                "Current Tab Width",
                composer,
                ((dirty shr 3) and 0xe) or 0x180,
                8,
            )
            val left = currentTabPosition.left.value
            // This equals a + b/2 - tabWidth/2: the midpoint between a and a+b, shifted left by
            // half the indicator width. For example a=100, b=80, tabWidth=40 gives (80+200-40)/2 =
            // 120.
            val tabOffsetX: State<*> = A.i_2.a(
                (currentTabPosition.width.value + left + left - tabWidth) / 2,
                tween(250, 0, easing),
                "TabRow Indicator Offset",
                composer,
                384,
                8,
            )
            val wrapped = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.a,
                g0.a_2.M,
            )
            composer.U(-819029489)
            // The remembered offset lambda is rebuilt only when the animated offset state changes
            // or the slot is still empty. Otherwise recomposition reuses it.
            val offsetChanged = composer.g(tabOffsetX)
            var offsetLambda = composer.K()
            if (offsetChanged || offsetLambda === U.l.a) {
                offsetLambda = OffsetLambda(29, tabOffsetX)
                composer.e0(offsetLambda)
            }
            val offset = offsetLambda as Qk.k_2
            composer.r(false)
            val boxModifier = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.b_2.b(wrapped, offset),
                (tabWidthPX.value as X0.e_2).G,
            )
            val measurePolicy: MeasurePolicy = E.n_2.e(g0.a_2.G, false)
            val keyHash = composer.P
            val locals: CompositionLocalMap = composer.n()
            val materialized = g0.m_2.d(composer, boxModifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            // Emitting a node requires an applier of type U.e_2. Any other applier ends in an
            // exception before the node is started.
            if (composer.a !is U.e_2) {
                U.d_2.B()
                throw NullPointerException()
            }
            composer.Y()
            // A node is created on first insertion and reused afterwards. Its policy, locals, key
            // hash and modifier are then written in that order before the children.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.h0()
            }
            U.d_2.M(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            U.d_2.M(ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
            val setKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
            // The key hash is rewritten only on insertion or when the stored value differs.
            if (composer.O || composer.K() != keyHash) {
                ComposerOutline.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            U.d_2.M(ComposeUiNode.SetModifier, composer, materialized)
            defaultIndicator.invoke(composer, (dirty shr 9) and 0xe)
            composer.r(true)
            usedModifier = defaultModifier
        }
        // The restart lambda recomposes with the original changed flags, not dirty, so that
        // comparisons are redone on restart.
        val scope: ScopeUpdateScope? = composer.t()
        if (scope != null) {
            scope.updateScope(TabIndicatorRestart(this, currentTabPosition, tabWidth, usedModifier, usedIndicator, changed))
        }
    }

    fun Indicator(
        modifier: g0.l?,
        IndicatorSize: Float,
        containerColor: Long,
        composer: U.p_2,
        changed: Int,
    ) {
        var height = IndicatorSize
        var color = containerColor
        composer.W(-1635594218)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = changed or 0x16
        }
        // Color has no comparison. Its field is forced to "different" so the draw always receives
        // the current color.
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        val usedModifier: g0.l?
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
            usedModifier = modifier
        } else {
            composer.R()
            val innerDirty: Int
            val drawnModifier: g0.l?
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                // Clearing bits 0x3f0 drops the height and color change flags, because the values
                // passed on may have been replaced by defaults.
                innerDirty = dirty and 0x3f0.inv()
                drawnModifier = modifier
            } else {
                height = TabRowDefaults.b
                color = (composer.consume(I_2.a) as ColorScheme).primary.value.toLong()
                innerDirty = dirty and 0x3f0.inv()
                drawnModifier = g0.i_2.b
            }
            composer.s()
            TabRowDefaults.a(drawnModifier, height, color, composer, innerDirty and 0x3fe, 0)
            usedModifier = drawnModifier
        }
        val scope: ScopeUpdateScope? = composer.t()
        if (scope != null) {
            scope.updateScope(IndicatorRestart(this, usedModifier, height, color, changed))
        }
    }
}
