package com.branelor.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/** "Have a question?" row of the assignment screens: names the teacher and opens the question dialog. */
class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hint = TextView(context)
    private val sendButton = Button(context)
    private val charCount = MaterialTextView(context)

    /** The views the question text watcher updates: the send button and the length counter. */
    class Views(val sendQuestion: Button, val charCount: MaterialTextView)

    val viewBinding = Views(sendButton, charCount)

    init {
        orientation = HORIZONTAL
        addView(hint, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(charCount)
        addView(sendButton)
        sendButton.setText(com.branelor.app.R.string.question_label)
    }

    fun setTeacherHint(teacherName: String) {
        hint.text = teacherName
    }

    fun setOnSendMessageClickListener(listener: OnClickListener) {
        sendButton.setOnClickListener(listener)
    }

    /** Back to its first state after a question or a submission was sent. */
    fun reset() {
        sendButton.isEnabled = true
    }
}
