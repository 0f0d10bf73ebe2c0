/*
 * Builds the single NavDirections from the document preview to the video preview, carrying the
 * video's url and the document's options.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.materials.documents.ui.models.DocumentOptions

/** The document preview's navigation actions. */
class DocumentPreviewFragmentDirections private constructor() {
    /**
     * A data class, so two directions with equal url and options compare equal.
     */
    private data class ActionDocumentPreviewFragmentToVideoPreviewFragment(
        val url: String,
        val documentOptions: DocumentOptions,
    ) : NavDirections {
        override val actionId: Int = R.id.action_documentPreviewFragment_to_videoPreviewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                // The options are stored as a Serializable under the key the destination reads.
                putSerializable("documentOptions", documentOptions)
            }
    }

    companion object {
        @JvmStatic
        fun actionDocumentPreviewFragmentToVideoPreviewFragment(url: String, documentOptions: DocumentOptions): NavDirections =
            ActionDocumentPreviewFragmentToVideoPreviewFragment(url, documentOptions)
    }
}
