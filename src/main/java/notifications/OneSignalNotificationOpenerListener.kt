package notifications

import android.content.Context
import android.content.Intent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * Opens the app's launch activity for a clicked push, with the extras MainActivity reads:
 * secondary_organization_id, content and content_type from the notification's data.
 */
class OneSignalNotificationOpenerListener(private val context: Context) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val data = event.notification.additionalData
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        for (key in listOf("secondary_organization_id", "content", "content_type")) {
            data?.optString(key)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra(key, it) }
        }
        context.startActivity(intent)
    }
}
