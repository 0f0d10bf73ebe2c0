/*
 * Gives the gallery package access to private and internal state of several libraries: DataStore,
 * lifecycle, Compose, Navigation, Paging, Datadog RUM and Kotlin's ArrayDeque. Private fields go
 * through read and write, which look up a field by name on an explicitly given declaring class and
 * get or set it on the receiver. Internal members that the file-level suppressions make visible
 * are simply forwarded without reflection. Nav controller state takes two hops, from the
 * controller's impl to a named field of NavControllerImpl, and the paging chain runs from
 * MulticastedPagingData through its cached flow and page controller down to the flattened page
 * events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.draw.CacheDrawModifierNodeImpl
import androidx.compose.ui.draw.ScopedGraphicsContext
import androidx.compose.ui.graphics.GraphicsContext
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Storage
import androidx.fragment.app.Fragment
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavControllerImpl
import androidx.paging.CachedPageEventFlow
import androidx.paging.FlattenedPageController
import androidx.paging.FlattenedPageEventStorage
import androidx.paging.MulticastedPagingData
import androidx.paging.PageEvent
import androidx.paging.PagingDataPresenter
import com.datadog.android.rum.internal.domain.scope.RumScopeKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.reflect.KClass
import app.runtime.field

// GalleryStateFactory's library parts: state the libraries keep private (reached by reflection,
// since compiled code may not touch it directly) and the members its shrunk code calls by short
// names.

private fun Any.read(type: Class<*>, name: String): Any? = field(type, name).get(this)

/**
 * The type names the class that declares the field, not the receiver's runtime class, so a
 * subclass receiver still finds a field declared on its superclass.
 */
private fun Any.write(type: Class<*>, name: String, value: Any?) = field(type, name).set(this, value)

/** The storage a data store reads and writes through. */
internal val DataStoreImpl<*>.storage: Storage<*>
    get() = read(DataStoreImpl::class.java, "storage") as Storage<*>

/** A live data's running block; cleared once the block is done. */
internal var CoroutineLiveData<*>.m: Any?
    get() = read(CoroutineLiveData::class.java, "blockRunner")
    set(value) = write(CoroutineLiveData::class.java, "blockRunner", value)

/** The node's graphics context, scoped to the layers its cached draw block creates. */
internal var CacheDrawModifierNodeImpl.V: ScopedGraphicsContext?
    get() = read(CacheDrawModifierNodeImpl::class.java, "cachedGraphicsContext") as ScopedGraphicsContext?
    set(value) = write(CacheDrawModifierNodeImpl::class.java, "cachedGraphicsContext", value)

/**
 * Forwards straight to the internal property that the suppressions expose, so no reflection is
 * involved.
 */
internal var ScopedGraphicsContext.b: GraphicsContext?
    get() = graphicsContext
    set(value) {
        graphicsContext = value
    }

/**
 * Releases the graphics layers the scoped context has handed out.
 */
internal fun ScopedGraphicsContext.c() = releaseGraphicsLayers()

/**
 * Exposes the key's internal url as a plain getter.
 */
internal val RumScopeKey.b: String get() = url

// A nav controller's state, kept by its NavControllerImpl

private val NavController.impl: NavControllerImpl get() = read(NavController::class.java, "impl") as NavControllerImpl

/**
 * Resolves impl again on every call and then reads the named NavControllerImpl field from it, so
 * each state accessor below costs two reflective lookups.
 */
private fun NavController.state(name: String): Any? = impl.read(NavControllerImpl::class.java, name)

/**
 * The setter writes to the impl, where the getter also reads, so the controller's own fields are
 * never touched.
 */
internal var NavController.n: LifecycleOwner?
    get() = state("lifecycleOwner") as LifecycleOwner?
    set(value) = impl.write(NavControllerImpl::class.java, "lifecycleOwner", value)

/**
 * Read-only: it returns the observer the controller keeps for its lifecycle owner and offers no
 * setter.
 */
internal val NavController.r: LifecycleObserver get() = state("lifecycleObserver") as LifecycleObserver

/**
 * Null is a valid value here, both when read and when written.
 */
internal var NavController.o: NavControllerViewModel?
    get() = state("viewModel") as NavControllerViewModel?
    set(value) = impl.write(NavControllerImpl::class.java, "viewModel", value)

/**
 * Returns the back queue deque stored in the impl's backQueue field.
 */
internal val NavController.g: ArrayDeque<NavBackStackEntry> get() = state("backQueue") as ArrayDeque<NavBackStackEntry>

/**
 * Public API: no reflection is needed.
 */
internal val NavController.u: NavigatorProvider get() = navigatorProvider

/**
 * The bundle of navigator state held to be restored later; reads and writes both go to the impl.
 */
internal var NavController.d: Bundle?
    get() = state("navigatorStateToRestore") as Bundle?
    set(value) = impl.write(NavControllerImpl::class.java, "navigatorStateToRestore", value)

/**
 * The setter casts every element to Bundle before storing the array, so an array holding any other
 * Parcelable throws ClassCastException. A null array is stored as null, and two Bundles become a
 * two-element Bundle array.
 */
