/*
 * Turns the view model's question list into RecyclerView rows. submit replaces the whole list, and
 * getItemViewType picks a row kind from each question's element class, with one extra footer row
 * after the last question. onCreateViewHolder inflates the layout for that kind, wraps the views
 * it finds in a binding, and hands the binding and the shared view model to a holder.
 * onBindViewHolder casts the question back to the element class that matches the holder.
 * Typed-answer rows use an inner holder that writes every user edit back through
 * viewModel.loadAnswer, and a row is redrawn when onExpandChanged reports its position.
 */
package com.branelor.media.formsv2.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.binding.ActivityBinding
import app.choice.binding.ChoiceBinding
import app.forms.model.SingleChoiceDropdownElement
import app.forms.model.SingleChoiceElement
import app.forms.model.FileUploadElement
import app.forms.model.MultipleChoiceDropdownElement
import app.forms.model.ScaleElement
import app.questionnaire.holder.ActionClickListener
import app.questionnaire.holder.ActionHolder
import app.questionnaire.holder.DropdownQuestionHolder
import app.questionnaire.holder.ExpandListener
import app.questionnaire.holder.QuestionHolder
import app.questionnaire.holder.RadioQuestionHolder
import app.questionnaire.holder.SectionHolder
import app.questionnaire.holder.SectionViewHolder
import app.questionnaire.holder.SliderViewHolder
import app.questionnaire.holder.ToggleClickListener
import app.ui.binding.SliderBinding
import com.google.android.material.slider.Slider
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.SectionBinding
import com.branelor.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import models.FormQuestion

/**
 * The rows of the forms v2 details screen: one per question, in the view model's order (so a
 * row's position is the question's index, as RequiredQuestion counts it), then the submit row.
 * E-signature questions are the first commit's QuestionHolder, single-choice ones its
 * RadioQuestionHolder (buttons) and DropdownQuestionHolder (a dropdown), file questions its
 * SectionHolder (the add button opens the picker), scale ones its SliderViewHolder, multiple-choice
 * ones its SectionViewHolder (check boxes); every other question takes a typed answer. The holders tell it (ExpandListener) when a row must be redrawn.
 */
