/*
 * Sets up the staff directory as a two-column grid with spacing. The grid is backed by an adapter
 * created once per fragment, and a toolbar search sends debounced queries to a search listener.
 * Once the view exists, it collects the view model's navigation events and starts several
 * coroutines in the view's scope, two of them only while the view is started. staffLocaleCoroutine
 * refreshes the shared adapter.
 */
package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.messages.DispatchCollector
import app.flow.bindDebouncedQueryListener
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import com.branelor.media.staff.R
import extensions.collectWithLifecycle
import kotlinx.coroutines.launch
import media.staff.list.GridSpacingDecoration
import media.staff.list.MenuExpandListener
import media.staff.list.StaffEventCollector
import media.staff.list.StaffLifecycleCollector
import media.staff.list.StaffListCollector
import media.staff.list.StaffMemberAdapter
import media.staff.list.StaffSearchListener
import media.staff.list.StaffViewModel
import media.staff.list.staffCollectCoroutine
import media.staff.list.staffLifecycleCoroutine
import media.staff.list.staffObserveCoroutine
import staffviews.StaffBinding

/**
 * Staff directory: a paged grid of staff members with search, the section title and the school
 * name in the toolbar.
 */
class StaffFragment : Hilt_StaffFragment() {

    /**
     * Set in onCreateView and never cleared, so it always refers to the latest view. Reading it
     * before the first onCreateView throws.
     */
    lateinit var binding: StaffBinding
    internal val viewModel: StaffViewModel by viewModels()
    /**
     * vm and searchViewModel are aliases; all three names return the same view model instance.
     */
    internal val vm: StaffViewModel get() = viewModel
    internal val searchViewModel: StaffViewModel get() = viewModel

    // Created once per fragment so the loaded pages survive view recreation on the back stack.
    internal val messageSource by lazy { StaffMemberAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StaffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets its own layout manager and spacing decoration, but always the same
        // adapter.
        binding.rvStaffList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvStaffList.addItemDecoration(GridSpacingDecoration())
        binding.rvStaffList.adapter = messageSource

        // If the menu has no search item, or its action view is not a SearchView, search is left
        // unwired.
        binding.toolbar.menu.findItem(R.id.action_search)?.let { item ->
            item.setOnActionExpandListener(MenuExpandListener(this))
            val search = StaffSearchListener(this)
            (item.actionView as? SearchView)?.bindDebouncedQueryListener(viewLifecycleOwner.lifecycle) { search(it.orEmpty()) }
        }

        // Each event's content is consumed once. Only a NavRoute leads to navigation; any other
        // content is dropped.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { event ->
            (event.consume() as? NavRoute)?.let { RouteNavigation.navigate(this, it) }
        }
        // Every coroutine launched here belongs to the view's scope and is cancelled together with
        // the view.
        with(viewLifecycleOwner.lifecycleScope) {
            launch { StaffEventCollector(this@StaffFragment)() }
            launch { StaffListCollector(this@StaffFragment)() }
            launch { StaffLifecycleCollector(this@StaffFragment)() }
            launch { staffLifecycleCoroutine() }
            // These two run only while the view is at least STARTED, and they start again each
            // time it returns to that state.
            launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { staffCollectCoroutine() } }
            launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { staffObserveCoroutine() } }
            // Shows the Google translation attribution while the app language differs from the
            // default one.
            launch { vm.localeSource.collect(DispatchCollector(14, this@StaffFragment)) }
        }
    }

    // A locale change reloads the list so the staff titles come in the new language.
    fun staffLocaleCoroutine() {
        messageSource.refresh()
    }
}
