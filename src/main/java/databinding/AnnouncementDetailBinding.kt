/*
 * Inflates announcement_detail and returns a binding with the root and fourteen child views found
 * by id. Unlike the checked bindings, nothing here tests for a missing view. findViewById returns
 * null for an absent id, and since every field is a non-null Kotlin type, such a null fails with
 * an exception when the binding is constructed, without naming the id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of announcement_detail: the announcement detail sheet's toolbar, author, date, body and attachments. */
class AnnouncementDetailBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val scrollView: NestedScrollView,
    val ivAvatar: ImageView,
    val tvAuthor: TextView,
    val tvDate: TextView,
    val ivTranslate: ImageView,
    val tvTitle: TextView,
    val tvBody: TextView,
    val tvGoogleClassroom: TextView,
    val attachmentsView: LinearLayout,
    val attachments: TextView,
    val ivImage: ImageView,
    val rvImages: RecyclerView,
    val rvFiles: RecyclerView,
) : ViewBinding {
    /**
     * The root keeps the plain View type, so the layout's root element needs no particular class.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnnouncementDetailBinding {
            // Passing the parent with attach set to false lets the inflater build layout params
            // from it without adding the view.
            val view = inflater.inflate(R.layout.announcement_detail, parent, false)
            // Attached only when requested and a parent is present.
            if (attachToParent) parent?.addView(view)
            // Each findViewById takes its view type from the constructor parameter it fills, so
            // these arguments must stay in constructor order.
            return AnnouncementDetailBinding(
                view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.scrollView),
                view.findViewById(R.id.ivAvatar),
                view.findViewById(R.id.tvAuthor),
                view.findViewById(R.id.tvDate),
                view.findViewById(R.id.ivTranslate),
                view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.tvBody),
                view.findViewById(R.id.tvGoogleClassroom),
                view.findViewById(R.id.attachmentsView),
                view.findViewById(R.id.attachments),
                view.findViewById(R.id.ivImage),
                view.findViewById(R.id.rvImages),
                view.findViewById(R.id.rvFiles),
            )
        }
    }
}
