/*
 * Builds the terms screen in code, with a weighted WebView above the accept and logout buttons
 * inside a ConstraintLayout, and keeps the views in a NewsState binding. onViewCreated starts four
 * collectors on the view lifecycle's scope: the terms, the screen state, and the view model's
 * message and error flows. The message and error flows both go through TermsOfUseMessageCollector.
 * Both buttons are wired to TermsOfUseClickListener with kinds 0 and 1, and the binding is cleared
 * in onDestroyView.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.branelor.handlers.NewsState
import app.login.dialogs.LoginViewModel
import app.login.dialogs.TermsOfUseClickListener
import app.login.dialogs.TermsOfUseCollector
import app.login.dialogs.TermsOfUseMessageCollector
import app.login.dialogs.TermsOfUseStateCollector
import app.login.dialogs.acceptButton
import app.login.dialogs.logoutButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

/** The terms of use screen; the terms, the accept button and logout go through [viewModel]. */
@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment; the lazy delegate creates it
     * on first access, so that access must come after the fragment is attached.
     */
    internal val viewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /** The screen's views (root, accept button, web view, logout button); null outside the view's lifetime. */
    @JvmField
    var binding: NewsState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val webView = WebView(context)
        val acceptButton = MaterialButton(context).apply { setText(android.R.string.ok) }
        val logoutButton = MaterialButton(context).apply { setText(R.string.lbl_log_out) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the web view take all the vertical space the two buttons
            // leave.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(acceptButton)
            addView(logoutButton)
        }
        val root = ConstraintLayout(context).apply {
            addView(content, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        }
        // The binding is stored before root is returned so onViewCreated can read it; root is the
        // ConstraintLayout just passed in, so the non-null assertion holds.
        return NewsState(4, root, acceptButton, webView, logoutButton).also { binding = it }.root!!
    }

    // The terms shown, the buttons' state, the messages and errors, and the buttons' clicks
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Non-null here because onCreateView set it just before this runs.
        val views = binding!!
        viewLifecycleOwner.lifecycleScope.launch { TermsOfUseCollector(this@TermsOfUseFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { TermsOfUseStateCollector(this@TermsOfUseFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect(TermsOfUseMessageCollector(this@TermsOfUseFragment, null) as suspend (String) -> Unit) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.error.collect(TermsOfUseMessageCollector(this@TermsOfUseFragment, null) as suspend (String) -> Unit) }
        views.acceptButton.setOnClickListener(TermsOfUseClickListener(this, 0))
        views.logoutButton.setOnClickListener(TermsOfUseClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
