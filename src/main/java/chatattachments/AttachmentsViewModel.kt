/*
 * Pages the attachments of one chat thread and copies a chosen attachment into a document the user
 * picked. setThreadId feeds a state flow, and each non-null id starts a fresh Pager over
 * PagedFeedSource that replaces the previous thread's paging. The paged stream is cached in
 * viewModelScope, so a collector that stops and starts again gets the loaded pages instead of a
 * reload. Downloads run on the IO dispatcher and report their outcome through downloads as a url
 * and success pair.
 */
package chatattachments

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.chat.messages.ChatMappersKt
import app.paging.sources.PagedFeedSource
import com.branelor.attachments.ui.models.AttachmentUI
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChatRepository
import settings.ConfigurationProvider
import java.net.URL
import javax.inject.Inject

/** The attachments of one chat thread, paged by the thread's message cursor, and their downloads. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AttachmentsViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    val configurationProvider: ConfigurationProvider,
) : ViewModel() {

    /**
     * This is null until setThreadId is first called, and the paged flow waits until then.
     */
    private val threadId = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest cancels the old thread's pager when the id changes. Each item is cast to
     * AttachmentUI, so the source must yield only those.
     */
    val attachmentsState: Flow<PagingData<AttachmentUI>> = threadId.filterNotNull().flatMapLatest { id ->
        Pager(PagingConfig(pageSize = 20)) { PagedFeedSource(chatRepository, ChatMappersKt(), id) }.flow
            .map { page -> page.map { it as AttachmentUI } }
    }.cachedIn(viewModelScope)

    /**
     * There is no replay and no buffer, so a result emitted while nothing collects is dropped.
     */
    private val _downloads = MutableSharedFlow<Pair<String, Boolean>>()
    /** The url of each finished download and whether it was saved. */
    val downloads: SharedFlow<Pair<String, Boolean>> = _downloads

    fun setThreadId(id: String) {
        // Setting the same id again does not restart paging, because a state flow skips equal
        // values.
        threadId.value = id
    }

    /** Copies the file at [url] into the document the user picked. */
    fun downloadAttachment(url: String, contentResolver: ContentResolver, fileUri: Uri) {
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // Any throwable, including a bad URL, a network error or a null output stream
                // hitting !!, turns into saved = false instead of a crash.
                runCatching {
                    // use closes both streams even when the copy fails part-way.
                    URL(url).openStream().use { input ->
                        contentResolver.openOutputStream(fileUri)!!.use { output -> input.copyTo(output) }
                    }
                }.isSuccess
            }
            // The result is emitted back on the view model's scope for both outcomes.
            _downloads.emit(url to saved)
        }
    }
}
