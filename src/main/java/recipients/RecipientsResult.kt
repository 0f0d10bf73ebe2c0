package recipients

import app.chat.models.ListItem

/** The participants a new message can be sent to. */
data class RecipientsResult(val participants: List<ListItem>)
