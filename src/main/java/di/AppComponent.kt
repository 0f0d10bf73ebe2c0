package di

import appdi.NewsDetailsDialogComponentImpl
import dagger.hilt.android.components.FragmentComponent

/**
 * The fragment component as the oldest fragment bases see it: `parent` is the activity component.
 * Every fragment component built is a FragmentComponentImpl, which extends this.
 */
open class AppComponent(@JvmField val parent: ActivityComponentImpl) : NewsDetailsDialogComponentImpl(parent), FragmentComponent
