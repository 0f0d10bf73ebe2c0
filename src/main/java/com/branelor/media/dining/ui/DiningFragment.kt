package com.branelor.media.dining.ui

import app.ui.binding.DetailScreenBinding
import app.dining.flow.DiningMenuAdapter
import app.dining.flow.DiningViewModel
import extensions.observeWhenStarted
import events.observeEvents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiningFragment: Hilt_DiningFragment() {

    val viewModel: DiningViewModel by viewModels()

    lateinit var diningAdapter: DiningMenuAdapter
    var binding: DetailScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the adapter outlives individual views and is
        // reattached to each new RecyclerView.
        diningAdapter = DiningMenuAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a nullable field; the collectors below are set up only when it is
        // non-null.
        binding = DetailScreenBinding.inflateDining(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed and restarted for the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.title.collect { title -> it.toolbarView.title = title }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.disclaimer.collect { disclaimer -> it.disclaimerText.text = disclaimer }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.diningItems.collect { items -> diningAdapter.submitList(items) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collect { loading -> it.swipeRefreshLayout.isRefreshing = loading }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isEmpty.collect { empty ->
                    it.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
                }
            }

            viewModel.diningFlow.observeWhenStarted(viewLifecycleOwner) { uiState ->
                uiState.updateUIState(it)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.selectedDate.collect { date -> it.dateText.text = date }
            }

            it.recyclerView.adapter = diningAdapter
            it.toolbarView.setOnMenuItemClickListener {
                viewModel.getDining()
                true
            }
            val swipeRefreshLayout = it.swipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is cleared at once; the isLoading collector sets it again if the
                // view model reports loading.
                swipeRefreshLayout.isRefreshing = false
                viewModel.getDining()
            }
            launchRootCollectors(it)
            // This collector uses the view lifecycle scope, so it is cancelled when the view is
            // destroyed and restarted for the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.hasMenuFile.collect { hasFile ->
                    it.menuButton.visibility = if (hasFile) View.VISIBLE else View.GONE
                }
            }
        }
        // Registered outside the binding check, so errors are still shown even if the binding is
        // null.
        viewModel.events.observeEvents(viewLifecycleOwner) { event ->
            showError(event)
        }
    }
}
