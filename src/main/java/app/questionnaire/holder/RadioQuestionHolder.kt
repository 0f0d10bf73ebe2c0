package app.questionnaire.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import androidx.core.view.children

import com.bumptech.glide.c_2
import com.google.android.material.radiobutton.MaterialRadioButton

import app.choice.binding.ChoiceBinding
import androidx.core.content.ContextCompat as ColorCompat
import app.compat.DrawableLookup
import androidx.core.widget.CompoundButtonCompat as ButtonTint
import app.forms.binding.OptionRadioBinding
import app.forms.details.FormDetailsViewModel
import app.forms.details.ItemTextBinder
import app.forms.details.RequiredQuestion
import app.forms.model.FormDateQuestion
import app.forms.model.FormNumericQuestion
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import androidx.core.content.ContextCompat as ContextCompatUtils

/**
 * Binds a single-choice question shown as an always-visible radio group whose checked button
 * follows the stored answer.
 */
class RadioQuestionHolder(private val binding: ChoiceBinding, val viewModel: FormDetailsViewModel) : ViewHolderBase(binding.root) {

    fun bind(item: FormNumericQuestion, brandColor: String) {
        // Date questions are left out of the count shown in the "position of count" title.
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

        // These tints apply only to buttons already in the group, and the group is cleared and
        // rebuilt further down, so they reach only the views that are about to be removed; the new
        // buttons get their tint in the loop below.
        viewModel.requiredQuestions.value?.also { question ->
            if (question.contains(RequiredQuestion(item, bindingAdapterPosition))) {
                if (c_2.r(brandColor)) {
                    binding.tvQuestionNumber.setTextColor(Color.parseColor(brandColor))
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
                    binding.radioGroup.children.forEach { radioButton ->
                        if (radioButton is MaterialRadioButton) {
                            ButtonTint.setButtonTintList(
                                radioButton,
                                ColorStateList(states, colors)
                            )
                            radioButton.backgroundTintList = ColorStateList(states, colors)
                            DrawableLookup.load(binding.root.context, 2131231040)
                            radioButton.background.setTint(
                                Color.parseColor(brandColor)
                            )
                            radioButton.setTextColor(ColorStateList(states, colors))
                        }
                    }
                }
                binding.requiredLayout.root.visibility = View.VISIBLE
                binding.questionLayout.background = ContextCompatUtils.getDrawable(binding.root.context, R.drawable.buttonshape_bg)
            } else {
                binding.requiredLayout.root.visibility = View.GONE
                binding.questionLayout.background = null
            }
        }

        // Clearing first keeps a recycled holder from showing another question's options; the
        // following childCount check is therefore always true.
        binding.radioGroup.removeAllViews()
        if(binding.radioGroup.childCount == 0) {
            item.options.forEach { option ->
                val optionBinding =
                    OptionRadioBinding.inflate(
                        LayoutInflater.from(binding.radioGroup.context),
                        binding.radioGroup,
                        false
                    )

                optionBinding.rbOption.apply {
                    id = View.generateViewId()
                    if (c_2.r(brandColor)) {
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
                    text = option.label
                    // The tag holds the option value so the saved answer can find its button by
                    // value again on a later bind.
                    tag = option.value
                    setOnClickListener {
                        viewModel.loadAnswer(item, option)
                        // An answer here always reports collapsed (false) for this position;
                        // nothing is toggled.
                        expandListener?.onExpandChanged(bindingAdapterPosition, false)
                    }
                }
                binding.radioGroup.addView(optionBinding.rbOption)
            }
        }
        (item.selectedValue() as Number?)?.also { value ->
            binding.radioGroup.findViewWithTag<RadioButton>(value.toInt()).let { radioButton ->
                binding.radioGroup.check(radioButton.id)
            }
        }?: binding.radioGroup.clearCheck()
    }
}
