/*
 * Lists the documents of the owning DocumentsViewModel and routes taps back to it. Folders go to
 * openFolder, files to an OpenDocumentViewer action, and long presses to ShowDocumentOptions. Rows
 * use the platform's two-line list item.
 */
package com.branelor.materials.documents.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.documents.actions.OpenDocumentViewer
import app.documents.actions.ShowDocumentOptions
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder

/**
 * Rows of the current folder: a tapped folder opens, a tapped file opens in the viewer, and a long
 * press asks for the document's options.
 */
class DocumentsAdapter(private val viewModel: DocumentsViewModel) :
    RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    private var documents: List<Document> = emptyList()

    /**
     * Replaces the whole list and rebinds every row with no diffing, so callers must pass the
     * complete new list.
     */
    fun updateDocuments(documents: List<Document>) {
        this.documents = documents
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        holder.title.text = document.name
        // The second line shows a folder's children count (3 shows "3"), a file's size text as
        // given, and anything else blank.
        holder.subtitle.text = when (document) {
            is DocumentFolder -> document.childrenCount.toString()
            is DocumentFile -> document.fileSize
            else -> ""
        }
        holder.itemView.setOnClickListener {
            // A document that is neither a folder nor a file opens its options on a plain tap as
            // well.
            when (document) {
                is DocumentFolder -> viewModel.openFolder(document)
                is DocumentFile -> viewModel.onAction(OpenDocumentViewer(document))
                else -> viewModel.onAction(ShowDocumentOptions(document))
            }
        }
        holder.itemView.setOnLongClickListener {
            viewModel.onAction(ShowDocumentOptions(document))
            // Returning true consumes the long press, so no plain click follows.
            true
        }
    }

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }
}
