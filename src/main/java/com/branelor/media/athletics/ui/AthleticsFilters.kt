package com.branelor.media.athletics.ui

import androidx.lifecycle.asLiveData
import app.athletics.scores.AthleticsBindingObserver
import app.athletics.scores.AthleticsObserver
import app.documents.collectors.DispatchingClickListener
import app.media.ui.AppBarOffsetListener
import databinding.FragmentAthleticsBinding

/**
 * The athletics screen's section, filters and app bar: the current section's filters (its teams)
 * reach the view model and the filters button (AthleticsObserver 0), the chosen filters label the
 * button (AthleticsObserver 2), the app bar's collapse hides the calendar (AppBarOffsetListener,
 * AthleticsObserver 1), the school's name heads the list; the filters button opens the filter sheet
 * (DispatchingClickListener 12), whose choice loads the chosen teams' scores. The button is the
 * screen's filters button (fabOpenFilters), so the sheet replaces the add-entry route set before.
 */
fun AthleticsFragment.attachFilters(binding: FragmentAthleticsBinding) {
    val sectionObserver = AthleticsObserver(binding, this, 0)
    viewModel.currentSection.asLiveData().observe(viewLifecycleOwner) { sectionObserver(it) }
    val appBarObserver = AthleticsObserver(binding, this, 1)
    viewModel.appBarState.observe(viewLifecycleOwner) { appBarObserver(it) }
    val chosenObserver = AthleticsObserver(this, binding)
    viewModel.selectedFilters.observe(viewLifecycleOwner) { chosenObserver(it) }
    val schoolObserver = AthleticsBindingObserver(binding, 0)
    viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { schoolObserver(it) }
    binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(1, this))
    binding.fabOpenFilters.setOnClickListener(DispatchingClickListener(12, this))
}
