package app.login.dialogs

import androidx.fragment.app.DialogFragment

/**
 * The translations onboarding's handler of [HideDialog] (HideDialogCollector hands it each one):
 * the event asks the screen showing the dialog to hide it, so [dialog] is dismissed; the
 * onboarding's state (no shown flag in TranslationsOnboardingState) is left as it is.
 */
class LanguageMappingContinuation(private val dialog: DialogFragment) {
    suspend operator fun invoke(event: HideDialog, collector: EventCollector): Any? {
        dialog.dismiss()
        return Unit
    }
}
