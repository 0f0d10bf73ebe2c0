package shared

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import app.documents.model.Document
import app.documents.repository.InodesApi
import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import app.result.NotFound
import app.result.Unauthorized
import app.result.ValidationError
import crypto.PrefixKey
import crypto.PrimitiveEntry
import geometry.PackedSize
import java.util.concurrent.ConcurrentHashMap
import sizes.SizePacking

/**
 * One class for the three uses the shrinker merged: a set of primitives of [primitiveClass] keyed
 * by output prefix, a draw context's canvas and packed size, and the documents remote source that
 * fetches one file's info.
 */
class SharedDelegate private constructor(
    @JvmField val primitiveClass: Class<*>?,
    private val drawContext: DrawContext?,
    private val inodesApi: InodesApi?,
    private val toDocument: (suspend (DocumentDTO) -> Document)?
) {
    constructor(primitiveClass: Class<*>) : this(primitiveClass, null, null, null)

    constructor(drawContext: DrawContext) : this(null, drawContext, null, null)

    /** [toDocument] turns a file's DTO into a document (the mapping holder's toDocumentItem). */
    constructor(inodesApi: InodesApi, toDocument: suspend (DocumentDTO) -> Document) : this(null, null, inodesApi, toDocument)

    // Each list is replaced, not changed, when an entry with the same prefix joins it
    @JvmField
    val primitives = ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>()

    @JvmField
    var primary: PrimitiveEntry? = null

    fun entriesFor(identifier: ByteArray): List<PrimitiveEntry> = primitives[PrefixKey(identifier)] ?: emptyList()

    fun canvas(): Canvas = drawContext!!.canvas

    fun getSize(): Long = drawContext!!.size.let { SizePacking.pack(it.width, it.height) }

    fun setSize(packed: Long) {
        drawContext!!.size = Size(PackedSize.width(packed), PackedSize.height(packed))
    }

    /** The info of the file [inodeId], as a document; the failure tells 401, 404 and 422 apart. */
    suspend fun fetch(inodeId: String): ApiResult<Document> {
        val response = inodesApi!!.getFileInfo(inodeId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return ApiFailure(
                when (response.code()) {
                    401 -> Unauthorized
                    404 -> NotFound
                    422 -> ValidationError
                    else -> ChatError
                }
            )
        }
        return ApiSuccess(toDocument!!(body))
    }
}
