package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.media.livefeed.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBinding
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livefeed.LiveFeedAdapter
import app.livefeed.LiveFeedViewModel
import app.livefeed.LiveFeedCollector

/**
 * Hilt injects this fragment through its generated base class, which supplies the view model
 * factory.
 */
@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment() {

    val viewModel: LiveFeedViewModel by viewModels()

    var binding: FragmentBinding? = null
    lateinit var liveFeedAdapter: LiveFeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment, not per view, so it outlives view recreation and
        // keeps paged data across it.
        liveFeedAdapter = LiveFeedAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a nullable field; onViewCreated runs its setup only while it is
        // non-null.
        binding = FragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.toolbarTitle.collect { title.text = it }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The empty image shows only when a refresh has finished and produced zero items,
                // not while the first load is still running.
                liveFeedAdapter.loadStateFlow.collect { loadStates ->
                    emptyImage.isVisible =
                        loadStates.refresh is LoadState.NotLoading && liveFeedAdapter.itemCount == 0
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels the previous submitData when a new PagingData arrives,
                // because submitData suspends until it is replaced.
                viewModel.liveFeeds.collectLatest { data ->
                    liveFeedAdapter.submitData(data)
                }
            }
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_picker_item
            )?.let {
                dividerItemDecoration.setDrawable(it)
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
            recyclerView.adapter = liveFeedAdapter

            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.imageAddLiveFeed -> {
                        val controller = Navigation.findNavController(
                            requireActivity(),
                            R.id.nav_host_view
                        )
                        controller.navigate(R.id.action_liveFeedFragment_to_composeFragment)
                        true
                    }

                    else -> false
                }
            }

            // Scroll back to the top once a refresh has finished loading
            viewLifecycleOwner.lifecycleScope.launch {
                // distinctUntilChanged before the filter scrolls once per finished refresh rather
                // than on every load-state emission, such as appends.
                liveFeedAdapter.loadStateFlow
                    .map { it.refresh }
                    .distinctUntilChanged()
                    .filter { it is LoadState.NotLoading }
                    .collect { recyclerView.scrollToPosition(0) }
            }

            // The refresh spinner follows the paging state, so it also shows for refreshes not
            // started by a swipe.
            viewLifecycleOwner.lifecycleScope.launch {
                liveFeedAdapter.loadStateFlow.collect { loadStates ->
                    swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                }
            }

            viewModel.canPost.observe(viewLifecycleOwner) { canPost ->
                toolbar.menu.findItem(R.id.imageAddLiveFeed)?.isVisible = canPost == true
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.refreshRequests.collect {
                    // Each emission starts a full reload from the first page, which in turn
                    // scrolls the list back to the top.
                    liveFeedAdapter.refresh()
                }
            }
            // The routes the view model asks for, such as the gallery of a post's image
            viewLifecycleOwner.lifecycleScope.launch { LiveFeedCollector(this@run, this@LiveFeedFragment).collect() }
        }
        viewModel.errorMessages.collectWithLifecycle(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
