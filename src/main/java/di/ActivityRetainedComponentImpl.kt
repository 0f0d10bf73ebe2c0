/*
 * Activity-retained level of the Hilt component tree, built by SingletonComponentImpl with the
 * activity's SavedStateHandleHolder. It keeps one ActivityRetainedLifecycle and hands out two
 * kinds of builder. One builds an ActivityComponentImpl for each activity instance. The other
 * builds a ViewModelComponentImpl for each Hilt view model. Both builders pass this same retained
 * component down, so the activity and view-model components share it.
 */
package di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Lives as long as the activity's retained view model; builds one activity component per activity instance. */
class ActivityRetainedComponentImpl(
    val singletonComponent: SingletonComponentImpl,
    val savedStateHandleHolder: SavedStateHandleHolder
) : ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Created once, with the component, so every getActivityRetainedLifecycle call returns the
     * same lifecycle object.
     */
    private val activityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder {
        // Captured because, inside the anonymous builder, this refers to the builder rather than
        // the component.
        val retainedComponent = this
        return object : ActivityComponentBuilder {
            var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                this.activity = activity
                return this
            }

            /**
             * build() before activity(...) throws NullPointerException through the !!.
             */
            override fun build() = ActivityComponentImpl(singletonComponent, retainedComponent, activity!!)
        }
    }

    /** A builder for one view model's component: Hilt's view-model factory sets both before build(). */
    fun viewModelComponentBuilder(): ViewModelComponentBuilder {
        // Captured so that build() passes the component, not the builder.
        val retainedComponent = this
        return object : ViewModelComponentBuilder {
            var savedStateHandle: SavedStateHandle? = null
            var viewModelLifecycle: ViewModelLifecycle? = null

            override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
                savedStateHandle = handle
                return this
            }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
                viewModelLifecycle = lifecycle
                return this
            }

            /**
             * Both setters must run first; a missing handle or lifecycle fails at its !! with
             * NullPointerException. Each build makes a fresh component, so each view model gets
             * its own SavedStateHandle.
             */
            override fun build() =
                ViewModelComponentImpl(singletonComponent, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
        }
    }
}
