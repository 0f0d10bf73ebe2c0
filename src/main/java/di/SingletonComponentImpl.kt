/*
 * Root of the Hilt component tree, created with the application context. It extends
 * app.di.AppComponent for the singleton providers. It also builds the
 * ActivityRetainedComponentImpl that each activity's retained level starts from.
 */
package di

import android.content.Context
import app.di.AppComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** The component the application builds: the singleton providers plus the activity-retained builder. */
class SingletonComponentImpl(application: Context) : AppComponent(application), HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    // No module turns Hilt's fragment getContext() fix off.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call returns a new builder; savedStateHandleHolder(...) must be set before build(), or
     * the !! throws NullPointerException.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Captured so that build() passes this component rather than the anonymous builder.
        val singletonComponent = this
        return object : ActivityRetainedComponentBuilder {
            var savedStateHandleHolder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                savedStateHandleHolder = holder
                return this
            }

            override fun build() = ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder!!)
        }
    }
}
