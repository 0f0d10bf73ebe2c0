package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import bindings.NotificationsToggleBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import lifecycleutils.collectWhenStarted
import settingsmodels.MessagesClickListener
import settingsmodels.MessagesNotificationsViewModel
import settingsmodels.MessagesStateCollector

/**
 * Same layout and binding as the announcements screen, but driven by
 * MessagesNotificationsViewModel.
 */
class MessagesNotificationsFragment : Hilt_MessagesNotificationsFragment() {

    var binding: NotificationsToggleBinding? = null

    private val messagesViewModel: MessagesNotificationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout differs from the announcements one in two text view ids, but both are read
        // through the same binding class.
        val view = layoutInflater.inflate(2131558609, container, false)
        // Holds the id of the first required child view that was not found
        var missingId = 2131361939
        // missingId is updated before each lookup, so a failure reports the first missing view.
        run bind@{
            ViewBindings.findChildViewById<AppBarLayout>(view, 2131361939) ?: return@bind
            missingId = 2131362249
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131362249) ?: return@bind
            missingId = 2131363108
            val notificationsSwitch =
                ViewBindings.findChildViewById<SwitchMaterial>(view, 2131363108) ?: return@bind
            missingId = 2131363106
            ViewBindings.findChildViewById<NestedScrollView>(view, 2131363106) ?: return@bind
            missingId = 2131363190
            val toolbar =
                ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363190) ?: return@bind
            missingId = 2131363304
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363304) ?: return@bind
            missingId = 2131363305
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363305) ?: return@bind
            missingId = 2131363425
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363425) ?: return@bind
            val root = view as ConstraintLayout
            // The trailing 1 sets this binding apart from the announcements variant, which passes
            // 0 to the same constructor.
            binding = NotificationsToggleBinding(root, notificationsSwitch, toolbar, 1)
            return root
        }
        // Only reached when a required child view was not found; the crash message then gives its
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both listeners share one class and are told apart by the index passed in: 0 for
        // navigation and 1 for the switch.
        binding?.toolbar?.setNavigationOnClickListener(MessagesClickListener(this, 0))

        binding?.notificationsSwitch?.setOnClickListener(MessagesClickListener(this, 1))

        // Collects only while the view is at least started, and stops with the view lifecycle.
        messagesViewModel.state.collectWhenStarted(
            viewLifecycleOwner,
            block = MessagesStateCollector(this, null)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
