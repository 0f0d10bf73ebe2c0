package app.home

import timber.log.Timber
import android.content.IntentSender
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptionsBuilder
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Locale
import badge.Badge

/**
 * One callback type serves several listeners, and caseId picks the branch. Every branch casts p1
 * to a fixed type, so passing a value of another type throws ClassCastException.
 */
class MainActivityCallbacks(private val activity:MainActivity, private val caseId:Int):Function1<Any, Any>{
    override fun invoke(p1: Any): Any {
        when(caseId){
            9->{
                val info = p1 as AppUpdateInfo
                // An update already started by the developer is resumed instead of being offered
                // again.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.

                    activity.appUpdateManager.startUpdateFlowForResult(
                        info,
                        activity.updateFlowLauncher,
                                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                    )
                }
                return Unit

            }
            3->{
                val info = p1 as AppUpdateInfo
                Timber.i("Check Update:" + info.availableVersionCode() + info.updateAvailability())
                // The update is requested only when one is available and the configured update
                // type is allowed for it. Otherwise only a log line is written.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
                    try {
                        // The listener is registered before the request so progress events from
                        // the flow are not missed.
                        activity.appUpdateManager.registerListener(activity.updateListener)
                        // Request the update.
                        activity.appUpdateManager.startUpdateFlowForResult(
                            info,
                            activity.updateFlowLauncher,
                                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed intent launch is shown to the user rather than rethrown.
                        Toast.makeText(activity.applicationContext, R.string.update_failed, Toast.LENGTH_SHORT).show()
                    }
                }else {
                    Timber.i("Check Update: No Update Available")
                }
                return Unit

            }
            // Cases 2 and 5 fall through to the final return Unit instead of returning early.
            2->{
                val selected = p1 as Boolean
                activity.viewModel().setRoomsView(selected)
            }
            1->{
                val options = p1 as NavOptionsBuilder
                // Popping up to the graph id with inclusive clears the whole back stack before the
                // next destination.
                options.popUpTo(
                    activity.navController.graph.id
                ) { inclusive = true }
                return Unit
            }
            0->{
                val options = p1 as NavOptionsBuilder
                // Throws if there is no current destination, because of the non-null assertion.
                options.popUpTo(
                    activity.navController.currentDestination!!.id
                ) { inclusive = true }
                return Unit
            }
            4-> {
                val badge = p1 as Badge
                with(activity) {
                    (binding.roomsMenuBadgeView as BadgeView).setBadgeCount(badge.count)
                }
                return Unit
            }
            5->{
                val isLoading = p1 as Boolean
                if (isLoading)activity.viewModel().showLoadingIndicator()
                else activity.viewModel().hideLoadingIndicator()

            }
            6->{
                val start = p1 as Boolean
                if(start){
                    with(activity){
                        (binding.updateIndicator as ImageView).post { startUpdateAnimation() }
                        (binding.updateIndicator as ImageView).visibility = View.VISIBLE
                        (binding.updateIndicatorBackground as ImageView).visibility = View.VISIBLE
                    }
                }else{
                    // When the indicator stops, a new update check runs before the indicator is
                    // hidden.
                    activity.checkUpdate()
                    with(activity){
                        (binding.updateIndicator as ImageView).visibility = View.GONE
                        (binding.updateIndicatorBackground as ImageView).visibility = View.GONE
                    }
                }
                return Unit
            }
            7->{
                val height = p1 as Int
                applyInset(activity.binding.root as ConstraintLayout , height)
                return Unit
            }
            8->{
                // The array is cast but not used; the sheet is shown without it.
                val schoolsToDisplay = p1 as Array<*>
                val menu = SchoolsMenuBottomSheetDialog()
                menu.show(
                    activity.supportFragmentManager,
                    SchoolsMenuBottomSheetDialog::class.simpleName
                )
                return Unit
            }
            else->{
                // Any caseId not matched above is treated as a locale selection.
                val locale = p1 as Locale
                activity.viewModel().onAction(SaveLanguage(locale))
                return Unit

            }
        }
        return Unit
    }
}
