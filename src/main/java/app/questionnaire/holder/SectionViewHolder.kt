package app.questionnaire.holder

import adapter.OptionListAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import app.forms.details.RequiredQuestion
import app.forms.details.bindItemText
import com.bumptech.glide.c_2
import formsv2model.SelectOption as AnswerOption
import app.forms.model.DateTimeElement as FormDateQuestion
import app.forms.model.MultipleChoiceDropdownElement as FormNumberQuestion
import section.ActivityBinding
import androidx.core.content.ContextCompat as ContextCompatUtils

/**
 * Binds one selectable-options question: header counter, title, branding colours, the expandable
 * option list and the required-notice state.
 */
class SectionViewHolder(
    val binding: ActivityBinding,
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Cleared and refilled on every bind of a selectable item.
     */
    val selectedItems = ArrayList<AnswerOption>()

    fun bindSection(
        item: FormNumberQuestion,
        brandColor: String,
    ) {
        if (item.isSelectable) {
            // Only selectable items feed the summary text; other items leave the edit text as it
            // was.
            selectedItems.clear()
            selectedItems.addAll(item.options.filter(AnswerOption::isSelected))
            val selectedOptions = item.options.filter(AnswerOption::isSelected)
            // The count is passed twice: once to pick the plural form, once as the format
            // argument. It falls back to "" when selectedItems is empty.
            val selectedText =
                selectedOptions.size
                    .takeIf { selectedItems.isNotEmpty() }
                    ?.let { count ->
                        binding.root.resources.getQuantityString(
                            R.plurals.questionnaire_select_option,
                            count,
                            item.options.filter(AnswerOption::isSelected).size,
                        )
                    }.orEmpty()

            binding.textInputEditText.setText(selectedText)
        }

        // The total excludes FormDateQuestion entries, so the header reads e.g. "3 of 7" with 7
        // non-date questions.
        val itemCount =
            viewModel.questions.value
                .count { it !is FormDateQuestion }

        binding.sectionHeaderCount.text =
            String.format(
                itemView.resources.getString(R.string.questionnaire_section_header_count_text),
                item.questionNumber,
                itemCount,
            )
        binding.sectionIndicatorView.visibility =
            if (!item.isAnswered && c_2.q(item.sectionNumber)) View.VISIBLE else View.GONE
        binding.tvQuestionTitle.bindItemText(item)
        binding.sectionTitle.text = item.title

        // Color.parseColor throws on malformed input, so every parse here is guarded by
        // c_2.r(brandColor).
        if (c_2.r(brandColor)) binding.sectionHeaderCount.setTextColor(Color.parseColor(brandColor))
        // Both the activated and the non-activated state get the same brand colour, so the stroke
        // keeps that colour whatever its state.
        if (c_2.r(brandColor)) binding.containerDateField.setBoxStrokeColorStateList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_activated),
                ),
                intArrayOf(
                    Color.parseColor(brandColor),
                    Color.parseColor(brandColor),
                ),
            )
        )

        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder leaves
        // one toggle, not several.
        binding.textInputEditText.setOnClickListener {
            binding.options.visibility =
                if (binding.options.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.containerDateField.setEndIconOnClickListener {
            binding.options.visibility =
                if (binding.options.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // The callback recounts from item.options, so the summary follows each selection change in
        // the list.
        val adapter =
            OptionListAdapter(1, brandColor, viewModel) {
                val selectedCount = item.options.count(AnswerOption::isSelected)
                binding.textInputEditText.setText(
                    binding.root.resources.getQuantityString(
                        R.plurals.questionnaire_select_option,
                        selectedCount,
                        selectedCount,
                    ),
                )
            }
        adapter.setItems(item.options)
        binding.options.adapter = adapter

        // This is null when requiredQuestions has no value. Then neither branch runs and a
        // recycled view keeps its earlier notice and border.
        val requiredItem = viewModel.requiredQuestions.value?.contains(RequiredQuestion(item, bindingAdapterPosition))
        if (requiredItem == true) {
            if (c_2.r(brandColor)) {
                binding.sectionHeaderCount.setTextColor(Color.parseColor(brandColor))
                binding.containerDateField.setBoxStrokeColorStateList(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated),
                        ),
                        intArrayOf(
                            Color.parseColor(brandColor),
                            Color.parseColor(brandColor),
                        ),
                    )
                )
            }
            binding.sectionRequiredNotice.root.visibility = View.VISIBLE
            binding.containerDateFieldWrapper.background =
                ContextCompatUtils.getDrawable(
                    binding.root.context,
                    R.drawable.border_rounded,
                )
        } else if (requiredItem == false) {
            binding.sectionRequiredNotice.root.visibility = View.GONE
            binding.containerDateFieldWrapper.background = null
        }
    }
}
