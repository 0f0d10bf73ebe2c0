@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.login.dialogs

import com.google.android.material.dialog.MaterialAlertDialogBuilder as ConfirmDialogBuilder
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.VerticalAlignElement
import kotlinx.coroutines.CoroutineStart
import androidx.activity.OnBackPressedDispatcherOwner as BackDispatcherOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import common.CanvasRestart
import androidx.compose.animation.core.DecayAnimationSpec as DecaySpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composer as ComposerDefaults
import androidx.compose.runtime.invalidApplier
import composition.ComposerUtils
import androidx.compose.runtime.Composer as GroupComposer
import androidx.compose.runtime.Applier as NodeApplier
import androidx.compose.runtime.SlotReader as SlotCursor
import androidx.constraintlayout.widget.ConstraintAttribute as CustomAttribute
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec as SplineDecay
import androidx.compose.ui.unit.Density as DensityInfo
import androidx.core.graphics.drawable.DrawableCompat as DrawableTints
import app.serialization.BooleanExtKt
import androidx.compose.foundation.gestures.FlingBehavior as FlingSpec
import kotlinx.coroutines.flow.Flow as DataStream
import androidx.compose.ui.text.font.FontWeight as FontWeights
import org.jsoup.Jsoup as HtmlConnector
import org.jsoup.select.Evaluator
import org.jsoup.select.Collector as FirstMatchCollector
import org.jsoup.internal.StringUtil as StringBuilders
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.reflect.KClass
import androidx.compose.foundation.layout.Arrangement.Horizontal as ArrangementSpec
import androidx.compose.foundation.layout.Arrangement as Arrangements
import layouts.ColumnPolicies
import androidx.compose.foundation.layout.PaddingValues as Padding
import layouts.RowPolicies
import lazylists.LazyListLayout
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.LifecycleOwner as StoreHolder
import androidx.lifecycle.Lifecycle.State as StoreKey
import lists.LazyRowRestart
import androidx.compose.foundation.lazy.LazyListState as ListScrollState
import lists.ScrollStateInitializer
import androidx.compose.ui.platform.LocalDensity
import logging.Logger
import material.RadioButtons
import material.Texts
import androidx.compose.ui.Alignment.Vertical as AlignmentValue
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.NodeCoordinator as LayoutNodeWrapper
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeOperations
import nodesupport.CompositeKeyUpdater
import androidx.core.app.NotificationManagerCompat as NotificationManagerWrapper
import observers.DialogActionListener
import app.flow.scopedFlowTask
import retrofit2.Response as ApiResponse
import restarts.RadioRowRestart
import app.result.AnyApiResult as ApiResult
import app.result.ApiFailure as Failure
import app.result.ChatError as GenericError
import app.result.NotFound
import app.result.ApiSuccess as Success
import app.result.Unauthorized
import app.result.ValidationError
import com.datadog.android.rum.model.LongTaskEvent.Cellular as CellularJson
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.fragment.app.Fragment as ScreenFragment
import androidx.constraintlayout.motion.widget.Debug as SharedHelpers
import com.datadog.android.rum.model.LongTaskEvent.Connectivity
import com.datadog.android.rum.model.LongTaskEvent.Interface as ConnectivityInterface
import com.datadog.android.rum.model.LongTaskEvent.ConnectivityStatus
import com.datadog.android.rum.model.LongTaskEvent.Context as EventContext
import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSession
import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSessionType as LongTaskSessionType
import com.datadog.android.rum.model.ViewEvent.ReplayStats
import com.datadog.android.rum.model.ResourceEvent.Ssl
import androidx.compose.ui.text.ParagraphInfo as ParagraphRange
import androidx.core.util.PatternsCompat as ExtractPatterns
import androidx.lifecycle.ViewModelLazy as DiningMenuItemBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun getAlignmentLine(node: LayoutNodeWrapper, line: AlignmentLine): Int {
    val child = node.child()
    if (child == null) {
        throw IllegalStateException("Child of $node cannot be null when calculating alignment line")
        // This line is reached only if throwIllegalState returns. The explicit throw keeps child
        // non-null for the compiler in the code below.
        throw NullPointerException()
    }
    val map = node.alignmentResults().lines()
    if (map.containsKey(line)) {
        val value = node.alignmentResults().lines()[line] as Int?
        return value ?: Int.MIN_VALUE
    }
    val position = child.alignmentOf(line)
    if (position == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // The flags are raised only for the duration of placeChildren() and lowered right after it.
    // Placement code can therefore tell that this pass exists to measure alignment rather than to
    // do a real layout.
    child.isPlacingForAlignment = true
    node.isPlacingChildForAlignment = true
    node.placeChildren()
    child.isPlacingForAlignment = false
    node.isPlacingChildForAlignment = false
    // This test is true only for a horizontal alignment line, for which the low 32 bits of the
    // packed position are the ones added.
    val size = line is HorizontalAlignmentLine
    // The packed position keeps x in the high 32 bits and y in the low 32 bits
    return position + (if (size) (child.packedPosition() and 0x00000000ffffffffL).toInt() else (child.packedPosition() shr 32).toInt())
}

fun removeGroupsUntil(cursor: SlotCursor, applier: NodeApplier<*>, index: Int) {
    while (true) {
        val parent = cursor.parent
        // Stop once the index lies inside the current parent group, or at the root
        if (index > parent && index < cursor.currentGroupEnd || parent == 0 && index == 0) {
            return
        }
        cursor.skipToGroupEnd()
        // The applier moves up only when the group being left is a node group, keeping the
        // applier's position in step with the cursor.
        if (cursor.isNode(cursor.parent)) {
            applier.up()
        }
        cursor.endGroup()
    }
}

fun drawingCanvas(modifier: UiModifier?, onDraw: (Any?) -> Unit, composer: GroupComposer, changed: Int) {
    composer.startRestartGroup(-932836462)
    // Each argument owns bits in the changed mask telling whether it differs from the last pass
    val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    // The second argument owns bits 0x30 of the mask, where 32 means it changed and 16 means it is
    // unchanged.
    val dirty2 = if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(onDraw)) 32 else 16) else dirty
    // The result equals 18 only when both arguments are marked unchanged and the low forced bit is
    // clear. Only then may the whole group be skipped.
    if ((dirty2 and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        com.launchdarkly.sdk.android.G_2.b(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda is handed the original changed mask, not the dirty one, so a
        // recomposition starts again with its own comparisons.
        scope.updateScope(CanvasRestart(modifier, onDraw, changed, 1))
    }
}

fun lazyItemsRow(
    modifier: UiModifier?,
    state: ListScrollState?,
    contentPadding: Padding?,
    reverseLayout: Boolean,
    arrangement: ArrangementSpec?,
    alignment: AlignmentValue?,
    flingBehavior: FlingSpec?,
    userScrollEnabled: Boolean,
    content: (Any?) -> Unit,
    composer: GroupComposer,
    changed: Int,
) {
    var reverse = reverseLayout
    var scrollEnabled = userScrollEnabled
    composer.startRestartGroup(-740714857)
    val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    // The 0xd80 bits mark reverseLayout, the alignment and flingBehavior as fixed, since their
    // defaults are computed below. The scroll state slot is always marked as differing.
    var dirty2 = (if ((changed and 0x30) == 0) dirty or 0x10 else dirty) or 0xd80
    if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(arrangement)) 16384 else 8192)
    }
    // The 0xc00000 bit and the 0xb0000 or 0x30000 bits likewise pre-fill the slots for the content
    // padding and userScrollEnabled.
    val dirty3 = 0xc00000 or (if ((0x180000 and changed) == 0) 0xb0000 or dirty2 else 0x30000 or dirty2)
    val dirty4 = if ((0x6000000 and changed) == 0) dirty3 or (if (composer.changedInstance(content)) 67108864 else 33554432) else dirty3
    val usedState: ListScrollState?
    val usedPadding: Padding?
    val usedAlignment: AlignmentValue?
    val usedFling: FlingSpec?
    if ((0x2492493 and dirty4) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
        usedState = state
        usedPadding = contentPadding
        usedAlignment = alignment
        usedFling = flingBehavior
    } else {
        composer.startDefaults()
        val layoutDirty: Int
        // If bit 1 is set and the defaults are still valid, the caller already supplied the
        // arguments. Skipping the defaults group then reuses them rather than rebuilding state.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // These bits are cleared because the slots for the defaulted arguments no longer
            // describe what the caller passed.
            layoutDirty = dirty4 and 0x380070.inv()
            usedState = state
            usedPadding = contentPadding
            usedAlignment = alignment
            usedFling = flingBehavior
        } else {
            val empty = ComposerDefaults.Empty
            val noInputs = arrayOfNulls<Any>(0)
            val saver = ListScrollState.Saver
            // The initializer is remembered across passes and rebuilt only on the first pass or
            // when a position input changes. Both position inputs are fixed at 0 here.
            val positionsChanged = composer.changed(0) or composer.changed(0)
            var initializer = composer.rememberedValue()
            if (positionsChanged || initializer === empty) {
                initializer = ScrollStateInitializer(0, 0)
                composer.updateRememberedValue(initializer)
            }
            val savedState = SharedHelpers.rememberSaved(noInputs, saver, initializer as () -> Any?, composer, 0, 4) as ListScrollState
            usedState = state ?: savedState
            val zero = androidx.compose.ui.unit.Dp(0f)
            usedPadding = contentPadding ?: Padding(zero, zero, zero, zero)
            usedAlignment = Alignments.Top
            val densityInfo = composer.consume(LocalDensity) as DensityInfo
            // The decay spec depends on screen density, so a density change rebuilds it, and
            // through it the fling spec built from that decay.
            val densityChanged = composer.changed(densityInfo.density)
            var decayHolder = composer.rememberedValue()
            if (densityChanged || decayHolder === empty) {
                decayHolder = SplineDecay(densityInfo).generateDecayAnimationSpec<Float>()
                composer.updateRememberedValue(decayHolder)
            }
            val decaySpec = decayHolder as DecaySpec<Float>
            val decayChanged = composer.changed(decaySpec)
            var flingHolder = composer.rememberedValue()
            if (decayChanged || flingHolder === empty) {
                flingHolder = androidx.compose.foundation.gestures.DefaultFlingBehavior(decaySpec)
                composer.updateRememberedValue(flingHolder)
            }
            usedFling = flingHolder as FlingSpec
            layoutDirty = dirty4 and 0x380070.inv()
            // The passed-in reverseLayout and userScrollEnabled values are kept when the defaults
            // branch runs.
            scrollEnabled = userScrollEnabled
            reverse = reverseLayout
        }
        composer.endDefaults()
        LazyListLayout.layout(
            modifier, usedState, usedPadding, reverse, usedFling, scrollEnabled, 0, usedAlignment, arrangement,
            null, null, content, composer,
            (layoutDirty and 0xe) or 0x6000 or (layoutDirty and 0x380) or (layoutDirty and 0x1c00) or
                ((layoutDirty shr 3) and 0x380000) or ((layoutDirty shl 9) and 0xe000000) or
                ((layoutDirty shl 15) and 0x70000000),
            (layoutDirty shr 18) and 0x380
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LazyRowRestart(
            modifier, usedState, usedPadding, reverse, arrangement, usedAlignment, usedFling, scrollEnabled,
            content, changed
        ))
    }
}

