/*
 * Activity level of the Hilt component tree. ActivityRetainedComponentImpl builds one for each
 * activity instance. It holds the activity-scoped objects and answers the view-model factory's
 * lookups through the retained component. It also builds a FragmentComponentImpl for each fragment
 * in that activity. It implements the MainActivity, ImageEditorActivity and VideoPlayerActivity
 * injector interfaces, so their generated bases can cast it.
 */
package di

import android.app.Activity
import androidx.fragment.app.Fragment
import app.imageeditor.ui.ImageEditorActivity_GeneratedInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dependencies.LanguageSelectionDependency
import mainactivity.MainActivity_GeneratedInjector
import mime.PermissionHelper
import videoplayer.VideoPlayerActivity_GeneratedInjector

/** One per activity instance; holds the activity-scoped providers and builds the fragment components. */
class ActivityComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
    val activity: Activity
) : ActivityComponent, dagger.hilt.internal.GeneratedComponent,
    FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    MainActivity_GeneratedInjector,
    ImageEditorActivity_GeneratedInjector,
    VideoPlayerActivity_GeneratedInjector {

    /**
     * DoubleCheck makes each provider create its object on the first get and return that same
     * instance for the rest of this component's life, so there is one per activity instance.
     */
    @JvmField val permissionHelperProvider = DoubleCheck.provider<PermissionHelper>(Provider { PermissionHelper() })
    @JvmField val dependencyProvider = DoubleCheck.provider<LanguageSelectionDependency>(Provider { LanguageSelectionDependency() })

    // Hilt's view-model factory hands these view models to the component below; others go to the default factory.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponentImpl.viewModelKeys()

    /**
     * Comes from the retained component, so the view-model components it builds hang off that
     * longer-lived level rather than this activity component.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = retainedComponent.viewModelComponentBuilder()

    /**
     * viewModelKeys and viewModelComponentBuilder are Kotlin's property syntax for the two getters
     * above.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        // Captured because, inside the anonymous builder, this refers to the builder.
        val activityComponent = this
        return object : FragmentComponentBuilder {
            var fragment: Fragment? = null

            override fun fragment(fragment: Fragment): FragmentComponentBuilder {
                this.fragment = fragment
                return this
            }

            /**
             * fragment(...) must run before build(); otherwise the !! throws NullPointerException.
             * Each build makes a new component.
             */
            override fun build() = FragmentComponentImpl(singletonComponent, activityComponent, fragment!!)
        }
    }
}
