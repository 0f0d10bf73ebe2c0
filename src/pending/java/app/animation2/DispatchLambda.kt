@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(com.apollographql.apollo.annotations.ApolloInternal::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.animation2

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.telephony.TelephonyManager
import collections.CollectionDefaults
import collections.CollectionOps
import collections.EmptyEntries
import com.google.android.gms.internal.measurement.D1_2
import androidx.datastore.core.FileStorage as FileHolder
import com.datadog.android.core.internal.system.AndroidInfoProvider as DeviceInfo
import com.datadog.android.api.context.DeviceType
import com.datadog.android.core.internal.SdkFeature as FeatureHolder
import com.datadog.android.core.internal.persistence.file.isDirectorySafe
import androidx.compose.ui.focus.FocusTargetNode as FocusNode
import androidx.compose.ui.focus.findChildCorrespondingToFocusEnter
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.node.DelegatableNode as LayoutNodeRef
import androidx.compose.foundation.AbstractClickableNode as ScopeHost
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope as GraphicsScope
import com.datadog.android.core.internal.persistence.file.existsSafe
import com.datadog.android.core.internal.persistence.file.listFilesSafe
import com.datadog.android.core.internal.persistence.file.mkdirsSafe
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.foundation.gestures.ScrollableNode as HostHolder
import androidx.compose.animation.core.DecayAnimationSpecImpl as DensityHolder
import androidx.compose.ui.node.invalidateMeasurement
import java.io.File
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.node.BackwardsCompatNode as CompatNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode as LayoutNodeImpl
import androidx.compose.ui.node.LayoutNodeLayoutDelegate as LayoutOwnerHolder
import androidx.compose.ui.node.LayoutNode.UsageByParent
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate as LayoutPassHolder
import androidx.compose.ui.node.NodeCoordinator as MeasureHolder
import androidx.compose.ui.node.currentValueOf
import com.datadog.android.core.internal.persistence.file.renameToSafe
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import logmessages.FileMessage
import com.datadog.android.core.internal.persistence.file.advanced.MoveDataMigrationOperation as MoveHolder
import migration.ProviderHolder
import androidx.compose.ui.Modifier.Node as HierarchyNode
import androidx.compose.ui.modifier.ModifierLocal as LocalKey
import androidx.compose.ui.modifier.ModifierLocalManager as PairHolder
import androidx.compose.ui.platform.LocalDensity
import platform.SettingsHolder
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec as DensityWrapper
import selection.SelectionState
import okio.blackholeSink
import okio.buffer
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper as FrameworkSupportDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder as HelperConfig
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper as SupportHelper
import state.ListHolder
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState as GraphObserver
import androidx.compose.ui.layout.SubcomposeLayoutState as SnapshotProvider
import textfield.EntryFilter
import textfield.ResponseHolder
import textfield.TextController
import textfield.TextMode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode as LoadableHolder
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode as LoadableHolder2
import androidx.compose.ui.node.DrawModifierNode as ActionHolder
import toggles.StateHolder
import androidx.compose.ui.unit.Density as ReportStore
import com.apollographql.apollo.api.http.UploadsHttpBody as BytesHolder
import com.apollographql.apollo.api.http.CountingSink
import com.datadog.android.core.internal.data.upload.DataOkHttpUploader as AgentBuilder
import androidx.compose.runtime.collection.MutableVector as GraphContentStore

// Runs one of several small actions on receiver, chosen by caseIndex.
class DispatchLambda(val caseIndex: Int, val receiver: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each case casts receiver to the type it expects, so a receiver of another type makes that
     * case throw ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> (receiver as ValueHolder).compute()
            // Returns true once onActivate has run.
            1 -> { (receiver as ScopeHost).onClick.invoke(); true }
            2 -> {
                val node = receiver as LayoutNodeRef
                var hasFocus = false
                var current: HierarchyNode? = node.node
                var contentStack: GraphContentStore<HierarchyNode>? = null
                // The node itself and its delegates are checked first, then its children.
                while (current != null) {
                    // A non-FocusNode is expanded through its delegates. The first delegate with
                    // bit 1024 in kindSet replaces current in place, and any later ones go on
                    // contentStack so none is skipped.
                    if (current !is FocusNode) {
                        if ((current.kindSet and 1024) != 0 && current is DelegatingNode) {
                            var delegate: HierarchyNode? = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 1024) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (contentStack == null) contentStack = GraphContentStore(arrayOfNulls<HierarchyNode>(16), 0)
                                        if (current != null) { contentStack.add(current); current = null }
                                        contentStack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // Exactly one matching delegate was adopted as current, so it is
                            // examined next without touching the stack.
                            if (count == 1) continue
                        }
                        // Otherwise the search resumes with the next saved node, and the loop ends
                        // once this yields null.
                        current = contentStack.pop()
                        continue
                    }
                    val focusNode = current as FocusNode
                    // The first FocusNode found decides the result. It is focused directly when it
                    // can take focus, and searched inside otherwise. The children are then never
                    // visited.
                    hasFocus = if (focusNode.fetchFocusProperties().canFocus) focusNode.requestFocus() else focusNode.findChildCorrespondingToFocusEnter(FocusDirection.Enter) { it.requestFocus() }
                    return hasFocus
                }
                // Reached only when neither the node nor its delegates held a FocusNode.
                val parent = node.node
                if (!parent.isAttached) {
                    throw IllegalStateException("visitChildren called on an unattached node".toString())
                }
                val pendingStack = GraphContentStore(arrayOfNulls<HierarchyNode>(16), 0)
                val firstChild = parent.child
                // With no direct child, the parent's children are queued through addChildren;
                // otherwise the walk starts from the first child.
                if (firstChild == null) pendingStack.addLayoutNodeChildren(parent) else pendingStack.add(firstChild)
                // Depth-first: the entry pushed last is taken first.
                outer@ while (pendingStack.isNotEmpty()) {
                    var content: HierarchyNode? = pendingStack.removeAt(pendingStack.size - 1) as HierarchyNode
                    // A subtree whose childKindSet lacks bit 1024 holds no match, so only its
                    // children are queued.
                    if ((content!!.aggregateChildKindSet and 1024) == 0) { pendingStack.addLayoutNodeChildren(content); continue }
                    var inner: GraphContentStore<HierarchyNode>? = null
                    while (content != null) {
                        if ((content.kindSet and 1024) != 0) {
                            while (content != null) {
                                // The first FocusNode reached ends the whole walk through
                                // break@outer. If the tree has none, hasFocus stays false.
                                if (content is FocusNode) {
                                    val fn = content
                                    hasFocus = if (fn.fetchFocusProperties().canFocus) fn.requestFocus() else fn.findChildCorrespondingToFocusEnter(FocusDirection.Enter) { it.requestFocus() }
                                    break@outer
                                }
                                if ((content.kindSet and 1024) != 0 && content is DelegatingNode) {
                                    var del: HierarchyNode? = (content as DelegatingNode).delegate
                                    var del2 = 0
                                    while (del != null) {
                                        if ((del.kindSet and 1024) != 0) {
                                            del2++
                                            if (del2 == 1) content = del
                                            else {
                                                if (inner == null) inner = GraphContentStore(arrayOfNulls<HierarchyNode>(16), 0)
                                                if (content != null) { inner.add(content); content = null }
                                                inner.add(del)
                                            }
                                        }
                                        del = del.child
                                    }
                                    if (del2 == 1) continue
                                }
                                content = inner.pop()
                            }
                            break
                        }
                        content = content.child
                    }
                }
                hasFocus
            }
            3 -> {
                val host = receiver as SnapshotProvider
                val r = host.state
                val tree = r.root
                val change = tree.foldedChildren.size
                // When currentIndex no longer equals the root's child count, every slot is forced
                // to recompose. A remeasure is requested only if none is already pending.
                if (r.currentIndex != change) {
                    val itr = r.nodeToNodeState.entries.iterator()
                    while (itr.hasNext()) (itr.next().value as GraphObserver).forceRecompose = true
                    if (!tree.layoutDelegate.measurePending) { tree.requestRemeasure() }
                }
                Unit
            }
            4 -> String.format(Locale.US, "Feature \"%s\" has no event receiver registered, ignoring event.", (receiver as FeatureHolder).wrappedFeature.name)
            5 -> {
                val host = receiver as HostHolder
                // The density is read from the local on every run and replaces the wrapper held in
                // densityRef.
                val density = host.currentValueOf(LocalDensity) as ReportStore
                host.defaultFlingBehavior.flingDecay = DensityHolder(DensityWrapper(density))
                Unit
            }
            6 -> {
                val self = receiver as PairHolder
                // Cleared before the lists are drained, so a flag set again while consumers are
                // notified is not wiped afterwards.
                self.invalidated = false
                // A set, so a node reached through several keys is refreshed only once, after both
                // lists are done.
                val dirty = HashSet<CompatNode>()
                // Removed entries are handled before inserted ones. Nodes and keys are parallel
                // lists paired by index, and detached nodes are skipped.
                val observers1 = self.removed
                val size = observers1.size
                val records1 = self.removedLocal
                if (size > 0) {
                    val nodes = observers1.content
                    val states = records1.content
                    var k = 0
                    do {
                        val head = (nodes[k] as LayoutNodeImpl).nodes.head
                        if (head.isAttached) self.invalidateConsumersOfNodeForKey(head, (states[k] as LocalKey<*>), dirty)
                        k++
                    } while (k < size)
                }
                // Both lists are cleared after each run, so an entry is notified at most once.
                observers1.clear()
                records1.clear()
                val observers = self.inserted
                val size2 = observers.size
                val records = self.insertedLocal
                if (size2 > 0) {
                    val nodes = observers.content
                    val states = records.content
                    var l = 0
                    do {
                        val compat = nodes[l] as CompatNode
                        if (compat.isAttached) self.invalidateConsumersOfNodeForKey(compat, (states[l] as LocalKey<*>), dirty)
                        l++
                    } while (l < size2)
                }
                observers.clear()
                records.clear()
                val it = dirty.iterator()
                while (it.hasNext()) { it.next().updateModifierLocalConsumer() }
                Unit
            }
            7 -> {
                val raw = System.getProperty("http.agent")
                val filtered = raw?.let { agentText -> buildString { val len = agentText.length; var q = 0; while (q < len) { val c = agentText[q]; if (c == '\t' || c in ' '..'~') append(c); q++ } } }
                val processed = if (filtered != null) filtered else ""
                // A missing property, or one that filters down to blank, falls back to an agent
                // string built from the device info.
                if (processed.isBlank()) {
                    val info = (receiver as AgentBuilder).androidInfoProvider
                    val v1 = ((info as DeviceInfo).osVersion)
                    val v2 = info.deviceModel
                    val v3 = info.deviceBuildId
                    "Datadog/${(receiver as AgentBuilder).sdkVersion} (Linux; U; Android $v1; $v2 Build/$v3)"
                } else processed
            }
            8 -> { (receiver as CountDownLatch).countDown() }
            9 -> { (receiver as Array<Any?>).iterator() }
            10 -> { (receiver as Iterable<*>).iterator() }
            // Flags relayout on the measure pass and also on the lookahead pass when one exists.
            11 -> { val holder = (receiver as LayoutNodeImpl).layoutDelegate; holder.measurePassDelegate.childDelegatesDirty = true; val ph = holder.lookaheadPassDelegate; if (ph != null) ph.childDelegatesDirty = true; Unit }
            12 -> {
                val self = receiver as LayoutPassHolder
                self.innerCoordinator.layoutNode.layoutDelegate.nextChildPlaceOrder = 0
                val core = self.innerCoordinator.layoutNode._children
                val n1 = core.size
                if (n1 > 0) {
                    val nodes = core.content
                    var k = 0
                    do {
                        val n = nodes[k] as LayoutNodeImpl
                        val mp = n.layoutDelegate.measurePassDelegate
                        // Before placing, each child keeps its old order and is reset to
                        // Int.MAX_VALUE and unplaced. Only children placed again get a new order.
                        mp.previousPlaceOrder = mp.placeOrder
                        mp.placeOrder = Int.MAX_VALUE
                        mp.isPlacedByParent = false
                        // A usage of 2 becomes 3; other values are kept.
                        if (mp.measuredByParent == UsageByParent.InLayoutBlock) { mp.measuredByParent = UsageByParent.NotUsed }
                        k++
                    } while (k < n1)
                }
                // PRE must run before the children are placed and POST after, so this order around
                // placeChildren has to stay.
                self.forEachChildAlignmentLinesOwner { it.alignmentLines.usedDuringParentLayout = false }
                self.innerCoordinator.measureResult.placeChildren()
                val scope = self.innerCoordinator.layoutNode.layoutDelegate
                val snapshot = scope.layoutNode
                val collected = snapshot._children
                val n2 = collected.size
                if (n2 > 0) {
                    val nodes = collected.content
                    var l = 0
                    do {
                        val n = nodes[l] as LayoutNodeImpl
                        // A child whose order changed, for example from 2 to 0, marks the parent's
                        // layout and order dirty.
                        if (n.layoutDelegate.measurePassDelegate.previousPlaceOrder != n.placeOrder) {
                            snapshot.onZSortedChildrenInvalidated()
                            snapshot.invalidateLayer()
                            // Still at Int.MAX_VALUE means the child was not placed in this pass.
                            if (n.placeOrder == Int.MAX_VALUE) {
                                n.layoutDelegate.measurePassDelegate.markSubtreeAsNotPlaced()
                            }
                        }
                        l++
                    } while (l < n2)
                }
                self.forEachChildAlignmentLinesOwner { it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout }
                Unit
            }
            13 -> { val mgr = (receiver as LayoutOwnerHolder).outerCoordinator; val parent = (receiver as LayoutOwnerHolder).performMeasureConstraints; mgr.measure(parent); Unit }
            14 -> { (receiver as MeasureHolder).wrappedBy?.invalidateLayer(); Unit }
            15 -> { val scope = MeasureHolder.graphicsLayerScope; (receiver as Function1<GraphicsScope, Any?>).invoke(scope); scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.graphicsDensity); Unit }
            16 -> { receiver as SettingsHolder; Unit }
            17 -> { CollectionDefaults.prepare(); val entries = EmptyEntries.INSTANCE; SelectionState(receiver as ListHolder, entries) }
            18 -> {
                val self = receiver as FrameworkSupportDatabase
                // The no-backup directory is used only when a name exists and the flag is set.
                // Otherwise the name is passed as is, including null.
                val item: SQLiteOpenHelper = if (self.name != null && self.useNoBackupDirectory) {
                    val path = File(self.context.getNoBackupFilesDir(), self.name).getAbsolutePath()
                    SupportHelper(self.context, path, HelperConfig(null), self.callback, self.allowDataLossOnRecovery)
                } else {
                    SupportHelper(self.context, self.name, HelperConfig(null), self.callback, self.allowDataLossOnRecovery)
                }
                item.setWriteAheadLoggingEnabled(self.writeAheadLoggingEnabled)
                item
            }
            19 -> run {
                val self = receiver as MoveHolder
                val session = self.fileMover
                val src = self.fromDir!!
                val dst = self.toDir!!
                val ctx = session.internalLogger
                // A missing source counts as success and is logged at INFO. A source failing the
                // PROBE check, a failed mkdirs, or an existing destination failing it logs an
                // error to both targets and returns false. Otherwise each entry moves to dst under
                // its own name. all() stops at the first failure, and a null listing counts as
                // empty, giving true.
                if (src.existsSafe(ctx)) {
                    if (src.isDirectorySafe(ctx)) {
                        if (!dst.existsSafe(ctx)) {
                            if (!dst.mkdirsSafe(ctx)) {
                                session.internalLogger.log(LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(dst, 8))
                                return@run false
                            }
                        } else {
                            if (!dst.isDirectorySafe(ctx)) {
                                session.internalLogger.log(LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(dst, 9))
                                return@run false
                            }
                        }
                        (src.listFilesSafe(ctx) ?: arrayOf<File>()).all { entry -> entry.renameToSafe(File(dst, entry.getName()), ctx) }
                    } else {
                        session.internalLogger.log(LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(src, 7))
                        false
                    }
                } else { session.internalLogger.log(LogLevel.INFO, LogTarget.MAINTAINER, FileMessage(src, 6)); true }
            }
            20 -> (receiver as ProviderHolder).provider.load(receiver.key)
            21 -> {
                // The body is written through a counting sink to measure its length.
                val counter = CountingSink(blackholeSink())
                val buffered = counter.buffer()
                val holder = receiver as BytesHolder
                holder.writeTo(buffered)
                // Without this flush, bytes still held in the buffer never reach the counter and
                // the count comes out low.
                buffered.flush()
                val count = counter.bytesWritten
                val itr = holder.uploads.values.iterator()
                if (itr.hasNext()) {
                    D1_2.x(itr.next())
                    throw NullPointerException()
                }
                count
            }
            22 -> (receiver as LoadableHolder).let { p -> p.textSubstitution = null; p.invalidateMeasurement(); p.invalidateSemantics(); p.invalidateDraw(); true }
            23 -> (receiver as LoadableHolder2).let { p -> p.textSubstitution = null; p.invalidateMeasurement(); p.invalidateSemantics(); p.invalidateDraw(); true }
            // The lock guards the shared set of active paths. A second DataStore on the same
            // absolute path throws instead of sharing the file.
            24 -> { val file = (receiver as FileHolder<*>).produceFile.invoke() as File; val path = file.absolutePath; val store = FileHolder.activeFilesLock; synchronized(store) { val set = FileHolder.activeFiles; if (set.contains(path)) { throw IllegalStateException(("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString()) }; set.add(path) }; file }
            25 -> { val hub = receiver as TextController; TextController.stateOf(hub).select(TextMode.DEFAULT) }
            26 -> {
                val self = receiver as ResponseHolder
                if (self.pending != null) {
                    CollectionOps.removeMatching(self.entries, EntryFilter(1, 3))
                    val resp = self.subscription
                    if (resp != null) { resp.owner?.release(resp, null) }
                }
                Unit
            }
            27 -> {
                val ctx = receiver as Context
                val uiSvc = ctx.getSystemService("uimode") as? UiModeManager
                // Mode type 4 is taken as TV. It is checked first so a TV is never classed by
                // model name or telephony.
                if (uiSvc?.currentModeType == 4) DeviceType.TV
                else {
                    val pm: PackageManager = ctx.getPackageManager()
                    if (pm.hasSystemFeature("android.software.leanback") || pm.hasSystemFeature("com.google.android.tv")) DeviceType.TV
                    else {
                        // Lowercased with Locale.US so the match does not depend on the default
                        // locale. Tablet checks run before the phone checks, and
                        // smallestScreenWidthDp of 800 or more counts as tablet.
                        val model = Build.MODEL.lowercase(Locale.US)
                        // A missing TelephonyManager yields null, and null != 0 is true, so such a
                        // device is reported as MOBILE.
                        if (model.contains("tablet", false) || model.contains("sm-t", false) || ctx.getResources().getConfiguration().smallestScreenWidthDp >= 800) DeviceType.TABLET
                        else if (Build.MODEL.lowercase(Locale.US).contains("phone", false) || (ctx.getSystemService("phone") as? TelephonyManager)?.getPhoneType() != 0) DeviceType.MOBILE
                        else DeviceType.OTHER
                    }
                }
            }
            // Flips the stored value. A value that is not a Boolean throws ClassCastException.
            28 -> { (receiver as StateHolder).let { p -> p.expandedState.value = !(p.expandedState.value as Boolean) }; Unit }
            else -> { (receiver as ActionHolder).invalidateDraw(); Unit }
        }
    }
}
