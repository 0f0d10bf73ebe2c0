package app.chat.messages

import app.login.dialogs.LoginViewModel
import com.branelor.media.home.ui.HomeFragment
import home.HomeViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The terms text the terms-of-use screen shows; loading it replaces the placeholder. */
internal val LoginViewModel.termsText: MutableStateFlow<String>
    get() = textMutable

/** The home screen's view model, as the merged home callbacks name it. */
val HomeFragment.viewModel: HomeViewModel
    get() = homeViewModel
