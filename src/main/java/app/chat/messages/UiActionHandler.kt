package app.chat.messages

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import announcements.AnnouncementAttachments as AnnouncementDetails
import bindings.ScreenBinding
import checkbox.CheckedChangeHandler
import classwork.ItemCount
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.ViewState
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment as DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import core.ProgressViewModel
import core.SettingsUpdater
import core.canPostNotifications
import app.login.dialogs.resolveThemeColor as getColorFromAttr
import databinding.EmailValidationBinding
import databinding.ErrorBannerBinding
import databinding.ListScreenBinding
import app.ui.binding.ActivityMainBinding
import mime.DocumentType
import app.state.Event
import files.FileDetails
import files.FileOpenRequest
import filters.FeedFilter
import formbinding.FormLayoutBinding
import formbuilder.DateInputClickListener
import formbuilder.FormBuilder
import formbuilder.OptionCheckedListener
import forminput.FormInput
import formsbinding.FormsBinding
import formsmodel.FormContent
import app.forms.details.AttachmentsKey as AttachmentField
import formsv2.AttachmentsRefreshJob
import formsv2model.DateAnswer
import formsv2model.MultiSelectQuestion
import formsv2model.SelectOption
import formsv2ui.DateFieldViewHolder
import formsv2ui.DateQuestionViewHolder
import formsv2ui.MultiSelectViewHolder
import gallery.AttachmentsAdapter
import home.ValsaLinAdapter
import home.EventsSnapListener
import home.HomeEventsJob
import homeviews.FragmentHomeBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import model.HomeState
import layouts.NewsBinding as FragmentNewsBinding
import pager.FormsPagerAdapter
import recycler.FeedSnapHelper
import refresh.RefreshHandler
import repository.BatchSyncer
import repository.BatchUploader
import repository.FormSubmitter
import requests.SubmissionRequest
import selection.SelectionChangedEvent
import selection.SelectionViewModel
import selectionmodel.SelectableItem
import app.model.UserProfile
import settings.UserSettings
import settingsmodel.NotificationPreference
import settingsui.PreferenceViewHolder
import shared.LayoutBinding
import shared.ViewAction
import app.flow.showMessageNoAction as showErrorText
import app.flow.showMessage as showText
import app.flow.showMessageResId as showTextRes
import storage.AppPreferencesStore
import toggles.ToggleHandler
import app.chat.messages.ActionDispatcher as TabConfigurator
import app.serialization.isTrue
import utils.openFile

/**
 * Callbacks of several screens gathered in one class; [branch] selects which one runs,
 * [owner] and [payload] carry the objects that callback works on.
 */
