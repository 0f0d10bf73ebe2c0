package com.branelor.media.settings.ui

import app.language.TermsOfUseViewModel
import app.state.Event
import kotlinx.coroutines.flow.Flow

/** The terms screen's one-shot navigation events. */
val TermsOfUseViewModel.event: Flow<Event<Any>> get() = events
