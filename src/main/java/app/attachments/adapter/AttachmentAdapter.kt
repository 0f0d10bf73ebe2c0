package app.attachments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.login.dialogs.AppUtils.dpToPx
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.ItemAttachmentBinding
import forms.detail.DiffCallback
import mime.DocumentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import models.AttachmentType

class AttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val job = SupervisorJob()

    val attachments: List<AttachmentUI> = listOf()

    var onAttachmentClick: ((AttachmentUI) -> Unit)? = null

    var downloadButtonEnabled : Boolean = true

    /**
     * Work runs on the IO dispatcher. SupervisorJob keeps one failed launch from cancelling the
     * others.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Rows are read from the differ's current list, not from attachments.
     */
    val differ = AsyncListDiffer(this, DiffCallback<AttachmentUI>())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttachmentViewHolder(
            this,
            ItemAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position:Int) {
        val holder = holder as AttachmentViewHolder
        val attachment = differ.currentList[position]
        // Captured at bind time, so a later change reaches a row only when that row is rebound.
        val isDowloadEnabled = downloadButtonEnabled

        holder.binding.apply {



            ivFileType.contentDescription = attachment.mimeType

            ivFileType.apply {
                // Falls back to the attachment URL when there is no thumbnail
                val fileName = attachment.thumbnail.ifEmpty { attachment.url }
                // A null MIME type is looked up as an empty string. Lowercasing makes the match
                // case-insensitive.
                val documentType = DocumentType.fromMimeType(attachment.mimeType?.lowercase() ?: "")

                Glide.with(context).clear(this)
                when (documentType) {
                    DocumentType.DOCUMENT,
                    DocumentType.TEXT -> setImageResource(R.drawable.ic_document_parcelable)

                    DocumentType.WORD -> setImageResource(R.drawable.ic_word_parcelable)

                    DocumentType.EXCEL -> setImageResource(R.drawable.ic_excel_parcelable)

                    DocumentType.POWERPOINT -> setImageResource(R.drawable.ic_ppt_parcelable)

                    DocumentType.VIDEO -> {
                        // Videos get the video icon only when fileName is a valid URL, otherwise
                        // the generic document icon.
                        val tst = fileName.isValidUrl().takeIf { it }?.let {
                            R.drawable.ic_video_parcelable
                        } ?: R.drawable.ic_document_parcelable
                        setImageResource(tst)
                    }

                    // Only images load remote content, cached on disk, with a placeholder shown
                    // until the load finishes. Every other type uses a local drawable.
                    DocumentType.IMAGE -> Glide.with(context)
                        .load(fileName)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_image_parcelable)
                        .into(this)

                    DocumentType.PDF -> setImageResource(R.drawable.ic_pdf_parcelable)

                    DocumentType.AUDIO -> setImageResource(R.drawable.ic_audio_parcelable)

                    DocumentType.ARCHIVE -> setImageResource(R.drawable.ic_archive_parcelable)

                    DocumentType.FOLDER, DocumentType.UNDEFINED -> setImageResource(R.drawable.ic_document_parcelable)

                    DocumentType.LINK -> {
                        setImageResource(
                            R.drawable.ic_google_drive_parcelable.takeIf {
                                fileName.isGoogleDriveUrl()
                            } ?: R.drawable.ic_link_parcelable
                        )
                    }
                }
                // Padding is set only for valid URLs: images fill the view with no padding, other
                // types get 8dp. Otherwise the view keeps whatever padding it already had.
                if (fileName.isValidUrl()) {
                    val padding = if (documentType == DocumentType.IMAGE) 0 else dpToPx(8)
                    setPadding(padding, padding, padding, padding)
                }
            }

            tvFileName.apply {

                this.contentDescription = attachment.fileName
                text = attachment.fileName
                if (attachment.attachmentType == AttachmentType.LINK && attachment.fileName.isEmpty() && !attachment.url.isGoogleDriveUrl()) {

                    // The link title loads on the IO scope, away from the main thread.
                    scope.launch {
                        loadLinkTitle(holder, attachment)
                    }
                }
            }

            // The listener captures the bind-time position, which stays fixed until the row is
            // bound again.
            root.setOnClickListener(

                AttachmentClickListener(
                    adapter = holder.adapter,
                    holder = holder,
                    attachment = attachment,
                    position = position,
                    downloadButtonEnabled = isDowloadEnabled)
            )
        }
    }

    /**
     * The count comes from the differ so it matches the currentList indexing in onBindViewHolder.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        job.cancelChildren()
    }


}
