package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.flow.RoomsViewModel
import app.mapping2.DocumentMapper
import app.notificationcenter.NotificationCenterViewModel
import app.ui.binding.NotificationCenterMessagesBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import messages.MessageAdapter
import messages.MessageAdapterFactory
import messages.collectMessages
import messages.observeLoadingSuspend
import messages.observeMessagesSuspend

/**
 * The notification center's messages tab: a paged list of the latest chat messages; a click opens
 * the thread in a bottom sheet.
 */
@AndroidEntryPoint
class NotificationCenterMessagesFragment : Hilt_NotificationCenterMessagesFragment() {

    lateinit var documentMapper: DocumentMapper

    // Reading it before injection throws, as the injected mapper is not set yet.
    val mapper: DocumentMapper
        get() = documentMapper

    // The view model is shared with the parent notification center fragment.
    val viewModel: NotificationCenterViewModel by viewModels(
        ownerProducer = { MessageAdapterFactory(this, 0)() as ViewModelStoreOwner }
    )
    val roomsViewModel: RoomsViewModel by activityViewModels()

    internal val pages: MessageAdapter by lazy { MessageAdapterFactory(this, 1)() as MessageAdapter }

    private var _binding: NotificationCenterMessagesBinding? = null
    val binding: NotificationCenterMessagesBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NotificationCenterMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMessages.adapter = pages
        viewLifecycleOwner.lifecycleScope.launch { observeMessagesSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { observeLoadingSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { collectMessages() }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed first page is reported as the messages error state.
            pages.loadStateFlow.collect { viewModel.messagesState.value = it.refresh is LoadState.Error }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
