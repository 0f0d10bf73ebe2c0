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
import datastore.FileHolder
import deviceinfo.DeviceInfo
import devicetype.DeviceType
import features.FeatureHolder
import filemove.FileChecks
import focus.FocusNode
import focus.FocusTraversal
import focus.FocusUtils
import focus.TraverseKind
import focusable.LayoutNodeRef
import focusable.ScopeHost
import graphics.GraphicsScope
import helpers.FileOps
import helpers.SemanticsInvalidator
import input.HostHolder
import invalidation.LayoutInvalidator
import java.io.File
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import layout.CompatNode
import layout.ComposeNodes
import layout.DelegatingNode
import layout.LayoutNodeImpl
import layout.LayoutOwnerHolder
import layout.LayoutPass
import layout.LayoutPassHolder
import layout.MeasureHolder
import locals.DataStoreBinder
import loghelpers.MessageSupport
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import logmessages.FileMessage
import migration.MoveHolder
import migration.ProviderHolder
import modifier.HierarchyNode
import modifierlocal.LocalKey
import modifierlocal.PairHolder
import platform.EventKeys
import platform.SettingsHolder
import results.ResultUtils
import scaling.DensityWrapper
import selection.SelectionState
import sinks.ByteSink
import sinks.Sinks
import sqlite.FrameworkSupportDatabase
import sqlite.HelperConfig
import sqlite.SupportHelper
import state.ListHolder
import subcompose.GraphObserver
import subcompose.SnapshotProvider
import textfield.EntryFilter
import textfield.ResponseHolder
import textfield.TextController
import textfield.TextMode
import textlayout.LoadableHolder
import textlayout.LoadableHolder2
import toggles.ActionHolder
import toggles.StateHolder
import units.ReportStore
import upload.BytesHolder
import upload.CountingSink
import useragent.AgentBuilder
import vectors.GraphContentStore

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
            1 -> { (receiver as ScopeHost).onActivate.invoke(); true }
            2 -> {
                val node = receiver as LayoutNodeRef
                var hasFocus = false
                var current: HierarchyNode? = node.node
                var contentStack: GraphContentStore? = null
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
                                        if (contentStack == null) contentStack = GraphContentStore(arrayOfNulls<HierarchyNode>(16))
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
                        current = ComposeNodes.pop(contentStack)
                        continue
                    }
                    val focusNode = current as FocusNode
                    // The first FocusNode found decides the result. It is focused directly when it
                    // can take focus, and searched inside otherwise. The children are then never
                    // visited.
                    hasFocus = if (focusNode.properties().canFocus) FocusUtils.requestFocus(focusNode) else FocusTraversal.search(focusNode, 7, TraverseKind.ENTER)
                    return hasFocus
                }
                // Reached only when neither the node nor its delegates held a FocusNode.
                val parent = node.node
                if (!parent.isAttached) {
                    throw IllegalStateException("visitChildren called on an unattached node".toString())
                }
                val pendingStack = GraphContentStore(arrayOfNulls<HierarchyNode>(16))
                val firstChild = parent.child
                // With no direct child, the parent's children are queued through addChildren;
                // otherwise the walk starts from the first child.
                if (firstChild == null) ComposeNodes.addChildren(pendingStack, parent) else pendingStack.add(firstChild)
                // Depth-first: the entry pushed last is taken first.
                outer@ while (pendingStack.isNotEmpty()) {
                    var content: HierarchyNode? = pendingStack.removeAt(pendingStack.size - 1) as HierarchyNode
                    // A subtree whose childKindSet lacks bit 1024 holds no match, so only its
                    // children are queued.
                    if ((content!!.childKindSet and 1024) == 0) { ComposeNodes.addChildren(pendingStack, content); continue }
                    var inner: GraphContentStore? = null
                    while (content != null) {
                        if ((content.kindSet and 1024) != 0) {
                            while (content != null) {
                                // The first FocusNode reached ends the whole walk through
                                // break@outer. If the tree has none, hasFocus stays false.
                                if (content is FocusNode) {
                                    val fn = content
                                    hasFocus = if (fn.properties().canFocus) FocusUtils.requestFocus(fn) else FocusTraversal.search(fn, 7, TraverseKind.ENTER)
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
                                                if (inner == null) inner = GraphContentStore(arrayOfNulls<HierarchyNode>(16))
                                                if (content != null) { inner.add(content); content = null }
                                                inner.add(del)
                                            }
                                        }
                                        del = del.child
                                    }
                                    if (del2 == 1) continue
                                }
                                content = ComposeNodes.pop(inner)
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
                val r = host.state()
                val tree = r.root
                val change = tree.children().size
                // When currentIndex no longer equals the root's child count, every slot is forced
                // to recompose. A remeasure is requested only if none is already pending.
                if (r.currentIndex != change) {
                    val itr = r.slotsByNode.entries.iterator()
                    while (itr.hasNext()) (itr.next().value as GraphObserver).forceRecompose = true
                    if (!tree.layoutDelegate.measurePending) { LayoutNodeImpl.requestRemeasure(tree, false, 7) }
                }
                Unit
            }
            4 -> String.format(Locale.US, "Feature \"%s\" has no event receiver registered, ignoring event.", (receiver as FeatureHolder).feature.name)
            5 -> {
                val host = receiver as HostHolder
                // The density is read from the local on every run and replaces the wrapper held in
                // densityRef.
                val density = DataStoreBinder.currentValueOf(host, EventKeys.localDensity) as ReportStore
                host.densityRef.current = DensityHolder(DensityWrapper(density))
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
                val observers1 = self.removedNodes
                val size = observers1.size
                val records1 = self.removedKeys
                if (size > 0) {
                    val nodes = observers1.content
                    val states = records1.content
                    var k = 0
                    do {
                        val head = (nodes[k] as LayoutNodeImpl).nodeChain.head
                        if (head.isAttached) PairHolder.notifyConsumers(head, (states[k] as LocalKey), dirty)
                        k++
                    } while (k < size)
                }
                // Both lists are cleared after each run, so an entry is notified at most once.
                observers1.clear()
                records1.clear()
                val observers = self.insertedNodes
                val size2 = observers.size
                val records = self.insertedKeys
                if (size2 > 0) {
                    val nodes = observers.content
                    val states = records.content
                    var l = 0
                    do {
                        val compat = nodes[l] as CompatNode
                        if (compat.isAttached) PairHolder.notifyConsumers(compat, (states[l] as LocalKey), dirty)
                        l++
                    } while (l < size2)
                }
                observers.clear()
                records.clear()
                val it = dirty.iterator()
                while (it.hasNext()) { it.next().refresh() }
                Unit
            }
            7 -> {
                val raw = System.getProperty("http.agent")
                val filtered = raw?.let { agentText -> buildString { val len = agentText.length; var q = 0; while (q < len) { val c = agentText[q]; if (c == '\t' || c in ' '..'~') append(c); q++ } } }
                val processed = if (filtered != null) filtered else ""
                // A missing property, or one that filters down to blank, falls back to an agent
                // string built from the device info.
                if (processed.isBlank()) {
                    val info = (receiver as AgentBuilder).deviceInfo
                    val v1 = ((info as DeviceInfo).osVersion())
                    val v2 = info.deviceModel()
                    val v3 = info.buildId()
                    "Datadog/${(receiver as AgentBuilder).sdkVersion} (Linux; U; Android $v1; $v2 Build/$v3)"
                } else processed
            }
            8 -> { (receiver as CountDownLatch).countDown() }
            9 -> { (receiver as Array<Any?>).iterator() }
            10 -> { (receiver as Iterable<*>).iterator() }
            // Flags relayout on the measure pass and also on the lookahead pass when one exists.
            11 -> { val holder = (receiver as LayoutNodeImpl).layoutDelegate; holder.measurePass.relayoutRequested = true; val ph = holder.lookaheadPass; if (ph != null) ph.needsRelayout = true; Unit }
            12 -> {
                val self = receiver as LayoutPassHolder
                self.layoutDelegate.pendingChildren = 0
                val core = self.layoutDelegate.layoutNode.childrenVector()
                val n1 = core.size
                if (n1 > 0) {
                    val nodes = core.content
                    var k = 0
                    do {
                        val n = nodes[k] as LayoutNodeImpl
                        val mp = n.layoutDelegate.measurePass
                        // Before placing, each child keeps its old order and is reset to
                        // Int.MAX_VALUE and unplaced. Only children placed again get a new order.
                        mp.previousPlaceOrder = mp.placeOrder
                        mp.placeOrder = Int.MAX_VALUE
                        mp.isPlaced = false
                        // A usage of 2 becomes 3; other values are kept.
                        if (mp.usage == 2) { mp.usage = 3 }
                        k++
                    } while (k < n1)
                }
                // PRE must run before the children are placed and POST after, so this order around
                // placeChildren has to stay.
                self.runPass(LayoutPass.PRE)
                self.coordinator().result().placeChildren()
                val scope = self.layoutDelegate
                val snapshot = scope.layoutNode
                val collected = snapshot.childrenVector()
                val n2 = collected.size
                if (n2 > 0) {
                    val nodes = collected.content
                    var l = 0
                    do {
                        val n = nodes[l] as LayoutNodeImpl
                        // A child whose order changed, for example from 2 to 0, marks the parent's
                        // layout and order dirty.
                        if (n.layoutDelegate.measurePass.previousPlaceOrder != n.placeIndex()) {
                            snapshot.markLayoutDirty()
                            snapshot.markOrderDirty()
                            // Still at Int.MAX_VALUE means the child was not placed in this pass.
                            if (n.placeIndex() == Int.MAX_VALUE) {
                                n.layoutDelegate.measurePass.markNotPlaced()
                            }
                        }
                        l++
                    } while (l < n2)
                }
                self.runPass(LayoutPass.POST)
                Unit
            }
            13 -> { val mgr = (receiver as LayoutOwnerHolder).coordinator(); val parent = (receiver as LayoutOwnerHolder).lastConstraints; mgr.remeasure(parent); Unit }
            14 -> { (receiver as MeasureHolder).wrapped?.invalidateLayer(); Unit }
            15 -> { val scope = MeasureHolder.graphicsScope; (receiver as Function1<GraphicsScope, Any?>).invoke(scope); scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density); Unit }
            16 -> { receiver as SettingsHolder; Unit }
            17 -> { CollectionDefaults.prepare(); val entries = EmptyEntries.INSTANCE; SelectionState(receiver as ListHolder, entries) }
            18 -> {
                val self = receiver as FrameworkSupportDatabase
                // The no-backup directory is used only when a name exists and the flag is set.
                // Otherwise the name is passed as is, including null.
                val item: SQLiteOpenHelper = if (self.name != null && self.useNoBackupDirectory) {
                    val path = File(self.context.getNoBackupFilesDir(), self.name).getAbsolutePath()
                    SupportHelper(self.context, path, HelperConfig(), self.callback, self.allowDataLossOnRecovery)
                } else {
                    SupportHelper(self.context, self.name, HelperConfig(), self.callback, self.allowDataLossOnRecovery)
                }
                item.setWriteAheadLoggingEnabled(self.writeAheadLoggingEnabled)
                item
            }
            19 -> run {
                val self = receiver as MoveHolder
                val session = self.mover
                val src = self.source
                val dst = self.destination
                val ctx = session.internalLogger
                // A missing source counts as success and is logged at INFO. A source failing the
                // PROBE check, a failed mkdirs, or an existing destination failing it logs an
                // error to both targets and returns false. Otherwise each entry moves to dst under
                // its own name. all() stops at the first failure, and a null listing counts as
                // empty, giving true.
                if (FileOps.existsSafe(src, ctx)) {
                    if (FileOps.runSafe(src, java.lang.Boolean.FALSE, ctx, FileChecks.PROBE) as Boolean) {
                        if (!FileOps.existsSafe(dst, ctx)) {
                            if (!FileOps.mkdirsSafe(dst, ctx)) {
                                MessageSupport.logToTargets(session.internalLogger, LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(src, 8), null, 24)
                                return@run false
                            }
                        } else {
                            if (!(FileOps.runSafe(dst, java.lang.Boolean.FALSE, ctx, FileChecks.PROBE) as Boolean)) {
                                MessageSupport.logToTargets(session.internalLogger, LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(dst, 9), null, 24)
                                return@run false
                            }
                        }
                        (FileOps.listFilesSafe(src, ctx) ?: arrayOf<File>()).all { entry -> FileOps.runSafe(entry, java.lang.Boolean.FALSE, ctx, SslContextSetup(22, File(dst, entry.getName()))) as Boolean }
                    } else {
                        MessageSupport.logToTargets(session.internalLogger, LogLevel.ERROR, listOf<LogTarget>(LogTarget.MAINTAINER, LogTarget.TELEMETRY), FileMessage(src, 7), null, 24)
                        false
                    }
                } else { MessageSupport.logToTarget(session.internalLogger, LogLevel.INFO, LogTarget.MAINTAINER, FileMessage(src, 6), null, false, 24); true }
            }
            20 -> (receiver as ProviderHolder).provider.load(receiver.key)
            21 -> {
                // The body is written through a counting sink to measure its length.
                val counter = CountingSink(ByteSink())
                val buffered = Sinks.buffer(counter)
                val holder = receiver as BytesHolder
                holder.writeTo(buffered)
                // Without this flush, bytes still held in the buffer never reach the counter and
                // the count comes out low.
                buffered.flush()
                val count = counter.bytesWritten
                val itr = holder.parts.values.iterator()
                if (itr.hasNext()) {
                    D1_2.x(itr.next())
                    throw NullPointerException()
                }
                count
            }
            22 -> (receiver as LoadableHolder).let { p -> p.cachedLayout = null; LayoutInvalidator.invalidate(p); SemanticsInvalidator.invalidate(p); ResultUtils.refresh(p); true }
            23 -> (receiver as LoadableHolder2).let { p -> p.cachedLayout = null; LayoutInvalidator.invalidate(p); SemanticsInvalidator.invalidate(p); ResultUtils.refresh(p); true }
            // The lock guards the shared set of active paths. A second DataStore on the same
            // absolute path throws instead of sharing the file.
            24 -> { val file = (receiver as FileHolder).produceFile.invoke() as File; val path = file.absolutePath; val store = FileHolder.activeFilesLock; synchronized(store) { val set = FileHolder.activeFiles; if (set.contains(path)) { throw IllegalStateException(("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString()) }; set.add(path) }; file }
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
            else -> { ResultUtils.refresh(receiver as ActionHolder); Unit }
        }
    }
}
