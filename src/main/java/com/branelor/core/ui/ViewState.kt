package com.branelor.core.ui

import androidx.annotation.StringRes

/**
 * Loading and error state of a screen. label is the string shown with the progress view or the
 * error; errorStringRes is the message of a failed load.
 */
data class ViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    @StringRes val label: Int = 0,
    @StringRes val errorStringRes: Int = 0,
)
