package app.questionnaire.holder

import adapters.SectionAnswersAdapter
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.c_2
import app.forms.details.FormDetailsViewModel
import app.forms.details.ItemTextBinder
import app.forms.details.RequiredQuestion
import layouts.ActivityBinding
import listeners.SectionAddClickListener
import app.forms.model.FileUploadElement as FormAttachmentQuestion
import app.forms.model.DateTimeElement as FormDateQuestion
import androidx.recyclerview.widget.RecyclerView

class SectionHolder(
    val binding: ActivityBinding,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    fun bind(item: FormAttachmentQuestion, brandColor: String) {
        // The title uses the same question-numbering string as the signature question, again
        // leaving date questions out of the total.
        val total = viewModel.questionsState.value.count { it !is FormDateQuestion }
        binding.labelView.text = String.format(
            itemView.resources.getString(R.string.signature_question_title),
            item.number,
            total,
        )
        binding.sectionIndicatorView.isVisible = !item.hidden && c_2.q(item.sectionIndex)
        ItemTextBinder.bindItemText(binding.tvQuestionTitle, item)
        binding.questionView.text = item.title
        if (c_2.r(brandColor)) {
            binding.labelView.setTextColor(
                Color.parseColor(brandColor),
            )
            binding.button.setBackgroundColor(Color.parseColor(brandColor))
            // White text is set only when the brand colour is applied, to keep it readable on the
            // branded button.
            binding.button.setTextColor(Color.WHITE)
        }
        val resources =
            binding.rootView.resources
        // The count selects the plural form and is also the first format argument, with the total
        // as the second.
        binding.quantityView.text = resources.getQuantityString(
            R.plurals.file_uploaded,
            viewModel.requiredCount,
            viewModel.requiredCount,
            viewModel.totalCount,
        )
        binding.button.setOnClickListener(SectionAddClickListener(6, this))
        // A new adapter is made on every bind, so earlier attachment state is not carried over.
        val folderAdapter = SectionAnswersAdapter(viewModel, absoluteAdapterPosition)
        folderAdapter.submitList(item.attachments)
        binding.options.adapter = folderAdapter
        viewModel.requiredQuestionsLive.value?.let { questions ->
            val inArray = questions.contains(RequiredQuestion(item, bindingAdapterPosition))
            val constraintLayout = binding.containerView
            val footerView = binding.footerBinding
            if (inArray) {
                // The brand colour is applied a second time here, only for required questions.
                if (c_2.r(brandColor)) {
                    binding.labelView.setTextColor(
                        Color.parseColor(brandColor),
                    )
                }
                footerView.rootView.visibility = View.VISIBLE
                constraintLayout.background = androidx.core.content.ContextCompat.getDrawable(
                    binding.rootView.context,
                    R.drawable.input_ring_error
                )
            } else {
                footerView.rootView.visibility = View.GONE
                constraintLayout.background = null
            }
        }
    }
}
