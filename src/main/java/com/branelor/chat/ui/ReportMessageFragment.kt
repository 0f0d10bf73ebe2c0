package com.branelor.chat.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import bindings.FragmentBinding
import chat.ChatViewModel
import app.chat.messages.ClickListener
import app.chat.messages.FunctionDelegateObserver
import chat.ReportCallbackSwitch
import app.chat.messages.ReportMessageFragmentArgs
import chat.ReportMessageStateCollector
import chat.ReportRadioListener
import chat.ReportReason
import chat.ReportSubmitListener
import chat.ReportTextChangeListener
import chat.ReportTimerTask
import chat.TextChangeWatcher
import com.branelor.chat.R
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import common.FlowExtensions
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import app.chat.models.FlagMessageForm
import app.login.dialogs.AppUtils

@AndroidEntryPoint(Fragment::class)
class ReportMessageFragment : Hilt_ReportMessageFragment() {
    var binding: FragmentBinding? = null
    private val navArgs by navArgs<ReportMessageFragmentArgs>()
    val viewModel: ChatViewModel by viewModels()
    private val reportState = FlagMessageForm(id = "", reasonType = "")
    private var charCountTimer: Timer? = null

    /**
     * Looks up each required child in a fixed order. missingId is updated before every lookup, so
     * if one is absent the exception below names the first missing child rather than a later one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_report_message_fragment, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = 2131362083
        val submitButton = AppUtils.findChildViewById(2131362083, view) as MaterialButton?
        if (submitButton != null) {
            missingId = 2131362361
            val reportText = AppUtils.findChildViewById(2131362361, view) as RequiredFieldTextInputEditText?
            if (reportText != null) {
                missingId = 2131362557
                if (AppUtils.findChildViewById(2131362557, view) as ImageView? != null) {
                    missingId = 2131362697
                    if (AppUtils.findChildViewById(2131362697, view) as TextInputLayout? != null) {
                        missingId = 2131362882
                        if (AppUtils.findChildViewById(2131362882, view) as RadioButton? != null) {
                            missingId = 2131362883
                            if (AppUtils.findChildViewById(2131362883, view) as RadioButton? != null) {
                                missingId = 2131362884
                                if (AppUtils.findChildViewById(2131362884, view) as RadioButton? != null) {
                                    missingId = 2131362885
                                    if (AppUtils.findChildViewById(2131362885, view) as RadioButton? != null) {
                                        missingId = 2131362900
                                        if (AppUtils.findChildViewById(2131362900, view) as NestedScrollView? != null) {
                                            missingId = 2131362908
                                            val reasonGroup = AppUtils.findChildViewById(2131362908, view) as RadioGroup?
                                            if (reasonGroup != null) {
                                                missingId = 2131363190
                                                val toolbar = AppUtils.findChildViewById(2131363190, view) as MaterialToolbar?
                                                if (toolbar != null) {
                                                    missingId = 2131363236
                                                    if (AppUtils.findChildViewById(2131363236, view) as TextView? != null) {
                                                        missingId = 2131363406
                                                        val titleView = AppUtils.findChildViewById(2131363406, view) as TextView?
                                                        if (titleView != null) {
                                                            missingId = 2131363409
                                                            val charCountView = AppUtils.findChildViewById(2131363409, view) as MaterialTextView?
                                                            if (charCountView != null) {
                                                                missingId = 2131363477
                                                                if (AppUtils.findChildViewById(2131363477, view) as TextView? != null) {
                                                                    // The inflated root must be a ConstraintLayout; any
                                                                    // other root type throws ClassCastException here.
                                                                    val layout = view as ConstraintLayout
                                                                    // Slot order matters: onViewCreated and the helpers
                                                                    // cast by slot. The slots are first submit button,
                                                                    // second text field, third radio group, fourth
                                                                    // toolbar, fifth title and sixth character counter.
                                                                    binding = FragmentBinding(
                                                                        layout,
                                                                        submitButton,
                                                                        reportText,
                                                                        reasonGroup,
                                                                        toolbar,
                                                                        titleView,
                                                                        charCountView,
                                                                        2
                                                                    )
                                                                    return layout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        charCountTimer?.cancel()
        charCountTimer = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        (binding?.root as ConstraintLayout?)?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FlowExtensions.collectWithLifecycle(
            viewModel.threadUiStateFlow,
            viewLifecycleOwner,
            ReportMessageStateCollector(this, null)
        )
        // If binding is null, nothing is wired and reportState.id stays empty.
        binding?.also { binding ->
            val SpannableString = SpannableString(getString(R.string.flag_message_title))
            // Colours only the character at index 18, since the end index 19 is exclusive. The
            // title string must be at least 19 characters long, or setSpan throws.
            SpannableString.setSpan(ForegroundColorSpan(Color.RED), 18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding.fifthView as TextView).text = SpannableString
            (binding.thirdView as RadioGroup).setOnCheckedChangeListener(ReportRadioListener(this))
            (binding.secondView as RequiredFieldTextInputEditText).addTextChangedListener(TextChangeWatcher(0, this))
            (binding.firstView as MaterialButton).setOnClickListener(ReportSubmitListener(1, this, binding))
            viewModel.translateMessagesStateFlow.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(4, ReportTextChangeListener(binding, this))
            )
            viewModel.attachmentsListState.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(4, ReportTextChangeListener(this, binding))
            )
            viewModel.attachmentsStateFlow.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(4, ReportCallbackSwitch(3, binding))
            )
            (binding.fourthView as MaterialToolbar).setNavigationOnClickListener(ClickListener(3, this))
            // Set after the listeners are attached. reasonType stays empty until setReportReason
            // runs.
            reportState.id = navArgs.item.id
        }
    }

    /**
     * Stores the reason by its toString form and marks a reason as chosen. It then recounts the
     * current text, so the count refreshes on a reason change too. A null binding or null text
     * skips the recount.
     */
    fun setReportReason(reason: ReportReason) {
        reportState.reasonType = reason.toString()
        viewModel.reportReasonSelected.value = true
        val editText = binding?.secondView as RequiredFieldTextInputEditText?
        if (editText != null) {
            val text = editText.text
            if (text != null) {
                updateCharCount(text.length)
            }
        }
    }

    /**
     * Shows the length against a fixed limit of 5000, for example 120 with 5000. If the view is
     * gone, only the timer task still runs.
     */
    fun updateCharCount(length: Int) {
        val view = binding?.sixthView as MaterialTextView?
        if (view != null) {
            view.text = String.format(
                getString(R.string.char_count),
                length,
                5000
            )
        }
        // One Timer is shared by all calls, and the task runs on that timer's own thread about 50 ms
        // later, not on the main thread.
        val timer = charCountTimer ?: Timer().also { charCountTimer = it }
        timer.schedule(ReportTimerTask(viewModel, length), 50)
    }
}
