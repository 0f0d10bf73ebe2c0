package app.questionnaire.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.c_2
import app.forms.binding.DateFieldViews
import app.forms.details.FormDetailsViewModel
import androidx.recyclerview.widget.RecyclerView

class NoticeHolder(
    val binding: DateFieldViews,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * The notice view is made visible and given the error ring here; nothing in this class hides
     * it again.
     */
    fun showNotice(text: String?, description: String?, brandColor: String?) {
        if (c_2.r(brandColor)) {
            binding.dateEditText.setTextColor(Color.parseColor(brandColor))
            binding.dateInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        binding.sectionRequiredNotice.root.visibility = View.VISIBLE
        binding.sectionRequiredNotice.root.findViewById<TextView>(R.id.textView).text = text
        binding.sectionRequiredNotice.root.findViewById<ImageView>(R.id.imageView).contentDescription =
            description
        binding.containerDateFieldWrapper.background = androidx.core.content.ContextCompat.getDrawable(
            binding.rootView.context,
            R.drawable.input_ring_error
        )
    }

    /**
     * The same label string is used as both the text and the image description.
     */
    fun showDefaultNotice(brandColor: String) =
        showNotice(
            binding.rootView.context.getString(R.string.empty_label),
            binding.rootView.context.getString(R.string.empty_label),
            brandColor
        )
}
