package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.livefeed.LiveFeedComposeViewModel
import com.branelor.media.livefeed.R
import kotlinx.coroutines.launch

/**
 * The live feed's compose screen (composeFragment, opened by the live feed's add item): a post's
 * text, sent to the current section's live feed; once stored, the feed is told to reload
 * ([POSTED_RESULT]) and the screen closes.
 */
class ComposeFragment : Fragment() {

    // The activity's factory is the app's view-model factory; the view model lives with this screen.
    val viewModel: LiveFeedComposeViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_compose_live_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = view.findViewById<EditText>(R.id.composeText)
        val post = view.findViewById<Button>(R.id.composePost)
        post.setOnClickListener {
            val status = text.text.toString().trim()
            if (status.isEmpty()) return@setOnClickListener
            post.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.post(status)) {
                    setFragmentResult(POSTED_RESULT, bundleOf())
                    findNavController().navigateUp()
                } else {
                    post.isEnabled = true
                }
            }
        }
    }

    companion object {
        /** The fragment result the live feed reloads on. */
        const val POSTED_RESULT = "live_feed_posted"
    }
}
