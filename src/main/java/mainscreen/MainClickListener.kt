package mainscreen

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import timber.log.Timber

/**
 * number picks the action: 0 opens sign-in, 1 installs a downloaded update, 2 is the organisation
 * override, which needs the manager functions.
 */
class MainClickListener(private val activity: MainActivity, private val number: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (number) {
            0 -> activity.navigateTo(MainDestination.LOGIN.navId, null)
            1 -> AppUpdateManagerFactory.create(activity.applicationContext).completeUpdate()
            else -> Timber.e("Manager it is not available on this")
        }
    }
}
