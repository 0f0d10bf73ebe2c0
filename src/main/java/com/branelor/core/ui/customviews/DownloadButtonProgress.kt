package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.documents.collectors.DispatchingClickListener
import app.flow.setLoadingSpinner

/**
 * An attachment's download button: a download icon, a spinner while loading, then a done or an
 * error icon. A tap while loading runs the init-loading click (which drops the download).
 */
class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var state = STATE_INITIAL
    private var initLoadingClick: (() -> Unit)? = null

    init {
        setOnClickListener(DispatchingClickListener(2, this))
        setInitial()
    }

    fun setInitLoadingClick(click: () -> Unit) {
        initLoadingClick = click
    }

    fun setInitial() {
        state = STATE_INITIAL
        setImageResource(android.R.drawable.stat_sys_download)
    }

    fun setLoading() {
        state = STATE_LOADING
        setLoadingSpinner()
    }

    fun setSuccess() {
        state = STATE_SUCCESS
        setImageResource(android.R.drawable.stat_sys_download_done)
    }

    fun setError() {
        state = STATE_ERROR
        setImageResource(android.R.drawable.stat_notify_error)
    }

    companion object {
        const val STATE_INITIAL = 0
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_ERROR = 3

        /** A tap while loading runs the init-loading click and resets the button; others are ignored. */
        fun handleClick(view: DownloadButtonProgress) {
            if (view.state == STATE_LOADING) {
                view.initLoadingClick?.invoke()
                view.setInitial()
            }
        }
    }
}
