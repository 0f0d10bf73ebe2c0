package mainscreen

import com.branelor.app.R

/** A screen the main activity can be sent to, by its id in the home navigation graph. */
enum class MainDestination(val navId: Int) {
    HOME(R.id.homeFragment),
    LOGIN(R.id.loginFragment),
    MESSAGES(R.id.messagesFragment),
    CLASSWORK(R.id.classes_classwork),
    STREAMS(R.id.rooms),
    NOTIFICATIONS(R.id.notificationsFragment);

    companion object {
        // A push's content_type names its screen; unknown types open the notifications list
        fun fromContentType(contentType: String): MainDestination =
            entries.firstOrNull { it.name.equals(contentType, ignoreCase = true) } ?: NOTIFICATIONS
    }
}
