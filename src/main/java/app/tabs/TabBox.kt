@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.CompositionLocalMap
import outline.ComposerOutline
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * Box with horizontal padding only that hosts the content of one tab.
 */
class TabBox(padding: Float, content: ComposableLambda) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val padding: Float = padding
    @JvmField val content: Function3<Any?, Any?, Any?, Any?> = content as Function3<Any?, Any?, Any?, Any?>

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        var dirty = (changedArg as Number).toInt()
        // The scope is compared by equality when the caller left its field undecided.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Mask 2 keeps the second padding argument at its default, so only the horizontal
            // padding is applied.
            val paddedModifier = Modifier.padding(horizontal = Dp(padding))
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val locals: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(paddedModifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            // The applier must be U.e_2. Any other applier throws before the node starts.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The node is created on first composition and reused afterwards. Policy, locals, key
            // hash and modifier are set before the content runs.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerOutline.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The scope's 3-bit field is forwarded so the content can skip when the scope is
            // unchanged.
            content.invoke(scope, composer, dirty and 0xe)
            composer.endNode()
        }
        return Unit
    }
}
