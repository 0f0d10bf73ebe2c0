package app.rooms.announcements

import app.chat.messages.UiActionHandler
import android.text.Html
import android.view.View
import announcements.AnnouncementAttachments
import carousel.ImageCarouselAdapter
import clicks.ImageClickListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.google.android.material.carousel.CarouselLayoutManager
import common.loadImage
import databinding.AnnouncementDetailBinding
import files.FileType
import links.LinkClickHandler
import menus.MenuClickListener
import movement.LinkMovementHandler
import nav.NavigationClickListener
import util.dpToPx

/**
 * Fills the announcement detail layout from one announcement's data.
 */
class AnnouncementBinder(
    private val fragment: AnnouncementDetailFragment,
    private val binding: AnnouncementDetailBinding
) : Function1<AnnouncementAttachments, Unit> {

    override fun invoke(data: AnnouncementAttachments) {
        fragment.binding?.scrollView?.visibility = View.VISIBLE
        fragment.sharedViewModel.contentShown.value = true
        binding.tvAuthor.contentDescription = data.author.name
        binding.tvAuthor.text = data.author.name
        binding.ivAvatar.contentDescription = data.author.name
        binding.ivAvatar.loadImage(data.author.avatar, data.author.name)
        binding.tvTitle.contentDescription = data.title
        binding.tvTitle.text = data.title
        val classTextView = binding.tvGoogleClassroom
        classTextView.visibility = if (data.googleClassroomLink.isNotEmpty()) View.VISIBLE else View.GONE
        if (data.attachments.isEmpty()) binding.attachmentsView.visibility = View.GONE
        else {
            binding.attachmentsView.visibility = View.VISIBLE
            // Images and other files are split so images go to the carousel and the rest to the
            // file list.
            val images = ArrayList<AttachmentUI>()
            val files = ArrayList<AttachmentUI>()
            for (item in data.attachments) {
                if (item.fileType != FileType.IMAGE) files.add(item)
            }
            for (item in data.attachments) {
                if (item.fileType == FileType.IMAGE) images.add(item)
            }
            // An empty file list leaves the adapter's list and click handler unchanged.
            if (files.isNotEmpty()) {
                fragment.fileAdapter.differ.submitList(files)
                fragment.fileAdapter.attachmentClick = AnnouncementCallback(fragment)
            }
            binding.rvImages.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
            // The carousel adapter is only built when there is at least one image.
            if (binding.rvImages.visibility == View.VISIBLE) {
                val carousel = ImageCarouselAdapter(UiActionHandler(27, fragment, data))
                carousel.submitList(images)
                binding.rvImages.adapter = carousel
                binding.rvImages.layoutManager = CarouselLayoutManager()
            }
            // The first image also gets the large preview; with no image the preview is hidden.
            val data3 = images.firstOrNull()
            binding.ivImage.visibility = if (data3 != null) View.VISIBLE else View.GONE
            data3?.let {
                // The thumbnail is shown with the same rounded corners until the full image loads.
                val imageView = Glide.with(binding.ivImage).load(it.url).thumbnail(
                    Glide.with(binding.ivImage).load(it.thumbnail)
                        .optionalTransform(
                            GifDrawable::class.java,
                            GifDrawableTransformation(RoundedCorners(dpToPx(8)))
                        )
                        .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
                )
                    .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
                imageView.into(binding.ivImage)
                // Position is taken from the full attachment list, not the image-only list, so it
                // matches what the click handler is given.
                val position = data.attachments.indexOf(it)
                binding.ivImage.setOnClickListener(ImageClickListener(fragment, data, position, 5))
            }
        }
        // Classroom link visibility is set again here with the same rule used earlier.
        classTextView.visibility = if (data.googleClassroomLink.isNotEmpty()) View.VISIBLE else View.GONE
        binding.attachments.visibility = if (data.attachments.isEmpty()) View.GONE else View.VISIBLE
        fragment.bindBody(data.body, binding)
        // Date, followed by a class name when the announcement has one.
        val name = if (!data.className.isNullOrEmpty()) {
            "${data.date} | ${if (fragment.selectedClassName.isEmpty()) data.className else fragment.selectedClassName}"
        } else data.date
        binding.tvDate.text = name
        binding.toolbar.setOnMenuItemClickListener(MenuClickListener(fragment, data, binding, 6))
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(8, fragment))
    }

    // Shows the translated body as HTML with clickable links.
    fun invoke(translation: String) {
        // Menu item 0 is hidden and item 1 shown once a translation is on screen; the menu must
        // hold at least two items.
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = true
        binding.ivTranslate.visibility = View.VISIBLE
        binding.tvBody.text = Html.fromHtml(translation, Html.FROM_HTML_MODE_COMPACT)
        // The movement handler lets links in the HTML body respond to taps.
        val handler = LinkMovementHandler()
        handler.onLinkClick = LinkClickHandler(25, fragment)
        binding.tvBody.movementMethod = handler
    }
}
