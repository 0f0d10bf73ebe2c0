package app.calendar.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.customviews.OtpView
import com.branelor.media.athletics.ui.AthleticsFragment
import com.google.android.material.button.MaterialButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.attachments.ui.FilterSelection
import badge.Badge
import badge.BadgeType
import app.chat.models.ParticipantUI2 as ChatParticipant
import app.chat.dao.ChatDao
import databinding.EmailValidationBinding as OtpBinding
import app.serialization.orZero
import model.FilterSelection as FilterItem
import app.flow.NavigationViewModel
import app.athletics.scores.AthleticsViewModel
import rc.AttachmentViewHolder
import rc.StreamItemViewHolder
import formsv2model.SelectOption as AnswerOption
import app.questionnaire.holder.HeaderViewHolder

/**
 * Shared callback whose behaviour is chosen by [kind]; [capture] is the receiver used by that kind.
 */
class CallbackDispatcher(
    private val kind: Int,
    private val capture: Any?
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // The cast on arg and capture in each branch must match the kind given at construction, or
        // a ClassCastException is thrown.
        when (kind) {
            // Loads the events of every day in the current range
            0 -> {
                val calendarEvents = arg as List<Any>
                val vm = capture as CalendarViewModel
                val first = vm.errorMessage.value  // Integer as starting day
                val last = vm.errorState.value     // Integer as ending day
                // If either bound is unset nothing loads; if first is greater than last the range
                // is empty and no worker starts.
                if (first == null || last == null) return
                val from = first.toInt()
                val to = last.toInt()
                // for (day...to) begin a worker for that day
                for (day in from..to) {
                    // Workers run on the default dispatcher and are cancelled with the view model
                    // scope.
                    vm.viewModelScope.launch(vm.dispatchers.default) {
                        ChildSyncSuspend(vm, calendarEvents, day).invoke()
                    }
                }
            }
            // Stores the selected id
            1 -> {
                val links = arg as Long
                val vm = capture as NavigationViewModel
                vm.selectedItemId.postValue(links)
            }
            // OTP input changed: enable the button for a full code and clear a shown error
            2 -> {
                val t = arg as String
                val holder = capture as OtpBinding
                val button = holder.buttonVerify as MaterialButton
                // Only an exact six-character code enables the button; any other length disables
                // it.
                button.setEnabled(t.length == 6)
                // Only the edit that leaves five characters clears the error, so a stale error is
                // reset as the user retypes.
                if (t.length == 5) {
                    val otp = holder.otpView as OtpView
                    if (otp.hasError) {
                        otp.hasError = false
                        otp.refresh(true)
                        // reset the fields' backgrounds and the icon tint
                        val context = (holder.root as ConstraintLayout).context
                        for (child in otp.editTexts) {
                            val editText = child as EditText
                            editText.setBackground(
                                ContextCompat.getDrawable(editText.context, 2131230947)
                            )
                        }
                        val colorStateList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, 2131099709))
                        (holder.statusIcon as ImageView).setImageTintList(colorStateList)
                    }
                }
            }
            // Message clicked: opens the thread in a bottom sheet
            3 -> {
                val m = arg as MessageUI
                val fragment = capture as NotificationCenterMessagesFragment
                val fm = fragment.getParentFragmentManager()
                // This is read only for its side effect, so the sheet is never built before the
                // mapper exists.
                fragment.mapper // throws if the mapper is not initialised yet
                val threadId = m.chatThreadId
                // Participants are built with zero and empty placeholders for the fields MessageUI
                // does not carry.
                val participants = m.threadParticipants.map { p ->
                    ChatParticipant(0, p.userId, p.firstName, 0L, p.lastName, "")
                }
                // Without wards the first name and the ward id both fall back to an empty string.
                val firstName = m.wards.firstOrNull()?.firstName ?: ""
                val participantsSize = m.threadParticipants.size
                val className = m.className
                val authorFirstName = m.author.firstName
                // A null unread count counts as zero, so the thread shows as read.
                val unreadCount = m.unreadCount.orZero()
                val threadUI = ThreadUI(
                    threadId,
                    participants,
                    firstName,
                    null,
                    0L,
                    null,
                    false,
                    false,
                    0,
                    participantsSize,
                    className,
                    authorFirstName,
                    unreadCount > 0
                )
                val wardId = m.wards.firstOrNull()?.userId ?: ""
                val b = NotificationCenterMessagesBottomSheet().apply {
                    arguments = bundleOf("thread" to threadUI, "wardId" to wardId)
                }
                // The class simple name is used as the fragment tag.
                b.show(fm, NotificationCenterMessagesBottomSheet::class.simpleName)
            }
            // Answer option clicked: hide the error and toggle the selection
            4 -> {
                val answerOption = arg as AnswerOption
                val holder = capture as HeaderViewHolder
                val binding = holder.binding
                // The error and container background are reset only when the error is visible, so
                // repeated clicks do no extra work.
                if (binding.requiredLayout.root.getVisibility() == View.VISIBLE) {
                    val bn = holder.binding
                    bn.requiredLayout.root.setVisibility(View.GONE)
                    (bn.questionLayout as ConstraintLayout).setBackground(null)
                }
                // The option is toggled in place, so a second click on the same option deselects
                // it.
                answerOption.isSelected = !answerOption.isSelected
            }
            // Publishes a stream badge that belongs to the current user
            5 -> {
                val badge = arg as Badge?
                val vm = capture as qc.DiningViewModel
                // A null badge is ignored.
                if (badge != null) {
                    val event = vm.session.state.value
                    val targetDeepLink = event.data.id
                    // The badge is posted only when its owner equals the current session id and
                    // its type is STREAM.
                    if (badge.classId == targetDeepLink && badge.badgeType == BadgeType.STREAM) {
                        vm.streamBadge.postValue(badge)
                    }
                }
            }
            // Shows "see more" when there are more than four items
            6 -> {
                val answerOption = arg as Int
                val holder = capture as StreamItemViewHolder
                val tvSeeMore = holder.binding.tvSeeMore as TextView
                // For example a count of 5 shows the link and a count of 4 hides it.
                tvSeeMore.setVisibility(if (answerOption > 4) View.VISIBLE else View.GONE)
            }
            // Shows "see more" when there are more than four items
            7 -> {
                val streamId = arg as Int
                val holder = capture as AttachmentViewHolder
                val tvSeeMore = holder.binding.tvSeeMore as TextView
                tvSeeMore.setVisibility(if (streamId > 4) View.VISIBLE else View.GONE)
            }
            // Attachment clicked
            8 -> {
                val selected = arg as AttachmentUI
                val adapter = capture as FilterSelection
                // Clicks are dropped while clicking is disabled on the adapter.
                if (adapter.clickEnabled) {
                    adapter.onAttachmentClick(selected)
                }
            }
            9 -> {
                val domain = arg as HashMap<String, ArrayList<entity.MessageSender>>
                val dao = capture as ChatDao
                dao.attachParticipants(domain)
            }
            // Keeps only the items that match one of the newly selected filters
            else -> {
                val list = arg as List<FilterItem>
                val fragment = capture as AthleticsFragment
                val current = fragment.viewModel.filters.value
                // Items are matched by id, so the current filter order is kept; a null filter list
                // posts an empty list.
                val filtered = current?.filter { item -> list.any { filter -> item.id == filter.id } }
                fragment.viewModel.selectedFilters.postValue(filtered ?: emptyList())
            }
        }
    }
}
