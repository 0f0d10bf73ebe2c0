package com.branelor.app.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.auth.repository.AuthRepository
import app.fcm.coroutines.fcmSubscriptionCoroutine
import app.profile.update.DeviceInfo
import app.result.Outcome
import app.usecase.RepositoryGateway
import app.usecase.SyncSubscriptionsUseCase
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's Firebase messaging service. A new token registers the device for the signed-in user's
 * pushes, as the user's synced subscriptions allow (app/fcm/coroutines); a message that names its
 * screen (content_type) is shown as a notification whose tap opens MainActivity with the push's
 * extras (secondary_organization_id, content, content_type), which route it.
 */
class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    private val component
        get() = (application as GeneratedComponentManagerHolder).componentManager().generatedComponent() as SingletonComponentImpl

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The token Firebase gave this device last. */
    var token: String? = null

    /** The user's subscriptions, synced for the app's client id (the scope's one Int binding). */
    val getSubscriptionsUseCase by lazy {
        component.accountRepository.let { SyncSubscriptionsUseCase(component.versionCodeProvider.get(), it, RepositoryGateway(0, it)) }
    }

    /** Records the device for the user's rooms pushes. */
    val recordDeviceUseCase by lazy { DeviceRegistrationUseCase(this, component.accountRepository, component.versionCodeProvider.get()) }

    /** Creates the device for the school's pushes (the one device endpoint the app's APIs declare). */
    val createDeviceAndResubscribeToGroupsUseCase by lazy {
        DeviceRegistrationUseCase(this, component.accountRepository, component.versionCodeProvider.get())
    }

    override fun onNewToken(token: String) {
        this.token = token
        scope.launch { fcmSubscriptionCoroutine(scope) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val contentType = data["content_type"] ?: return
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("secondary_organization_id", data["secondary_organization_id"].orEmpty())
            .putExtra("content", data["content"].orEmpty())
            .putExtra("content_type", contentType)
        val id = (message.messageId ?: data.toString()).hashCode()
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.notification_settings_title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notifications_success_icon)
            .setContentTitle(message.notification?.title ?: data["title"])
            .setContentText(message.notification?.body ?: data["body"] ?: data["message"])
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Shown only while the user allows the app's notifications
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this).notify(id, notification)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL_ID = "pushes"
    }
}

/** Registers the device's newest token for the signed-in user with the app's client id. */
class DeviceRegistrationUseCase(
    private val service: BlackHatFirebaseMessagingService,
    private val repository: AuthRepository,
    private val clientId: Int
) {
    suspend fun execute(): Outcome<Unit> {
        val token = service.token ?: return Outcome.Failure()
        val userId = repository.localSource.observeState().value?.id ?: return Outcome.Failure()
        val result = repository.registerDevice(userId, token, clientId, DeviceInfo.FIREBASE)
        return if (result is app.result.ApiSuccess) Outcome.Success(Unit) else Outcome.Failure()
    }
}
