package app.audio

import androidx.recyclerview.widget.RecyclerView

/**
 * Which audio attachment of a message list is playing; the attachment lists register here and
 * are rebound when it changes, so only one row shows the playing state.
 */
class ListRefreshGraph {
    private val adapters = mutableSetOf<RecyclerView.Adapter<*>>()

    var playingUrl: String? = null
        private set

    fun register(adapter: RecyclerView.Adapter<*>) {
        adapters.add(adapter)
    }

    fun setPlaying(url: String?) {
        playingUrl = url
        adapters.forEach { it.notifyDataSetChanged() }
    }
}
