@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.tabs

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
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
 * Wraps one tab's content in a box whose measured width is written back into widths at tabIndex.
 */
class TabSlotContent(
    widths: SnapshotStateList<Dp>,
    tabIndex: Int,
    density: Density,
    content: ComposableLambda,
    selected: Boolean,
    tag: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val widths: SnapshotStateList<Dp> = widths
    @JvmField val tabIndex: Int = tabIndex
    @JvmField val density: Density = density
    @JvmField val content: Function4<Any?, Any?, Any?, Any?, Any?> = content as Function4<Any?, Any?, Any?, Any?, Any?>
    @JvmField val selected: Boolean = selected
    @JvmField val tag: Any? = tag

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val dirty = (changedArg as Number).toInt()
        // Skipped only when the scope field reads "same" and skipping is allowed.
        if ((dirty and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            composer.startReplaceGroup(-30358631)
            val widthList = widths
            val widthsChanged = composer.changed(widthList)
            val index = tabIndex
            // The updater is keyed on the list identity, the index and the density. A change to
            // any of them creates a new callback, so a stale index or density is never captured.
            val indexChanged = widthsChanged or composer.changed(index)
            val densityValue = density
            val anyChanged = indexChanged or composer.changed(densityValue)
            var updater = composer.rememberedValue()
            if (anyChanged || updater === Composer.Empty) {
                updater = TabWidthUpdater(widthList, index, densityValue)
                composer.updateRememberedValue(updater)
            }
            val onPositioned = updater as (LayoutCoordinates) -> Unit
            composer.endReplaceGroup()
            // The positioning callback is attached before the box is emitted, so every layout pass
            // refreshes the stored width.
            val positionedModifier = modifier.onGloballyPositioned(onPositioned)
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val locals: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(positionedModifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            // The node requires a U.e_2 applier and throws otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The node is created on insertion and reused on later passes, followed by the same
            // setter order used for every box here.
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
            // Content receives the selected flag and the tag, with no forwarded change flags, so
            // it always compares its own inputs.
            content.invoke(selected, tag, composer, 0)
            composer.endNode()
        }
        return Unit
    }
}
