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
import settingsmodels.AnnouncementsClickListener
import settingsmodels.AnnouncementsStateCollector
import app.language.AnnouncementsViewModel

/**
 * Screen with a single on/off switch for announcement notifications; its state comes from
 * AnnouncementsViewModel and taps are forwarded to AnnouncementsClickListener.
 */
class AnnouncementsNotificationsFragment : Hilt_AnnouncementsNotificationsFragment() {

    var binding: NotificationsToggleBinding? = null

    private val announcementsViewModel: AnnouncementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater passed in is not used; the fragment's own layoutInflater inflates the
        // layout, and attachToRoot is false so the fragment manager attaches the view itself.
        val view = layoutInflater.inflate(2131558434, container, false)
        // Holds the id of the first required child view that was not found
        var missingId = 2131361939
        // Each lookup sets missingId before it runs, so leaving the block early always names the
        // view that was absent.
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
            missingId = 2131363240
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363240) ?: return@bind
            missingId = 2131363241
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363241) ?: return@bind
            missingId = 2131363425
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363425) ?: return@bind
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = NotificationsToggleBinding(root, notificationsSwitch, toolbar, 0)
            return root
        }
        // This is reached only when some lookup returned null, and the resource name then makes
        // the crash message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bindings are null-safe because the field is nullable, so a listener is skipped silently
        // if the binding was never assigned.
        binding?.toolbar?.setNavigationOnClickListener(AnnouncementsClickListener(this, 0))

        binding?.notificationsSwitch?.setOnClickListener(AnnouncementsClickListener(this, 1))

        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed even if
        // the fragment itself lives on.
        announcementsViewModel.state.collectWhenStarted(
            viewLifecycleOwner,
            block = AnnouncementsStateCollector(this, null)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
