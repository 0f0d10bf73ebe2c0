package com.branelor.media.athletics.ui

import androidx.lifecycle.asLiveData
import app.athletics.scores.AthleticsViewModel
import databinding.FragmentAthleticsBinding
import kotlinx.coroutines.flow.map

// What the athletics screen reads from its view model under other names.

/** The toolbar title: the current school's name. */
val AthleticsViewModel.header get() = uiState.map { it.name }.asLiveData()

/** Messages for the user (copied, shared, calendar failure), each shown once. */
val AthleticsViewModel.messageEvent get() = events

/** The button that adds an entry: the screen's floating action button. */
val FragmentAthleticsBinding.fab get() = fabOpenFilters
