package app.assignments.ui

import headers.HeaderItem
import app.assignments.model.SubmissionStatus
import app.attachments.carousel.NavigateBackCoroutine
import app.chat.messages.SwitchedCallback
import app.list.ItemDiffCallback
import app.login.dialogs.AppUtils
import app.serialization.orFalse
import app.ui.binding.DetailScreenBinding
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import mime.DocumentType

/**
 * Binds paged assignment headers; every callback is reached through holder.adapter, so the click
 * lambdas passed in here run for every row.
 */
class ClassworkAdapter(
    val viewModel: CacheStore,
    val attachmentClick: (HeaderItem, Int) -> Unit,
    val downloadAll: (List<AttachmentUI>) -> Unit
) : PagingDataAdapter<HeaderItem, ExpandableViewHolder>(diffCallback) {

    /**
     * A null item is a paging placeholder and is left unbound, so its views keep whatever the
     * recycled holder last showed.
     */
    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        with(holder) {
            val headerItem = getItem(position)
            headerItem?.also { assignment ->
                val attachmentItems = assignment.attachments

                if (attachmentItems.isNotEmpty()) {
                    binding.attachmentsContainer.isVisible = true

                    val showAllButton: MaterialButton = binding.btnDownloadAll

                    showAllButton.apply {
                        // The label depends on the attachment list, either a fixed string or one
                        // formatted with the attachment count.
                        text = if (com.bumptech.glide.c_2.s(attachmentItems)) {
                            binding.root.context.getString(2132017379)
                        } else {
                            binding.root.context.getString(
                                2132017380,
                                attachmentItems.size
                            )
                        }

                        setOnClickListener {
                            // Sends the full attachment list, images and documents alike, not just
                            // the documents shown in the list below.
                            holder.adapter.downloadAll(assignment.attachments)
                        }
                    }

                    val attachmentList = binding.attachments

                    // Non-image attachments go to the document list and images go to the carousel
                    // and preview, so each attachment appears in one of the two.
                    val documentsOnly = attachmentItems.filter { item ->
                        item.fileType != DocumentType.IMAGE
                    }

                    val imagesOnly = attachmentItems.filter { attachmentUI ->
                        attachmentUI.fileType ==
                            DocumentType.IMAGE
                    }

                    attachmentList.apply {
                        isVisible = documentsOnly.isNotEmpty()
                        showAttachments(documentsOnly)
                        // The index reported is taken from the full attachment list, not from
                        // documentsOnly, so the receiver can look it up in assignment.attachments.
                        setAttachmentClick { attachment: AttachmentUI ->
                            holder.adapter.attachmentClick(assignment, assignment.attachments.indexOf(attachment))
                        }
                    }

                    val imagesList = binding.rvImages
                    imagesList.isVisible = !com.bumptech.glide.c_2.t(imagesOnly)

                    // A new adapter and CarouselLayoutManager are built on every bind while the
                    // carousel is visible; when it is hidden the previous adapter stays attached.
                    if (imagesList.visibility == View.VISIBLE) {
                        val imagesAdapter = NavigateBackCoroutine { attachment: AttachmentUI ->
                            holder.adapter.attachmentClick(assignment, assignment.attachments.indexOf(attachment))
                        }
                        imagesAdapter.submitList(imagesOnly)
                        imagesList.adapter = imagesAdapter
                        imagesList.layoutManager = CarouselLayoutManager()
                    }

                    // Only the first image is shown in the single preview; with no images the view
                    // is hidden and its click listener is left as it was.
                    val item = imagesOnly.firstOrNull()
                    binding.ivImage.apply {
                        isVisible = item != null
                        item?.also { attachmentUI ->
                            Glide.with(this).load(attachmentUI.url)
                                .thumbnail(
                                    Glide.with(this).load(attachmentUI.thumbnail)
                                        .optionalTransform(
                                            WebpDrawable::class.java,
                                            WebpDrawableTransformation(RoundedCorners(AppUtils.dpToPx(8)))
                                        )
                                        .transform(
                                            CenterCrop(),
                                            RoundedCorners(AppUtils.dpToPx(8))
                                        )
                                )
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(AppUtils.dpToPx(8))
                                )
                                .into(this)

                            // The index is computed once here, so the click reports the image's
                            // position in the full attachment list.
                            val imagePosition = attachmentItems.indexOf(attachmentUI)
                            setOnClickListener { holder.adapter.attachmentClick(assignment, imagePosition) }
                        }
                        // Set outside the image branch so a recycled view loses the previous row's
                        // alt text when there is no image.
                        contentDescription = item?.altText
                    }
                } else {
                    binding.attachmentsContainer.isVisible = false
                }

                binding.chipReadOnly.isVisible = assignment.googleClassroomId.isNotEmpty()

                with(binding.tvTitle) {
                    text = assignment.title
                    contentDescription = assignment.title
                }

                with(binding.tvInstructions) {
                    isVisible = assignment.instructions.isNotEmpty()
                    // The expanded state lives in the holder, so the toggle label survives
                    // rebinding the same holder but follows the holder, not the item.
                    val seeLessOrMoreRes: Int = if (isExpanded) {
                        2132017961
                    } else {
                        2132017960
                    }
                    binding.tvExpandToggle.text = itemView.context.getString(seeLessOrMoreRes)
                    val expandCallback = SwitchedCallback(
                        20,
                        holder
                    )

                    setExpandableText(
                        assignment.instructions,
                        true,
                        true,
                        false,
                        expandCallback
                    )
                }

                // This repeats the documentsOnly visibility set above, so with only images
                // attached the empty document list stays hidden.
                binding.attachments.isVisible = attachmentItems.any { it.fileType != DocumentType.IMAGE }

                with(binding.tvPoints) {
                    val points = assignment.points
                    isVisible = points.isNotEmpty()
                    var pointsToDisplay: CharSequence = ""
                    if (points.isNotEmpty()) {
                        // A points string that is not a whole number, for example "2.5", uses
                        // quantity 0 to pick the plural form.
                        pointsToDisplay = {
                            val pluralizedPoints: String =
                                resources.getQuantityString(2131886093, points.toIntOrNull() ?: 0, points)
                            val pointsToDisplay: SpannableStringBuilder = SpannableStringBuilder()
                            pointsToDisplay.append(pluralizedPoints)
                            pointsToDisplay.setSpan(
                                StyleSpan(1),
                                0,
                                points.length,
                                33
                            )
                            SpannedString.valueOf(pointsToDisplay)
                        }.invoke()
                    }
                    // Always assigned, even as an empty string, so a recycled view never keeps the
                    // previous row's points.
                    text = pointsToDisplay
                    contentDescription = pointsToDisplay
                }

                binding.tvGoogleClassroom.isVisible = assignment.googleClassroomId.isNotEmpty()

                val scoreButton = binding.btnAddScoreLine
                val submissionInfo = assignment.submissionInfo
                scoreButton.text = when {
                    // The checks run in order, so staff always get the first label even on
                    // Classroom or completed assignments.
                    holder.adapter.viewModel.userRepository.currentUser.value?.isStaff().orFalse() -> {
                        scoreButton.resources.getText(2132018120)
                    }

                    assignment.googleClassroomId.isNotEmpty() -> {
                        scoreButton.resources.getText(2132017545)
                    }

                    assignment.isCompleted() -> {
                        scoreButton.resources.getText(2132018120)
                    }

                    else -> {
                        // The branch follows the enum's declaration order, so reordering
                        // SubmissionStatus silently changes these labels.
                        when (submissionInfo.status.ordinal) {
                            0 -> scoreButton.resources.getText(2132018120)
                            1 -> scoreButton.resources.getText(2132017940)
                            else -> scoreButton.resources.getText(2132018017)
                        }
                    }
                }

                val dueDateView = binding.tvDueDate
                val dueDate = assignment.dueDate
                // When formatDate returns "Unknown" the text becomes empty through takeIf and
                // orEmpty instead of showing a broken date.
                dueDateView.text = if (submissionInfo.status == SubmissionStatus.NOT_SUBMITTED) {
                    dueDateView.resources.getString(
                        2132017388,
                        AppUtils.formatDate(dueDate),
                        AppUtils.formatTime(dueDate)
                    ).takeIf { AppUtils.formatDate(dueDate) != "Unknown" }
                } else {
                    val statusDate = submissionInfo.statusDate
                    dueDateView.resources.getString(
                        2132018102,
                        AppUtils.formatDate(statusDate),
                        AppUtils.formatTime(statusDate)
                    ).takeIf { AppUtils.formatDate(statusDate) != "Unknown" }
                }.orEmpty()

                scoreButton.setOnClickListener {
                    holder.adapter.viewModel.selectAssignment(assignment)
                }
                // A row tap opens the assignment: its Classroom preview, its submission or its details.
                itemView.setOnClickListener(AssignmentClickListener(1, holder.adapter, assignment))

                // The visibility follows whether any text was produced, as does the clock icon.
                dueDateView.isVisible = dueDateView.text.isNotEmpty()
                binding.ivClock.isVisible = dueDateView.text.isNotEmpty()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableViewHolder {
        val binding = DetailScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpandableViewHolder(this, binding)
    }

    companion object {
        val diffCallback = ItemDiffCallback<HeaderItem>(25)
    }
}
