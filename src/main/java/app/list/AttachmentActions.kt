package app.list

import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import android.view.View
import androidx.lifecycle.viewModelScope
import app.flow.NotificationSettingsHelper
import app.imageeditor.ui.ImageEditorHost
import app.imageeditor.ui.ImageItem
import app.language.LanguageUpdateEvent
import app.model.Language
import storage.SettingsStore
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.bumptech.glide.c_2
import kotlin.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import submit.assignment.nav.ChatRepository
import com.branelor.submit.assignment.SubmitAssignmentFragment as SubmitAssignmentHost
import submission.SubmitAssignmentViewModel

/**
 * Single callable that dispatches on type; target and payload are cast per branch, so a wrong
 * pairing fails with ClassCastException only when invoked, not when constructed.
 */
class AttachmentActions(
    val type: Int,
    val target: Any,
    val payload: Any,
) : Function0<Unit> {

    /**
     * Shorthand for type 1: the attachment becomes target and the host becomes payload, the
     * reverse of the argument order here.
     */
    constructor(host: SubmitAssignmentHost, ui: AttachmentUI) : this(1, ui, host)

    override fun invoke() {
        when (type) {
            0 -> {
                val ui = target as AttachmentUI
                // Flagged attachments are never reported as removed; the tap is silently ignored.
                if (!ui.isFlagged) {
                    val holder = payload as AttachmentViewHolder
                    holder.listener.onAttachmentRemoved(ui)
                }
            }
            1 -> {
                val host = payload as SubmitAssignmentHost
                val vm = host.viewModel as SubmitAssignmentViewModel
                // The coroutine body is a ChatRepository built from the view model and attachment,
                // so it runs in viewModelScope and is cancelled with that view model.
                vm.viewModelScope.launch(block = ChatRepository(vm, target as AttachmentUI, null))
            }
            // Type 2 just forwards the language to whatever function was passed as target.
            2 -> (target as Function1<Language, Unit>).invoke(payload as Language)
            3 -> {
                val fragment = target as ValsaLinFragment
                // Requests the notification permission, then hides the embedded prompt right away,
                // whatever the user answers.
                fragment.viewModel.permissions
                    .requestPermission("android.permission.POST_NOTIFICATIONS", true)
                val view = payload as PermissionEmbedded
                view.visibility = View.GONE
            }
            4 -> {
                val fragment = target as HomeFragment
                val counter = fragment.viewModel.refreshCounterState.value
                // The refresh counter is reduced to an Int by c_2.z; above 1 the app settings
                // screen is opened directly through the helper's launcher, otherwise the helper
                // decides.
                val value = c_2.z(counter)
                val permissionView = payload as PermissionEmbedded

                val helper: NotificationSettingsHelper = fragment.notificationSettingsHelper
                if (value > 1) {
                    val ctx = permissionView.context
                    // Opens the system notification settings screen of this app
                    val intent = Intent()
                    // The extra must carry this app's own package name, or the settings screen
                    // does not know which app to show.
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
                    helper.launcher.launch(intent)
                } else {
                    helper.openNotificationSettings(permissionView.context)
                }
            }
            5 -> {
                val fragment = (target as ImageEditorHost).editor
                // The editor may be absent, in which case the item update is dropped.
                if (fragment != null) {
                    fragment.updateItem(payload as ImageItem)
                }
            }
            6 -> (target as SettingsFragment).settingsViewModel
                .send(LanguageUpdateEvent(payload as Language))
            7 -> {
                val store = target as SettingsStore
                val listener = payload as SharedPreferences.OnSharedPreferenceChangeListener
                // Detaches the listener so the store's preferences stop calling it; registering it
                // again is left to the caller.
                store.preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
            else -> {
                val fragment = target as StreamsFragment
                fragment.viewModel.permissions
                    .requestPermission("android.permission.POST_NOTIFICATIONS", true)
                val view = payload as PermissionEmbedded
                view.visibility = View.GONE
            }
        }
    }
}
