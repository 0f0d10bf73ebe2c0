package app.questionnaire.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import com.bumptech.glide.c_2
import androidx.core.content.ContextCompat as ContextCompatUtils
import app.forms.binding.DateFieldViews

/**
 * Shows the required notice for a date field, always visible once bound.
 */
class NoticeViewHolder(
    val binding: DateFieldViews,
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The notice text and the icon's content description are set separately, so screen readers
     * announce the description.
     */
    fun bindNotice(
        text: String,
        description: String,
        brandColor: String,
    ) {
        // A malformed brandColor would make parseColor throw, so colouring only happens when c_2.r
        // accepts it.
        if (c_2.r(brandColor)) {
            binding.dateEditText.setTextColor(Color.parseColor(brandColor))
            binding.dateInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        binding.sectionRequiredNotice.root.visibility = View.VISIBLE
        binding.sectionRequiredNotice.root.findViewById<TextView>(R.id.dateRequiredNoticeText).text = text
        binding.sectionRequiredNotice.root.findViewById<ImageView>(R.id.dateRequiredNoticeIcon).contentDescription = description
        binding.containerDateFieldWrapper.background =
            ContextCompatUtils.getDrawable(
                binding.root.context,
                R.drawable.border_rounded,
            )
    }

    /**
     * The same string is used as both the visible text and the accessibility description.
     */
    fun bindDefaultNotice(brandColor: String) {
        bindNotice(
            binding.root.context.getString(
                R.string.questionnaire_date_required_notice
            ),
            binding.root.context.getString(
                R.string.questionnaire_date_required_notice
            ),
            brandColor
        )
    }
}
