package com.branelor.media.athletics.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.athletics.scores.AthleticsViewModel
import app.athletics.scores.ScoreAdapter
import com.branelor.media.athletics.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.FragmentAthleticsBinding
import app.ui.views.SpacingItemDecoration
import flows.collectEvents
import flows.observe
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import observers.BindingObserverCallback

@AndroidEntryPoint
class AthleticsFragment : Hilt_AthleticsFragment() {
    val viewModel: AthleticsViewModel by viewModels()
    val athleticsViewModel: AthleticsViewModel get() = viewModel
    var binding: FragmentAthleticsBinding? = null
    lateinit var adapter: ScoreAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAthleticsBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // Not null here, because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // uiState, isRefreshing and the scores collector all set the spinner, so the last
            // update wins.
            viewModel.uiState.observe(viewLifecycleOwner) {
                it.let {
                    swipeRefresh.isRefreshing = it.isLoading
                }
            }
            viewModel.header.observe(viewLifecycleOwner) { header ->
                toolbar.title = header
            }

            viewModel.let { viewModel ->
                calendarView.setViewModel(viewModel)
            }

            toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menuItem) {
                    findNavController().navigate(Screen.Athletics.CalendarView.toDeepLink())
                    true
                } else false
            }

            // The adapter must be assigned before the scores collector below calls submitData on
            // it.
            with(ScoreAdapter(viewModel).also { adapter = it }) {
                recyclerView = this@apply.recyclerView
                this@apply.recyclerView.addItemDecoration(SpacingItemDecoration(24))
            }.apply {
                recyclerView.adapter = adapter
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.calendarEngine.filters.collect {
                    calendarView.attachCalendar()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each list is reversed before date headers are inserted. collectLatest cancels an
                // unfinished submission when a newer list arrives.
                viewModel.scores
                    .map { scores ->
                        scores.map { score ->
                            FeedItem.ScoreItem(
                                athleticType = viewModel.athleticTypeFormatter.getAthleticTypeFormatted(score),
                                score = score
                            )
                        }.reversed().insertHeaderForDate()
                    }.collectLatest { headers ->
                        adapter.submitData(headers)
                        // Scrolling is skipped for an empty list. The refresh spinner is cleared
                        // after every emission, including an empty one.
                        if (headers.isNotEmpty()) {
                            recyclerView.scrollToPosition(0)
                        }
                        swipeRefresh.isRefreshing = false
                    }
            }

            viewModel.isRefreshing.observe(viewLifecycleOwner) {
                swipeRefresh.isRefreshing = it
            }

            viewModel.errorMessage.observe(viewLifecycleOwner) {
                // errorMessage carries a string resource id. Both error views show the same text.
                val message = getString(it.asInt())
                loadingMediaError.setText(message)
                noContentMediaError.setText(message)
            }

            viewModel.messageEvent.observe(
                viewLifecycleOwner,
                BindingObserverCallback<String> { message ->
                    Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
                }
            )

            fab.setOnClickListener {
                val path = Screen.Athletics.CalendarView.toDeepLink()
                findNavController().navigate(
                    R.id.addEntryFragment,
                    bundleOf(CREATE_LINK_ARGUMENT to path)
                )
            }

            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (abs(verticalOffset) - appBar.totalScrollRange == 0) {
                    calendarView.fragmentTitle = DateUtils.formatDateTime(
                        requireContext(),
                        calendarView.calendarFirstVisibleDate.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE
                    )
                    viewModel.appChromeToolbarState collapse "${calendarView.fragmentTitle}"
                    // Returning here keeps the expanded check below from running on the same
                    // offset. Offsets between the two ends change nothing.
                    return@OnOffsetChangedListener
                }

                // Only the fully expanded state clears the title.
                if (verticalOffset == 0) {
                    calendarView.fragmentTitle = null
                    viewModel.appChromeToolbarState collapse null
                }
            })

            swipeRefresh.setOnRefreshListener {
                swipeRefresh.isRefreshing = true
                // Launched in viewModelScope so the refresh keeps running if the view is
                // destroyed.
                viewModel.viewModelScope.launch { viewModel.triggerRefresh() }
            }

            attachFilters(this)
            lifecycleScope.launch {
                viewModel.started = true
            }
        }

        viewModel.flow.collectEvents(viewLifecycleOwner) {
            findNavController().toGlobalScreen(it)
        }
    }
}
