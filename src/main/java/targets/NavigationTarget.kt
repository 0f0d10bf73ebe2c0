package targets

typealias NavigationTarget = androidx.fragment.app.Fragment
