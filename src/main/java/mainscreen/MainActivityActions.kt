package mainscreen

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * One callback type serves the activity's nav options, switch, observers and update query;
 * caseIndex picks the branch and the type the value is cast to.
 */
class MainActivityActions(private val activity: MainActivity, private val caseIndex: Int) :
    (Any?) -> Unit, Observer<Any?>, OnSuccessListener<AppUpdateInfo> {

    override fun onChanged(value: Any?) = invoke(value)

    override fun onSuccess(result: AppUpdateInfo) = invoke(result)

    override fun invoke(p1: Any?) {
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment).navController
        when (caseIndex) {
            // Leaving a side-menu screen removes it from the back stack
            0 -> (p1 as NavOptionsBuilder).popUpTo(navController.currentDestination!!.id) { inclusive = true }
            // Any other navigation clears the whole back stack
            1 -> (p1 as NavOptionsBuilder).popUpTo(navController.graph.id) { inclusive = true }
            2 -> activity.roomsViewModel.setRoomsView(p1 as Boolean)
            // Badge updates start once the rooms are synced
            4 -> if (p1 == true) activity.badgesNotifier.badgeRepository.let { repository ->
                activity.lifecycleScope.launch { repository.collectSocketUpdates(this) }
            }
            5 -> activity.navigateTo(R.id.rooms, null)
            6 -> Toast.makeText(activity, p1 as String, Toast.LENGTH_SHORT).show()
            7 -> activity.navigateTo((p1 as MainDestination).navId, activity.mainViewModel.navigationArgs)
            // The schools menu, offered with the schools to follow
            8 -> app.home.MainActivityCallbacks(activity, 8)(p1!!)
            9 -> {
                val info = p1 as AppUpdateInfo
                // An update already started is resumed instead of being offered again
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    AppUpdateManagerFactory.create(activity.applicationContext).startUpdateFlowForResult(
                        info,
                        activity,
                        AppUpdateOptions.defaultOptions(activity.mainViewModel.appUpdateType.value ?: AppUpdateType.FLEXIBLE),
                        UPDATE_REQUEST_CODE
                    )
                }
            }
        }
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 1047
    }
}
