package app.home

import app.streams.StreamEntry

/**
 * Entry whose id is the class id; streamId is carried but not used as the id.
 */
class ChannelDescriptor(val classId: String, val streamId: String, val label: String?) : StreamEntry() {
    override val id: String
        get() = classId

    /**
     * The title may be null when no label was given.
     */
    override fun title(): String? = label
}