internal var NavController.e: Array<Parcelable>?
    get() = state("backStackToRestore") as Array<Parcelable>?
    set(value) = impl.write(
        NavControllerImpl::class.java,
        "backStackToRestore",
        value?.map { it as Bundle }?.toTypedArray()
    )

/**
 * The saved back stack states, mapped by string key.
 */
internal val NavController.m: MutableMap<String, ArrayDeque<NavBackStackEntryState>>
    get() = state("backStackStates") as MutableMap<String, ArrayDeque<NavBackStackEntryState>>

/**
 * The back stack map from Int keys to nullable strings.
 */
internal val NavController.l_2: MutableMap<Int, String?>
    get() = state("backStackMap") as MutableMap<Int, String?>

/**
 * Forwards to the internal property directly, with no reflection.
 */
internal var NavController.f: Boolean
    get() = deepLinkHandled
    set(value) {
        deepLinkHandled = value
    }

/**
 * Reads the Lazy delegate object itself rather than the inflater, so reading it does not
 * initialize the inflater.
 */
internal val NavController.B: Lazy<*> get() = read(NavController::class.java, "navInflater\$delegate") as Lazy<*>

/**
 * Registers the navigator with the provider.
 */
internal fun NavigatorProvider.a(navigator: Navigator<out NavDestination>) = addNavigator(navigator)

/** The view model factory nav controllers are created with. */
internal val NavControllerViewModel.Companion.c: ViewModelProvider.Factory
    get() = field(Class.forName("androidx.navigation.NavControllerViewModelKt"), "FACTORY").get(null)
        as ViewModelProvider.Factory

/**
 * Because the key is passed, the provider returns one instance per key and class, and different
 * keys give separate view models.
 */
internal fun ViewModelProvider.D(modelClass: KClass<*>, key: String): ViewModel =
    get(key, modelClass.java as Class<ViewModel>)

/**
 * Adds the observer to the lifecycle.
 */
internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

/**
 * Removes the observer from the lifecycle.
 */
internal fun Lifecycle.b(observer: LifecycleObserver) = removeObserver(observer)

// The fragment's lifecycle, container id and arguments, and the nav host's graph id

internal val Fragment.u0: Lifecycle get() = lifecycle

/**
 * The fragment's view id.
 */
internal val Fragment.c0: Int get() = id

/**
 * Null when the fragment was given no arguments.
 */
internal val Fragment.L: Bundle? get() = arguments

/**
 * The graph id is a primitive int field, read with getInt and written with setInt so no boxing
 * takes place.
 */
internal var NavHostFragment.F0: Int
    get() = field(NavHostFragment::class.java, "graphId").getInt(this)
    set(value) = field(NavHostFragment::class.java, "graphId").setInt(this, value)

// Cached paging data: its cached event flow, that flow's page controller and the controller's
// flattened pages

internal val MulticastedPagingData<*>.b: CachedPageEventFlow<*>
    get() = read(MulticastedPagingData::class.java, "accumulated") as CachedPageEventFlow<*>

/**
 * The second step of the paging chain: the flow's pageController.
 */
internal val CachedPageEventFlow<*>.H: FlattenedPageController<*>
    get() = read(CachedPageEventFlow::class.java, "pageController") as FlattenedPageController<*>

/**
 * The third step: the controller's private list field, which holds the flattened page storage.
 */
internal val FlattenedPageController<*>.I: FlattenedPageEventStorage<*>
    get() = read(FlattenedPageController::class.java, "list") as FlattenedPageEventStorage<*>

/**
 * The last step: the stored pages, returned as a list of page events.
 */
internal fun FlattenedPageEventStorage<*>.b(): List<PageEvent<*>> = getAsEvents()

/**
 * The presenter's private mutable flow, stored under _onPagesUpdatedFlow.
 */
internal val PagingDataPresenter<*>.l_2: MutableSharedFlow<Unit>
    get() = read(PagingDataPresenter::class.java, "_onPagesUpdatedFlow") as MutableSharedFlow<Unit>

/** The span's size state; its shader is made only for a specified, non-empty size. */
internal val androidx.compose.ui.text.platform.style.ShaderBrushSpan.H: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Size>
    get() = read(androidx.compose.ui.text.platform.style.ShaderBrushSpan::class.java, "size\$delegate")
        as androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Size>

// An ArrayDeque's storage, as the deque's own restore code fills it

internal val ArrayDeque.Companion.emptyElementData: Array<Any?>
    get() = field(ArrayDeque::class.java, "emptyElementData").get(null) as Array<Any?>

/**
 * The setter swaps only the backing array; the deque's head and size fields are left as they were,
 * so the new array must agree with them.
 */
internal var ArrayDeque<*>.elementData: Array<Any?>
    get() = read(ArrayDeque::class.java, "elementData") as Array<Any?>
    set(value) = write(ArrayDeque::class.java, "elementData", value)

/** The scopes whose observed state changed since they were last notified. */
internal val androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap.invalidated: androidx.collection.MutableScatterSet<Any>
    get() = read(androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap::class.java, "invalidated")
        as androidx.collection.MutableScatterSet<Any>
