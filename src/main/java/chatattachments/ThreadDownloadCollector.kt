/*
 * Collects the attachments view model's download results and marks each row of the fragment's
 * adapter, found by url, as saved or failed.
 */
package chatattachments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import kotlinx.coroutines.CoroutineScope

/** Marks each finished download's row as saved or failed while the view is started. */
class ThreadDownloadCollector(
    val fragment: MessagesThreadAttachmentsFragment,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is looked up in the fragment's own store, so this is the instance kept
        // for that fragment.
        val viewModel = ViewModelProvider(fragment)[AttachmentsViewModel::class.java]
        // Collecting stops when the view drops below STARTED and restarts when it returns; results
        // emitted in between are lost, since downloads keeps no replay.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.downloads.collect { (url, saved) ->
                if (saved) fragment.adapter.setSuccessByUrl(url) else fragment.adapter.setErrorByUrl(url)
            }
        }
    }
}
