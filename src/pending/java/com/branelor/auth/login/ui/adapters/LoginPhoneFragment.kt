package com.branelor.auth.login.ui.adapters

import dagger.hilt.android.AndroidEntryPoint

/** The login pager's phone number page. */
@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment()
