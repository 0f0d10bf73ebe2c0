/*
 * Shows a sheet with a files option and, only when onLink is set, a link option. The caller sets
 * the public fields before show(). Picked documents are turned into Attachment objects from their
 * content provider's metadata, and any already in attachments are dropped. The rest go to onFiles,
 * and their names go to onSource, after which the sheet closes. A link passes through a dialog
 * that checks it and skips duplicates before it reaches onLink.
 */
package app.mapping2

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.DateFormat
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.branelor.app.R
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date
import java.util.Locale

/** The sheet AttachmentPicker opens: upload files and, when a link callback is set, add a link. */
class AttachmentPickerSheet : BottomSheetDialogFragment() {
    /**
     * Entries are matched by publicUrl against a picked uri's string, so a file picked earlier
     * through this sheet is recognised again.
     */
    var attachments: List<Attachment> = emptyList()
    var links: List<LinkAttachment> = emptyList()
    var onFiles: ((Any?) -> Any?)? = null
    var onLink: ((Any?) -> Any?)? = null
    var onSource: ((Any?, Any?) -> Any?)? = null
    var dateFormatSkeletonResId: Int = 0

    /**
     * The launcher is registered as a field so it exists before the fragment starts. A cancelled
     * pick gives no uris, so no callback runs, but the sheet still closes.
     */
    private val openDocuments = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val known = attachments.map { it.publicUrl }.toSet()
        // For example, picking a and b when a's uri string is already some attachment's publicUrl
        // passes on only b.
        val picked = uris.filter { it.toString() !in known }.map { toAttachment(it) }
        if (picked.isNotEmpty()) {
            onFiles?.invoke(picked)
            // The names are joined with ", ", e.g. "a.pdf, b.png".
            onSource?.invoke(picked.joinToString { it.fileName }, true)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks don't survive a recreated sheet; such a sheet just closes.
        if (onFiles == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        // 16dp in pixels, e.g. 32 at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        layout.addView(option(getString(R.string.attachment_picker_files), padding) { openDocuments.launch(arrayOf("*/*")) })
        if (onLink != null) {
            layout.addView(option(getString(R.string.attachment_picker_link), padding) { askLink() })
        }
        return layout
    }

    private fun option(text: String, padding: Int, onClick: () -> Unit) = TextView(requireContext()).apply {
        this.text = text
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    // A link is taken only when it is a web url not attached yet.
    private fun askLink() {
        val input = EditText(requireContext())
        input.hint = getString(R.string.attachment_picker_link_hint)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.attachment_picker_link)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Replacing the positive button's listener after show() keeps the dialog open on invalid
        // input instead of closing on every press.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val url = input.text.toString().trim()
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                input.error = getString(R.string.invalid_link)
            } else {
                // A url already attached still closes both dialogs, only without calling onLink.
                if (links.none { it.url == url }) onLink?.invoke(LinkAttachment(url))
                dialog.dismiss()
                dismiss()
            }
        }
    }

    // The picked document's name, size and type as its provider reports them.
    private fun toAttachment(uri: Uri): Attachment {
        val resolver = requireContext().contentResolver
        var name: String? = null
        var size = 0L
        // A null cursor or an empty row leaves name null and size 0.
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getString(0)
                if (!cursor.isNull(1)) size = cursor.getLong(1)
            }
        }
        // The name comes from the provider; failing that, the current time in the skeleton's best
        // pattern when a resource is set; otherwise the uri's last path segment, or empty.
        val fileName = name ?: if (dateFormatSkeletonResId != 0) {
            DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), getString(dateFormatSkeletonResId)), Date()).toString()
        } else {
            uri.lastPathSegment.orEmpty()
        }
        // Both urls hold the local uri string, which is what the duplicate check above relies on.
        return Attachment(
            presignedUrl = uri.toString(),
            publicUrl = uri.toString(),
            fileName = fileName,
            mimeType = resolver.getType(uri).orEmpty(),
            fileSize = size,
        )
    }
}
