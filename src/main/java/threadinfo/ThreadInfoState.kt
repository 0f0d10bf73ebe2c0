package threadinfo

import app.chat.models.ListItem

/** What the thread info screen shows: the toolbar title, the thread's name and its participants. */
data class ThreadInfoState(
    val toolbarTitle: String,
    val title: String,
    val links: List<ListItem>
)
