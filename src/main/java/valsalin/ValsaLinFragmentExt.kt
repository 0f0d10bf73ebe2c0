package valsalin

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/** Opens the system's notification settings of this app. */
object NotificationSettings {
    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}

val ValsaLinFragment.notificationSettings: NotificationSettings get() = NotificationSettings

/** The view model that takes the notification permission's answer: the screen's own. */
val ValsaLinFragment.notificationViewModel: Lazy<ValsaLinViewModel> get() = lazyOf(viewModel)
