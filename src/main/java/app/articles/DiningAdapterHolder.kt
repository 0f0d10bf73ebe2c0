package app.articles

import app.flow.NavigationViewModel

/** Owner of a feed list's article clicks: they navigate through [viewModel]. */
interface DiningAdapterHolder {
    val viewModel: NavigationViewModel
}
