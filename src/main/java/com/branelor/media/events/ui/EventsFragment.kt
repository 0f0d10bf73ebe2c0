package com.branelor.media.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.media.ui.AppBarOffsetListener
import app.media.ui.EventsAdapter
import app.media.ui.EventsStateObserver
import app.media.ui.EventsViewModel
import app.media.ui.eventsDetailCollector
import app.media.ui.eventsErrorCollector
import app.media.ui.eventsExceptionCollector
import app.media.ui.eventsNavigationCollector
import app.media.ui.eventsRefreshCollector
import app.media.ui.eventsStateCollector
import app.media.ui.eventsUpdatesCollector
import com.branelor.media.events.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEventsBinding
import app.ui.views.SpacingItemDecoration
import extensions.observeWhenStarted
import flows.collectFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the view model only through the generated base class, so the annotation and the
 * Hilt_ supertype must stay together.
 */
@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment() {

    val viewModel: EventsViewModel by viewModels()

    /**
     * Set in onCreateView and never cleared here, so it outlives the view; null until the view is
     * inflated.
     */
    var binding: FragmentEventsBinding? = null
    /**
     * Assigned in onViewCreated; reading it before the view exists throws.
     */
    lateinit var adapter: EventsAdapter

    /**
     * Binding is kept before returning root so onViewCreated can run against the same views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEventsBinding.inflate(layoutInflater, container, false).apply {
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view hookup is skipped if the binding is null.
        binding?.run {
            activity?.setTitle(getString(R.string.events))
            // Collectors run in the view lifecycle scope so they stop when the view is destroyed,
            // not the fragment.
            viewLifecycleOwner.lifecycleScope.launch { this@run.eventsUpdatesCollector() }
            viewLifecycleOwner.lifecycleScope.launch { this@run.eventsRefreshCollector() }
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sortEvents -> {
                        findNavController().navigate(EventsFragmentDirections.toSortEvents())
                        true
                    }
                    else -> false
                }
            }
            calendar.setViewModel(viewModel)
            rvEventsList.run {
                // The fragment field is set first, because inside run the plain name adapter
                // resolves to the RecyclerView's adapter.
                this@EventsFragment.adapter = EventsAdapter(viewModel, rvEventsList)
                // The spacing decoration is added in onViewCreated, so each recreated view gets it
                // once more on a new RecyclerView.
                addItemDecoration(SpacingItemDecoration(24))
                adapter = this@EventsFragment.adapter
            }
            viewLifecycleOwner.lifecycleScope.launch { this@EventsFragment.eventsErrorCollector() }
            viewLifecycleOwner.lifecycleScope.launch { this@run.eventsDetailCollector() }
            // uiState and listState share one observer type with the same fragment and root, so
            // both feed the same rendering path.
            viewModel.uiState.observe(
                viewLifecycleOwner,
                EventsStateObserver(
                    fragment = this@EventsFragment,
                    root = this@run
                )
            )
            viewModel.exceptionHandler.observeWhenStarted(viewLifecycleOwner) {
                this@run.eventsExceptionCollector()
            }
            viewModel.listState.observe(
                viewLifecycleOwner,
                EventsStateObserver(
                    root = this@run,
                    fragment = this@EventsFragment
                )
            )
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@EventsFragment))
            // A swipe only asks the view model to reload; the spinner is stopped through the
            // observed state.
            swipeRefresh.setOnRefreshListener { viewModel.refreshEvents() }
            viewLifecycleOwner.lifecycleScope.launch { this@run.eventsNavigationCollector() }
        }
        // Runs outside binding, so this collector starts even when the binding is null.
        viewModel.eventFlow.collectFlow(this@EventsFragment.viewLifecycleOwner) {
            eventsStateCollector()
        }
    }
}
