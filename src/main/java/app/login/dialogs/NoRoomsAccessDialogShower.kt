package app.login.dialogs

import androidx.fragment.app.DialogFragment
import app.common.toBoolean
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.NoRoomsAccessDialog

class NoRoomsAccessDialogShower(private val fragment: LoginFragment) {
    fun show() {
        val fragmentManager = fragment.parentFragmentManager
        val tag = NoRoomsAccessDialogKey::class.java.simpleName
        // A new dialog is created only when toBoolean of the D() check is true, so a null lookup
        // decides through toBoolean's null handling.
        val existing = fragmentManager.findFragmentByTag(tag)
        if (toBoolean(existing?.let { !it.isAdded })) {
            val dialog: DialogFragment = NoRoomsAccessDialog()
            dialog.setStyle(1, 2132082987)
            // Passing false to n0 before q0 applies it to the dialog being shown under this tag.
            dialog.isCancelable = false
            dialog.show(fragmentManager, tag)
        }
    }
}
