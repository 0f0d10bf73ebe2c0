package mainscreen

import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Passes the install status of a flexible update to the view model. */
class MainActivityListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        activity.mainViewModel.onInstallStatus(state.installStatus())
    }
}