class UiActionHandler(
    val branch: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Runs the callback chosen by branch. Branches 4, 5 and 6 return the suspend call's result so
     * a suspension marker can pass back to the caller; every other branch falls through and
     * returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                // Branch 0 handles an option picked from a chat message's menu. Each allowed
                // action becomes a view-model event carrying the message or its id, and a
                // not-allowed action only shows a message on the screen root.
                val action = arg as MessageOption
                val fragment = owner as MessagesThreadFragment
                val message = payload as MessageUI
                when (action) {
                    MessageOptions.DELETE -> {
                        val viewModel = fragment.viewModel
                        val messageId = message.id
                        viewModel.onEvent(DeleteMessageEvent(messageId))
                    }

                    MessageOptions.REPLY -> {
                        fragment.viewModel.onEvent(ReplyMessageEvent(message))
                    }

                    MessageOptions.EDIT -> {
                        fragment.viewModel.onEvent(EditMessageEvent(message))
                    }

                    MessageOptions.COPY -> {
                        fragment.viewModel.onEvent(CopyMessageEvent(message))
                    }

                    MessageOptions.EDIT_NOT_ALLOWED -> {
                        // The binding is null once the view is gone, so the message is dropped
                        // quietly instead of failing.
                        fragment.binding?.root?.showTextRes(2132018050, true)
                    }

                    MessageOptions.DELETE_NOT_ALLOWED -> {
                        fragment.binding?.root?.showTextRes(2132018051, true)
                    }

                    MessageOptions.REPORT -> {
                        fragment.viewModel.onEvent(ReportMessageEvent(message))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // Branch 1 opens the file only when the flag is true; a false value does nothing.
                val isLongClicked = arg as Boolean
                if (isLongClicked) {
                    val request = payload as FileOpenRequest
                    val fileDetails = request.file as FileDetails
                    openFile(
                        owner as Context,
                        fileDetails.path,
                        request.filesTheme
                    )
                }
            }

            2 -> {
                // Branch 2 copies the server settings into the local store. The profile-picture
                // permission is picked by role: the guardian check comes first, then the "student"
                // role, and every other role gets false.
                val option = arg as UserSettings
                val updater = owner as SettingsUpdater
                val preferences = updater.preferences
                val permissions = option.profilePicturePermissions
                val profile = payload as UserProfile
                val canManageProfilePictures = when {
                    profile.isGuardian() -> permissions.forGuardians
                    profile.role == "student" -> permissions.forStudents
                    else -> false
                }
                val store = preferences as AppPreferencesStore
                store.canManageProfilePictures = canManageProfilePictures
                // The preferences are read from the updater a second time; both reads are cast to
                // AppPreferencesStore, so a different store type fails here with a cast error.
                val updatedStore = updater.preferences as AppPreferencesStore
                updatedStore.defaultTab = option.defaultTab
                updatedStore.showAlerts = option.showAlerts
                updatedStore.showBadges = option.showBadges
            }

            3 -> {
                // Branch 3 clears loading before it runs the callback, so the callback sees a
                // finished state. The done event is posted only after the callback returns; if it
                // throws, no event is sent.
                val viewModel = owner as ProgressViewModel
                viewModel.setLoading(false)
                (payload as () -> Any?).invoke()
                val event = Event(Unit)
                viewModel.doneEvent.value = event
            }

            4 -> {
                // Branches 4, 5 and 6 forward to suspend functions, with arg as the continuation,
                // and return whatever they return unchanged.
                return (owner as FormSubmitter).submit(
                    payload as SubmissionRequest,
                    arg as Continuation<Any?>
                )
            }

            5 -> {
                return (owner as BatchUploader).uploadAll(
                    payload as ArrayList<*>,
                    arg as Continuation<Any?>
                )
            }

            6 -> {
                return (owner as BatchSyncer).syncAll(
                    payload as ArrayList<*>,
                    arg as Continuation<Any?>
                )
            }

            // Branch 7 wires the forms pager. Swiping is turned off, so pages change only through
            // the tabs. The mediator is attached after the adapter is set, because it reads the
            // adapter's page count.
            7 -> {
                val binding = owner as ScreenBinding
                val vp = binding.pagerView as ViewPager2
                val f = payload as RoomsFormsFragment
                vp.adapter = FormsPagerAdapter(
                    f.childFragmentManager,
                    f.lifecycle,
                    0
                )
                vp.isUserInputEnabled = false
                val tabConfigurator = TabConfigurator(12, f)
                TabLayoutMediator(
                    binding.barView as TabLayout,
                    binding.pagerView as ViewPager2,
                    tabConfigurator
                ).attach()
            }

            8 -> {
                val state = arg as HomeState
                val fr = owner as FragmentHomeBinding
                // Branch 8 applies one home state. The refresh spinner is stopped first, so it
                // ends even when the parts below return early or show nothing.
                fr.swipeRefresh.isRefreshing = false
                val homeFragment = payload as HomeFragment
                // An empty header URL leaves whatever image is already in the header view.
                if (state.header.imageUrl.length > 0) {
                    Glide.with(homeFragment)
                        .load(state.header.imageUrl)
                        .centerCrop()
                        .circleCrop()
                        .into(fr.headerImage)
                }
                // The feed list and its empty text are exclusive: exactly one of them is visible.
                homeFragment.binding?.apply {
                    rvValsaLin.visibility =
                        if (state.feed.isNotEmpty()) View.VISIBLE else View.GONE
                    tvValsaLinFeedNoContent.visibility =
                        if (state.feed.isEmpty()) View.VISIBLE else View.GONE
                    // The adapter is replaced only when the feed has items; an empty feed keeps
                    // the old adapter behind a hidden list.
                    if (state.feed.isNotEmpty()) {
                        rvValsaLin.adapter = ValsaLinAdapter(
                            state.feed,
                            homeFragment.viewModel
                        )
                    }
                }
                homeFragment.binding?.apply {
                    clEventsTitle.visibility =
                        if (homeFragment.viewModel.isEventsEnabled()) View.VISIBLE else View.GONE
                    tabLayout.visibility =
                        if (state.events.isNotEmpty()) View.VISIBLE else View.GONE
                    rvValsaLinEvents.visibility =
                        if (state.events.isNotEmpty()) View.VISIBLE else View.GONE
                    // The events empty text shows only when events are enabled and the list is
                    // empty, so a disabled section stays fully hidden.
                    tvValsaLinEventsNoContent.visibility =
                        if (homeFragment.viewModel.isEventsEnabled() && state.events.isEmpty()) View.VISIBLE else View.GONE
                    if (state.events.isNotEmpty()) {
                        rvValsaLinEvents.adapter = ValsaLinAdapter(
                            homeFragment.viewModel,
                            state.events
                        )
                        val announcementSize = state.events.size
                        homeFragment.binding?.apply {
                            tabLayout.apply {
                                // The tabs act as page dots, one per event. They are rebuilt on
                                // every state, and each is disabled so a tap cannot select it; the
                                // strip only mirrors the scroll position.
                                removeAllTabs()
                                // The tab layout's first child is the strip that holds the tab
                                // views, so child i matches the tab just added at i.
                                val llTab = homeFragment.binding?.tabLayout?.getChildAt(0) as LinearLayout
                                for (i in 0 until announcementSize) {
                                    addTab(newTab().setIcon(2131231045))
                                    llTab.getChildAt(i).isEnabled = false
                                }
                            }
                        }
                        val snapHelper = FeedSnapHelper(0)
                        // Earlier scroll listeners, the old snap helper's included, are cleared
                        // before the new ones are added, so only one set is active across updates.
                        rvValsaLinEvents.clearOnScrollListeners()
                        with(rvValsaLinEvents) {
                            // The fling listener is cleared before the snap helper attaches.
                            // Attaching fails if the list already has one, and the same list is
                            // reattached on every state update.
                            onFlingListener = null
                            snapHelper.attachToRecyclerView(this)
                        }
                        rvValsaLinEvents.addOnScrollListener(
                            EventsSnapListener(
                                snapHelper,
                                homeFragment
                            )
                        )
                    }
                }
                homeFragment.binding?.apply {
                    val menus = state.menus
                    clMenu.visibility = if (menus.isNotEmpty()) View.VISIBLE else View.GONE
                    tvValsaLinMenuTitle.visibility = if (menus.isNotEmpty()) View.VISIBLE else View.GONE
                    // Only the first menu is shown, as today's. A meal row shows only when its
                    // text is non-empty; null and "" both hide it.
                    val todayMenu = menus.firstOrNull()
                    clBreakfast.visibility =
                        if (isTrue(todayMenu?.breakfast?.let { it.length > 0 })) View.VISIBLE else View.GONE
                    tvBreakfast.text = todayMenu?.breakfast
                    clLunch.visibility =
                        if (isTrue(todayMenu?.lunch?.let { it.length > 0 })) View.VISIBLE else View.GONE
                    tvLunch.text = todayMenu?.lunch
                    clDinner.visibility =
                        if (isTrue(todayMenu?.dinner?.let { it.length > 0 })) View.VISIBLE else View.GONE
                    tvDinner.text = todayMenu?.dinner
                }
                // The events job runs in the view lifecycle scope, so it is cancelled when the
                // view is destroyed.
                homeFragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = HomeEventsJob(homeFragment, null)
                )
            }

            9 -> {
                val event = arg as Event<*>?
                if (event != null) {
                    // Branch 9: consume() yields the content once, so a redelivered event gives
                    // null and shows nothing twice.
                    val isRecorded = event.consume() as Boolean?
                    if (isRecorded != null) {
                        val root = (owner as FormLayoutBinding).root as ConstraintLayout
                        val fragment = payload as RoomsFormsDetailsFragment
                        when (isRecorded) {
                            false -> {
                                root.showText(
                                    fragment.getString(2132018024),
                                    true
                                )
                            }

                            else -> {
                                root.showText(
                                    fragment.getString(2132018037)
                                )
                                // On success the pending answers are cleared before the refresh,
                                // so the reloaded form does not bring back answers already sent.
                                fragment.viewModel.pendingAnswers.clear()
                                fragment.viewModel.refresh()
                            }
                        }
                    }
                }
            }

            10 -> {
                // Branch 10: count is passed both to pick the plural form and as the format
                // argument. For example, 1 picks the singular text with "1".
                val count = (arg as ItemCount).count
                with((owner as ListScreenBinding).chipView as Chip) {
                    text = (payload as ClassworkListFragment).resources
                        .getQuantityString(
                            2131886095,
                            count,
                            count
                        )
                }
            }

            11 -> {
                val attachment = arg as AttachmentUI
                val adapter = owner as AttachmentsAdapter
                // Branch 11: indexOf gives -1 if the attachment is not in the adapter's list, and
                // that -1 is passed on as is. The URL array keeps the adapter's order, so the
                // index points into it.
                val position = adapter.attachments.indexOf(attachment)
                val urls = adapter.attachments.map {
                    it.url
                }.toTypedArray()
                (payload as (Array<*>, Int) -> Any?).invoke(
                    urls,
                    position
                )
            }

            12 -> {
                val result = arg as FeedFilter?
                with(owner as LiveFeedFragment) {
                    val sourceFactory = viewModel.sourceFactory
                    val filterId = result?.id
                    // Branch 12: the filter id is written only when it changes, but the current
                    // source is invalidated every time, so choosing the same filter again still
                    // reloads. A null result clears the filter.
                    if (filterId != sourceFactory.filterId) {
                        sourceFactory.filterId = filterId
                    }
                    sourceFactory.currentSource?.invalidate()
                    val binding = payload as ScreenBinding
                    (binding.headerView as Toolbar).getChildAt(0)
                        .findViewById<View>(2131362629)
                        ?.apply {
                            setBackgroundResource(2131230918)
                            // The filter icon's background is fully opaque while a filter is
                            // active and faint otherwise, using alpha 255 versus 25.
                            background.alpha = if (result != null) 255 else 25
                        }
                    (binding.headerView as Toolbar).menu
                        .findItem(2131362629)
                        .icon
                        ?.setTint(
                            this.requireContext()
                                .getColorFromAttr(
                                    if (result != null) {
                                        2130968867
                                    } else {
                                        2130968886
                                    }
                                )
                        )
                    val refreshLayout = binding.refreshView as SwipeRefreshLayout
                    // The refresh listener is set again on each result; setting it replaces the
                    // earlier listener, so repeats do not stack.
                    refreshLayout.setOnRefreshListener(
                        RefreshHandler(
                            7,
                            refreshLayout,
                            this
                        )
                    )
                }
            }

            13 -> {
                ((owner as LayoutBinding).summaryView as MaterialTextView).apply {
                    // Branch 13: when the system blocks notifications the summary says so,
                    // whatever is selected. Otherwise it shows a plural count of the granted list.
                    val permissionsGranted = arg as List<*>
                    with(payload as NotificationsSettingsFragment) {
                        val notificationManager = NotificationManagerCompat.from(requireContext())
                        text =
                            if (!notificationManager.canPostNotifications()) {
                                resources.getString(2132017841)
                            } else {
                                resources
                                    .getQuantityString(
                                        2131886085,
                                        permissionsGranted.size,
                                        permissionsGranted.size
                                    )
                            }
                    }
                }
            }

            14 -> {
                // Branch 14: the checkbox follows membership in the selected list, found by equals
                // on the preference.
                val selectedPreferences = arg as List<*>
                (owner as PreferenceViewHolder).binding.checkBox.isChecked =
                    selectedPreferences.contains(payload as NotificationPreference)
            }

            15 -> {
                // Branch 15 works like branch 12 for the news screen: a null filter clears the id,
                // and the source is always invalidated.
                val filter = arg as FeedFilter?
                val fragment = owner as NewsFragment
                with(payload as FragmentNewsBinding) {
                    val sourceFactory = fragment.viewModel.sourceFactory
                    val filterId = filter?.id
                    if (filterId != sourceFactory.filterId) {
                        sourceFactory.filterId = filterId
                    }
                    sourceFactory.currentSource?.invalidate()
                    toolbar.getChildAt(0)
                        .findViewById<View>(2131362758)
                        ?.apply {
                            setBackgroundResource(2131230918)
                            background.alpha = if (filter != null) 255 else 25
                        }
                    toolbar.menu
                        .findItem(2131362758)
                        .icon
                        ?.setTint(
                            fragment.requireContext()
                                .getColorFromAttr(
                                    if (filter != null) {
                                        2130968867
                                    } else {
                                        2130968886
                                    }
                                )
                        )
                    swipeRefresh.setOnRefreshListener(
                        RefreshHandler(
                            15,
                            swipeRefresh,
                            fragment
                        )
                    )
                }
            }

            16 -> {
                // Branch 16: a null item does nothing; the callback never receives null.
                val item = owner as NewsUI?
                item?.let {
                    (payload as (NewsUI) -> Any?).invoke(
                        it
                    )
                }
            }

            17 -> {
                // Branch 17 builds the form's views from the content.
                val viewState = arg as FormContent
                val fragment = owner as FormsFragment
                with(payload as FormsBinding) {
                    (headerView as TextView).apply {
                        text = viewState.header
                        visibility =
                            if (viewState.header.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        if (viewState.color.isNotEmpty()) {
                            // The color is parsed only when it is non-empty. parseColor throws on
                            // text it cannot read, so only a valid color string is safe here.
                            setTextColor(Color.parseColor(viewState.color))
                        }
                    }
                    (descriptionView as TextView).apply {
                        text = viewState.description
                        visibility =
                            if (viewState.description.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    (titleView as TextView).text = viewState.title
                    val formContainer = clFormsFragmentContainer as ConstraintLayout
                    // The first two children of the container are kept and every later child is
                    // removed, so building again after a new state does not duplicate fields. The
                    // container must already hold at least two children.
                    formContainer.removeViews(2, formContainer.childCount - 2)
                    val viewFactory = FormBuilder(
                        fragment.requireContext(),
                        formContainer,
                        viewState.color
                    )
                    val getSubmitClickListener =
                        ClickHandler(
                            fragment,
                            viewFactory,
                            viewState,
                            5
                        )
                    for (field in viewState.fields) {
                        // Field types are matched by enum ordinal, so reordering the enum changes
                        // which builder each type gets.
                        when (field.type.ordinal) {
                            0, 5, 6, 8 -> {
                                viewFactory.addLabel(field, true, true)
                                viewFactory.addInput(field, true)
                            }

                            4 -> {
                                viewFactory.addLabel(field, true, true)
                                val radioGroup = RadioGroup(viewFactory.context)
                                // New view ids are taken from the child count before the add, so
                                // each id is unique within this container. The constraints below
                                // rely on that.
                                radioGroup.id = viewFactory.container.childCount
                                radioGroup.orientation = LinearLayout.VERTICAL
                                radioGroup.layoutParams = ConstraintLayout.LayoutParams(0, -2)
                                // This is a fixed two-choice radio group, and its two labels come
                                // from resources rather than from the field.
                                val firstChoice = radioGroup.resources.getString(2132018130)
                                radioGroup.addView(viewFactory.createRadioButton(firstChoice))
                                val secondChoice = radioGroup.resources.getString(2132017817)
                                radioGroup.addView(viewFactory.createRadioButton(secondChoice))
                                viewFactory.container.addView(radioGroup)
                                FormBuilder.constrainToPrevious(viewFactory, radioGroup.id, 0)
                                viewFactory.inputs.add(FormInput(radioGroup, field.id))
                            }

                            7 -> {
                                val etText = viewFactory.addLabel(field, true, true)
                                val toggleViews = viewFactory.addToggle(field, etText.id)
                                val txtShowMore = toggleViews[0] as TextView
                                val imMore = toggleViews[1] as ImageView
                                txtShowMore.setPadding(
                                    txtShowMore.paddingStart,
                                    viewFactory.spacing,
                                    txtShowMore.paddingEnd,
                                    txtShowMore.paddingBottom
                                )
                                val vMultiLayout = LinearLayout(viewFactory.context)
                                vMultiLayout.id = viewFactory.container.childCount
                                // The checkbox list starts hidden; the show-more text, the arrow
                                // and the label all toggle it.
                                vMultiLayout.visibility = View.GONE
                                vMultiLayout.orientation = LinearLayout.VERTICAL
                                vMultiLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
                                viewFactory.container.addView(vMultiLayout)
                                viewFactory.constrainBelow(vMultiLayout.id, viewFactory.spacing, txtShowMore.id)
                                val checkedAnswers = ArrayList<Any?>()
                                for (multiAnswer in field.options) {
                                    // Options with an empty label are skipped for both checkboxes
                                    // and radio buttons.
                                    if (multiAnswer.label.length > 0) {
                                        val onChecked = ViewAction(checkedAnswers, viewFactory, txtShowMore, field, 16)
                                        val checkBox = MaterialCheckBox(viewFactory.context, null, 2130968780)
                                        checkBox.text = multiAnswer.label
                                        val params: ViewGroup.MarginLayoutParams =
                                            ConstraintLayout.LayoutParams(-1, -2)
                                        params.setMargins(0, 0, 0, viewFactory.optionMargin)
                                        checkBox.layoutParams = params
                                        checkBox.setOnCheckedChangeListener(
                                            CheckedChangeHandler(1, onChecked, multiAnswer)
                                        )
                                        vMultiLayout.addView(checkBox)
                                    }
                                }
                                val showHideAnswers = ClickHandler(viewFactory, vMultiLayout, imMore, 4)
                                txtShowMore.setOnClickListener(showHideAnswers)
                                etText.setOnClickListener(showHideAnswers)
                                imMore.setOnClickListener(showHideAnswers)
                                // For this field type the input read back is the show-more text,
                                // which the check handler updates. The checkboxes themselves are
                                // not read back.
                                viewFactory.inputs.add(FormInput(txtShowMore, field.id))
                            }

                            3 -> {
                                val etText = viewFactory.addLabel(field, true, true)
                                val toggleViews = viewFactory.addToggle(field, etText.id)
                                val txtShowMore = toggleViews[0] as TextView
                                val imMore = toggleViews[1] as ImageView
                                // The top padding is set to the spacing and the other sides are
                                // zeroed, unlike the checkbox field, which keeps its start, end
                                // and bottom padding.
                                txtShowMore.setPadding(0, viewFactory.spacing, 0, 0)
                                val rgOptions = RadioGroup(viewFactory.context)
                                rgOptions.id = viewFactory.container.childCount
                                rgOptions.orientation = LinearLayout.VERTICAL
                                rgOptions.visibility = View.GONE
                                rgOptions.layoutParams = ConstraintLayout.LayoutParams(0, -2)
                                viewFactory.container.addView(rgOptions)
                                viewFactory.constrainBelow(rgOptions.id, 0, txtShowMore.id)
                                val divider = View(viewFactory.context)
                                divider.id = viewFactory.container.childCount
                                // The divider is a full-width line 2 pixels high.
                                divider.layoutParams = ConstraintLayout.LayoutParams(-1, 2)
                                divider.setBackgroundColor(divider.resources.getColor(2131100402, null))
                                viewFactory.container.addView(divider)
                                viewFactory.constrainBelow(divider.id, viewFactory.spacing, rgOptions.id)
                                for (uiRadioButton in field.options) {
                                    if (uiRadioButton.label.length > 0) {
                                        rgOptions.addView(viewFactory.createRadioButton(uiRadioButton.label))
                                    }
                                }
                                val showHideAnswers = ToggleHandler(
                                    viewFactory,
                                    divider,
                                    txtShowMore,
                                    rgOptions,
                                    imMore,
                                    1
                                )
                                etText.setOnClickListener(showHideAnswers)
                                imMore.setOnClickListener(showHideAnswers)
                                txtShowMore.setOnClickListener(showHideAnswers)
                                viewFactory.inputs.add(FormInput(rgOptions, field.id))
                                rgOptions.setOnCheckedChangeListener(
                                    OptionCheckedListener(
                                        rgOptions,
                                        viewFactory,
                                        txtShowMore,
                                        field,
                                        divider,
                                        imMore
                                    )
                                )
                            }

                            2 -> {
                                // A date-range field puts a start and end label in one row, each
                                // above its own date input.
                                val container = viewFactory.container
                                val startLabel = viewFactory.addLabel(field, true, false)
                                startLabel.maxLines = 2
                                val labelText = startLabel.text
                                if (labelText.length == 0) {
                                    startLabel.text = startLabel.resources.getString(2132017352)
                                }
                                val constraintSet = viewFactory.constraintSet
                                // Clone, connect and apply is repeated after each add, because
                                // clone only captures the views already in the container.
                                constraintSet.clone(container)
                                constraintSet.connect(
                                    startLabel.id,
                                    3,
                                    container.getChildAt(container.childCount - 2).id,
                                    4,
                                    viewFactory.sectionMargin
                                )
                                constraintSet.connect(startLabel.id, 1, 0, 1)
                                constraintSet.applyTo(container)
                                val endLabel = viewFactory.addLabel(field, true, false)
                                endLabel.text = endLabel.resources.getString(2132018064)
                                constraintSet.clone(container)
                                constraintSet.connect(endLabel.id, 3, startLabel.id, 3)
                                constraintSet.connect(endLabel.id, 1, startLabel.id, 2)
                                constraintSet.connect(endLabel.id, 2, 0, 2)
                                // Both labels share the row as one spread horizontal chain.
                                constraintSet.createHorizontalChain(
                                    0,
                                    1,
                                    0,
                                    2,
                                    intArrayOf(startLabel.id, endLabel.id),
                                    null,
                                    0
                                )
                                constraintSet.applyTo(container)
                                val firstInput = viewFactory.addInput(field, false)
                                firstInput.hint = firstInput.resources.getString(2132017560)
                                // The inputs are not focusable, so a tap opens the date picker
                                // instead of the keyboard. The last argument tells the listener
                                // whether this is the first or second input.
                                firstInput.isFocusable = false
                                firstInput.setOnClickListener(
                                    DateInputClickListener(
                                        firstInput,
                                        viewFactory,
                                        0
                                    )
                                )
                                constraintSet.clone(container)
                                constraintSet.connect(
                                    firstInput.id,
                                    3,
                                    startLabel.id,
                                    4,
                                    viewFactory.spacing
                                )
                                constraintSet.connect(firstInput.id, 6, startLabel.id, 6)
                                constraintSet.connect(firstInput.id, 7, startLabel.id, 7)
                                constraintSet.applyTo(container)
                                val secondInput = viewFactory.addInput(field, false)
                                secondInput.hint = secondInput.resources.getString(2132017566)
                                secondInput.isFocusable = false
                                secondInput.setOnClickListener(
                                    DateInputClickListener(
                                        secondInput,
                                        viewFactory,
                                        1
                                    )
                                )
                                constraintSet.clone(container)
                                constraintSet.connect(secondInput.id, 3, firstInput.id, 3)
                                constraintSet.connect(secondInput.id, 6, endLabel.id, 6)
                                constraintSet.connect(secondInput.id, 7, endLabel.id, 7)
                                constraintSet.applyTo(container)
                            }

                            1 -> {
                                viewFactory.addLabel(field, true, true)
                            }

                            else -> {}
                        }
                    }
                    MaterialButton(viewFactory.context).run {
                        // The submit button is added last, after every field, so it sits below the
                        // form. The fragment keeps a reference to it.
                        id = viewFactory.container.childCount
                        text = resources.getString(2132018017)
                        val buttonParams = ConstraintLayout.LayoutParams(-2, -2)
                        val buttonPaddingTop = paddingTop
                        val buttonPaddingBottom = paddingBottom
                        val horizontalPadding = viewFactory.buttonPadding
                        setPadding(
                            horizontalPadding,
                            buttonPaddingTop,
                            horizontalPadding,
                            buttonPaddingBottom
                        )
                        layoutParams = buttonParams
                        viewFactory.container.addView(this)
                        FormBuilder.constrainToPrevious(viewFactory, id, viewFactory.sectionMargin)
                        fragment.submitButton = this
                        setOnClickListener(
                            getSubmitClickListener
                        )
                    }
                }
            }

            18 -> {
                val viewState = arg as ViewState
                val binding = owner as ScreenBinding
                (binding.headerView as WaitProgress)
                    .apply {
                        visibility =
                            if (viewState.isLoading) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                // Branch 18: messages are shown only once loading has ended. One label is never
                // shown, and the label that names a document is formatted with its type and name.
                if (!viewState.isLoading && viewState.label != 2132017611) {
                    if (viewState.label == 2132018035) {
                        val fragment = payload as DocumentPreviewFragment
                        val typeName =
                            if (DocumentType.FOLDER.matches(fragment.selectedDocument.mimeType)) {
                                fragment.getString(2132017374)
                            } else {
                                fragment.getString(2132017373)
                            }
                        val toolbar = binding.barView as MaterialToolbar
                        val message = fragment.getString(
                            2132018035,
                            typeName,
                            fragment.selectedDocument.name
                        )
                        toolbar.showText(message)
                    } else {
                        (binding.root as ConstraintLayout).showTextRes(
                            viewState.label
                        )
                    }
                }
            }

            19 -> {
                val folder = arg as DocumentFolder
                val fragment = owner as DocumentsFragment
                fragment.currentFolderId = folder.folderId
                val binding = payload as ActivityMainBinding
                val item = (binding.toolbar as MaterialToolbar).menu.findItem(2131362692)
                val viewModel = fragment.viewModel
                item.isVisible =
                    viewModel.permissions.canEdit() && com.bumptech.glide.d_2.j(
                        folder.folderId
                    )
                fragment.adapter.updateDocuments(
                    folder.documents
                )
            }

            20 -> {
                // Branch 20 consumes the content once, so a redelivered event gives null and does
                // nothing. A value that is not a Boolean fails the cast.
                val isVerified = (arg as Event<*>).consume() as Boolean?
                val fragment = owner as ESignatureEmailValidationFragment
                when (isVerified) {
                    true -> {
                        fragment.continueSigning(
                            fragment.signerEmail,
                            true
                        )
                    }

                    false -> {
                        with(payload as EmailValidationBinding) {
                            (statusIcon as ImageView).apply {
                                imageTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            (root as ConstraintLayout).context,
                                            2131099708
                                        )
                                    )
                            }
                            (otpView as OtpView).setError()
                            (toolbar as ConstraintLayout).showErrorText(
                                fragment.resources
                                    .getString(2132017593)
                            )
                        }
                    }

                    null -> Unit
                }
            }

            21 -> {
                val event = arg as Event<*>?
                if (event != null) {
                    // Branch 21: this is consumed once, like branch 9. Note the inverted meaning
                    // here: true shows a message and stays, while false sends a result and leaves.
                    val isRecorded = event.consume() as Boolean?
                    if (isRecorded != null) {
                        val fragment = payload as FormV2DetailsFragment
                        when (isRecorded) {
                            true -> {
                                ((owner as LayoutBinding).root as CoordinatorLayout).showText(
                                    fragment.getString(2132018023),
                                    true
                                )
                            }

                            else -> {
                                // A form with no name formats with "".
                                val message = String.format(
                                    fragment.getString(2132018036),
                                    fragment.viewModel.form?.name ?: ""
                                )
                                // The result is set before navigating back, so the previous screen
                                // receives it when it resumes.
                                fragment.setFragmentResult(
                                    "formResult",
                                    bundleOf("formMessage" to message)
                                )
                                fragment.findNavController().popBackStack()
                            }
                        }
                    }
                }
            }

            22 -> {
                with(owner as FormV2DetailsFragment) {
                    // Branch 22 merges uploaded attachments into this field's list. A null list
                    // does nothing.
                    val uploadedAttachments = arg as List<Attachment>?
                    uploadedAttachments?.let {
                        viewModel.apply {
                            val attachmentsFieldId =
                                (payload as AttachmentField).fieldId
                            val mutableList = ArrayList<AttachmentUI>()
                            mutableList.addAll(fieldAttachments.byFieldId[attachmentsFieldId] ?: emptyList())
                            val filesToUpload =
                                it.map { attachment ->
                                    AttachmentUI(
                                        id = attachment.id,
                                        fileName = attachment.fileName,
                                        url = attachment.publicUrl,
                                        mimeType = attachment.mimeType,
                                        fileSize = attachment.fileSize.toString(),
                                        isFlagged = attachment.isFlagged,
                                        altText = attachment.altText
                                    )
                                }
                            // The limit is checked before the merge and again before each add, so
                            // one batch cannot push the total past maxAttachments.
                            if (mutableList.size < maxAttachments) {
                                filesToUpload
                                    .onEach {
                                        // Duplicates are skipped by equals on AttachmentUI, so an
                                        // item that matches on every field is not added twice.
                                        if (!mutableList.contains(it) && mutableList.size < maxAttachments) {
                                            mutableList
                                                .add(it)
                                        }
                                    }
                            }
                            // The merged list replaces the entry before the refresh job starts, so
                            // the job reads the new list.
                            fieldAttachments.byFieldId[attachmentsFieldId] = mutableList
                            viewModelScope.launch(
                                block = AttachmentsRefreshJob(
                                    this,
                                    attachmentsFieldId,
                                    null
                                )
                            )
                        }
                    }
                }
            }

            23 -> {
                // Branches 23 and 24 format the picked time in UTC for display and store it as
                // yyyy-MM-dd. A null time makes format throw.
                val milis = arg as Long?
                val date = SimpleDateFormat(
                    "MMM d, yyyy",
                    Locale.getDefault()
                ).apply {
                    timeZone =
                        TimeZone.getTimeZone("UTC")
                }.format(milis)
                (owner as DateFieldViewHolder).binding.run {
                    // A chosen date hides the error banner and clears the input's background and
                    // error.
                    if (errorBanner.root.visibility == View.VISIBLE) {
                        errorBanner.root.visibility = View.GONE
                        inputContainer.background = null
                    }
                    inputLayout.error = null
                    inputField.setText(date)
                }
                (payload as DateAnswer).value =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).apply {
                        timeZone =
                            TimeZone.getTimeZone("UTC")
                    }.format(
                        milis
                    )
            }

            24 -> {
                val milis = arg as Long?
                val date = SimpleDateFormat(
                    "MMM d, yyyy",
                    Locale.getDefault()
                ).apply {
                    timeZone =
                        TimeZone.getTimeZone("UTC")
                }.format(milis)
                (owner as DateQuestionViewHolder).binding.let {
                    (it.dateLayout as TextInputLayout).error = null
                    (it.dateInput as TextInputEditText).setText(date)
                }
                (payload as DateAnswer).value =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).apply {
                        timeZone =
                            TimeZone.getTimeZone("UTC")
                    }.format(
                        milis
                    )
            }

            25 -> {
                val option = arg as SelectOption
                // Branch 25 flips the option and adds or removes it from the holder's set. The
                // summary text is blank when nothing is selected.
                option.isSelected = !option.isSelected
                val holder = owner as MultiSelectViewHolder
                if (!holder.selectedOptions.contains(option)) {
                    holder.selectedOptions.add(option)
                } else {
                    holder.selectedOptions.remove(option)
                }
                val binding = holder.binding
                val question = payload as MultiSelectQuestion
                (binding.dropdownInput as AutoCompleteTextView).run {
                    val resources = (binding.root as ConstraintLayout).resources
                    val filterRes = question.options
                        .count { filterOption ->
                            filterOption.isSelected
                        }
                    val placeHolderRes =
                        question.options.count { it.isSelected }
                    val summary = resources.getQuantityString(
                        2131886086,
                        filterRes,
                        placeHolderRes
                    )
                        .takeIf {
                            holder.selectedOptions.isNotEmpty()
                        }
                    setText(summary ?: "")
                }
                (binding.errorBanner as ErrorBannerBinding).run {
                    // The error banner is hidden only after at least one option is chosen.
                    if (root.visibility == View.VISIBLE && holder.selectedOptions.size > 0) {
                        root.visibility =
                            View.GONE
                        (binding.dropdownContainer as LinearLayout).background =
                            null
                    }
                }
            }

            26 -> {
                val events = (owner as SelectionViewModel).events
                // Branch 26 sends a copy of the item marked unselected, rather than changing the
                // item itself.
                val updated = SelectableItem.withSelected(payload as SelectableItem, false)
                events.dispatch(SelectionChangedEvent(updated))
            }

            else -> {
                // The default branch covers every remaining value. It opens the attachment viewer
                // at the item's index, which is -1 if the item is not in the list.
                val attachment = arg as AttachmentUI
                val fragment: BottomSheetDialogFragment = owner as AnnouncementDetailFragment
                fragment.dismiss()
                (payload as AnnouncementDetails).let {
                    val position = it.attachments.indexOf(attachment)
                    fragment.findNavController().navigate(
                        2131361956,
                        bundleOf(
                            "attachments" to
                                it.attachments.toTypedArray(),
                            "position" to
                                position,
                            "download_button_enabled" to true
                        ),
                        null,
                        null
                    )
                }
            }
        }
        return Unit
    }
}
