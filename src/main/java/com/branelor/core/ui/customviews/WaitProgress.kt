package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ColorCompat
import app.login.dialogs.AppUtils
import app.flow.setLoadingSpinner

class WaitProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var progressText: TextView
    private lateinit var progressIndicator: ImageView
    private var animateIndicator: Boolean = false

    init {
        // In the layout editor nothing is inflated, and the lateinit fields stay uninitialized;
        // the isInitialized checks below handle that.
        if (!isInEditMode) {
            inflate(
                context,
                R.layout.wait_progress_layout, // The XML file
                this
            )

            val styled = context.obtainStyledAttributes(attrs, R.styleable.WaitProgress)
            try {
                // Clickable, focusable and raised 200dp so the overlay captures touches and focus
                // meant for views beneath it.
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
                elevation = AppUtils.dpToPx(200).toFloat()
                progressText = findViewById(R.id.progress_text)
                progressIndicator = findViewById(R.id.progress_spinner)
                // Index 2 is the text resource; index 1 is the animate flag; index 0 is the
                // background colour.
                progressText.setText(
                    styled.getResourceId(
                        2, R.string.business_siren
                    )
                )
                animateIndicator = styled.getBoolean(1, false)
                if (animateIndicator) {
                    progressIndicator.setLoadingSpinner()
                }
                setBackgroundColor(
                    ColorCompat.getColor(
                        context, styled.getResourceId(
                            0, R.color.blue50
                        )
                    )
                )
            } finally {
                styled.recycle()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Restarts the spinner each time it is shown, since it may have been stopped while
            // hidden.
            if (::progressIndicator.isInitialized && animateIndicator) {
                progressIndicator.setLoadingSpinner()
            }
        }
        super.setVisibility(visibility)
    }

    fun startLoading() {
        visibility = View.VISIBLE
    }

    fun stopLoading() {
        visibility = View.GONE
    }

    fun setText(text: String) {
        if (::progressText.isInitialized) {
            progressText.text = text
            // The cast gives null when the drawable is null, but throws if the drawable is not
            // Animatable.
            val start: Animatable? = progressIndicator.drawable as Animatable?
            start?.start()
        }
    }

    fun setText(text: Int) {
        if (::progressText.isInitialized) {
            progressText.setText(text)
            val start: Animatable? = progressIndicator.drawable as Animatable?
            start?.start()
        }
    }
}
