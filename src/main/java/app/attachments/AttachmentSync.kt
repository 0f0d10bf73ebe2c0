package app.attachments

import android.support.v4.media.session.b_2
import com.branelor.attachments.provider.domain.models.Attachment
import app.remotedata.RemoteDataSource as AttachmentsRemoteDataSource
import repository.AttachmentRepository
import java.io.File

class AttachmentSync(val repository: AttachmentRepository) {
    /**
     * Each call casts the repository's remote source, so a different source type throws
     * ClassCastException.
     */
    suspend fun saveAttachment(auth: String, attachment: Attachment) =
        b_2.I((repository.remoteDataSource as AttachmentsRemoteDataSource).saveAttachment(auth, attachment))

    /**
     * The file is passed through to the remote upload together with its type string.
     */
    suspend fun uploadFile(auth: String, file: File, type: String) =
        b_2.I((repository.remoteDataSource as AttachmentsRemoteDataSource).uploadFile(auth, file, type))

    suspend fun deleteAttachments(auth: String, attachments: List<Attachment>) =
        b_2.I((repository.remoteDataSource as AttachmentsRemoteDataSource).deleteAttachments(auth, attachments))
}
