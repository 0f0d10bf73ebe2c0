package com.branelor.media.combined.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentBinding
import valsalin.ValsaLinAdapter
import valsalin.ValsaLinFragmentCallback
import valsalin.ValsaLinStateObserver
import valsalin.EventParcelable
import valsalin.TextQuestion
import dagger.hilt.android.AndroidEntryPoint
import decoration.DividerDecoration
import extensions.collectWithLifecycle
import flow.DiningMenuViewHolder
import app.flow.RoomsViewModel
import kotlinx.coroutines.launch
import refresh.RefreshHandler as RefreshListener
import app.chat.messages.ActionDispatcher
import app.chat.messages.FunctionDelegateObserver

@AndroidEntryPoint
class ValsaLinFragment : Hilt_ValsaLinFragment() {
    /**
     * Activity-scoped, so it is shared with the host activity and other fragments. viewModel below
     * belongs to this fragment alone.
     */
    private val feedViewModel: RoomsViewModel by activityViewModels()
    val viewModel: EventParcelable by viewModels()
    var binding: FragmentBinding? = null
    private lateinit var adapter: ValsaLinAdapter

    // The same callback instance is passed for both callback slots
    private val pickerLauncher = ValsaLinFragmentCallback(this, 0).let {
        DiningMenuViewHolder(this, it, it)
    }

    /** Asks for the permissions the view model requests; the answer goes where the picker's does. */
    val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { granted: Boolean -> ValsaLinFragmentCallback(this, 0).invoke(granted) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than onCreateView, so the adapter survives view recreation
        // and is reattached to each new RecyclerView.
        adapter = ValsaLinAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // LifecycleRegistry ignores an observer that is already added, so re-running this on view
        // recreation does not register it twice.
        lifecycle.addObserver(pickerLauncher)
        binding?.apply {
            // Both observers are bound to viewLifecycleOwner and detach when the view is
            // destroyed, which keeps them from touching a stale binding.
            viewModel.items.observe(viewLifecycleOwner, FunctionDelegateObserver(11, ValsaLinStateObserver(this, this@ValsaLinFragment)))
            viewModel.items.observe(viewLifecycleOwner, FunctionDelegateObserver(11, ValsaLinStateObserver(this@ValsaLinFragment, this)))

            swipeRefreshLayout.setOnRefreshListener(
                RefreshListener(
                    2,
                    swipeRefreshLayout,
                    this@ValsaLinFragment,
                ),
            )
            recyclerView.adapter = adapter
            toolbar.setOnMenuItemClickListener(
                ActionDispatcher(
                    10,
                    this@ValsaLinFragment,
                ),
            )
            recyclerView.addItemDecoration(
                DividerDecoration(requireContext()).apply {
                    // If the drawable cannot be loaded, the decoration keeps its default divider.
                    ContextCompat.getDrawable(requireContext(), 2131230945)?.let {
                        drawable = it
                    }
                },
            )
            // Runs in the view's scope, so collection stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.itemSelector.collect {
                    val position = adapter.getItemPosition(it)
                    // A negative position means the selected item is not in the adapter, so no
                    // scroll happens.
                    if (position >= 0) {
                        recyclerView.smoothScrollToPosition(position)
                    }
                }
            }
        }

        viewModel.mapper.collectWithLifecycle(viewLifecycleOwner, TextQuestion(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = valsalin.ValsaLinNavigationCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = valsalin.ValsaLinPermissionCollector(this, null))
    }
}
