@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.gallery

import androidx.compose.ui.text.input.InputMethodManagerImpl as C_2
import kotlin.Unit
import kotlin.collections.ArrayDeque
import kotlin.collections.mutableListOf
import kotlin.collections.lastOrNull
import androidx.datastore.core.DataStoreImpl as h_2
import androidx.compose.ui.text.input.TextInputServiceAndroid as g_2
import androidx.compose.runtime.JoinedKey as N_2
import androidx.compose.runtime.KeyInfo as O
import androidx.compose.runtime.RecomposeScopeImpl as W_2
import androidx.compose.runtime.MutableScatterMultiMap as X_2
import androidx.compose.runtime.Pending as i0_2
import androidx.compose.runtime.Composer
import U.s0_2
import androidx.compose.runtime.Recomposer
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.lifecycle.CoroutineLiveData as i_2
import androidx.lifecycle.savedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner as z0_2
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import kotlinx.coroutines.Job
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import com.datadog.android.rum.internal.domain.scope.RumResourceScope as H_2
import com.datadog.android.rum.internal.domain.scope.RumScopeKey as L_2
import com.datadog.android.rum.internal.domain.scope.RumRawEvent.StartAction as x_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel as v_2
import androidx.navigation.fragment.FragmentNavigator
import androidx.paging.PageEvent
import androidx.paging.LoadType
import androidx.collection.MutableScatterMap
import kotlinx.serialization.internal.hashCodeImpl
import androidx.compose.ui.draw.CacheDrawModifierNodeImpl
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.draw.ScopedGraphicsContext
import androidx.compose.ui.node.requireOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.paging.MulticastedPagingData
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor

class GalleryStateFactory(@JvmField val caseIndex: Int, @JvmField val subject: Any?) : Lambda<Any?>(0), Function0<Any?> {

    constructor(state: Composer, extra: W_2) : this(4, state)

