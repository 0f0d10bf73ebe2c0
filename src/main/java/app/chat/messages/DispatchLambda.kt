package app.chat.messages

import android.view.View
import android.widget.ProgressBar
import android.widget.ToggleButton
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.room.RoomSQLiteQuery
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.selectionbottomdialog.viewModel
import app.chat.dao.ChatPagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import schools.GetCurrentSchoolUseCase as CurrentSchoolUseCase
import app.locale.GetCurrentLocaleUseCase
import app.state.Event
import models.ClassModel
import formslist.FormsV2ListViewModel
import app.flow.FormsUiMapper
import app.paging.sources.PagedFeedSource
import app.feed.FeedPageState
import app.forms.FormsClassworkSource
import badge.BadgeType
import app.dining.flow.DiningViewModel
import app.branelor.handlers.DelegatingHandler
import media.staff.list.StaffViewModel
import app.events.GetSchoolEventsUseCase
import app.branelor.handlers.GetStaffMembersUseCase
import formsusecases.ActiveFormsOnMenuUseCase
import app.paging.PagedListSource
import app.result.Outcome as DomainResult

/**
 * Merged class for lambda functions
 */
class DispatchLambda(
    val caseIndex: Int,
    val target: Any?
) : () -> Any? {

    /**
     * The case index picks one of the merged lambdas; the target must be the type that case casts
     * it to, or the cast throws ClassCastException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val owner = target as ChatListViewModel
            val repository = owner.chatRepository
            val clazzState = repository.classRepository.currentClass.value
            // Throws if the current class state is not an Event; peekContent reads the id without
            // marking the event handled.
            val classId = (clazzState as Event<ClassModel>).peekContent().uniqueId
            val dao = repository.chatDao
            // The single placeholder is bound below; the newest chats come first.
            val sql = "select * from chats where class_id = ? ORDER BY last_message_send_at DESC"
            val params = RoomSQLiteQuery.acquire(sql, 1)
            params.bindString(1, classId)
            val database = dao.database
            // The table names listed are the ones whose changes should invalidate this source; 0
            // selects the chat-list variant.
            ChatPagingSource(dao, params, database, arrayOf("ParticipantChatThreadCrossRef", "ParticipantEntity", "chats"), 0)
        }

        1 -> {
            val owner = target as ChatViewModel
            // With no selected thread an empty id is bound, so the query matches no rows with an
            // empty thread id, not all rows.
            val threadId = owner.selectedThread.value?.id ?: ""
            val dao = owner.messagesRepository.participantDao
            val query =
                "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC "
            val params = RoomSQLiteQuery.acquire(query, 1)
            params.bindString(1, threadId)
            val database = dao.database
            // Case 1 selects the message variant and watches participant, receipt and message
            // tables.
            ChatPagingSource(dao, params, database, arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity"), 1)
        }

        2 -> {
            val owner = target as WebViewFragment
            (owner.binding.second as ProgressBar).visibility = View.GONE
            Unit
        }

        3 -> {
            val owner = target as FormsV2ListViewModel
            val factory = owner.sourceFactory
            val mapper = factory.third as FormsUiMapper
            val query = factory.first as String
            val useCase = factory.second
            val source = PagedFeedSource(useCase, mapper, query)
            // The new source is stored back in the factory so it can later be reached, for example
            // to invalidate it.
            factory.fourth = source
            source
        }

        4 -> {
            val owner = target as SelectionBottomSheetDialog<*>
            val viewModel = owner.viewModel
            val selectedItems = owner.viewModel.selection.selectedItems.value as List<*>
            // Confirming copies the current selection and saves the current state as the saved
            // one.
            viewModel.confirmedItems.value = selectedItems
            viewModel.savedState = viewModel.currentState
            Unit
        }

        5 -> {
            val owner = target as ComposeView
            owner.findNavController().popBackStack()
            Unit
        }

        6 -> {
            val owner = target as ToggleBinding
            (owner.toggleButton as ToggleButton).isChecked = false
            Unit
        }

        7 -> {
            val owner = target as NewsState
            val factory = owner.sourceFactory
            val paramsMapper = factory.second
            val paramsMapperCustomClasses = factory.fourth as String
            val defaultRepository = factory.first
            val pagingSource = PagedFeedSource(defaultRepository, paramsMapper, paramsMapperCustomClasses)
            // Stores the created source in the factory tuple before returning it.
            factory.third = pagingSource
            pagingSource
        }

        8 -> {
            val owner = target as DomainResult<*>?
            (owner as DomainResult.Success<*>).data
        }

        9 -> {
            val owner = target as SchoolsMenuBottomSheetDialog
            val edit = owner.viewModel.preferencesStore.preferences.edit()
            // apply writes asynchronously; the flag only records that the schools menu was seen.
            edit.putBoolean("select_your_schools_seen", true)
            edit.apply()
        }

        10 -> {
            val owner = target as TermsOfUseFragment
            val viewModel = owner.viewModel
            // Accepting terms runs in the view model scope, so it is cancelled with the view
            // model.
            viewModel.viewModelScope.launch(block = AcceptTermsJob(viewModel, true, null))
            Unit
        }

        11 -> {
            val owner = target as TranslationsOnboardingDialogFragment
            // The dismiss callback runs before the dialog itself is dismissed.
            owner.onDismiss.invoke()
            owner.dismiss()
            Unit
        }

        12 -> {
            val owner = target as LoginPhoneFragment
            owner.requireParentFragment()
        }

        13 -> {
            val owner = target as LoginUserPasswordFragment
            owner.requireParentFragment()
        }

        14 -> {
            val owner = target as FeedPageViewModel
            val factory = owner.sourceFactory
            val builder = factory.first as com.google.android.gms.internal.measurement.Q1_2
            val sessionId = factory.third as Long?
            val state = FeedPageState(builder, sessionId)
            factory.second = state
            state
        }

        15 -> {
            @Suppress("UNCHECKED_CAST")
            val owner = target as (DefaultEvent) -> Any?
            val data = DefaultEvent
            owner(data)
            Unit
        }

        16 -> {
            val owner = target as ImportantMessagesViewModel
            val vm = owner.sourceFactory
            val paramsMapper = vm.second
            val paramsMapperCustomClasses = vm.fourth as String
            val defaultRepository = vm.first
            val pagingSource = PagedFeedSource(defaultRepository, paramsMapper, paramsMapperCustomClasses)
            vm.third = pagingSource
            pagingSource
        }

        17 -> {
            val owner = target as ClassworkListViewModel
            val factory = owner.sourceFactory
            val backgroundDispatcher = factory.fourth
            val mainDispatcher = factory.fifth
            val blockingExecutor = factory.second
            val gson = factory.first
            val data = FormsClassworkSource(blockingExecutor, gson, backgroundDispatcher, mainDispatcher)
            factory.third = data
            data
        }

        18 -> {
            val owner = target as RoomsFormsDetailsFragment
            owner.viewModel.answers.clear()
            owner.viewModel.reload()
            Unit
        }

        19 -> {
            val owner = target as ActivityViewModel
            // Reads the class id through an unchecked Event cast, like case 0.
            val stringClassId = (owner.classRepository.currentClass.value as Event<ClassModel>).peekContent().uniqueId
            val type = BadgeType.STREAM
            val scope = owner.viewModelScope
            // The badge count is requested as a side effect before the paging source is built.
            owner.badgeCountUseCase(stringClassId, "classwork", scope)
            val factory = owner.sourceFactory
            val locale = factory.fifth.name
            val backgroundDispatcher = factory.first
            val mainDispatcher = factory.second
            val gson = factory.third
            // Argument order differs from case 17; each tuple slot is passed positionally.
            val data = FormsClassworkSource(backgroundDispatcher, mainDispatcher, locale, gson)
            factory.fourth = data
            data
        }

        20 -> {
            val owner = target as DiningFragment
            val vm = owner.viewModel
            vm.viewModelScope.launch(block = DiningLambda(vm, null, null))
            Unit
        }

        21 -> {
            val owner = target as DiningViewModel
            val factory = owner.sourceFactory
            val source = DiningMenuSource(
                factory.first as DelegatingHandler,
                factory.second as GetCurrentLocaleUseCase,
                factory.third as Long?
            )
            @Suppress("UNCHECKED_CAST")
            (factory.fourth as MutableStateFlow<Any?>).value = source
            source
        }

        22 -> {
            val owner = target as ImageEditorActivity
            // Authority is the package name plus ".fileprovider", e.g. "com.x.app" gives
            // "com.x.app.fileprovider".
            owner.applicationContext.packageName + ".fileprovider"
        }

        23 -> {
            val owner = target as LiveFeedFragment
            owner.viewModel.selectItem(null)
            Unit
        }

        24 -> {
            val owner = target as StaffViewModel
            val factory = owner.sourceFactory
            val paramsMapper = factory.second as GetSchoolEventsUseCase
            val sessionId = factory.fourth as Long?
            val defaultRepository = factory.first as GetStaffMembersUseCase
            val pagingSource = PagedFeedSource(defaultRepository, paramsMapper, sessionId)
            factory.third = pagingSource
            pagingSource
        }

        25 -> {
            val owner = target as SettingsFragment
            val edit = owner.viewModel.preferencesStore.preferences.edit()
            edit.putBoolean("configure_settings_seen", true)
            edit.apply()
        }

        26 -> {
            val owner = target as ActiveFormsViewModel
            val backgroundDispatcher = owner.sourceFactory
            val paramsMapper = backgroundDispatcher.second as ActiveFormsOnMenuUseCase
            val defaultRepository = backgroundDispatcher.first as CurrentSchoolUseCase
            val paramsMapperCustomClasses = backgroundDispatcher.third as FormsUiMapper
            // The source is returned without being stored in the factory.
            PagedFeedSource(defaultRepository, paramsMapper, paramsMapperCustomClasses)
        }

        27 -> {
            val owner = target as EventsFragment
            owner.viewModel.selectEvent(null)
            Unit
        }

        28 -> {
            val owner = target as EventsViewModel
            val defaultRepository = owner.sourceFactory
            val paramsMapper = defaultRepository.sixth as String
            val sessionId = defaultRepository.fifth as Long?
            val paramsMapperCustomClasses = defaultRepository.first
            val paramsMapperWithRuntime = defaultRepository.second
            val paramsMapperCustomClassesWithRuntime = defaultRepository.third
            val pagingSource = PagedListSource(
                paramsMapperCustomClasses,
                paramsMapperCustomClassesWithRuntime,
                paramsMapperWithRuntime,
                paramsMapper,
                sessionId
            )
            // Slots five and six hold the session id and a string; the built source goes to slot
            // four.
            defaultRepository.fourth = pagingSource
            pagingSource
        }

        else -> {
            // Any unmatched index falls through here and requires a NewsFragment target.
            val owner = target as NewsFragment
            owner.viewModel.selectItem(null)
            Unit
        }
    }
}
