package loginui

import kotlinx.coroutines.flow.MutableStateFlow

/** Login screen settings; isEnabled puts the phone login tab first. */
class LoginSettings {
    val isEnabled = MutableStateFlow(false)
}
