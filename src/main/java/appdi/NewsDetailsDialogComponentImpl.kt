package appdi

import android.content.Context
import di.ActivityComponentImpl

/** The fragment component as the news details dialog's base sees it: the application context it builds the resource helper from. */
open class NewsDetailsDialogComponentImpl(activityComponent: ActivityComponentImpl) : dagger.hilt.internal.GeneratedComponent {
    @JvmField val dependencyGraph: Context = activityComponent.singletonComponent.applicationContextModule
}
