package app.mapping2

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import api.Navigation
import app.documents.model.Directory
import app.documents.model.Document as Document2
import codecs.CodecListSource
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.z3_2
import app.model.NamedId
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.Lifecycle as ListenerRegistry
import media.MediaComponent
import pools.PoolResetter

/**
 * Like its sibling, one instance fills several single-method roles; get() picks a measurement flag
 * by variant, and the no-argument form uses 14, which falls into the default branch.
 */
class DocumentMapper(@JvmField val variant: Int) :
    ValueSupplier, ListenerRegistry, MediaComponent, PoolResetter, CodecListSource {

    constructor() : this(14)

    // Reads the measurement flag selected by variant
    override fun get(): Any {
        return when (variant) {
            0 -> {
                a3_2.H.get() as c3_2
                (c3_2.q.a() as Long).toInt()
            }
            1 -> {
                h3_2.H.get() as j3_2
                j3_2.b.a() as Boolean
            }
            2 -> {
                a3_2.H.get() as c3_2
                c3_2.j.a() as String
            }
            3 -> {
                F3_2.H.get() as H3_2
                H3_2.b.a() as Boolean
            }
            4 -> {
                z3_2.H.get() as B3_2
                B3_2.a.a() as Boolean
            }
            5 -> {
                A4_2.H.get() as C4_2
                C4_2.a.a() as Boolean
            }
            else -> {
                p4_2.H.get() as r4_2
                r4_2.g.a() as Boolean
            }
        }
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isFeatureRequired(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // Secure playback is demanded only for H.264 video; every other feature and MIME type pair
        // reports not required.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun reset(instance: Any?) {
        (instance as MutableList<*>).clear()
    }

    override fun isFeatureSupported(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // No feature is ever reported supported, regardless of capabilities.
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun removeListener(
        listener: LifecycleListener
    ) {
    }

    override fun addListener(
        listener: LifecycleListener
    ) {
        // Adding a listener starts it right away and keeps no reference, which is why removal has
        // nothing to undo.
        listener.onStart()
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /** The filters as an array, in their order, for a selection list. */
    fun map(filters: List<NamedId>): Array<NamedId> = filters.toTypedArray()

    fun buildDocumentOptions(model: Document): DocumentOptions {
        return when (model) {
            is DocumentFolder -> with(model) {
                DocumentOptions(
                    id = id,
                    fileName = folderName.orEmpty(),
                    fileSize = size,
                    fileExtension = "folder",
                    folderPlaceholder = false,
                    isFolder = true
                )
            }
            is DocumentFile -> with(model) {
                DocumentOptions(
                    id = id,
                    fileName = fileName,
                    fileSize = fileSize,
                    fileExtension = fileExtension,
                    url = url,
                    downloadUrl = downloadUrl,
                    folderPlaceholder = false,
                    mimeType = fileExtension
                )
            }
            else -> {
                // Any other document type keeps only its id; every other field takes the
                // DocumentOptions defaults.
                DocumentOptions(
                    id = model.id,
                    folderPlaceholder = false
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun toDocument(model: Document2, isRoot: Boolean): Document {
            val document: Document
            if (model.isFolder) {
                document = DocumentFolder(
                    model.id,
                    model.name,
                    childrenCount = model.childrenCount,
                    size = model.size
                ).apply {
                    id = model.id
                    isChildFile = true
                    // Items under the root are not treated as parent folders; below the root they
                    // are.
                    isParentFolder = !isRoot
                }
            } else {
                // An empty preview URL falls back to the download URL, so files without a preview
                // still open.
                val url = model.previewUrl.takeIf { it.isNotEmpty() } ?: model.downloadUrl
                val formattedSize = Navigation.formatSize(model.size)

                document = DocumentFile(
                    url,
                    model.downloadUrl,
                    model.name,
                    formattedSize,
                    model.mimeType
                ).apply {
                    id = model.id
                    isChildFile = true
                    isParentFolder = !isRoot
                }
            }
            return document
        }

        @JvmStatic
        fun toDocumentFolder(model: Directory, isRoot: Boolean): DocumentFolder {
            return DocumentFolder(
                // The root directory is always built with -1
                (if (isRoot) null else model.id) ?: -1L,
                model.name,
                model.files.map { doc -> toDocument(doc, isRoot) },
                model.directories.map { doc -> toDocument(doc, isRoot) }
            ).apply {
                // id is then overwritten with the model's id, so the -1 only survives in the
                // constructor argument.
                id = model.id
                isRootDirectory = isRoot
                isParentFolder = true
            }
        }

        @JvmStatic
        fun createFileEntry(name: String, size: Long): NamedId {
            return NamedId(name, size)
        }
    }
}
