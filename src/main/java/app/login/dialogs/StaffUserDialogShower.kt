package app.login.dialogs

import app.common.toBoolean
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.StaffUserDialog

class StaffUserDialogShower(private val fragment: LoginFragment) {
    fun show() {
        val fragmentManager = fragment.parentFragmentManager
        val onConfirm = LoginFragmentCallback(fragment, 1)
        val tag = AppUtils::class.java.simpleName
        // A dialog is shown when one with this tag exists and D() is false for it; with no
        // existing fragment, toBoolean receives null.
        val existing = fragmentManager.findFragmentByTag(tag)
        if (toBoolean(existing?.let { !it.isAdded })) {
            StaffUserDialog().also { staffUserDialog ->
                staffUserDialog.setStyle(1, 2132082987)
                staffUserDialog.onDismissAction = onConfirm
                staffUserDialog.isCancelable = false
                staffUserDialog.show(fragmentManager, tag)
            }
        }
    }
}
