package forms.rooms

import activity.ActivityBinding
import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemDiffCallback
import choice.ChoiceBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import config.getAppSettings
import app.flow.appendRequiredMark
import fragment.FragmentBinding
import listeners.ClickActionListener
import app.chat.messages.ClickDispatcher
import listeners.OptionBindingHandler
import models.AnswerDateTime
import models.FormAnswer
import models.RoomsFormQuestion as FormQuestion
import models.QuestionType
import models.SignatureState
import options.OptionAdapter
import app.ui.binding.ActivityMainBinding
import utils.dpToPx
import app.bindings.ViewFinder.findChildViewById
import utils.formatDate

/**
 * Adapter that renders each FormQuestion with a holder chosen by its type's viewType. Answers are
 * read from and written back to viewModel.answers (and viewModel.selectedOptions for
 * multi-choice), keyed by question id. Holders are recycled, so each bind must set every visual
 * state it depends on rather than assume a fresh view.
 */
class QuestionAdapter(
    val viewModel: RoomsFormsViewModel,
    val parentFragmentManager: FragmentManager
) : ListAdapter<FormQuestion, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The item's type decides the layout. onCreateViewHolder maps 1–8 to explicit layouts, and
     * every other value falls through to the signature holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.viewType

    /**
     * Each numbered branch inflates its layout, then looks up the required children one by one
     * inside a labelled run block. Before each lookup, missingId is set to the id about to be
     * searched. The first lookup that comes back null leaves the block with return@bind, so the
     * exception below names exactly that id. The return statements inside the blocks return from
     * onCreateViewHolder itself, so the throw is only reached on a missing view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Types 1 and 2 share the text-answer layout. The bind step tells them apart by
            // QuestionType.LONG_ANSWER.
            1, 2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_text_answer, parent, false)
                var missingId = R.id.et_text_answer
                run bind@{
                    val answerEdit = findChildViewById(missingId, view) as TextInputEditText?
                        ?: return@bind
                    missingId = R.id.text_input_layout
                    val answerLayout = findChildViewById(missingId, view) as TextInputLayout?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    // The divider is only checked for presence. It is not handed to the binding.
                    if (findChildViewById(missingId, view) == null) return@bind
                    return TextAnswerViewHolder(
                        this,
                        ChoiceBinding(
                            view as ConstraintLayout, answerEdit, answerLayout, errorText,
                            optionalIndicator, questionText, descriptionText, numberText, 5
                        )
                    )
                }
                // Reached only when a lookup above returned null. getResourceName turns missingId
                // into its "package:type/name" form for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_single_choice, parent, false)
                var missingId = R.id.card_dropdown_single_choice
                run bind@{
                    // The card is checked for presence only. The dropdown text view inside it is
                    // what gets bound.
                    if (findChildViewById(missingId, view) as MaterialCardView? == null) return@bind
                    missingId = R.id.cb_dropdown_single_choice_options
                    val dropdown = findChildViewById(missingId, view) as AppCompatCheckedTextView?
                        ?: return@bind
                    missingId = R.id.radio_group_single_choice_options
                    val radioGroup = findChildViewById(missingId, view) as RadioGroup?
                        ?: return@bind
                    missingId = R.id.rv_single_choice_options
                    val optionList = findChildViewById(missingId, view) as RecyclerView?
                        ?: return@bind
                    missingId = R.id.tv_single_choice_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_single_choice_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_single_choice_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_single_choice_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return SingleChoiceViewHolder(
                        this,
                        ActivityMainBinding(
                            view as ConstraintLayout, dropdown, radioGroup, optionList,
                            optionalIndicator, questionText, descriptionText, numberText, errorText, 4
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_multiple_choice, parent, false)
                var missingId = R.id.card_dropdown_multiple_choice
                run bind@{
                    if (findChildViewById(missingId, view) as MaterialCardView? == null) return@bind
                    missingId = R.id.cb_dropdown_multiple_choice_options
                    val dropdown = findChildViewById(missingId, view) as AppCompatCheckedTextView?
                        ?: return@bind
                    missingId = R.id.ll_multiple_choice_options
                    // The outer options layout must exist but is not passed on. Only the inner
                    // container receives the checkboxes.
                    if (findChildViewById(missingId, view) as LinearLayout? == null) return@bind
                    missingId = R.id.ll_multiple_choice_options_container
                    val optionsContainer = findChildViewById(missingId, view) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.rv_multiple_choice_options
                    val optionList = findChildViewById(missingId, view) as RecyclerView?
                        ?: return@bind
                    missingId = R.id.tv_multiple_choice_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_multiple_choice_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_multiple_choice_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_multiple_choice_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_options_hint
                    val hintText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return MultipleChoiceViewHolder(
                        this,
                        ActivityBinding(
                            view as ConstraintLayout, dropdown, optionsContainer, optionList,
                            optionalIndicator, questionText, descriptionText, numberText, hintText, errorText
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_date_time, parent, false)
                var missingId = R.id.tv_date
                run bind@{
                    val dateText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_date_time_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_date_time_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_date_time_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_date_time_question_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_date_title
                    val dateTitle = findChildViewById(missingId, view) as AppCompatCheckedTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_time
                    val timeText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_time_title
                    val timeTitle = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return DateTimeViewHolder(
                        this,
                        ActivityBinding(
                            view as ConstraintLayout, dateText, questionText, descriptionText, numberText,
                            optionalIndicator, dateTitle, errorText, timeText, timeTitle, 2
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_email, parent, false)
                var missingId = R.id.et_email
                run bind@{
                    val emailEdit = findChildViewById(missingId, view) as AppCompatEditText?
                        ?: return@bind
                    missingId = R.id.tv_email_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_email_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_email_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_email_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return EmailViewHolder(
                        this,
                        FragmentBinding(
                            view as ConstraintLayout, emailEdit, optionalIndicator, questionText,
                            descriptionText, numberText, errorText, 9
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_phone_number, parent, false)
                var missingId = R.id.et_phone_number
                run bind@{
                    val phoneEdit = findChildViewById(missingId, view) as TextInputEditText?
                        ?: return@bind
                    missingId = R.id.text_input_layout
                    // The input layout and the title below are required to exist but are not kept
                    // in the binding.
                    if (findChildViewById(missingId, view) as TextInputLayout? == null) return@bind
                    missingId = R.id.tv_phone_number_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_phone_number_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_phone_number_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_phone_number_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_phone_number_title
                    if (findChildViewById(missingId, view) as AppCompatTextView? == null) return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return PhoneNumberViewHolder(
                        this,
                        FragmentBinding(
                            view as ConstraintLayout, phoneEdit, optionalIndicator, questionText,
                            descriptionText, numberText, errorText, 10
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_question_scale, parent, false)
                var missingId = R.id.slider_scale
                run bind@{
                    val slider = findChildViewById(missingId, view) as Slider?
                        ?: return@bind
                    missingId = R.id.tv_scale_optional_indicator
                    val optionalIndicator = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_scale_question
                    val questionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_scale_question_description
                    val descriptionText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_scale_min_label
                    val minLabel = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_scale_question_number
                    val numberText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_scale_max_label
                    val maxLabel = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.tv_text_answer_error
                    val errorText = findChildViewById(missingId, view) as AppCompatTextView?
                        ?: return@bind
                    missingId = R.id.view_divider
                    if (findChildViewById(missingId, view) == null) return@bind
                    return ScaleViewHolder(
                        this,
                        ActivityMainBinding(
                            view as ConstraintLayout, slider, optionalIndicator, questionText,
                            descriptionText, minLabel, numberText, maxLabel, errorText, 3
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
        // Both branches build the same signature holder. Type 12, and any type not matched above,
        // gets the signature layout.
        return if (viewType == 12) {
            SignatureViewHolder(
                this,
                ActivityBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        } else {
            SignatureViewHolder(
                this,
                ActivityBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    /**
     * Every branch first sets or clears the error border. Because views are reused, clearing with
     * resource 0 is needed, or a previously failing question's border would stay on a recycled
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextAnswerViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.seventh as AppCompatTextView).text =
                    buildQuestionTitle(root.context, questionUI)
                val questionText = binding.fifth as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    // appendRequiredMark runs after the question text is assigned so the mark goes
                    // onto the current text. Reversing the two lines would let setText drop the
                    // mark.
                    questionText.appendRequiredMark()
                }
                (binding.fourth as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.sixth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                (binding.second as TextInputLayout).counterMaxLength = config.maxLength
                val answerEdit = binding.first as TextInputEditText
                answerEdit.filters =
                    arrayOf(InputFilter.LengthFilter(config.maxLength))
                // Only long answers get the tall, top-aligned field. These three properties are
                // not reset in the else case, so a recycled holder keeps whatever they were last
                // set to.
                if (questionUI.type == QuestionType.LONG_ANSWER) {
                    answerEdit.minHeight = minTextHeight
                    answerEdit.gravity = Gravity.TOP
                    answerEdit.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                }
                // The stored answer is put into the field before the watcher below is attached, so
                // restoring text here is not reported back as an edit by that watcher.
                removeTextWatcher(answerEdit)
                answerEdit.setText(viewModel.answers[questionUI.id]?.value)
                addTextWatcher(answerEdit, AnswerTextWatcher(this, questionUI, 3))
                answerEdit.setOnEditorActionListener(
                    EditorActionHandler(1, binding)
                )
                (binding.third as AppCompatTextView).isVisible = questionUI.hasError
            }

            is SingleChoiceViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.seventh as AppCompatTextView).text =
                    buildQuestionTitle(root.context, questionUI)
                val questionText = binding.second as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.sixth as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.third as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                // Exactly one of the dropdown and the radio group is visible, chosen by
                // config.isDropdown.
                val dropdown = binding.fourth as AppCompatCheckedTextView
                val hasDropdown = config.isDropdown
                dropdown.isVisible = hasDropdown
                val radioGroup = binding.first as RadioGroup
                radioGroup.isVisible = !hasDropdown

                val options = questionUI.options
                val questionId = questionUI.id

                // The dropdown path keeps options in their given order inside an OptionAdapter.
                // The inline path below sorts them by text.
                if (hasDropdown) {
                    dropdown.setOnClickListener(ClickActionListener(22, dropdown, binding))

                    val adapter = OptionAdapter(
                        viewModel,
                        questionId,
                        OptionBindingHandler(binding, this, questionUI, 2)
                    )
                    adapter.submitList(options)
                    (binding.fifth as RecyclerView).adapter = adapter
                } else {
                    // Radio buttons are added to the group on every bind, after the previous
                    // children are removed.
                    radioGroup.removeAllViews()
                    val sortedOptions = options.sortedBy { it.text }
                    for (option in sortedOptions) {
                        val radioButtonView = LayoutInflater.from(radioGroup.context)
                            .inflate(R.layout.item_single_choice_button, radioGroup, false)
                            ?: throw NullPointerException("rootView")
                        val radioButton = radioButtonView as MaterialRadioButton
                        val selectedOption = viewModel.answers[questionId]
                        // Only the option whose id matches the stored answer's optionId starts
                        // checked. With no stored answer, none is checked.
                        if (selectedOption?.optionId == option.id) {
                            radioButton.isChecked = true
                        }
                        radioButton.text = option.text
                        radioButton.setOnClickListener(OptionClickHandler(this, questionUI, option, 1))
                        // Each inflated button gets a fresh generated id. RadioGroup tracks the
                        // checked child by id, so buttons sharing the layout's id could not be
                        // told apart.
                        radioButton.id = View.generateViewId()
                        radioGroup.addView(radioButton)
                    }
                }
                (binding.eighth as AppCompatTextView).isVisible = questionUI.hasError
            }

            is MultipleChoiceViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.seventh as AppCompatTextView).text =
                    buildQuestionTitle(root.context, questionUI)
                val questionText = binding.fourth as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.third as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.sixth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                val dropdown = binding.first as AppCompatCheckedTextView
                val hasDropdown = config.isDropdown
                dropdown.isVisible = hasDropdown
                val optionsContainer = binding.second as LinearLayout
                optionsContainer.isVisible = !hasDropdown

                val options = questionUI.options
                val questionId = questionUI.id

                if (hasDropdown) {
                    dropdown.setOnClickListener(ClickActionListener(21, dropdown, binding))

                    val adapter = OptionAdapter(
                        viewModel,
                        questionId,
                        OptionSelectionHandler(binding, this, questionUI, 0)
                    )
                    adapter.submitList(options)
                    (binding.fifth as RecyclerView).adapter = adapter
                } else {
                    // Inline checkboxes are sorted by option text, the same as single choice.
                    // Selection state comes from viewModel.selectedOptions, not from answers.
                    optionsContainer.removeAllViews()
                    val sortedOptions = options.sortedBy { it.text }
                    for (option in sortedOptions) {
                        val checkBoxView = LayoutInflater.from(optionsContainer.context)
                            .inflate(
                                R.layout.item_multiple_choice_checkbox,
                                optionsContainer, false
                            )
                            ?: throw NullPointerException("rootView")
                        val checkBox = checkBoxView as MaterialCheckBox
                        val selectedOptions = viewModel.selectedOptions[questionId]
                        // A box starts checked if any stored selection for this question has its
                        // optionId. A null list leaves every box unchecked.
                        if (selectedOptions?.any { it.optionId == option.id } == true) {
                            checkBox.isChecked = true
                        }
                        checkBox.text = option.text
                        checkBox.setOnClickListener(OptionClickHandler(this, questionUI, option, 0))
                        checkBox.id = View.generateViewId()
                        optionsContainer.addView(checkBox)
                    }
                }
                (binding.ninth as AppCompatTextView).isVisible = questionUI.hasError
            }

            is DateTimeViewHolder -> {
                val questionUI = getItem(position)
                // answer is a var captured by both picker listeners. Each listener replaces it
                // with a copy and keeps the other half of dateTime. For example, picking a time
                // after a date keeps the date and sets only the time.
                var answer = viewModel.answers[questionUI.id] ?: questionUI.answer ?: FormAnswer()
                val binding = holder.binding
                val hasError = questionUI.hasError
                val root = binding.root as ConstraintLayout
                if (hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                val context = root.context
                (binding.fourth as AppCompatTextView).text =
                    buildQuestionTitle(context, questionUI)
                val questionText = binding.second as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.fifth as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.third as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                (binding.sixth as AppCompatCheckedTextView).isVisible = config.hasDate
                val dateValue = binding.first as AppCompatTextView
                dateValue.isVisible = config.hasDate

                val questionId = questionUI.id
                val storedDate = viewModel.answers[questionId]?.dateTime?.date
                val dateString: String
                val timeString: String

                // With a stored date, the labels show the formatted date and the raw time string,
                // falling back to "" when either part is null. Otherwise the labels show the
                // choose-date and choose-time prompts.
                if (com.bumptech.glide.c_2.r(storedDate)) {
                    dateString = viewModel.answers[questionId]?.dateTime?.date
                        ?.let { isoDate -> formatDate(isoDate, 2, true) } ?: ""
                    timeString = viewModel.answers[questionId]?.dateTime?.time ?: ""
                } else {
                    dateString = context.getString(R.string.choose_date)
                    timeString = context.getString(R.string.choose_time)
                }
                dateValue.text = dateString
                val timeValue = binding.eighth as AppCompatTextView
                timeValue.text = timeString

                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(context.getString(R.string.select_date))
                    .build()
                // The selection is the picker's Long millisecond value stored as its decimal
                // string. The item is then re-bound, via notifyItemChanged on the holder's current
                // adapter position, so the label is rebuilt through formatDate.
                datePicker.addOnPositiveButtonClickListener { selection ->
                    answer = answer.copy(
                        dateTime = AnswerDateTime(selection.toString(), answer.dateTime?.time)
                    )
                    viewModel.answers[questionId] = answer
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
                dateValue.setOnClickListener(ClickActionListener(19, datePicker, this))
                (binding.ninth as AppCompatTextView).isVisible = config.hasTime
                timeValue.isVisible = config.hasTime

                val settings = getAppSettings()
                // The clock style of the picker follows the app-wide use24HourClock setting. It
                // does not change the format of the stored string.
                val timePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(if (settings.use24HourClock) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                    .setTitleText(context.getString(R.string.select_time))
                    .build()
                // The time listener sets the label directly instead of re-binding. The stored and
                // shown value is zero-padded 24-hour "HH:mm"; for example, hour 9 and minute 5
                // give "09:05", even when the picker shows a 12-hour clock.
                timePicker.addOnPositiveButtonClickListener {
                    val time = "%02d:%02d".format(timePicker.hour, timePicker.minute)
                    answer = answer.copy(
                        dateTime = AnswerDateTime(answer.dateTime?.date, time)
                    )
                    viewModel.answers[questionId] = answer
                    timeValue.text = time
                }
                timeValue.setOnClickListener(ClickActionListener(20, timePicker, this))
                (binding.seventh as AppCompatTextView).isVisible = hasError
            }

            is EmailViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.fifth as AppCompatTextView).text = buildQuestionTitle(root.context, questionUI)
                val questionText = binding.third as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.second as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.fourth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                // A null stored value passes null to setText, which leaves the field empty.
                val emailText = viewModel.answers[questionUI.id]?.value
                val emailEdit = binding.first as AppCompatEditText
                removeTextWatcher(emailEdit)
                emailEdit.setText(emailText)
                addTextWatcher(emailEdit, AnswerTextWatcher(this, questionUI, 0))
                val errorText = binding.sixth as AppCompatTextView
                errorText.isVisible = questionUI.hasError
                // The error message text is always set from errorMessageRes. Only its visibility
                // depends on hasError.
                errorText.text = root.context.getString(questionUI.errorMessageRes)
            }

            is PhoneNumberViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.fifth as AppCompatTextView).text = buildQuestionTitle(root.context, questionUI)
                val questionText = binding.third as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.second as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.fourth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                val phoneText = viewModel.answers[questionUI.id]?.value
                val phoneEdit = binding.first as TextInputEditText
                removeTextWatcher(phoneEdit)
                phoneEdit.setText(phoneText)
                // Unlike the text-answer branch, this handler receives the holder rather than the
                // binding.
                phoneEdit.setOnEditorActionListener(
                    EditorActionHandler(0, holder)
                )
                addTextWatcher(phoneEdit, AnswerTextWatcher(this, questionUI, 1))
                val errorText = binding.sixth as AppCompatTextView
                errorText.isVisible = questionUI.hasError
                errorText.text = root.context.getString(questionUI.errorMessageRes)
            }

            is ScaleViewHolder -> {
                val questionUI = getItem(position)
                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.third as AppCompatTextView).text = buildQuestionTitle(root.context, questionUI)
                val questionText = binding.fifth as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.first as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.sixth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                val answer = viewModel.answers[questionUI.id]
                val slider = binding.fourth as Slider
                slider.clearOnChangeListeners()
                // The slider value is restored only when an answer exists. The stored string must
                // parse as a float, or toFloat throws.
                answer?.value?.let { slider.setValue(it.toFloat()) }
                slider.setValueTo(config.maxValue)
                // The accent colours mark a question that has an answer. The grey set marks an
                // unanswered one.
                applySliderColors(
                    root.context,
                    slider,
                    questionUI.answer != null
                )

                slider.addOnChangeListener(
                    SliderChangeListener(this, binding, slider, questionUI)
                )

                (binding.second as AppCompatTextView).text = config.minLabel
                (binding.seventh as AppCompatTextView).text = config.maxLabel
                (binding.eighth as AppCompatTextView).isVisible = questionUI.hasError
            }

            is SignatureViewHolder -> {
                val questionUI = getItem(position)
                // The signature state is looked up in submitGate by question id. When none is
                // found, a new SignatureState is used, and the position assigned to it is not
                // stored back anywhere in this branch.
                val currentState = viewModel.submitGate.find { it.questionId == questionUI.id }
                    ?: SignatureState()
                currentState.position = holder.currentValue()

                val binding = holder.binding
                val root = binding.root as ConstraintLayout
                // Once signed, the add button is hidden and the input layout shown. These views
                // are reset when unsigned, because holders are recycled.
                if (currentState.isSigned) {
                    (binding.first as MaterialButton).isVisible = false
                    (binding.second as TextInputLayout).isVisible = true
                    val image = ImageSpan(root.context, R.drawable.ic_login)
                    val addText = binding.third as AppCompatTextView
                    // Two leading spaces are added, and the image span covers only the first
                    // (0..1). The second space separates the icon from the text. The icon is only
                    // prepended when the text read back from the view does not already carry one.
                    val current = addText.text
                    if (current !is Spanned ||
                        current.getSpans(0, current.length, ImageSpan::class.java).isEmpty()
                    ) {
                        val str = SpannableString("  $current")
                        str.setSpan(image, 0, 1, 0)
                        addText.text = str
                    }
                } else {
                    (binding.first as MaterialButton).isVisible = true
                    (binding.second as TextInputLayout).isVisible = false
                }

                if (questionUI.hasError) {
                    root.setBackgroundResource(R.drawable.bg_question_error_border)
                } else {
                    root.setBackgroundResource(0)
                }

                (binding.seventh as AppCompatTextView).text = buildQuestionTitle(root.context, questionUI)
                val questionText = binding.fifth as AppCompatTextView
                questionText.text = questionUI.question
                val config = questionUI.config
                if (config.isRequired) {
                    questionText.appendRequiredMark()
                }
                (binding.eighth as AppCompatTextView).isVisible = !config.isRequired
                val description = binding.sixth as AppCompatTextView
                description.isVisible = config.description.isNotEmpty()
                description.text = config.description

                (binding.first as MaterialButton).setOnClickListener(
                    ClickDispatcher(this, questionUI, holder, 2)
                )
                (binding.ninth as AppCompatTextView).isVisible = questionUI.hasError
                val face = ResourcesCompat.getFont(
                    root.context, R.font.cursive
                )
                val editText = binding.fourth as TextInputEditText
                // The signature field uses the cursive font so the typed name reads as a
                // signature.
                editText.typeface = face
                addTextWatcher(editText, AnswerTextWatcher(this, questionUI, 2))
                // Here the watcher is attached before setText, so restoring the stored value also
                // goes through AnswerTextWatcher. The text-answer branch does it the other way
                // round.
                editText.setText(viewModel.answers[questionUI.id]?.value)
            }
        }
    }

    // The attached watcher is kept as a view tag so a recycled field can drop it.
    private fun removeTextWatcher(edit: TextView) {
        (edit.getTag(R.id.et_text_answer) as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setTag(R.id.et_text_answer, null)
    }

    private fun addTextWatcher(edit: TextView, watcher: TextWatcher) {
        removeTextWatcher(edit)
        edit.addTextChangedListener(watcher)
        edit.setTag(R.id.et_text_answer, watcher)
    }

    companion object {
        /**
         * Converted from 200dp to pixels once, when the companion object is first used.
         */
        val minTextHeight: Int = 200.dpToPx()

        val DIFF_CALLBACK = ItemDiffCallback<FormQuestion>(21)

        /** Builds the "label number/total" header shown above a question. */
        @JvmStatic
        fun buildQuestionTitle(context: Context, questionUI: FormQuestion): String {
            val builder = SpannableStringBuilder()
            builder.append(context.getString(R.string.question_label))
            builder.append(" ")
            builder.append(questionUI.number)
            val smallSizeSpan = RelativeSizeSpan(0.9f)
            val numberStart = builder.length
            builder.append("/${questionUI.total}")
            builder.setSpan(smallSizeSpan, numberStart, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // toString returns plain text, so the span set above does not reach the caller.
            return builder.toString()
        }

        /**
         * Switches the thumb, track and tick tints between the answered and unanswered colour
         * sets. Both sets must always be applied, because holders are recycled.
         */
        @JvmStatic
        fun applySliderColors(context: Context, slider: Slider, hasValue: Boolean) {
            if (hasValue) {
                slider.setThumbStrokeColor(context.getColorStateList(R.color.colorAccent))
                slider.setTrackActiveTintList(context.getColorStateList(R.color.colorAccent))
                slider.setTrackInactiveTintList(context.getColorStateList(R.color.x_dark_gray))
                slider.setTickInactiveTintList(context.getColorStateList(R.color.white))
            } else {
                slider.setThumbStrokeColor(context.getColorStateList(R.color.gray))
                slider.setTrackActiveTintList(context.getColorStateList(R.color.light_gray))
                slider.setTrackInactiveTintList(context.getColorStateList(R.color.light_gray))
                slider.setTickInactiveTintList(context.getColorStateList(R.color.gray))
            }
        }
    }
}
