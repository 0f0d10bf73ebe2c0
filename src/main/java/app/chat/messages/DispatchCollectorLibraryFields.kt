@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.chat.messages

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.MotionDurationScale
import androidx.paging.CachedPageEventFlow
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.window.layout.FoldingFeature

// The libraries' own state DispatchCollector's inlined branches read and write: private or
// package-private there, so reached by reflection (compiled code may not touch it directly).

private fun libraryField(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

/** The paging event flow's shared source (mutableSharedSrc). */
internal val CachedPageEventFlow<*>.ivError: Any?
    get() = libraryField(CachedPageEventFlow::class.java, "mutableSharedSrc").get(this)

/** The paging event flow's page controller (pageController). */
internal val CachedPageEventFlow<*>.delegate: Any?
    get() = libraryField(CachedPageEventFlow::class.java, "pageController").get(this)

/** The observer's listener (onFoldingFeatureChangeListener). */
internal val FoldingFeatureObserver.d: FoldingFeatureObserver.OnFoldingFeatureChangeListener?
    get() = libraryField(FoldingFeatureObserver::class.java, "onFoldingFeatureChangeListener").get(this)
        as FoldingFeatureObserver.OnFoldingFeatureChangeListener?

/** The pane layout a SlidingPaneLayout listener belongs to (its outer instance). */
internal val FoldingFeatureObserver.OnFoldingFeatureChangeListener.H: Any?
    get() = libraryField(javaClass, "this$0").get(this)

/** The pane layout's current folding feature (mFoldingFeature). */
internal var SlidingPaneLayout.d0: FoldingFeature?
    get() = libraryField(SlidingPaneLayout::class.java, "mFoldingFeature").get(this) as FoldingFeature?
    set(value) = libraryField(SlidingPaneLayout::class.java, "mFoldingFeature").set(this, value)

/** The window recomposer's duration scale state (MotionDurationScaleImpl.scaleFactor$delegate). */
internal val MotionDurationScale.G: MutableFloatState
    get() = libraryField(javaClass, "scaleFactor\$delegate").get(this) as MutableFloatState
