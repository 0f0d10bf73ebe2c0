package com.branelor.classwork.ui

import androidx.fragment.app.Fragment

/** The selected class's classwork list; its attachments open in the full-screen viewer. */
class ClassworkListFragment : Fragment()
