package dialogs

import androidx.fragment.app.FragmentManager
import app.flow.AppDatabase

/** Shows the app's instruction dialog with an OK button; [onClosed] runs when it is closed. */
fun showAlertDialog(fragmentManager: FragmentManager, title: String, message: String, onClosed: () -> Unit) {
    AppDatabase.showInstructionDialog(fragmentManager, title, message, onActionPressed = onClosed, onCancelPressed = onClosed)
}
