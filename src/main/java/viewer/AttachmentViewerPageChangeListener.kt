/*
 * Each page selection moves the fragment-scoped attachment state to that page and updates the
 * previous and next buttons; scroll callbacks do nothing.
 */
package viewer

import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import binding.AttachmentViewerBinding

/** Follows the viewer's pages: selects the page's attachment and hides previous/next at the ends. */
class AttachmentViewerPageChangeListener(
    private val fragment: Fragment,
    private val binding: AttachmentViewerBinding,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Returns the fragment's existing instance, so the selection reaches the state the viewer
        // reads.
        ViewModelProvider(fragment)[AttachmentMapper::class.java].selectAttachment(position)
        val count = binding.viewPagerImages.adapter?.count ?: 0
        binding.previousAttachmentButton.isGone = position == 0
        // With 3 pages, position 2 hides next; when there is no adapter or there are no pages,
        // count is 0 and next stays hidden.
        binding.nextAttachmentButton.isGone = count == 0 || position == count - 1
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
