package app.livefeed

import androidx.lifecycle.ViewModel
import app.school.SchoolListSource
import kotlinx.coroutines.flow.first

/** The live feed's compose screen: posts a text to the current live feed section. */
class LiveFeedComposeViewModel(
    private val api: FeedApi,
    private val sections: SchoolListSource,
) : ViewModel() {

    /** Sends [status] as a new post of the current section's live feed; true once the server stored it. */
    suspend fun post(status: String): Boolean {
        val section = sections.schoolsFlow().first()
        return runCatching { api.postLiveFeed(LiveFeedPostRequest(section.id, status)).isSuccessful }.getOrDefault(false)
    }
}

/** A new live feed post: its section and text. */
data class LiveFeedPostRequest(
    @com.google.gson.annotations.SerializedName("section_id") val sectionId: Long,
    @com.google.gson.annotations.SerializedName("status") val status: String,
)