    constructor(graphics: Brush, extra: Long) : this(3, graphics)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Always yields a non-null Bundle or throws, with a different message for a
                // missing Intent and for an Intent without extras.
                val activity = subject as Activity
                val intent = activity.intent
                val extras: Bundle?
                if (intent != null) {
                    extras = intent.extras
                    if (extras == null) {
                        throw IllegalStateException("Activity $activity has null extras in $intent")
                    }
                } else {
                    extras = null
                }
                // Only reached with null here when the Intent itself was null, since the
                // null-extras case already threw above.
                if (extras == null) {
                    throw IllegalStateException("Activity $activity has a null Intent")
                }
                extras
            }
            1 -> (subject as C_2).view.context.getSystemService("input_method") as InputMethodManager
            2 -> BaseInputConnection((subject as g_2).view, false)
            3 -> {
                subject as ShaderBrush
                throw NullPointerException()
            }
            4 -> throw NullPointerException()
            5 -> {
                val source = subject as i0_2
                val map = MutableScatterMap<Any, Any>(source.keyInfos.size)
                val entries = source.keyInfos
                val count = entries.size
                for (i in 0 until count) {
                    val entry = entries[i] as O
                    var value: Any? = entry
                    // entries with a payload are keyed by (id, payload), the rest by id alone
                    val key: Any = if (entry.objectKey != null) N_2(entry.key, entry.objectKey) else entry.key
                    // A negative result means the key is absent, and its bitwise inverse is the
                    // free slot to fill, e.g. -4 gives slot 3.
                    val index = map.findInsertIndex(key)
                    val isNew = index < 0
                    val existing = if (isNew) null else map.values[index]
                    // Entries sharing a key are merged rather than overwritten: the second goes
                    // through mutableListOf, and once the stored value is a MutableList later ones are
                    // appended to it.
                    if (existing != null) {
                        if (existing is MutableList<*>) {
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            value = list
                        } else {
                            value = mutableListOf(existing, value)
                        }
                    }
                    if (isNew) {
                        val slot = index.inv()
                        map.keys[slot] = key
                        map.values[slot] = value
                    } else {
                        map.values[index] = value
                    }
                }
                X_2<Any, O>(map)
            }
            6 -> {
                val recomposer = subject as Recomposer
                // The awaiter is taken under recomposer.b, and the shutdown check throws a
                // CancellationException whose cause is recomposer.d.
                val continuation = synchronized(recomposer.stateLock) {
                    val awaiter = recomposer.deriveStateLocked()
                    if ((recomposer._state.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        val e = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        e.initCause(recomposer.closeCause)
                        throw e
                    }
                    awaiter
                }
                // Resumed after leaving the synchronized block, so the awaiter's code never runs
                // while recomposer.b is held.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            7 -> {
                val sizeHolder = subject as ShaderBrushSpan
                if ((sizeHolder.H.value as Size).packedValue != 9205357640488583168L) {
                    val sizeState = sizeHolder.H
                    if (!(sizeState.value as Size).isEmpty()) {
                        (sizeState.value as Size).packedValue
                        throw NullPointerException()
                    }
                }
                null
            }
            8 -> {
                val parts = subject as androidx.window.core.Version
                // Packs three ints into one value as G·2^64 + H·2^32 + I; for non-negative parts
                // G=1, H=2, I=3 gives 18446744082299486211.
                BigInteger
                    .valueOf((parts.major.toLong()))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(parts.minor.toLong()))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(parts.patch.toLong()))
            }
            9 -> "Unable to clear the NDK crash report file: ${(subject as com.datadog.android.ndk.internal.DatadogNdkCrashHandler).ndkCrashDataDirectory.absolutePath}"
            10 -> {
                (subject as i_2<*>).m = null
                Unit
            }
            11 -> (subject as z0_2).savedStateHandlesVM
            12 -> {
                val holder = subject as androidx.compose.runtime.saveable.SaveableHolder<Any?>
                val target = holder.saver
                // J must be assigned before this runs; otherwise this throws instead of calling t.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                with(target) { holder.save(value) }
            }
            13 -> arrayOfNulls<Any>((subject as Array<Flow<*>>).size)
            14 -> kotlin.String.format(
                Locale.US,
                "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.",
                (subject as com.datadog.android.api.SdkCore).name
            )
            15 -> {
                // Repeats the whole pass for as long as s_2.a reports more work.
                do {
                    val observer = subject as SnapshotStateObserver
                    synchronized(observer.observedScopeMaps) {
                        // The c flag keeps a nested call from starting a second pass while one is
                        // running; the finally block clears it even when a callback throws.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.observedScopeMaps
                                val size = scopeMaps.size
                                if (size > 0) {
                                    val items = scopeMaps.content
                                    var index = 0
                                    do {
                                        val scopeMap = items[index] as SnapshotStateObserver.ObservedScopeMap
                                        val set = scopeMap.invalidated
                                        val elements = set.elements
                                        val metadata = set.metadata
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slots = metadata[group]
                                                // skip groups without any occupied slot
                                                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                    // Every group covers 8 slots except the last one
                                                    // scanned, which covers 7: at group == lastIndex the
                                                    // shift yields 1, and for earlier groups it yields
                                                    // 0.
                                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // A control byte below 128 marks an occupied slot,
                                                        // so only those elements are handed to scopeMap.a.
                                                        if ((slots and 0xffL) < 128L) {
                                                            val element = elements[(group shl 3) + slot]
                                                            scopeMap.onChanged.invoke(element!!)
                                                        }
                                                        slots = slots shr 8
                                                    }
                                                    // A short group can only be the last one, so the
                                                    // scan ends here.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Runs after every occupied element of this set has been
                                        // visited, even when the set was empty.
                                        set.clear()
                                        index++
                                    } while (index < size)
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while ((subject as SnapshotStateObserver).drainChanges())
                Unit
            }
            16 -> {
                // Subtracts the time elapsed since process start from the current nanoTime to get
                // the start in the nanoTime timebase, e.g. 5000 ms elapsed minus a 1000 ms start
                // leaves 4000 ms, so 4,000,000,000 ns is subtracted.
                val sinceProcessStart = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()
                System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(sinceProcessStart)
            }
            17 -> String.format(
                Locale.US,
                "Attempting to start a new session on the last known view (%s) failed because that view has been disposed. ",
                (subject as L_2).b
            )
            18 -> kotlin.String.format(
                Locale.US,
                "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.",
                (subject as H_2).url
            )
            19 -> {
                val action = subject as x_2
                kotlin.String.format(
                    Locale.US,
                    "RUM Action (%s on %s) was dropped, because another action is still active for the same view",
                    action.type,
                    action.name
                )
            }
            20 -> kotlin.String.format(
                Locale.US,
                "The computed duration for the view: %s was 0 or negative. In order to keep the view we forced it to 1ns.",
                (subject as com.datadog.android.rum.internal.domain.scope.RumViewScope).key.name
            )
            21 -> (subject as h_2<*>).storage.createConnection()
            22 -> {
                val node = subject as CacheDrawModifierNodeImpl
                var layerHolder = node.V
                // The holder is created at most once per node, and its graphics context is set
                // only while b is still null.
                if (layerHolder == null) {
                    layerHolder = ScopedGraphicsContext()
                    node.V = layerHolder
                }
                if (layerHolder.b == null) {
                    val graphicsContext = node.requireOwner().graphicsContext
                    layerHolder.c()
                    layerHolder.b = graphicsContext
                }
                layerHolder
            }
            23 -> {
                val controller = subject as NavController
                androidx.navigation.NavInflater(controller.context, controller.navigatorProvider)
            }
            24 -> {
                val kind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = subject as PolymorphicSerializer<*>
                val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", kind, *typeParameters, builder = s0_2(18, serializer))
                ContextDescriptor(descriptor, serializer.baseClass)
            }
            25 -> {
                val fragment = subject as NavHostFragment
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: NavController = NavHostController(context)
                // Set the lifecycle owner before restoring state
                if (fragment != navController.n) {
                    val lifecycleObserver = navController.r
                    navController.n?.lifecycle?.b(lifecycleObserver)
                    navController.n = fragment
                    fragment.u0.a(lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                val currentViewModel = navController.o
                val defaultExtras = CreationExtras.Empty
                val factory = v_2.c
                val provider = ViewModelProvider(viewModelStore, factory, defaultExtras)
                val modelClass = Reflection.getOrCreateKotlinClass(v_2::class.java)
                val className = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The ViewModel may only be replaced while the back stack g is empty; otherwise
                // this throws.
                if (currentViewModel != (provider.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as v_2)) {
                    if (!navController.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    val newProvider = ViewModelProvider(viewModelStore, factory, defaultExtras)
                    val newModelClass = Reflection.getOrCreateKotlinClass(v_2::class.java)
                    val newClassName = newModelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    navController.o = newProvider.D(newModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newClassName) as v_2
                }
                val navigatorProvider = navController.u
                navigatorProvider.a(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val navigatorContext = fragment.requireContext()
                val navigatorManager = fragment.childFragmentManager
                val containerId = fragment.c0
                // fall back to the default container view id
                val id = if (containerId == 0 || containerId == -1) 2131362743 else containerId
                navController.u.a(FragmentNavigator(navigatorContext, navigatorManager, id))
                val navState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                var graphId = 0
                if (navState != null) {
                    // The class loader is set before any parcelable is read from the restored
                    // bundle.
                    navState.classLoader = context.classLoader
                    navController.d = navState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = navState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.m
                    backStackStates.clear()
                    val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two arrays are paired by index, so backStackIds needs at least as many
                    // items as destIds.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            navController.l_2.put(destId, backStackIds[index])
                            index++
                        }
                    }
                    val stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (stateId in stateIds) {
                            val parcelables = navState.getParcelableArray("android-support-nav:controller:backStackStates:$stateId")
                            if (parcelables != null) {
                                val length = parcelables.size
                                val entries = ArrayDeque<NavBackStackEntryState>(0)
                                // An empty array shares ArrayDeque.emptyElementData, and any other length gets its own
                                // storage of exactly that size.
                                val storage = if (length == 0) {
                                    ArrayDeque.emptyElementData
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException("Illegal Capacity: $length")
                                    }
                                    arrayOfNulls<Any>(length)
                                }
                                entries.elementData = storage
                                val iterator = parcelables.iterator()
                                while (iterator.hasNext()) {
                                    entries.addLast(iterator.next() as NavBackStackEntryState)
                                }
                                backStackStates.put(stateId, entries)
                            }
                        }
                    }
                    navController.f = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", E0.j0_2(5, navController))
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.F0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", E0.j0_2(6, fragment))
                val savedGraphId = fragment.F0
                var startDestinationArgs: Bundle? = null
                val navInflater = navController.B
                // A graph id restored from saved state wins over the fragment arguments; an id of
                // 0 means no graph is set here.
                if (savedGraphId != 0) {
                    navController.setGraph((navInflater.value as androidx.navigation.NavInflater).inflate(savedGraphId), null)
                } else {
                    val arguments = fragment.L
                    if (arguments != null) {
                        graphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (graphId != 0) {
                        navController.setGraph((navInflater.value as androidx.navigation.NavInflater).inflate(graphId), startDestinationArgs)
                    }
                }
                navController
            }
            26 -> {
                val descriptor = subject as kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
                descriptor.hashCodeImpl(descriptor.typeParameterDescriptors)
            }
            27 -> {
                val last = (subject as MulticastedPagingData<*>).b.H.I.b().lastOrNull() as PageEvent<*>?
                var refresh: PageEvent.Insert<*>? = null
                // Yields a value only when the last element is a d0_2 whose a is REFRESH, and null
                // in every other case.
                if (last != null && last is PageEvent.Insert<*>) {
                    if (last.loadType == LoadType.REFRESH) {
                        refresh = last
                    }
                }
                refresh
            }
            28 -> {
                (subject as Job).cancel(null)
                Unit
            }
            else -> {
                val flow = (subject as PagingDataPresenter<*>).l_2
                val unit = Unit
                flow.tryEmit(unit)
                unit
            }
        }
    }
}
