package app.questionnaire.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.c_2
import com.google.android.material.radiobutton.MaterialRadioButton

import app.binding.ActivityBinding
import androidx.core.content.ContextCompat as ColorCompat
import app.compat.DrawableLookup
import androidx.core.widget.CompoundButtonCompat as ButtonTint
import app.forms.details.FormDetailsViewModel
import app.forms.details.ItemTextBinder
import app.forms.details.RequiredQuestion
import app.forms.model.FormDateQuestion
import app.forms.model.FormRatingQuestion
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import androidx.core.content.ContextCompat as ContextCompatUtils

/**
 * Binds a single-choice question shown as a collapsible list of radio options under a text field
 * that displays the current selection.
 */
class DropdownQuestionHolder(private val binding: ActivityBinding, private val viewModel: FormDetailsViewModel) : ViewHolderBase(binding.root) {

    fun bind(item: FormRatingQuestion, brandColor: String) {
        // Date questions are excluded from the total, so the "position of count" title counts only
        // the other question kinds.
        val questionCount = viewModel.questions.value.count { it !is FormDateQuestion }

        binding.tvQuestionNumber.text = String.format(
            itemView.resources.getString(R.string.questionaire_item_title),
            item.position,
            questionCount
        )

        binding.sectionIndicatorView.visibility = if (!item.sectionIndicatorHidden && c_2.q(item.sectionId)) View.VISIBLE else View.GONE
        ItemTextBinder.bindItemText(binding.tvQuestionTitle, item)
        binding.tvQuestionDescription.text = item.description
        if (c_2.r(brandColor))
            binding.tvQuestionNumber.setTextColor(Color.parseColor(brandColor))

        // The field and its end icon share one toggle, so tapping either flips the same expanded
        // flag.
        binding.filterEditText.setOnClickListener { toggleExpanded(item) }
        binding.textInputLayout.setEndIconOnClickListener { toggleExpanded(item) }

        applyStrokeColor(brandColor)
        binding.filterEditText.setText(
            item.options.find { it.selected }?.label
        )
        // Views are rebuilt on every bind because a recycled holder may still hold the options of
        // a different question; after removeAllViews the childCount check always passes.
        binding.radioGroup.removeAllViews()
        if (binding.radioGroup.childCount == 0) {
            item.options.forEach { option ->
                val optionRadioButton = LayoutInflater.from(binding.radioGroup.context)
                    .inflate(R.layout.dropdown_option_radio, binding.radioGroup, false) as MaterialRadioButton

                optionRadioButton.apply {
                    id = View.generateViewId()
                    text = option.label
                    if (c_2.r(brandColor)) {
                        // The order matters: ColorStateList takes the first matching state set, so
                        // checked wins over activated, and only the not-activated entry falls back
                        // to gray4.
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated)
                        )

                        val colors = intArrayOf(
                            Color.parseColor(brandColor),
                            Color.parseColor(brandColor),
                            ColorCompat.getColor(binding.root.context, R.color.gray4)
                        )
                        ButtonTint.setButtonTintList(
                            this,
                            ColorStateList(states, colors)
                        )
                        backgroundTintList = ColorStateList(states, colors)
                        DrawableLookup.load(binding.root.context, 2131231040)
                        background.setTint(
                            Color.parseColor(brandColor)
                        )
                        setTextColor(ColorStateList(states, colors))
                    }

                    setOnClickListener {
                        viewModel.loadAnswer(item, option)
                        // Picking an option stores the answer and then collapses the list by
                        // flipping expanded, which assumes the list was open when the click
                        // happened.
                        this@DropdownQuestionHolder.toggleExpanded(item)
                    }
                }
                binding.radioGroup.addView(optionRadioButton)
            }
        }
        // Visibility follows the model's expanded flag rather than view state, so a recycled
        // holder shows the state of the item it is bound to.
        binding.radioGroup.visibility = if (item.expanded) View.VISIBLE else View.GONE

        viewModel.requiredQuestions.value?.also { question ->
            if (question.contains(RequiredQuestion(item, bindingAdapterPosition))) {
                applyStrokeColor(brandColor)
                binding.requiredLayout.root.visibility = View.VISIBLE
                binding.questionLayout.background = ContextCompatUtils.getDrawable(binding.root.context, R.drawable.buttonshape_bg)
            } else {
                binding.requiredLayout.root.visibility = View.GONE
                binding.questionLayout.background = null
            }
        }
    }

    private fun toggleExpanded(item: FormRatingQuestion) {
        // The flag lives on the item, so the expanded state survives rebinding; the listener is
        // told the new value with the current adapter position.
        item.expanded = !item.expanded
        expandListener?.onExpandChanged(bindingAdapterPosition, item.expanded)
    }

    /**
     * Both activated and not-activated map to the brand color, so the box stroke keeps the brand
     * color whether or not the field is focused.
     */
    private fun applyStrokeColor(brandColor: String) {
        if (c_2.r(brandColor)) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
            )
            val colors = intArrayOf(
                Color.parseColor(brandColor),
                Color.parseColor(brandColor)
            )
            binding.textInputLayout.setBoxStrokeColorStateList(ColorStateList(states, colors))
        }
    }
}
