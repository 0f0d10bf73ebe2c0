package rc

import app.chat.messages.FragmentResultHandler
import E6.ChatScreenBinding
import E6.ChatScreenCompactBinding
import app.login.dialogs.AppUtils
import app.assignments.ui.MultiClickListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import app.model.UserProfile
import Wa.ItemClickDispatcher
import forms.detail.DiffCallback
import rooms.flags.RoomsFeatureFlags
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.serialization.BooleanExtKt
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import app.calendar.ui.ExpandToggleCallback
import app.flow.ViewUtilsKt
import app.views.ListHashCombiner
import qc.DiningViewModel
import qc.DownloadAllClick
import androidx.paging.PagingDataAdapter
import app.attachments.carousel.NavigateBackCoroutine
import vc.AnnouncementAttachments
import vc.Assignment
import vc.FileUploadQuestion
import vc.Info
import mime.DocumentType

class AttachmentAdapter(
    viewModel: DiningViewModel,
    attachmentClick: FragmentResultHandler,
    downloadAll: DownloadAllClick,
) : PagingDataAdapter<FileUploadQuestion, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    @JvmField
    val viewModel: DiningViewModel = viewModel

    @JvmField
    val attachmentClick: (Any?, Any?) -> Any? = attachmentClick

    @JvmField
    val downloadAll: (Any?) -> Any? = downloadAll

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate straight
     * from it: Assignment and null items use the full layout, AnnouncementAttachments the compact
     * one. A null item falls back to the Assignment layout; onBindViewHolder then skips it,
     * leaving that row unbound.
     */
    override fun getItemViewType(position: Int): Int {
        val item: FileUploadQuestion? = this.getItem(position)
        return (item?.let {
            when (it) {
                is Assignment -> 2131558438
                is AnnouncementAttachments -> 2131558433
            }
        } ?: 2131558438)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: FileUploadQuestion? = this.getItem(position)
        if (item != null) {
            // Which branch runs depends on the holder class, not on the item, so the cast below
            // relies on getItemViewType having paired Assignment with the full layout. An item
            // whose subclass does not match its holder would throw ClassCastException here.
            if (holder is AttachmentViewHolder) {
                val assignment: Assignment = item as Assignment
                val u: ChatScreenBinding = holder.binding
                (u.btnTranslate as MaterialButton).setVisibility(8)
                val info: Info = assignment.info
                val avatar: ImageView = u.ivAvatar as ImageView
                avatar.setContentDescription(info.name)
                ViewUtilsKt.loadImage(avatar, info.url, info.name, null, null, 28)
                val nameView: TextView = u.tvName
                nameView.setContentDescription(info.name)
                nameView.setText(info.name)
                val subtitleView: TextView = u.tvSubtitle as TextView
                subtitleView.setContentDescription(assignment.subtitle)
                subtitleView.setText(assignment.subtitle)
                val pointsView: MaterialTextView = u.tvPoints as MaterialTextView
                val points: String = assignment.points
                // An empty points string hides the field and skips building the text, so a
                // recycled view keeps its old text but is never visible with it.
                pointsView.setVisibility(if (points.length > 0) 0 else 8)
                val adapter: AttachmentAdapter = holder.adapter
                if (points.length > 0) {
                    val builder = SpannableStringBuilder()
                    // A points value that is not numeric still shows, but selects the plural form
                    // for 0; "7.5" selects the form for 7, since toInt truncates.
                    val pointsValue: Float = points.toFloatOrNull() ?: 0f
                    builder.append(
                        pointsView.getResources().getQuantityString(2131886093, pointsValue.toInt(), points)
                    )
                    // Bold the leading points value
                    builder.setSpan(StyleSpan(1), 0, points.length, 33)
                    val styledPoints: SpannedString = SpannedString.valueOf(builder)
                    pointsView.setText(styledPoints)
                    pointsView.setContentDescription(styledPoints.toString())
                }

                val attachments: List<AttachmentUI> = assignment.attachments
                val hasAttachments: Boolean = !attachments.isEmpty()
                val attachmentsLayout: View = u.attachmentsLayout as LinearLayout
                val cardView: View = u.cardView as MaterialCardView
                if (hasAttachments) {
                    attachmentsLayout.setVisibility(0)
                    val files = assignment.files
                    // The download label has two forms: a fixed text when the check on files
                    // passes, otherwise a text formatted with the file count, e.g. 3 files gives
                    // the count 3.
                    val downloadText: String =
                        if (com.bumptech.glide.c_2.s(files)) cardView.getContext().getString(2132017379)
                        else cardView.getContext().getString(2132017380, files.size)
                    val downloadButton: MaterialButton = u.bDownload as MaterialButton
                    downloadButton.setText(downloadText)
                    downloadButton.setOnClickListener(StreamItemClickListener(0, adapter, assignment))
                    // The button stays hidden when there are no files, even though attachments
                    // exist, so the layout can show only the list or images.
                    downloadButton.setVisibility(if (!files.isEmpty()) 0 else 8)
                    // Attachments are split by type: non-images go to the expandable list and
                    // images go to the carousel, so one attachment never appears in both.
                    val documents: List<AttachmentUI> = attachments.filter { it.fileType != DocumentType.IMAGE }
                    val images: List<AttachmentUI> = attachments.filter { it.fileType == DocumentType.IMAGE }
                    val attachmentsList: ExpandableAttachmentList = u.attachmentsList as ExpandableAttachmentList
                    attachmentsList.setVisibility(if (!documents.isEmpty()) 0 else 8)
                    attachmentsList.showAttachments(documents)
                    attachmentsList.setAttachmentClick(AttachmentSelectHandler(0, adapter, assignment))
                    val imageCarousel: RecyclerView = u.imageCarousel
                    imageCarousel.setVisibility(if (!com.bumptech.glide.c_2.t(images)) 0 else 8)
                    // The carousel gets a new adapter and layout manager on every bind while
                    // visible; a hidden carousel keeps whatever adapter it had before.
                    if (imageCarousel.getVisibility() == 0) {
                        val imageAdapter = NavigateBackCoroutine(AttachmentSelectHandler(1, adapter, assignment))
                        imageAdapter.submitList(images)
                        imageCarousel.setAdapter(imageAdapter)
                        imageCarousel.setLayoutManager(CarouselLayoutManager())
                    }

                    // The first image also fills the thumbnail, so it shows in the thumbnail and
                    // the carousel both.
                    val firstImage: AttachmentUI? = images.firstOrNull()
                    val thumbnail: ImageView = u.ivThumbnail as ImageView
                    if (firstImage != null) {
                        // One 8dp corner transformation serves both the full image and the
                        // thumbnail request below, so the low-resolution preview and the final
                        // image have the same rounded shape.
                        val corners = RoundedCorners(AppUtils.dpToPx(8))
                        thumbnail.setVisibility(0)
                        com.bumptech.glide.Glide.with(thumbnail).load(firstImage.url)
                            .thumbnail(
                                com.bumptech.glide.Glide.with(thumbnail).load(firstImage.thumbnail)
                                    .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(corners))
                                    .transform(corners)
                            )
                            .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(corners))
                            .transform(corners)
                            .into(thumbnail)
                        thumbnail.setContentDescription(firstImage.altText)
                        // The index is taken from the full attachments list, not from images, so
                        // the click handler gets the image's position among all attachments. Equal
                        // attachments resolve to the first match.
                        val index: Int = attachments.indexOf(firstImage)
                        thumbnail.setOnClickListener(MultiClickListener(adapter, assignment, index, 4))
                    } else {
                        thumbnail.setVisibility(8)
                    }
                } else {
                    // Hiding only the outer layout leaves the inner views holding the previous
                    // item's state; it is reset the next time a row with attachments binds.
                    attachmentsLayout.setVisibility(8)
                }

                val translationIcon: View = u.ivGoogleTranslation as ImageView
                translationIcon.setVisibility(if (assignment.translated) 0 else 8)
                val scoreButton: MaterialButton = u.btnAddScoreLine as MaterialButton
                val viewModel: DiningViewModel = adapter.viewModel
                val userProfile: UserProfile? = viewModel.session.profile.getValue() as UserProfile?
                val text: CharSequence = if (BooleanExtKt.isTrue(userProfile?.isTeacher())) {
                    scoreButton.getResources().getText(2132018120)
                } else if (assignment.isCompleted()) {
                    scoreButton.getResources().getText(2132018120)
                } else {
                    when (assignment.status.kind.ordinal) {
                        0 -> scoreButton.getResources().getText(2132018120)
                        1 -> scoreButton.getResources().getText(2132017940)
                        else -> scoreButton.getResources().getText(2132018017)
                    }
                }

                scoreButton.setText(text)
                scoreButton.setContentDescription(text)
                scoreButton.setOnClickListener(StreamItemClickListener(1, adapter, assignment))
                // The translated title is used only while translated is false, and the original
                // title is used when it is true; a null translated title always falls back to the
                // original.
                val translatedTitle: String? = if (!assignment.translated) assignment.translatedTitle else null
                val title: String = translatedTitle ?: assignment.title
                val titleView: ExpandableTextView = u.tvTitle as ExpandableTextView
                titleView.setText(title)
                val itemView: View = holder.itemView
                val descriptionView: ExpandableTextView = u.tvDescription as ExpandableTextView
                // The toggle reads the description's expanded state before new text is set, so a
                // recycled view that was expanded shows the second label.
                var showMoreText: String? = itemView.getContext().getString(2132017960)
                if (descriptionView.isExpanded) {
                    showMoreText = null
                }

                val showLessText: String = itemView.getContext().getString(2132017961)
                val toggleView: TextView = u.tvShowMore as TextView
                toggleView.setText(showMoreText ?: showLessText)
                val translatedDescription: String? =
                    if (!assignment.translated) assignment.translatedDescription else null
                val description: String = translatedDescription ?: assignment.description
                // The callback is given the holder, not the item, so it works on whatever the
                // holder shows when it fires.
                val toggleCallback = ExpandToggleCallback(7, holder)
                (u.tvDescription as ExpandableTextView).setExpandableText(description, true, true, false, toggleCallback)
                descriptionView.setContentDescription(descriptionView.getText())
                // Visibility is checked after setExpandableText, so it reflects the text the view
                // actually holds, and an empty description hides the view.
                descriptionView.setVisibility(if (descriptionView.getText().length == 0) 8 else 0)
                val translateButton: MaterialButton = u.btnTranslate as MaterialButton
                if (assignment.translated) {
                    translateButton.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), 2131231245))
                } else {
                    translateButton.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), 2131231164))
                }

                translateButton.setOnClickListener(StreamItemClickListener(2, adapter, assignment))
                val classroomView: View = u.tvGoogleClassroom as TextView
                val classroomId: String = assignment.classroomId
                classroomView.setVisibility(if (classroomId.length > 0) 0 else 8)
                // The score button is shown unless there is no classroom id and the sunset flag is
                // off; that case passes null to the visibility helper instead of 4.
                scoreButton.setVisibility(
                    com.bumptech.glide.c_2.z(
                        if (classroomId.length <= 0 &&
                            !(viewModel.featureFlags as RoomsFeatureFlags).isRoomsSunsetAssignmentsEnabled
                        ) null else 4
                    )
                )
                val clickDispatcher = ItemClickDispatcher(12, holder, assignment)
                val context: Context = itemView.getContext()
                val date: String = assignment.date
                val dateText: String = context.getString(
                    2132017388,
                    AppUtils.formatLocalDateOrDefault(date, false),
                    AppUtils.formatLocalDateTime(date)
                )
                // A date the formatter reports as "Unknown" clears the date text, while the date
                // row may still show because of the rule below.
                val shownDate: String? = if (AppUtils.formatDateOnlyOrUnknown(date) != "Unknown") dateText else null
                (u.tvDate as MaterialTextView).setText(shownDate ?: "")
                cardView.setOnClickListener(clickDispatcher)
                titleView.setOnClickListener(clickDispatcher)
                descriptionView.setOnClickListener(clickDispatcher)
                toggleView.setOnClickListener(clickDispatcher)
                val dateIcon: View = u.imageView as ImageView
                dateIcon.setVisibility(if (com.bumptech.glide.c_2.r(date)) 0 else 8)
                val dateLayout: View = u.clDate
                // The date row stays visible while the score button is shown
                val dateLayoutVisibility: Int = if (!com.bumptech.glide.c_2.r(date)) {
                    if (scoreButton.getVisibility() != 0) 8 else 0
                } else {
                    0
                }

                dateLayout.setVisibility(dateLayoutVisibility)
            } else if (holder is StreamItemViewHolder) {
                val announcement: AnnouncementAttachments = item as AnnouncementAttachments
                val u: ChatScreenCompactBinding = holder.binding
                (u.btnTranslate as MaterialButton).setVisibility(8)
                val info: Info = announcement.info
                val avatar: ImageView = u.ivAvatar as ImageView
                avatar.setContentDescription(info.name)
                ViewUtilsKt.loadImage(avatar, info.url, info.name, null, null, 28)
                val nameView: TextView = u.tvName as TextView
                nameView.setContentDescription(info.name)
                nameView.setText(info.name)
                val subtitleView: TextView = u.tvSubtitle as TextView
                subtitleView.setContentDescription(announcement.subtitle)
                subtitleView.setText(announcement.subtitle)
                val translationIcon: View = u.ivGoogleTranslation as ImageView
                translationIcon.setVisibility(if (announcement.translated) 0 else 8)
                val attachments: List<AttachmentUI> = announcement.attachments
                val hasAttachments: Boolean = !attachments.isEmpty()
                val attachmentsLayout: View = u.attachmentsLayout as LinearLayout
                val cardView: View = u.cardView as MaterialCardView
                val adapter: AttachmentAdapter = holder.adapter
                if (hasAttachments) {
                    attachmentsLayout.setVisibility(0)
                    val files = announcement.files
                    val downloadText: String =
                        if (com.bumptech.glide.c_2.s(files)) cardView.getContext().getString(2132017379)
                        else cardView.getContext().getString(2132017380, files.size)
                    val downloadButton: MaterialButton = u.bDownload as MaterialButton
                    downloadButton.setText(downloadText)
                    downloadButton.setOnClickListener(CompactItemClickListener(0, adapter, announcement))
                    downloadButton.setVisibility(if (!files.isEmpty()) 0 else 8)
                    val documents: List<AttachmentUI> = attachments.filter { it.fileType != DocumentType.IMAGE }
                    val images: List<AttachmentUI> = attachments.filter { it.fileType == DocumentType.IMAGE }
                    val attachmentsList: ExpandableAttachmentList = u.attachmentsList as ExpandableAttachmentList
                    attachmentsList.setVisibility(if (!documents.isEmpty()) 0 else 8)
                    attachmentsList.showAttachments(documents)
                    attachmentsList.setAttachmentClick(CompactAttachmentSelectHandler(0, adapter, announcement))
                    val imageCarousel: RecyclerView = u.imageCarousel as RecyclerView
                    imageCarousel.setVisibility(if (!com.bumptech.glide.c_2.t(images)) 0 else 8)
                    if (imageCarousel.getVisibility() == 0) {
                        val imageAdapter =
                            NavigateBackCoroutine(CompactAttachmentSelectHandler(1, adapter, announcement))
                        imageAdapter.submitList(images)
                        imageCarousel.setAdapter(imageAdapter)
                        imageCarousel.setLayoutManager(CarouselLayoutManager())
                    }

                    val firstImage: AttachmentUI? = images.firstOrNull()
                    val thumbnail: ImageView = u.ivThumbnail as ImageView
                    if (firstImage != null) {
                        val corners = RoundedCorners(AppUtils.dpToPx(8))
                        thumbnail.setVisibility(0)
                        com.bumptech.glide.Glide.with(thumbnail).load(firstImage.url)
                            .thumbnail(
                                com.bumptech.glide.Glide.with(thumbnail).load(firstImage.thumbnail)
                                    .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(corners))
                                    .transform(corners)
                            )
                            .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(corners))
                            .transform(corners)
                            .into(thumbnail)
                        thumbnail.setContentDescription(firstImage.altText)
                        val index: Int = attachments.indexOf(firstImage)
                        // The last argument, 3, differs from the 4 used for assignments, so the
                        // same click listener class can tell the two row kinds apart.
                        thumbnail.setOnClickListener(MultiClickListener(adapter, announcement, index, 3))
                    } else {
                        thumbnail.setVisibility(8)
                    }
                } else {
                    attachmentsLayout.setVisibility(8)
                }

                val itemView: View = holder.itemView
                val descriptionView: ExpandableTextView = u.tvDescription as ExpandableTextView
                var showMoreText: String? = itemView.getContext().getString(2132017960)
                if (descriptionView.isExpanded) {
                    showMoreText = null
                }

                val showLessText: String = itemView.getContext().getString(2132017961)
                val toggleView: TextView = u.tvShowMore as TextView
                toggleView.setText(showMoreText ?: showLessText)
                val translatedDescription: String? =
                    if (!announcement.translated) announcement.translatedDescription else null
                val description: String = translatedDescription ?: announcement.description
                val toggleCallback = ExpandToggleCallback(6, holder)
                (u.tvDescription as ExpandableTextView).setExpandableText(description, true, true, false, toggleCallback)
                descriptionView.setContentDescription(descriptionView.getText())
                // Same rule as the full row: an empty description after setExpandableText hides
                // the view.
                descriptionView.setVisibility(if (descriptionView.getText().length != 0) 0 else 8)
                val translateButton: MaterialButton = u.btnTranslate as MaterialButton
                if (announcement.translated) {
                    translateButton.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), 2131231245))
                } else {
                    translateButton.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), 2131231164))
                }

                translateButton.setOnClickListener(CompactItemClickListener(1, adapter, announcement))
                val clickDispatcher = ItemClickDispatcher(11, holder, announcement)
                cardView.setOnClickListener(clickDispatcher)
                descriptionView.setOnClickListener(clickDispatcher)
                toggleView.setOnClickListener(clickDispatcher)
            }

            // Called after binding for each non-null item; null items skip both binding and this
            // notice.
            this.viewModel.onItemBound(position, item)
        }
    }

    /**
     * Each required child is looked up in turn, and missingId always holds the id being searched,
     * so the exception names the first view that is absent. The root view must itself be a
     * MaterialCardView, or the cast at the end throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2131558438) {
            val view: View = ListHashCombiner.inflate(parent, 2131558438, parent, false)
            var missingId: Int = 2131361961
            val attachmentsList = AppUtils.findViewByIdRecursive(2131361961, view) as ExpandableAttachmentList?
            if (attachmentsList != null) {
                missingId = 2131361963
                val imageCarousel = AppUtils.findViewByIdRecursive(2131361963, view) as RecyclerView?
                if (imageCarousel != null) {
                    missingId = 2131361966
                    val attachmentsLayout = AppUtils.findViewByIdRecursive(2131361966, view) as LinearLayout?
                    if (attachmentsLayout != null) {
                        missingId = 2131361990
                        // This view and the Chip lookup below are checked for presence only, and
                        // are not put into the binding.
                        if ((AppUtils.findViewByIdRecursive(2131361990, view) as MaterialButton?) != null) {
                            missingId = 2131361997
                            val downloadButton = AppUtils.findViewByIdRecursive(2131361997, view) as MaterialButton?
                            if (downloadButton != null) {
                                missingId = 2131362004
                                val translateButton = AppUtils.findViewByIdRecursive(2131362004, view) as MaterialButton?
                                if (translateButton != null) {
                                    missingId = 2131362055
                                    val scoreButton = AppUtils.findViewByIdRecursive(2131362055, view) as MaterialButton?
                                    if (scoreButton != null) {
                                        missingId = 2131362125
                                        if ((AppUtils.findViewByIdRecursive(2131362125, view) as Chip?) != null) {
                                            missingId = 2131362150
                                            val dateLayout = AppUtils.findViewByIdRecursive(2131362150, view) as ConstraintLayout?
                                            if (dateLayout != null) {
                                                missingId = 2131362511
                                                val dateIcon = AppUtils.findViewByIdRecursive(2131362511, view) as ImageView?
                                                if (dateIcon != null) {
                                                    missingId = 2131362543
                                                    val avatar = AppUtils.findViewByIdRecursive(2131362543, view) as ImageView?
                                                    if (avatar != null) {
                                                        missingId = 2131362560
                                                        val translationIcon = AppUtils.findViewByIdRecursive(2131362560, view) as ImageView?
                                                        if (translationIcon != null) {
                                                            missingId = 2131363025
                                                            val thumbnail = AppUtils.findViewByIdRecursive(2131363025, view) as ImageView?
                                                            if (thumbnail != null) {
                                                                missingId = 2131363248
                                                                val nameView = AppUtils.findViewByIdRecursive(2131363248, view) as TextView?
                                                                if (nameView != null) {
                                                                    missingId = 2131363278
                                                                    val subtitleView = AppUtils.findViewByIdRecursive(2131363278, view) as TextView?
                                                                    if (subtitleView != null) {
                                                                        missingId = 2131363302
                                                                        val dateView = AppUtils.findViewByIdRecursive(2131363302, view) as MaterialTextView?
                                                                        if (dateView != null) {
                                                                            missingId = 2131363330
                                                                            val classroomView = AppUtils.findViewByIdRecursive(2131363330, view) as TextView?
                                                                            if (classroomView != null) {
                                                                                missingId = 2131363343
                                                                                val descriptionView = AppUtils.findViewByIdRecursive(2131363343, view) as ExpandableTextView?
                                                                                if (descriptionView != null) {
                                                                                    missingId = 2131363356
                                                                                    val pointsView = AppUtils.findViewByIdRecursive(2131363356, view) as MaterialTextView?
                                                                                    if (pointsView != null) {
                                                                                        missingId = 2131363435
                                                                                        val showMoreView = AppUtils.findViewByIdRecursive(2131363435, view) as TextView?
                                                                                        if (showMoreView != null) {
                                                                                            missingId = 2131363477
                                                                                            val titleView = AppUtils.findViewByIdRecursive(2131363477, view) as ExpandableTextView?
                                                                                            if (titleView != null) {
                                                                                                val cardView: MaterialCardView = view as MaterialCardView
                                                                                                return AttachmentViewHolder(
                                                                                                    this,
                                                                                                    ChatScreenBinding(
                                                                                                        cardView,
                                                                                                        attachmentsList,
                                                                                                        imageCarousel,
                                                                                                        attachmentsLayout,
                                                                                                        downloadButton,
                                                                                                        translateButton,
                                                                                                        scoreButton,
                                                                                                        dateLayout,
                                                                                                        dateIcon,
                                                                                                        avatar,
                                                                                                        translationIcon,
                                                                                                        thumbnail,
                                                                                                        nameView,
                                                                                                        subtitleView,
                                                                                                        dateView,
                                                                                                        classroomView,
                                                                                                        descriptionView,
                                                                                                        pointsView,
                                                                                                        showMoreView,
                                                                                                        titleView
                                                                                                    )
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup returned null; getResourceName turns the id into a
            // readable name for the message.
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        } else {
            // Any view type other than the full layout inflates the compact layout, so an unknown
            // type still yields a compact holder.
            val view: View = ListHashCombiner.inflate(parent, 2131558433, parent, false)
            var missingId: Int = 2131361961
            val attachmentsList = AppUtils.findViewByIdRecursive(2131361961, view) as ExpandableAttachmentList?
            if (attachmentsList != null) {
                missingId = 2131361963
                val imageCarousel = AppUtils.findViewByIdRecursive(2131361963, view) as RecyclerView?
                if (imageCarousel != null) {
                    missingId = 2131361966
                    val attachmentsLayout = AppUtils.findViewByIdRecursive(2131361966, view) as LinearLayout?
                    if (attachmentsLayout != null) {
                        missingId = 2131361997
                        val downloadButton = AppUtils.findViewByIdRecursive(2131361997, view) as MaterialButton?
                        if (downloadButton != null) {
                            missingId = 2131362004
                            val translateButton = AppUtils.findViewByIdRecursive(2131362004, view) as MaterialButton?
                            if (translateButton != null) {
                                missingId = 2131362125
                                if ((AppUtils.findViewByIdRecursive(2131362125, view) as Chip?) != null) {
                                    missingId = 2131362543
                                    val avatar = AppUtils.findViewByIdRecursive(2131362543, view) as ImageView?
                                    if (avatar != null) {
                                        missingId = 2131362560
                                        val translationIcon = AppUtils.findViewByIdRecursive(2131362560, view) as ImageView?
                                        if (translationIcon != null) {
                                            missingId = 2131363025
                                            val thumbnail = AppUtils.findViewByIdRecursive(2131363025, view) as ImageView?
                                            if (thumbnail != null) {
                                                missingId = 2131363248
                                                val nameView = AppUtils.findViewByIdRecursive(2131363248, view) as TextView?
                                                if (nameView != null) {
                                                    missingId = 2131363278
                                                    val subtitleView = AppUtils.findViewByIdRecursive(2131363278, view) as TextView?
                                                    if (subtitleView != null) {
                                                        missingId = 2131363435
                                                        val showMoreView = AppUtils.findViewByIdRecursive(2131363435, view) as TextView?
                                                        if (showMoreView != null) {
                                                            missingId = 2131363454
                                                            // The compact layout's description uses a different
                                                            // id from the full layout's, so the two layouts
                                                            // cannot share this lookup.
                                                            val descriptionView = AppUtils.findViewByIdRecursive(2131363454, view) as ExpandableTextView?
                                                            if (descriptionView != null) {
                                                                val cardView: MaterialCardView = view as MaterialCardView
                                                                return StreamItemViewHolder(
                                                                    this,
                                                                    ChatScreenCompactBinding(
                                                                        cardView,
                                                                        attachmentsList,
                                                                        imageCarousel,
                                                                        attachmentsLayout,
                                                                        downloadButton,
                                                                        translateButton,
                                                                        avatar,
                                                                        translationIcon,
                                                                        thumbnail,
                                                                        nameView,
                                                                        subtitleView,
                                                                        showMoreView,
                                                                        descriptionView
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffCallback<FileUploadQuestion> = DiffCallback(16)
    }
}
