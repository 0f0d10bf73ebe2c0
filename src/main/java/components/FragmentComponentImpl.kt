package components

import appcomponents.ComponentImpl
import di.ActivityComponentImpl

/** The fragment component as Hilt_LanguageSelectionFragment sees it. */
open class FragmentComponentImpl(@JvmField val parentComponent: ActivityComponentImpl) : ComponentImpl(parentComponent)
