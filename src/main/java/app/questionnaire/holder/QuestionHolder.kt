package app.questionnaire.holder

import actions.QuestionButtonClickListener
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.MultiLayoutBinding
import com.bumptech.glide.c_2
import app.forms.details.FormDetailsViewModel
import app.forms.details.ItemTextBinder
import app.forms.details.RequiredQuestion
import questions.AcceptanceState
import app.forms.model.SignatureElement as ESignatureQuestion
import app.forms.model.DateTimeElement as FormDateQuestion
import watchers.AnswerTextWatcher
import androidx.recyclerview.widget.RecyclerView

class QuestionHolder(
    val binding: MultiLayoutBinding,
    val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    private var answerWatcher: AnswerTextWatcher? = null

    fun bind(item: ESignatureQuestion, brandColor: String) {
        // Date questions are left out of the total, so "3 of 7" counts only the non-date
        // questions.
        val total = viewModel.questionsState.value.count { it !is FormDateQuestion }
        binding.quantityView.text = String.format(
            itemView.resources.getString(R.string.signature_question_title),
            item.number,
            total,
        )
        // The section marker shows only for a visible question whose section index passes the
        // c_2.q check.
        binding.sectionIndicatorView.isVisible = !item.hidden && c_2.q(item.sectionIndex)
        ItemTextBinder.bindItemText(binding.tvQuestionTitle, item)
        binding.questionView.text = item.title
        // Brand colours are applied only when c_2.r accepts the string, because Color.parseColor
        // throws on malformed input.
        if (c_2.r(brandColor)) {
            binding.quantityView.setTextColor(
                Color.parseColor(brandColor),
            )
            binding.textLayoutView.setBoxStrokeColor(Color.parseColor(brandColor))
            binding.signatureButton.setBackgroundColor(Color.parseColor(brandColor))
        }
        // With no cached state for this question, a fresh AcceptanceState is used, so the signed
        // branch is skipped and a zero acceptance time is copied below.
        val cached =
            viewModel.acceptanceStates.firstOrNull { it.questionId == item.id } ?: AcceptanceState()
        // The cached state is updated with the current adapter position each time the holder is
        // bound.
        cached.position = absoluteAdapterPosition
        if (cached.isSigned) {
            binding.signatureButton.visibility = View.GONE
            binding.textLayoutView.visibility = View.VISIBLE
            val img = ImageSpan(binding.rootView.context, R.drawable.ic_signaturefield)
            val str = SpannableString("  ${binding.acceptButton.text.toString().trimStart()}")
            // The leading two spaces give the image span a character to replace at index 0,
            // leaving one space before the label.
            str.setSpan(img, 0, 1, 0)
            binding.acceptButton.text = str
        } else {
            binding.signatureButton.visibility = View.VISIBLE
            binding.textLayoutView.visibility = View.GONE
        }
        item.acceptedAtTimestamp = cached.acceptedAtTimestamp
        answerWatcher?.let { binding.etAnswerResponse.removeTextChangedListener(it) }
        if (c_2.r(item.answer as? String)) {
            binding.etAnswerResponse.setText(item.answer as? String)
        } else {
            binding.etAnswerResponse.setText(null)
        }
        // Listeners are added on every bind; the text watcher from an earlier bind is removed
        // first, so a recycled holder keeps only the new one.
        answerWatcher = AnswerTextWatcher(2, this, item).also {
            binding.etAnswerResponse.addTextChangedListener(it)
        }
        binding.signatureButton.setOnClickListener(QuestionButtonClickListener(9, this, item))
        viewModel.requiredQuestionsLive.value?.let { questions ->
            val containsItem = questions.contains(RequiredQuestion(item, bindingAdapterPosition))
            val bg = binding.textAcceptView
            val requiredView = binding.signatureView
            if (containsItem) {
                requiredView.rootView.visibility = View.VISIBLE
                bg.background = androidx.core.content.ContextCompat.getDrawable(
                    binding.rootView.context,
                    R.drawable.input_ring_error
                )
            } else {
                requiredView.rootView.visibility = View.GONE
                bg.background = null
            }
        }
    }

}
