@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages

import androidx.core.util.PatternsCompat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.dialogs.AppUtils
import app.student.notes.StudentNoteEditorFragment
import app.ui.binding.MultiLayoutBinding
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

// One watcher shared by several screens; type selects what is done with target
class MultiTextWatcher(val type: Int, val target: Any) : TextWatcher{

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Types 2, 3, 5 and 10 act on every keystroke in onTextChanged; the remaining types act in
     * afterTextChanged instead.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(type){
            2 -> {
                val searchTerm: String = s.toString()
                val schoolsMenuBottomSheetDialog: SchoolsMenuBottomSheetDialog = target as SchoolsMenuBottomSheetDialog
                // An empty query shows the full school list; otherwise the list is filtered by
                // name, ignoring case. A null list stays null.
                val filteredList = if (searchTerm.isEmpty()) {
                    schoolsMenuBottomSheetDialog.viewModel.schools.value
                }
                else {
                    schoolsMenuBottomSheetDialog.viewModel.schools.value?.filter { it.name.contains(searchTerm, ignoreCase = true) }
                }
                // The school list and the subscribe list are shown exclusively: exactly one is
                // visible when results exist, chosen by subscribeSelected.
                schoolsMenuBottomSheetDialog.bottomSheetBinding.schoolElements.visibility =
                    if (schoolsMenuBottomSheetDialog.viewModel.subscribeSelected.value as Boolean || filteredList == null || filteredList.isEmpty()) {
                        View.GONE }
                    else {
                        View.VISIBLE
                    }
                schoolsMenuBottomSheetDialog.bottomSheetBinding.subscribeElements.visibility =
                    if (schoolsMenuBottomSheetDialog.viewModel.subscribeSelected.value as Boolean && filteredList != null && filteredList.isNotEmpty()) {
                        View.VISIBLE }
                    else {
                        View.GONE
                    }
                schoolsMenuBottomSheetDialog.bottomSheetBinding.tvNoSchoolFound.visibility = if (filteredList == null || filteredList.isEmpty()) View.VISIBLE else View.GONE
                // The "no school found" label is anchored below whichever list is active, so it
                // stays in the right place when the mode changes.
                val textViewLayoutParams: ViewGroup.LayoutParams = schoolsMenuBottomSheetDialog.bottomSheetBinding.tvNoSchoolFound.layoutParams
                if ((schoolsMenuBottomSheetDialog.viewModel.subscribeSelected.value as Boolean)) {
                    (textViewLayoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.rv_subscribe
                } else {
                    (textViewLayoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.rv_schools
                }
                schoolsMenuBottomSheetDialog.bottomSheetBinding.tvNoSchoolFound.layoutParams = textViewLayoutParams

                // The same filtered list goes to both adapters, so switching mode shows the
                // current filter without refiltering.
                schoolsMenuBottomSheetDialog.adapter.submitList(filteredList)
                schoolsMenuBottomSheetDialog.adapterSubscribe.submitList(filteredList)
            }
            // The s!! throws if the callback is given null text.
            5 -> (target as SearchView).clearButton.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            10 -> (target as androidx.appcompat.widget.SearchView).onTextChanged(s)
            3 -> {
                val countryCodeSelectorFragment = target as CountryCodeSelectorFragment
                // Diacritics are stripped before searching, so "é" matches "e". Null text becomes
                // the string "null".
                countryCodeSelectorFragment.viewModel.searchCountryCode(
                    s?.let { AppUtils.stripDiacritics(it) }.toString()
                )
            }
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(type){
            // Only updates the count when text is present; null text leaves it unchanged.
            0 -> s?.let { (target as ReportMessageFragment).updateCharCount(it.length) }
            1 -> {
                val submitAssignmentFragment = target as SubmitAssignmentFragment
                val message = s.toString()
                submitAssignmentFragment.assignmentViewModel.setDocumentDescription(message)
            }
            2, 3, 5, 10 -> {}
            // Clears the phone error; continue is enabled from ten digits on
            4 -> {
                val loginPhoneFragment = target as LoginPhoneFragment
                (loginPhoneFragment.viewBinding!!.tilPhoneNumber as TextInputLayout).isErrorEnabled = false
                // For example, "555123456" (9 chars) keeps continue disabled, and "5551234567"
                // enables it. Formatting characters count toward the length.
                loginPhoneFragment.viewBinding?.btContinue?.isEnabled = s.toString().length >= 10
            }
            6 -> {
                val imageEditorViewModel = (target as ImageEditorActivity).imageEditorViewModel
                val list = imageEditorViewModel.images.value
                // Only a visible image whose id matches the selection gets the caption. Images is
                // then reset from imageList so observers see a new value.
                val currentSelectedImage = list?.find { it.id == imageEditorViewModel.selectedImage.value?.id && it.isVisible }
                currentSelectedImage?.caption = s.toString()
                imageEditorViewModel.images.value = imageEditorViewModel.imageList.value
            }
            7 -> {
                if (s.toString().isEmpty()) {
                    (target as TimezoneListFragment).adapter.submitList((target as TimezoneListFragment).timezoneViewModel.timeZones.value)
                } else {
                    val listToUse =
                        (target as TimezoneListFragment).timezoneViewModel.timeZones.value
                    // Both sides are lowercased, so the match is case-insensitive. An empty query
                    // restores the unfiltered list.
                    val filteredList = listToUse.filter { (it.id.lowercase()).contains(s.toString().lowercase(), ignoreCase = false) }
                    (target as TimezoneListFragment).adapter.submitList(filteredList)
                }
            }
            8 -> {
                // The send button is enabled for 0 to 500 characters inclusive. For example, 501
                // disables it and colours the counter with the warning colour.
                val isWithinLimit = com.bumptech.glide.c_2.z(s?.length) in 0..500
                (target as HaveQuestionView).viewBinding.sendQuestion.isEnabled = isWithinLimit
                val charCount = (target as HaveQuestionView).viewBinding.charCount as MaterialTextView
                // The counter text shows the current length against the 500 limit.
                charCount.text = charCount.resources.getString(2132017260, com.bumptech.glide.c_2.z(s?.length), 500)
                charCount.setTextColor(charCount.resources.getColor(
                    if (isWithinLimit) android.R.color.black else 2131100468, null))
            }
            9 -> {
                val loginEmailFragment = target as MultiLayoutBinding
                // Continue is enabled only when the whole text matches the pattern, not just part
                // of it.
                loginEmailFragment.actionView.isEnabled = PatternsCompat.EMAIL_ADDRESS.matcher(s.toString()).matches()
            }
            // Clears the previous error and allows insert only for an http or https URL.
            12 -> {
                (target as GoogleDriveLinkBottomSheetDialog).binding.urlTextLayout.setError(false)
                (target as GoogleDriveLinkBottomSheetDialog).binding.btnInsert.isEnabled = URLUtil.isNetworkUrl(s.toString())
            }
            11 -> {
                val studentNoteEditorFragment = target as StudentNoteEditorFragment
                val noteEditorViewBinding = studentNoteEditorFragment.binding
                // Next is enabled for 5 to 5000 characters. This reads the editor's length rather
                // than s.
                noteEditorViewBinding.btnNext.isEnabled = (noteEditorViewBinding.editTextNote as RequiredFieldTextInputEditText).length() in 5..5000
            }
            else -> {
                // Any unlisted type is treated as an InsertLinkBottomSheetDialog target; another
                // target class throws here.
                val insertLinkBottomSheetDialog = (target as InsertLinkBottomSheetDialog)
                insertLinkBottomSheetDialog.binding.urlTextLayout.setError(false)
                insertLinkBottomSheetDialog.binding.btnInsert.isEnabled = URLUtil.isNetworkUrl(s.toString())
            }
        }
    }
}
