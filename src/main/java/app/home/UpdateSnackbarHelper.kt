package app.home

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallState as zza

class UpdateSnackbarHelper(private val activity: MainActivity) {
    fun showUpdateState(state: zza) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded: Long = state.bytesDownloaded()
                val totalBytesToDownload: Long = state.totalBytesToDownload()
                // Max and progress are narrowed the same way, so their ratio holds for downloads
                // under 2 GiB.
                activity.binding.progressUpdate.setMax(totalBytesToDownload.toInt())
                activity.binding.progressUpdate.setProgress(bytesDownloaded.toInt())
                activity.binding.progressUpdate.setVisibility(View.VISIBLE)
            }
            InstallStatus.DOWNLOADED -> {
                val snackbarMessageId = R.string.updateDownloaded
                val rootView: View = activity.findViewById(R.id.scafoldLay)

                // Indefinite length keeps the restart prompt visible until the user acts or
                // dismisses it.
                val snackbar = Snackbar.make(rootView, snackbarMessageId, Snackbar.LENGTH_INDEFINITE)

                val appUpdateManager=activity.appUpdateManager
                val listener=activity.navigationCallback
                // Stops navigationCallback receiving install updates once the download has
                // finished.
                synchronized(appUpdateManager) {
                    appUpdateManager.registry.unregisterListener(listener)
                }
                // Listener number 1 completes the update when the restart action is tapped.
                val listenerAction=MainClickListener(activity,1)

                snackbar.setAction(R.string.restart, listenerAction)
                val tvColor= activity.getResources().getColor(R.color.branelorYellow)
                snackbar.setActionTextColor(tvColor)




                snackbar.show()
                activity.binding.progressUpdate.visibility=View.GONE

            }
            else -> {
                // Every other install status hides the progress bar.
                activity.binding.progressUpdate.visibility=View.GONE
            }
        }
    }
}
