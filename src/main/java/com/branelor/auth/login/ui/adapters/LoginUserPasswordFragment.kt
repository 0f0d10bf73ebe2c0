package com.branelor.auth.login.ui.adapters

import dagger.hilt.android.AndroidEntryPoint

/** The login pager's e-mail and password page. */
@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment()
