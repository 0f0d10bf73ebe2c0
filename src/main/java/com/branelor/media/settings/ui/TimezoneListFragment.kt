package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment

/** The list of time zones the user picks the notifications' time zone from. */
class TimezoneListFragment : Fragment()
