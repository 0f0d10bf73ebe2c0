package app.dialogs

import androidx.fragment.app.FragmentManager
import app.login.dialogs.DialogHelper

/**
 * Shows the translation onboarding: [onLocaleSelected] gets the locale saved, [onDismiss] runs when
 * it is closed without one.
 */
fun showDialog(fragmentManager: FragmentManager, onDismiss: () -> Any, onLocaleSelected: (Any?) -> Unit) {
    DialogHelper.showTranslationsOnboarding(fragmentManager, onSaveClick = onLocaleSelected, onMoreLanguagesClick = { onDismiss() })
}
