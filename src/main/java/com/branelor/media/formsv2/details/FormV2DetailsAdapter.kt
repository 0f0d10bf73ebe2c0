package com.branelor.media.formsv2.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import app.forms.details.ItemTextBinder
import app.forms.details.RequiredQuestion
import app.forms.model.SignatureElement
import app.forms.model.SingleChoiceDropdownElement
import app.forms.model.SingleChoiceElement
import app.questionnaire.holder.ActionClickListener
import app.questionnaire.holder.ActionHolder
import app.questionnaire.holder.QuestionHolder
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.SectionBinding
import com.branelor.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import formsv2model.SelectOption
import models.FormQuestion

/**
 * The rows of the forms v2 details screen: one per question, in the view model's order (so a
 * row's position is the question's index, as RequiredQuestion counts it), then the submit row.
 * E-signature questions are the first commit's QuestionHolder; choice questions show their choices;
 * every other question takes a typed answer.
 */
class FormV2DetailsAdapter(
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var questions: List<FormQuestion> = emptyList()

    fun submit(items: List<FormQuestion>) {
        questions = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = questions.size + 1

    override fun getItemViewType(position: Int): Int = when (val item = questions.getOrNull(position)) {
        null -> FOOTER
        is SignatureElement -> SIGNATURE
        else -> if (item.choices() != null) CHOICE else TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SIGNATURE -> {
                val root = inflater.inflate(R.layout.item_form_v2_signature, parent, false) as ConstraintLayout
                QuestionHolder(
                    MultiLayoutBinding(
                        root,
                        root.findViewById<MaterialButton>(R.id.formV2SignatureButton),
                        root.findViewById<ConstraintLayout>(R.id.formV2SignatureAccept),
                        root.findViewById<TextView>(R.id.formV2SignatureNumber),
                        root.findViewById<TextInputLayout>(R.id.formV2SignatureNameLayout),
                        root.findViewById<TextInputEditText>(R.id.formV2SignatureName),
                        root.findViewById<AppCompatTextView>(R.id.formV2SignatureAcceptText),
                        SectionBinding(root.findViewById<ConstraintLayout>(R.id.formV2SignatureRequired), 0),
                        root.findViewById<View>(R.id.formV2SignatureSectionIndicator),
                        root.findViewById<TextView>(R.id.formV2SignatureTitle),
                        root.findViewById<TextView>(R.id.formV2SignatureQuestion),
                    ),
                    viewModel,
                )
            }
            FOOTER -> {
                val root = inflater.inflate(R.layout.item_form_v2_actions, parent, false) as ConstraintLayout
                val submit = root.findViewById<MaterialButton>(R.id.formV2SubmitButton)
                val privacy = root.findViewById<TextView>(R.id.formV2PrivacyLink)
                ActionHolder(
                    MultiLayoutBinding(root, submit, null, null, null, null, null, null, null, privacy, null),
                    viewModel,
                ).also { holder ->
                    submit.setOnClickListener(ActionClickListener(holder, 0))
                    privacy.setOnClickListener(ActionClickListener(holder, 1))
                }
            }
            else -> AnswerHolder(inflater.inflate(R.layout.item_form_v2_question, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = questions.getOrNull(position) ?: return
        when (holder) {
            is QuestionHolder -> holder.bind(item as SignatureElement, "")
            is AnswerHolder -> holder.bind(item, position)
        }
    }

    private fun FormQuestion.choices(): List<SelectOption>? = when (this) {
        is SingleChoiceElement -> choices
        is SingleChoiceDropdownElement -> choices
        else -> null
    }

    /** A question answered by typing, or by picking one of its choices. */
    inner class AnswerHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.formV2QuestionTitle)
        private val answer: TextInputEditText = view.findViewById(R.id.formV2QuestionAnswer)
        private val choices: RadioGroup = view.findViewById(R.id.formV2QuestionChoices)
        private val required: TextView = view.findViewById(R.id.formV2QuestionRequired)
        private var question: FormQuestion? = null

        init {
            answer.addTextChangedListener { text ->
                question?.let { if (it.choices() == null) viewModel.loadAnswer(it, text?.toString().orEmpty()) }
            }
        }

        fun bind(item: FormQuestion, position: Int) {
            question = null
            ItemTextBinder.bindItemText(title, item)
            required.visibility =
                if (viewModel.requiredQuestions.value?.contains(RequiredQuestion(item, position)) == true) View.VISIBLE else View.GONE
            val options = item.choices()
            answer.visibility = if (options == null) View.VISIBLE else View.GONE
            choices.visibility = if (options == null) View.GONE else View.VISIBLE
            choices.setOnCheckedChangeListener(null)
            choices.removeAllViews()
            if (options == null) {
                val typed = (item as? app.forms.model.QuestionElement)?.answer as? String
                if (answer.text?.toString() != typed.orEmpty()) answer.setText(typed.orEmpty())
            } else {
                options.forEachIndexed { i, option ->
                    choices.addView(RadioButton(choices.context).apply {
                        id = View.generateViewId()
                        text = option.label
                        tag = i
                        isChecked = option.isSelected
                    })
                }
                // A picked choice is the question's answer (its id, as the submission sends it)
                choices.setOnCheckedChangeListener { group, checkedId ->
                    val picked = options[group.findViewById<View>(checkedId).tag as Int]
                    options.forEach { it.isSelected = it === picked }
                    viewModel.loadAnswer(item, picked.id)
                }
            }
            question = item
        }
    }

    private companion object {
        const val SIGNATURE = 0
        const val CHOICE = 1
        const val TEXT = 2
        const val FOOTER = 3
    }
}
