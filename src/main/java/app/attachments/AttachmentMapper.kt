package app.attachments

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor or metadata retriever at an attachment's file descriptor. */
interface AttachmentMapper {
    fun setExtractorSource(extractor: MediaExtractor, fd: Any?)

    fun setRetrieverSource(retriever: MediaMetadataRetriever, fd: Any?)
}
