package app.home

/** The class tabs, under the name the push routing reads them by. */
typealias MainTab = navigation.MainTab
