/*
 * Carries one serializable DocumentOptions to the document details destination, stored in a
 * navigation Bundle under the key documentOptions.
 */
package documents

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions

/** The document details' navigation argument: the document whose details are shown. */
data class DocumentDetailsArgs(val documentOptions: DocumentOptions) : NavArgs {
    /**
     * This key must match the key that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("documentOptions", documentOptions) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsArgs {
            // Set so that getSerializable can resolve the app's DocumentOptions class while it
            // unparcels.
            bundle.classLoader = DocumentDetailsArgs::class.java.classLoader
            // A missing or null entry throws, because this argument has no default.
            val options = bundle.getSerializable("documentOptions") as DocumentOptions?
                ?: throw IllegalArgumentException("Argument \"documentOptions\" is missing and does not have an android:defaultValue")
            return DocumentDetailsArgs(options)
        }
    }
}
