package com.branelor.chat.ui.messageinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.threads.ChatViewModel
import app.chat.threads.ItemFlowObserver
import app.chat.threads.MessagesThreadDetailsFragmentArgs
import app.chat.threads.SeenVisibilityObserver
import app.chat.threads.SentVisibilityObserver
import app.chat.threads.chipTwo
import app.chat.threads.contentView
import app.chat.threads.imageView
import app.chat.threads.menuOpen
import app.chat.threads.messageText
import app.chat.threads.onReplyButtonClick
import app.chat.threads.rvSent
import app.chat.threads.seenBy
import app.chat.threads.seenCard
import app.chat.threads.selectMessage
import app.chat.threads.sentCard
import app.chat.threads.sentTo
import app.chat.threads.state
import app.chat.threads.toolbar
import extensions.collectWithLifecycle
import app.list.MessageAdapter
import app.ui.binding.MultiLayoutBinding
import androidx.core.content.ContextCompat as ContextCompatUtils
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment() {
    /**
     * Scoped to the activity, so this fragment shares its state and events with the activity's
     * other fragments.
     */
    val viewModel: ChatViewModel by viewModels({ requireActivity() })
    private val navArgs: MessagesThreadDetailsFragmentArgs by navArgs()

    private var binding: MultiLayoutBinding? = null
    lateinit var adapter: MessageAdapter
    lateinit var adapter2: MessageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = MultiLayoutBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every event from the view model pops this screen, whatever it carries.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { findNavController().navigateUp() }

        binding?.apply {
            val selectedItem = navArgs.item
            // The message is selected before the seenBy and sentTo flows below are collected.
            viewModel.selectMessage(selectedItem)
            // The selected message's seen-by and sent-to lists are loaded for each selection.
            viewLifecycleOwner.lifecycleScope.launch { ItemFlowObserver(this@apply, this@MessagesThreadDetailsFragment)() }
            // The seen and sent lists open and close with their arrows.
            viewLifecycleOwner.lifecycleScope.launch { SeenVisibilityObserver(this@apply, this@MessagesThreadDetailsFragment)() }
            viewLifecycleOwner.lifecycleScope.launch { SentVisibilityObserver(this@apply, this@MessagesThreadDetailsFragment)() }
            // Messages with attachments show the first attachment's file name instead of the
            // message text.
            messageText.text = if (selectedItem.messageAttachments.isEmpty()) selectedItem.content else selectedItem.messageAttachments.first().fileName
            root.announceForAccessibility(getString(R.string.a11y_thread_details_screen_navigated_on))

            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            adapter = MessageAdapter(viewModel, true)
            adapter2 = MessageAdapter(viewModel, false)
            // contentView lists seenBy and footerView lists sentTo.
            contentView.adapter = adapter
            rvSent.adapter = adapter2
            // Launched in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.seenBy.collect { adapter.submitList(it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.sentTo.collect { adapter2.submitList(it) }
            }

            chipTwo.setOnClickListener { viewModel.onReplyButtonClick() }

            // Hides the card while its list is empty.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.seenBy.collect { seenCard.isVisible = it.isNotEmpty() }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.sentTo.collect { sentCard.isVisible = it.isNotEmpty() }
            }

            // Shows the arrow for the current menu state right away. The collector below updates
            // it on later changes.
            imageView.background =
                ContextCompatUtils.getDrawable(
                    requireContext(),
                    if (viewModel.state.menuOpen.value) {
                        R.drawable.ic_arrow_top
                    } else {
                        R.drawable.ic_arrow_down
                    },
                )
            // The click only notifies the view model. The arrow changes only through the menuOpen
            // collector.
            imageView.setOnClickListener { viewModel.menuOpen() }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.menuOpen.collect { isOpen ->
                    imageView.background =
                        ContextCompatUtils.getDrawable(
                            requireContext(),
                            if (isOpen) {
                                R.drawable.ic_arrow_top
                            } else {
                                R.drawable.ic_arrow_down
                            },
                        )
                }
            }
        }
    }
}
