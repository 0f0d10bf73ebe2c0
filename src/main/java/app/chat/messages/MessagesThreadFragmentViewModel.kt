package app.chat.messages

import com.branelor.chat.ui.MessagesThreadFragment

/** The thread screen's view model, for the collectors that run on its behalf. */
fun MessagesThreadFragment.getViewModel(): ChatViewModel = viewModel
