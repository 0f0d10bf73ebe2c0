package app.chat.messages

import app.login.dialogs.LoginViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The terms text the terms-of-use screen shows; loading it replaces the placeholder. */
internal val LoginViewModel.termsText: MutableStateFlow<String>
    get() = textMutable
