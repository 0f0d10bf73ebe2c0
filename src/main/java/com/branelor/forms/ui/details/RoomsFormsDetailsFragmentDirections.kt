/*
 * Builds the NavDirections the class form details screen navigates with: a no-argument action to
 * the help sheet and two actions that carry arguments. Their bundles are rebuilt each time
 * arguments is read. The private action classes are reached only through the companion's
 * factories, and the private constructor keeps the outer class from being instantiated.
 */
package com.branelor.forms.ui.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.forms.ui.models.FormItemUI

/** The class form details screen's navigation actions: the help sheet and the submission result. */
class RoomsFormsDetailsFragmentDirections private constructor() {
    /**
     * Carries the result screen's messages, title and formName under exactly those keys, which the
     * destination must read by the same names.
     */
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

    private class ActionGesFormsDetailsFragmentToGesFormQuestionDetailsFragment(
        val form: FormItemUI,
        val questionId: String,
        val questionPosition: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_gesFormsDetailsFragment_to_gesFormQuestionDetailsFragment

        // Keys as agreement.ESignatureDisclosureAgreementFragmentArgs reads them
        override val arguments: Bundle
            get() = Bundle().apply {
                // form goes in as a Parcelable, so FormItemUI's writeToParcel and CREATOR must
                // stay in step for the destination to read it back.
                putParcelable("form", form)
                putString("questionId", questionId)
                putString("questionPosition", questionPosition)
            }
    }

    companion object {
        @JvmStatic
        fun actionRoomsFormDetailsFragmentToRoomsFormsHelpBottomSheetFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_roomsFormDetailsFragment_to_roomsFormsHelpBottomSheetFragment)

        /**
         * The three values are only stored here; the bundle is built later, each time the
         * navigation component reads arguments.
         */
        @JvmStatic
        fun actionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(
            messages: Array<String>,
            title: String,
            formName: String,
        ): NavDirections = ActionRoomsFormsDetailsFragmentToRoomsSubmissionResultFragment(messages, title, formName)

        /** Opens the e-signature disclosure screen for one signature question of the form. */
        @JvmStatic
        fun actionGesFormsDetailsFragmentToGesFormQuestionDetailsFragment(
            form: FormItemUI,
            questionId: String,
            questionPosition: String,
        ): NavDirections = ActionGesFormsDetailsFragmentToGesFormQuestionDetailsFragment(form, questionId, questionPosition)
    }
}
