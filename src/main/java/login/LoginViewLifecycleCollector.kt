package login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

suspend fun LoginViewLifecycleCollector(fragment: LoginUserPasswordFragment) {
    // Collects only while the view is at least STARTED; collection restarts on each return and
    // stops when the view is stopped.
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        LoginPasswordFragmentCollector(fragment)

    }
}
