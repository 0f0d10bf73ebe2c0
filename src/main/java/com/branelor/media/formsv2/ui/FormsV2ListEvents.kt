package com.branelor.media.formsv2.ui

import androidx.lifecycle.lifecycleScope
import app.state.Event
import kotlinx.coroutines.launch

/** A form-submitted flag the list's view model sent, once; other events are left to their collectors. */
val Event<Any>.contentIfNotHandled: Boolean?
    get() = if (content is Boolean) getContentIfNotHandled() as Boolean? else null

/** Carries out the list's navigation events (a row's ToFormDetailsAction opens the form's details). */
fun FormsV2ListFragment.collectNavigation() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.events.collect { event ->
            if (event.content is app.navigation.NavRoute) {
                (event.getContentIfNotHandled() as? app.navigation.NavRoute)?.let { app.navigation.RouteNavigation.navigate(this@collectNavigation, it) }
            }
        }
    }
}
