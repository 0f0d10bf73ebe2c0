/*
 * Builds each pager page on demand from the fixed attachment list and uses the page view itself as
 * the key object. That makes isViewFromObject an identity check, and destroyItem only has to
 * remove that view.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.jsibbold.zoomage.ZoomageView
import icons.AttachmentOpener
import mime.DocumentType

/** One zoomable page per attachment: images show the file, other types their file-type icon. */
class AttachmentPagerAdapter(private val attachments: List<AttachmentUI>) : PagerAdapter() {
    override fun getCount(): Int = attachments.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attachment = attachments[position]
        val page = ZoomageView(container.context)
        // Screen readers get the alt text, or the file name when the alt text is empty.
        page.contentDescription = attachment.altText.ifEmpty { attachment.fileName }
        if (attachment.fileType == DocumentType.IMAGE) {
            Glide.with(page).load(attachment.url).into(page)
        } else {
            AttachmentOpener.bindIcon(page, attachment)
        }
        // The page must be added to the container here, because the pager only receives the
        // returned object.
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