class FormV2DetailsAdapter(
    private val viewModel: FormDetailsViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandListener {

    /**
     * Redraws only the reported row; NO_POSITION (-1, which a holder reports when it is not bound
     * to a row) is ignored so notifyItemChanged never receives it.
     */
    override fun onExpandChanged(position: Int, expanded: Boolean) {
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    /**
     * Starts empty, so until the first submit the list shows only the footer row, an item count of
     * 1.
     */
    private var questions: List<FormQuestion> = emptyList()

    /**
     * Keeps the given list as it is, without diffing against the old one.
     */
    fun submit(items: List<FormQuestion>) {
        questions = items
        // Rebinds every visible row and skips per-row change animations, because no per-row
        // differences are worked out.
        notifyDataSetChanged()
    }

    /**
     * One row per question plus the footer: three questions give four rows, with positions 0 to 2
     * for the questions and 3 for the footer.
     */
    override fun getItemCount(): Int = questions.size + 1

    /**
     * getOrNull turns any position past the last question into the footer; the is-checks run top
     * to bottom, so an element matching several classes takes the first listed kind, and any
     * unlisted class becomes a typed-answer row.
     */
    override fun getItemViewType(position: Int): Int = when (val item = questions.getOrNull(position)) {
        null -> FOOTER
        is SignatureElement -> SIGNATURE
        is SingleChoiceElement -> RADIO
        is SingleChoiceDropdownElement -> DROPDOWN
        is FileUploadElement -> FILE
        is ScaleElement -> SCALE
        is MultipleChoiceDropdownElement -> MULTIPLE
        else -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branches on the constant from getItemViewType; every layout is inflated with
        // attachToRoot false because RecyclerView attaches the row itself.
        return when (viewType) {
            SIGNATURE -> {
                // The cast needs this layout's root to be a ConstraintLayout, and any other root
                // type throws a ClassCastException here.
                val root = inflater.inflate(R.layout.item_form_v2_signature, parent, false) as ConstraintLayout
                // The binding's arguments are positional, so they must stay in the order of
                // MultiLayoutBinding's parameters; every SectionBinding in this method gets 0 as
                // its second argument.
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
                // The footer reuses MultiLayoutBinding with only the root, the submit button and
                // the privacy link set, and nulls in every other slot.
                ActionHolder(
                    MultiLayoutBinding(root, submit, null, null, null, null, null, null, null, privacy, null),
                    viewModel,
                ).also { holder ->
                    submit.setOnClickListener(ActionClickListener(holder, 0))
                    // Both listeners are attached after the holder exists because each needs it;
                    // they differ only in the int passed, 0 for the submit button and 1 for the
                    // privacy link.
                    privacy.setOnClickListener(ActionClickListener(holder, 1))
                }
            }
            RADIO, DROPDOWN -> {
                // Both single-choice layouts hold the same ids for what their two bindings share.
                val root = inflater.inflate(
                    if (viewType == RADIO) R.layout.item_form_v2_radio else R.layout.item_form_v2_dropdown, parent, false,
                ) as ConstraintLayout
                // The views found here feed whichever binding is built below, and root fills two
                // argument positions in each of the two bindings.
                val number = root.findViewById<TextView>(R.id.formV2ChoiceNumber)
                val indicator = root.findViewById<View>(R.id.formV2ChoiceSectionIndicator)
                val title = root.findViewById<TextView>(R.id.formV2ChoiceTitle)
                val description = root.findViewById<TextView>(R.id.formV2ChoiceDescription)
                val group = root.findViewById<RadioGroup>(R.id.formV2ChoiceGroup)
                val required = SectionBinding(root.findViewById<ConstraintLayout>(R.id.formV2ChoiceRequired), 0)
                if (viewType == RADIO) {
                    RadioQuestionHolder(ChoiceBinding(root, number, indicator, title, description, root, group, required), viewModel)
                } else {
                    // Takes the same shared views as the radio binding plus the text field and its
                    // layout, and still receives the radio group.
                    DropdownQuestionHolder(
                        ActivityBinding(
                            root, number, indicator, title, description, root,
                            root.findViewById<TextInputLayout>(R.id.formV2DropdownLayout),
                            root.findViewById<TextInputEditText>(R.id.formV2DropdownField),
                            group, required,
                        ),
                        viewModel,
                    )
                }
            }
            FILE -> {
                val root = inflater.inflate(R.layout.item_form_v2_file, parent, false) as ConstraintLayout
                // File rows use layouts.ActivityBinding, a different class from the imported
                // ActivityBinding that the dropdown rows use, so it is named by its package.
                SectionHolder(
                    layouts.ActivityBinding(
                        root,
                        root.findViewById<MaterialButton>(R.id.formV2FileAddButton),
                        root.findViewById<ConstraintLayout>(R.id.formV2FileContainer),
                        SectionBinding(root.findViewById<ConstraintLayout>(R.id.formV2FileRequired), 0),
                        root.findViewById<TextView>(R.id.formV2FileNumber),
                        root.findViewById<RecyclerView>(R.id.formV2FileList),
                        root.findViewById<TextView>(R.id.formV2FileCount),
                        root.findViewById<TextView>(R.id.formV2FileQuestion),
                        root.findViewById<View>(R.id.formV2FileSectionIndicator),
                        root.findViewById<TextView>(R.id.formV2FileTitle),
                    ),
                    viewModel,
                )
            }
            SCALE -> {
                val root = inflater.inflate(R.layout.item_form_v2_scale, parent, false) as ConstraintLayout
                // Hands the slider, its tooltip, the from and to texts and both end labels to the
                // holder, which gets their values later in bindSlider.
                SliderViewHolder(
                    SliderBinding(
                        root,
                        root.findViewById<TextView>(R.id.formV2ScaleNumber),
                        root.findViewById<View>(R.id.formV2ScaleSectionIndicator),
                        root.findViewById<TextView>(R.id.formV2ScaleTitle),
                        root.findViewById<TextView>(R.id.formV2ScaleSectionTitle),
                        root.findViewById<Slider>(R.id.formV2ScaleSlider),
                        root.findViewById<TextView>(R.id.formV2ScaleTooltip),
                        root.findViewById<TextView>(R.id.formV2ScaleFrom),
                        root.findViewById<TextView>(R.id.formV2ScaleTo),
                        root.findViewById<TextView>(R.id.formV2ScaleMinLabel),
                        root.findViewById<TextView>(R.id.formV2ScaleMaxLabel),
                        root.findViewById<ConstraintLayout>(R.id.formV2ScaleAnswer),
                        SectionBinding(root.findViewById<ConstraintLayout>(R.id.formV2ScaleRequired), 0),
                    ),
                    viewModel,
                )
            }
            MULTIPLE -> {
                val root = inflater.inflate(R.layout.item_form_v2_multiple_choice, parent, false) as ConstraintLayout
                // One field is both the label whose error a tap clears and the field that opens the options
                val field = root.findViewById<TextInputLayout>(R.id.formV2MultipleLayout)
                // Uses section.ActivityBinding, yet another class of that name, and passes the
                // same field as two of its arguments; the tap listener is set after construction
                // because ToggleClickListener needs the holder.
                SectionViewHolder(
                    section.ActivityBinding(
                        root,
                        root.findViewById<TextView>(R.id.formV2MultipleNumber),
                        root.findViewById<View>(R.id.formV2MultipleSectionIndicator),
                        root.findViewById<TextView>(R.id.formV2MultipleTitle),
                        root.findViewById<TextView>(R.id.formV2MultipleSectionTitle),
                        field,
                        field,
                        root.findViewById<TextInputEditText>(R.id.formV2MultipleField),
                        root.findViewById<RecyclerView>(R.id.formV2MultipleOptions),
                        root.findViewById<ConstraintLayout>(R.id.formV2MultipleWrapper),
                        SectionBinding(root.findViewById<ConstraintLayout>(R.id.formV2MultipleRequired), 0),
                    ),
                    viewModel,
                ).also { field.setOnClickListener(ToggleClickListener(it, 0)) }
            }
            else -> AnswerHolder(inflater.inflate(R.layout.item_form_v2_question, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position has no question, so the method returns without binding; the footer's
        // content comes only from its layout and its click listeners.
        val item = questions.getOrNull(position) ?: return
        // Each cast relies on getItemViewType having picked this holder's view type from the same
        // element class, since RecyclerView binds a holder only to positions of its own view type.
        when (holder) {
            is QuestionHolder -> holder.bind(item as SignatureElement, "")
            is RadioQuestionHolder -> holder.bind(item as SingleChoiceElement, "")
            is DropdownQuestionHolder -> holder.bind(item as SingleChoiceDropdownElement, "")
            is SectionHolder -> holder.bind(item as FileUploadElement, "")
            is SliderViewHolder -> holder.bindSlider(item as ScaleElement, "", "")
            is SectionViewHolder -> holder.bindSection(item as MultipleChoiceDropdownElement, "")
            is AnswerHolder -> holder.bind(item, position)
        }
    }

    /** A question answered by typing. */
    inner class AnswerHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.formV2QuestionTitle)
        private val answer: TextInputEditText = view.findViewById(R.id.formV2QuestionAnswer)
        private val required: TextView = view.findViewById(R.id.formV2QuestionRequired)
        /**
         * Null while bind runs, so the text watcher ignores the setText done by bind and only user
         * edits reach loadAnswer.
         */
        private var question: FormQuestion? = null

        init {
            // Added once per holder, so a recycled holder keeps a single watcher that writes to
            // whichever question is bound at the time; a null text is sent as an empty answer.
            answer.addTextChangedListener { text ->
                question?.let { viewModel.loadAnswer(it, text?.toString().orEmpty()) }
            }
        }

        fun bind(item: FormQuestion, position: Int) {
            // Cleared first so that the setText below is not reported as an answer for either the
            // old question or the new one.
            question = null
            ItemTextBinder.bindItemText(title, item)
            // Shown only when the view model's required set holds a RequiredQuestion equal to this
            // question paired with this position; a null set hides the marker.
            required.visibility =
                if (viewModel.requiredQuestions.value?.contains(RequiredQuestion(item, position)) == true) View.VISIBLE else View.GONE
            // Only a QuestionElement whose answer is a String fills the field; any other element
            // or answer type leaves the field empty.
            val typed = (item as? app.forms.model.QuestionElement)?.answer as? String
            // Calls setText only when the text differs, so rebinding with the same answer leaves
            // the cursor and an edit in progress untouched.
            if (answer.text?.toString() != typed.orEmpty()) answer.setText(typed.orEmpty())
            // Set last, which lets the watcher report edits for this question again.
            question = item
        }
    }

    /**
     * View type ids, which only need to be distinct because getItemViewType and onCreateViewHolder
     * compare them with each other.
     */
    private companion object {
        const val SIGNATURE = 0
        const val RADIO = 1
        const val TEXT = 2
        const val FOOTER = 3
        const val DROPDOWN = 4
        const val FILE = 5
        const val SCALE = 6
        const val MULTIPLE = 7
    }
}