fun radioOptionRow(
    selected: Boolean,
    title: String,
    label: String,
    modifier: UiModifier?,
    onClick: () -> Unit,
    composer: GroupComposer,
    changed: Int,
) {
    composer.startRestartGroup(-491781191)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(selected)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(title)) 32 else 16)
    }
    // The 0xc00 bits mark the modifier slot as fixed, because this row always uses EmptyModifier
    // instead of the passed modifier.
    val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(label)) 256 else 128) else dirty) or 0xc00
    val dirty3 = if ((changed and 0x6000) == 0) dirty2 or (if (composer.changedInstance(onClick)) 16384 else 8192) else dirty2
    val usedModifier: UiModifier?
    if ((dirty3 and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
        usedModifier = modifier
    } else {
        val rootModifier = UiModifier
        val shifted = dirty3 shr 9
        // Row node: radio button followed by a column with the title and the label
        val rowPolicy = RowPolicies.rowPolicy(Arrangements.Start, Alignments.Top, composer, 0)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materialize(rootModifier)
        val nodeFactory = NodeOperations.Constructor
        val hasNodeApplier = composer.applier is NodeApplier<*>
        // The nodes created below can only be applied through a NodeApplier, so any other applier
        // is rejected before a node is started.
        if (!hasNodeApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOperations.SetMeasurePolicy
        ComposerUtils.setNodeProperty(setMeasurePolicy, composer, rowPolicy)
        val setLocals = NodeOperations.SetResolvedCompositionLocals
        ComposerUtils.setNodeProperty(setLocals, composer, rowLocals)
        val setKeyHash = NodeOperations.SetCompositeKeyHash
        // The key hash is stored in the node again only when the node is new or its remembered
        // hash is different. This avoids a rewrite on every recomposition.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            CompositeKeyUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = NodeOperations.SetModifier
        ComposerUtils.setNodeProperty(setModifier, composer, rowModifier)
        // The changed bits for selected are passed through unchanged, and the onClick bits are
        // shifted down from bit 14 into the callee's second slot.
        RadioButtons.radioButton(selected, onClick, null, false, null, null, composer, (dirty3 and 0xe) or (shifted and 0x70))
        val element = VerticalAlignElement(Alignments.CenterVertically)
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.Top, Alignments.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materialize(element)
        if (!hasNodeApplier) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposerUtils.setNodeProperty(setMeasurePolicy, composer, columnPolicy)
        ComposerUtils.setNodeProperty(setLocals, composer, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            CompositeKeyUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ComposerUtils.setNodeProperty(setModifier, composer, columnModifier)
        Texts.text(
            title, null, 0L, 0L, null, FontWeights.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, ((dirty3 shr 3) and 0xe) or 0x30000, 0, 131038
        )
        Texts.text(
            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, (dirty3 shr 6) and 0xe, 0, 131070
        )
        // There are two ends here: the first closes the column node and the second closes the row
        // node. The order must mirror the two startReusableNode calls above.
        composer.endNode()
        composer.endNode()
        // The restart lambda receives EmptyModifier rather than the caller's modifier, matching
        // what this pass actually used.
        usedModifier = rootModifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RadioRowRestart(selected, title, label, usedModifier, onClick, changed))
    }
}

// Binary search for the range containing the character index; negative insertion point when absent
fun findRangeByIndex(index: Int, ranges: ArrayList<*>): Int {
    var high = ranges.size - 1
    var low = 0
    while (low <= high) {
        // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val range = ranges[mid] as ParagraphRange
        // Ranges are half-open, so startIndex is inside a range and endIndex is not. The list must
        // be sorted and free of overlaps for the search to be valid.
        val comparison = if (range.startIndex > index) 1 else if (range.endIndex <= index) -1 else 0
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // The encoding is the same as in java.util.Arrays.binarySearch. An index before all ranges
    // returns -1, and one after n ranges returns -(n + 1).
    return -(low + 1)
}

// Binary search for the range containing the line index; negative insertion point when absent
fun findRangeByLine(lineIndex: Int, ranges: ArrayList<*>): Int {
    var high = ranges.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val range = ranges[mid] as ParagraphRange
        // This uses the same half-open rule as the index search, here applied to line numbers.
        // endLine belongs to the next range.
        val comparison = if (range.startLineIndex > lineIndex) 1 else if (range.endLineIndex <= lineIndex) -1 else 0
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // On a miss the insertion point is encoded as -(low + 1), so a caller can tell a miss from
    // slot 0.
    return -(low + 1)
}
