package com.branelor.chat.ui

import adapters.ChatMessagesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMessagesListBinding
import decorations.BaseItemDecoration
import common.EventObserver
import extensions.observeWhenStarted
import androidx.fragment.app.setFragmentResultListener
import lifecycleutils.collectWhenStarted
import kotlinx.coroutines.launch
import app.chat.messages.AdapterRefreshCollector
import app.chat.messages.ChatStartedCollector
import messageslist.ChatViewModel
import app.chat.messages.ClickListener
import messageslist.FileUploadQuestion
import app.chat.messages.FragmentResultHandler
import app.chat.messages.MessagesScrollCollector
import messageslist.MultipleOptionQuestion
import messageslist.MultipleSelectionQuestion
import app.chat.messages.SwitchedCallback

@AndroidEntryPoint
class MessagesListFragment
    : Hilt_MessagesListFragment() {

    var binding: FragmentMessagesListBinding? = null
    val viewModel: ChatViewModel by viewModels()
    var hasPendingRefresh = false
    lateinit var adapter: ChatMessagesAdapter
    // True until the list's view is first torn down: a list shown again keeps its scroll position.
    var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val binding = FragmentMessagesListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the binding null check below, so this collector is attached even when
        // the view setup returns early.
        viewModel.eventFlow.collectWhenStarted(
            viewLifecycleOwner,
            FileUploadQuestion(fragment = this),
        )

        val binding = binding ?: return

        binding.root.announceForAccessibility(
            getString(R.string.messages_list_screen),
        )
        viewModel.exceptionHandler.observeWhenStarted(
            viewLifecycleOwner,
            action = MultipleOptionQuestion(binding),
        )

        adapter = ChatMessagesAdapter(viewModel = viewModel)
        adapter.setItemListener(
            MultipleSelectionQuestion(binding = binding),
        )
        // Kept in a local so the scroll collector below drives the same instance that the
        // RecyclerView uses.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(BaseItemDecoration(this@MessagesListFragment.context).apply {
                val dividerDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_messages_list,
                    )
                // getDrawable can return null; the decoration is then added with no drawable set.
                dividerDrawable?.let {
                    DrawableCompat.setTint(
                        it,
                        ResourcesCompat.getColor(
                            this@MessagesListFragment.resources,
                            R.color.outline,
                            null,
                        ),
                    )
                    setDrawable(it)
                }
            })
            // Inside apply, a bare adapter is the RecyclerView's own property, so the qualified
            // receiver is needed to assign the fragment's adapter.
            adapter = this@MessagesListFragment.adapter
        }
        binding.button.setOnClickListener(
            ClickListener(fragment = this@MessagesListFragment),
        )

        viewModel.chatStarted.observe(
            viewLifecycleOwner,
            EventObserver(SwitchedCallback(fragment = this)),
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = ChatStartedCollector(binding = binding, fragment = this),
        )

        viewModel.latestThread.observeWhenStarted(
            viewLifecycleOwner,
            action = AdapterRefreshCollector(fragment = this),
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = MessagesScrollCollector(
                fragment = this,
                layoutManager = layoutManager,
                binding = binding,
            ),
        )
        // The key must match the one used by whoever sends the result, or the handler never fires.
        setFragmentResultListener(
            "messages_list_fragment_key",
            FragmentResultHandler(fragment = this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so threads start loading before any view exists; this
        // is also the first access that creates the viewModel.
        val classId = viewModel.classesProvider.selectedClass.data.id
        viewModel.chatRepository.loadThreads(classId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        isFirstLoad = false
    }
}
