package com.branelor.chat.ui

import androidx.lifecycle.LifecycleOwner
import app.chat.messages.AdapterRefreshCollector
import app.state.Event
import extensions.observeWhenStarted as collectStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import models.ClassModel

/** The selected class, as the chat list reads it from the class selection. */
internal val StateFlow<Event<ClassModel>>.data: ClassModel
    get() = value.data

/** Runs the list's refresh collector on each count while the owner is started. */
internal fun Flow<Int>.observeWhenStarted(owner: LifecycleOwner, action: AdapterRefreshCollector) =
    collectStarted(owner) { action(it) }

/** The same for a plain action: this file's overload above hides the imported one in this package. */
internal fun <T> Flow<T>.observeWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectStarted(owner, action)
