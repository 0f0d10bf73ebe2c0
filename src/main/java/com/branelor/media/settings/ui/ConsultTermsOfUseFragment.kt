package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import submit.assignment.nav.ChangeListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import events.observeEvents
import kotlinx.coroutines.launch
import layouts.ConsultTermsBinding
import app.chat.messages.ClickListener
import settingsmodels.TermsEventCollector
import app.language.TermsOfUseViewModel
import settingsmodels.TermsPageLoader

/**
 * Shows the terms of use in a WebView, with both a back button and a system back handler.
 */
class ConsultTermsOfUseFragment : Hilt_ConsultTermsOfUseFragment() {

    var binding: ConsultTermsBinding? = null

    val consultTermsViewModel: TermsOfUseViewModel by viewModels()

    /**
     * Created once per fragment instance and registered again each time a view is created, always
     * scoped to that view's lifecycle.
     */
    private val backPressCallback = ChangeListener(6, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558461, container, false)
        // Holds the id of the first required child view that was not found
        var missingId = 2131362060
        // missingId always holds the id of the lookup in progress, so a null result reports
        // exactly that view.
        run bind@{
            val backButton =
                ViewBindings.findChildViewById<MaterialButton>(view, 2131362060) ?: return@bind
            missingId = 2131363180
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363180) ?: return@bind
            missingId = 2131363566
            val webView = ViewBindings.findChildViewById<WebView>(view, 2131363566) ?: return@bind
            val root = view as ConstraintLayout
            binding = ConsultTermsBinding(root, backButton, webView, 12)
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A scale of 1 percent zooms fully out at first, and with the wide viewport and overview
        // mode settings the page starts fitted to the screen width.
        binding?.webView?.setInitialScale(1)

        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // Compatibility mode lets the page load some insecure content inside a secure page
            // instead of blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Runs on the fragment's lifecycleScope rather than the view's, so loading can outlive a
        // destroyed view until the fragment itself is destroyed.
        lifecycleScope.launch(block = TermsPageLoader(this, null))

        binding?.backButton?.setOnClickListener(ClickListener(19, this))

        // Passing viewLifecycleOwner removes the callback when the view is destroyed, which stops
        // duplicates after the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )

        consultTermsViewModel.event.observeEvents(
            viewLifecycleOwner,
            TermsEventCollector(this, null)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
