package app.list

/** The recipient picker's list; a tapped recipient is added to [viewModel]'s selection. */
class RecipientsAdapter(val viewModel: RecipientsViewModel)
