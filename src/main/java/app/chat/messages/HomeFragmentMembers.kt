package app.chat.messages

import com.branelor.media.home.ui.HomeFragment
import home.HomeViewModel

/** The home screen's view model, as the merged home callbacks name it. */
val HomeFragment.viewModel: HomeViewModel
    get() = homeViewModel
