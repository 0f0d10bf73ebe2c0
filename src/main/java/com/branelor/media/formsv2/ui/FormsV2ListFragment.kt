package com.branelor.media.formsv2.ui

import com.branelor.media.formsv2.R
import formslist.FormsV2Adapter
import formslist.collectLoadState
import formslist.FormsV2ListViewModel
import databinding.FormsV2ListBinding
import kotlinx.coroutines.Job
import extensions.collectWithLifecycle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.isVisible
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnQueryTextListener

class FormsV2ListFragment : Hilt_FormsV2ListFragment() {

    /**
     * Set in onCreateView and never cleared here, so it is null before the view exists;
     * onViewCreated does nothing if it is still null.
     */
    var binding: FormsV2ListBinding? = null
    val viewModel: FormsV2ListViewModel by viewModels()

    lateinit var adapter: FormsV2Adapter
    var scope: Job? = null
    lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance rather than per view, so the paged data survives view
        // recreation on the back stack.
        adapter = FormsV2Adapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FormsV2ListBinding.bind(
            layoutInflater.inflate(
                R.layout.forms_v2_list,
                container,
                false
            )
        ).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            initSearchMenu(binding.toolbar.menu)
            binding.recyclerView.adapter = adapter
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    binding.recyclerView.isVisible =
                        !(loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0)
                }
            }
            // The list and its empty text ("Nothing here yet") follow the load state
            viewLifecycleOwner.lifecycleScope.launch { collectLoadState(binding) }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops a previous PagingData when the view model emits a new one,
                // such as after a query change.
                viewModel.forms.collectLatest { adapter.submitData(it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    binding.swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                }
            }
            binding.swipeRefreshLayout.setOnRefreshListener {
                adapter.refresh()
                // Cleared at once because the spinner is driven by the refresh load state
                // collected above, not by the swipe gesture.
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // Result posted by the form screen once a submission finishes
            setFragmentResultListener("formResult") { _, inputs ->
                val context = binding.root.context
                // The result key is read from a string resource, so the form screen must put its
                // flag under the same resource value; a missing key reads as false and shows the
                // error toast.
                if (inputs.getBoolean(context.getString(R.string.form_result))) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.form_submitted_success),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.form_submitted_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            viewModel.events.collectWithLifecycle(viewLifecycleOwner) { events ->
                events.contentIfNotHandled?.let {
                    if (it) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.form_submitted_success),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            collectNavigation()
            // Uses the view lifecycle's scope, so this collector ends with the view whose binding
            // is captured here. The current query is skipped so a recreated view keeps its
            // restored scroll position.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.searchQuery.drop(1).collect {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    private fun initSearchMenu(menu: Menu) {
        searchView = (menu.findItem(R.id.action_search).actionView as SearchView)
        (requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager).apply {
            searchView.setSearchableInfo(getSearchableInfo(requireActivity().componentName))
        }
        searchView.setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView, which uses the
                // searchable info set above.
                return false
            }

            // Every keystroke updates the query, and the list jumps back to the top through the
            // searchQuery collector.
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setQueryText(newText)
                return true
            }
        })
    }
}
