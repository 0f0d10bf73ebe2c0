package navigation

import mainscreen.AppType

/** The screen the user is on: the app (media or rooms) and the tab or sheet within it. */
data class AppScreen(val module: AppType, val screen: MainTab)
