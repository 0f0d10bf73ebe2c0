package com.branelor.forms.ui.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.app.R

/** The class form details screen's navigation actions: the help sheet and the submission result. */
class RoomsFormsDetailsFragmentDirections private constructor() {
    private class ActionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(
        val messages: Array<String>,
        val title: String,
        val formName: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_roomsFormsDetailsFragment_to_roomsSubmissionResultFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putStringArray("messages", messages)
                putString("title", title)
                putString("formName", formName)
            }
    }

    companion object {
        @JvmStatic
        fun actionRoomsFormDetailsFragmentToRoomsFormsHelpBottomSheetFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_roomsFormDetailsFragment_to_roomsFormsHelpBottomSheetFragment)

        @JvmStatic
        fun actionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(
            messages: Array<String>,
            title: String,
            formName: String,
        ): NavDirections = ActionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(messages, title, formName)
    }
}
