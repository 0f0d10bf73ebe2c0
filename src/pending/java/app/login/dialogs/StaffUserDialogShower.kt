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
        val existing = fragmentManager.C(tag)
        if (toBoolean(existing?.let { !it.D() })) {
            StaffUserDialog().also { staffUserDialog ->
                staffUserDialog.o0(1, 2132082987)
                staffUserDialog.onConfirm = onConfirm
                staffUserDialog.n0(false)
                staffUserDialog.q0(fragmentManager, tag)
            }
        }
    }
}
