package com.branelor.auth.login.ui

import androidx.lifecycle.ViewModelProvider
import app.login.dialogs.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The terms of use screen; the terms, the accept button and logout go through [viewModel]. */
@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    internal val viewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
}
