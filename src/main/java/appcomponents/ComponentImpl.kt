package appcomponents

import di.ActivityComponentImpl
import di.AppComponent

/** The fragment component as the login fragment bases see it; their permission helper comes from the activity component. */
open class ComponentImpl(@JvmField val singletonComponent: ActivityComponentImpl) : AppComponent(singletonComponent)
