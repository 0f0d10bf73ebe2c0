package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.branelor.handlers.FormV2DetailsBinding
import events.observeEvents
import mime.PermissionHelper
import kotlinx.coroutines.launch
import lifecycleutils.collectWhenStarted
import app.chat.messages.FunctionDelegateObserver
import app.chat.messages.SwitchedCallback
import app.chat.messages.UiActionHandler
import navigation.SettingsBackPressCallback
import app.language.NotificationsSettingsCollector
import app.language.NotificationsSettingsViewModel2
import settingsmodels.SettingsBackEventCollector
import app.language.SettingsClickListener
import settingsmodels.SettingsDescriptionCollector
import app.language.SettingsDialogCallback
import settingsmodels.SettingsSwitchCollector
import app.language.SettingsTitleCollector

/**
 * Main notification settings screen: four clickable cards, a warning card shown when the system
 * blocks notifications, and several text fields fed by the view model.
 */
class NotificationsSettingsFragment : Hilt_NotificationsSettingsFragment() {

    var binding: FormV2DetailsBinding? = null

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var settingsStore: PermissionHelper

    val notificationsViewModel: NotificationsSettingsViewModel2 by viewModels()

    /**
     * One SettingsDialogCallback instance is given to SettingsBackPressCallback for both of its
     * callback roles.
     */
    private val settingsBackCallback: SettingsBackPressCallback =
        SettingsDialogCallback(this, 3).let { callback ->
            SettingsBackPressCallback(this, callback, callback)
        }

    // The back callback and the view model under the names SettingsFragmentAction reads
    val backPressCallback: SettingsBackPressCallback get() = settingsBackCallback
    fun getViewModel() = notificationsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558671, container, false)
        // Holds the id of the first required child view that was not found
        var missingId = 2131361939
        // Every required view is checked, even ones not kept in the binding, so a layout missing
        // any of them fails at once; missingId always names the failing id.
        run bind@{
            ViewBindings.findChildViewById<AppBarLayout>(view, 2131361939) ?: return@bind
            missingId = 2131362242
            val firstCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362242) ?: return@bind
            missingId = 2131362257
            val secondCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362257) ?: return@bind
            missingId = 2131362258
            val cvMissingNotifications =
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362258) ?: return@bind
            missingId = 2131362264
            val thirdCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362264) ?: return@bind
            missingId = 2131362268
            val fourthCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362268) ?: return@bind
            missingId = 2131362538
            ViewBindings.findChildViewById<ImageView>(view, 2131362538) ?: return@bind
            missingId = 2131362539
            ViewBindings.findChildViewById<ImageView>(view, 2131362539) ?: return@bind
            missingId = 2131362566
            ViewBindings.findChildViewById<ImageView>(view, 2131362566) ?: return@bind
            missingId = 2131362570
            ViewBindings.findChildViewById<ImageView>(view, 2131362570) ?: return@bind
            missingId = 2131362572
            ViewBindings.findChildViewById<ImageView>(view, 2131362572) ?: return@bind
            missingId = 2131362581
            ViewBindings.findChildViewById<ImageView>(view, 2131362581) ?: return@bind
            missingId = 2131362582
            ViewBindings.findChildViewById<ImageView>(view, 2131362582) ?: return@bind
            missingId = 2131363106
            ViewBindings.findChildViewById<NestedScrollView>(view, 2131363106) ?: return@bind
            missingId = 2131363190
            val toolbar =
                ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363190) ?: return@bind
            missingId = 2131363242
            val firstText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363242) ?: return@bind
            missingId = 2131363243
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363243) ?: return@bind
            missingId = 2131363362
            val secondText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363362) ?: return@bind
            missingId = 2131363365
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363365) ?: return@bind
            missingId = 2131363371
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363371) ?: return@bind
            missingId = 2131363386
            val thirdText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363386) ?: return@bind
            missingId = 2131363388
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363388) ?: return@bind
            missingId = 2131363389
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363389) ?: return@bind
            missingId = 2131363401
            val fourthText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363401) ?: return@bind
            missingId = 2131363402
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363402) ?: return@bind
            missingId = 2131363425
            val fifthText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363425) ?: return@bind
            missingId = 2131363475
            val sixthText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363475) ?: return@bind
            missingId = 2131363476
            val seventhText =
                ViewBindings.findChildViewById<MaterialTextView>(view, 2131363476) ?: return@bind
            val root = view as ConstraintLayout
            // The trailing 2 is passed to the binding constructor along with the views that were
            // found.
            binding = FormV2DetailsBinding(
                root,
                firstCard, secondCard, cvMissingNotifications, thirdCard, fourthCard,
                toolbar, firstText, secondText, thirdText, fourthText,
                fifthText, sixthText, seventhText, 2
            )
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Added to the fragment lifecycle, not the view lifecycle, each time a view is created, so
        // the same observer is added again on every view recreation.
        lifecycle.addObserver(settingsBackCallback)

        // The binding is captured once here, and every collector and observer below works on this
        // same instance.
        binding?.let { currentBinding ->
            currentBinding.cvMissingNotifications.isVisible =
                !NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()

            currentBinding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))

            notificationsViewModel.notificationsSettingsSource.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(20, UiActionHandler(13, currentBinding, this))
            )

            // Card listeners are told apart by index: 1 for third, 2 for fourth, 3 for second, 4
            // for first; 0 is the toolbar.
            currentBinding.thirdCard.setOnClickListener(SettingsClickListener(this, 1))

            currentBinding.fourthCard.setOnClickListener(SettingsClickListener(this, 2))

            currentBinding.secondCard.setOnClickListener(SettingsClickListener(this, 3))

            currentBinding.firstCard.setOnClickListener(SettingsClickListener(this, 4))

            // The title and description collectors use the view's lifecycleScope and are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = SettingsTitleCollector(null, this, currentBinding)
            )

            viewLifecycleOwner.lifecycleScope.launch(
                block = SettingsDescriptionCollector(null, this, currentBinding)
            )

            // These two collect only while the view is started, unlike the launches above, which
            // run as long as the view exists.
            notificationsViewModel.settingsUiState.collectWhenStarted(
                viewLifecycleOwner,
                block = NotificationsSettingsCollector(null, this, currentBinding)
            )

            notificationsViewModel.settingsUiSwitchCurrentState.collectWhenStarted(
                viewLifecycleOwner,
                block = SettingsSwitchCollector(null, this, currentBinding)
            )

            notificationsViewModel.switchState.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(20, SwitchedCallback(25, currentBinding))
            )
        }

        // The back and dialog events are observed whether or not the binding is set, since they
        // don't touch the views.
        notificationsViewModel.backEvent.observeEvents(
            viewLifecycleOwner,
            SettingsBackEventCollector(this, null)
        )

        // A second SettingsDialogCallback, created with mode 2, handles dialog events; the back
        // callback uses mode 3.
        notificationsViewModel.settingsDialogEvent.observe(
            viewLifecycleOwner,
            FunctionDelegateObserver(20, SettingsDialogCallback(this, 2))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
