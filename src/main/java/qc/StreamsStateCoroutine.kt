package qc

import binding.FragmentStreamsBinding

/** Brings the list back to its top when another list of the stream is shown. */
class StreamsStateCoroutine(val binding: FragmentStreamsBinding, val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        binding.rvStreamsList.scrollToPosition(0)
    }
}
