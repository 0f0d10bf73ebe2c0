/*
 * Refreshes the stream adapter whenever a different class is selected.
 */
package qc

import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

/** Reloads the stream each time another class is selected. */
class StreamsUpdatesCoroutine(
    val binding: FragmentStreamsBinding,
    val completion: Any?,
    val fragment: StreamsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the first emitted class; each later one triggers a refresh, during which
        // the pager reads the new class id.
        fragment.viewModel.classesRepository.selectedClass.drop(1).collect {
            fragment.adapter.refresh()
        }
    }
}
