package app.chat.threads

import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.coroutineScope

/** The seen-by rows are the thread's messages, held in the view model's messages flow. */
typealias MessageTextUi = MessageUI

// The tasks are started by calling them, as `Task(...)()`.
suspend operator fun SendMessageTask.invoke() = run()

suspend operator fun ResendMessageTask.invoke() = run()

/** Collects until the caller's coroutine is cancelled. */
suspend operator fun ThreadObserverTask.invoke() = coroutineScope { run(this) }
