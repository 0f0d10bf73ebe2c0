package app.chat.threads

import app.chat.models.ListItem
import app.chat.sync.NewerMessagesCollector
import app.chat.sync.OlderMessagesCollector
import kotlinx.coroutines.flow.FlowCollector

// The send and resend tasks run these collectors inside a flow builder, as `Collector(...)(this)`.
suspend operator fun NewerMessagesCollector.invoke(collector: FlowCollector<List<ListItem>>) = collect(collector)

suspend operator fun OlderMessagesCollector.invoke(collector: FlowCollector<List<ListItem>>) = collect(collector)
