package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import chatadapters.MembersAdapter
import app.chat.messages.MessagesThreadViewModel
import app.chat.messages.ThreadMembersFragmentArgs
import app.ui.binding.ToolbarListBinding
import common.collectInLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagesThreadMembersFragment : Hilt_MessagesThreadMembersFragment() {

    var binding: ToolbarListBinding? = null
    private val navArgs: ThreadMembersFragmentArgs by navArgs()
    private val viewModel: MessagesThreadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recipients load once per fragment instance, using the thread id from the navigation
        // arguments. Recreating only the view, as when returning from the back stack, does not
        // reload them.
        viewModel.loadRecipients(navArgs.threadId)
    }

    private fun getBinding(view: View): ToolbarListBinding =
        ToolbarListBinding.bind(view)

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = getBinding(inflater.inflate(R.layout.toolbar_list, container, false))
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Events are collected with viewLifecycleOwner, so the subscription ends with the view and
        // is set up again when the view is recreated.
        initSubscribeToViewModelChanges()
        val adapter = MembersAdapter()
        // A null state or a missing recipient list shows an empty list, so no rows from an earlier
        // state remain.
        viewModel.state.observe(
            viewLifecycleOwner,
            { state ->
                adapter.data = state ?: emptyList()
            },
        )
        binding?.recyclerView?.apply { this.adapter = adapter }
        binding?.toolbarView?.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initSubscribeToViewModelChanges() {
        viewModel.events.collectInLifecycle(viewLifecycleOwner) {
            when (it) {
                is MessagesThreadViewModel.Event.ShowNoConnectionSnackbar -> {
                    showNoConnectionSnackbar()
                }
            }
        }
    }
}
