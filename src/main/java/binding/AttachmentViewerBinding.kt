/*
 * Builds the attachment viewer's binding from fragment_attachment_viewer: inflate creates the
 * layout, attaches it when asked, and hands each looked-up view to the constructor in parameter
 * order.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of the attachment viewer: its toolbar, the pager of attachments and the previous/next buttons. */
class AttachmentViewerBinding(
    private val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val viewPagerImages: ViewPager,
    val previousAttachmentButton: ImageButton,
    val nextAttachmentButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentViewerBinding {
            // Passing parent without attaching lets the parent supply layout params; attaching is
            // then done by addView, and a null parent means nothing is attached.
            val root = inflater.inflate(R.layout.fragment_attachment_viewer, parent, false)
            if (attachToParent) parent?.addView(root)
            // A missing id makes findViewById return null, which fails Kotlin's non-null parameter
            // check here.
            return AttachmentViewerBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.attachment_viewer_toolbar),
                root.findViewById(R.id.view_pager_images),
                root.findViewById(R.id.previous_attachment_button),
                root.findViewById(R.id.next_attachment_button),
            )
        }
    }
}
