package forms.rooms

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import answers.ApprovedAnswer
import answers.AttachmentsPayload
import binding.ActivityBinding
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.appbar.AppBarLayout
import documents.ApprovedDocument
import kotlinx.coroutines.launch
import links.LinkItem
import notifications.ApplyNotificationSelection
import app.forms.details.AttachmentsKey as QuestionItem
import app.branelor.handlers.FormV2DetailsBinding

// Shared two-argument callback; [kind] selects which screen's handler runs.
class DetailsCallback(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch casts first, second, owner and target to the types it expects, so a
        // mismatched kind or argument fails with ClassCastException.
        when (kind) {
            0 -> {
                val bundle = second as Bundle
                val questionId = bundle.getString("questionId") ?: ""
                val approvedAt = bundle.getString("approvedAt") ?: ""
                // questionPosition arrives as a string; a missing key gives 0, while a non-numeric
                // value throws NumberFormatException.
                val currentPosition = bundle.getString("questionPosition")?.toInt() ?: 0
                // The result is discarded, so kind 0 ignores the disclosure flag that kind 3
                // stores.
                bundle.getBoolean("sourceDisclosureAgreement")
                val fragment = owner as RoomsFormsDetailsFragment
                // The document is recorded and the accepted time updated only when this check on
                // approvedAt passes; scrolling below runs either way.
                if (com.bumptech.glide.c_2.r(approvedAt)) {
                    fragment.viewModel.approvedDocuments.add(
                        ApprovedDocument(questionId, 8, approvedAt, com.bumptech.glide.c_2.r(approvedAt))
                    )
                    fragment.viewModel.updateCurrentAcceptedAt(approvedAt)
                }
                // Scroll and list jump to the same position so the returned-to question is shown.
                val binding = target as ActivityBinding
                (binding.scrollView as NestedScrollView).smoothScrollTo(0, currentPosition)
                (binding.recyclerView as RecyclerView).scrollToPosition(currentPosition)
            }
            1 -> {
                // url and title go to both callbacks, first wrapped as a LinkItem, then passed
                // raw.
                val url = first as String
                val title = second as String
                (owner as (Any?) -> Any?).invoke(LinkItem(url, title))
                (target as (Any?, Any?) -> Any?).invoke(url, title)
            }
            2 -> {
                val selected = first as List<*>
                val available = second as List<*>
                val fragment = owner as NotificationsSettingsFragment
                // The selection is applied in a coroutine tied to the fragment's lifecycle, so it
                // stops if the fragment is destroyed.
                fragment.lifecycleScope.launch(
                    block = ApplyNotificationSelection(
                        fragment,
                        selected,
                        available,
                        target as SelectionBottomSheetDialog<*>
                    )
                )
            }
            3 -> {
                val bundle = second as Bundle
                // Unlike kind 0, questionId is parsed to an Int; a missing key gives 0,
                // non-numeric text throws.
                val questionId = bundle.getString("questionId")?.toInt() ?: 0
                val approvedAt = bundle.getString("approvedAt") ?: ""
                val currentPosition = bundle.getString("questionPosition")?.toInt() ?: 0
                val sourceDisclosureAgreement = bundle.getBoolean("sourceDisclosureAgreement")
                val fragment = owner as FormV2DetailsFragment
                // Stored before the approvedAt check, so it updates even when no answer is added.
                fragment.viewModel.sourceDisclosureAgreement = sourceDisclosureAgreement
                if (com.bumptech.glide.c_2.r(approvedAt)) {
                    fragment.viewModel.approvedAnswers.add(
                        ApprovedAnswer(questionId, 8, approvedAt, com.bumptech.glide.c_2.r(approvedAt))
                    )
                    // Here the app bar collapse and list jump happen only when an answer was
                    // added.
                    val binding = target as FormV2DetailsBinding
                    (binding.appBarLayout as AppBarLayout).setExpanded(false)
                    (binding.recyclerView as RecyclerView).scrollToPosition(currentPosition)
                }
            }
            else -> {
                val text = first as String
                val accepted = second as Boolean
                // The row is refreshed only when both the text check passes and accepted is true.
                if (com.bumptech.glide.c_2.r(text) && accepted) {
                    val fragment = owner as FormV2DetailsFragment
                    val adapter = fragment.individualFormAdapter
                    val question = target as QuestionItem
                    // A question with no documents gets an empty list, so the payload always
                    // carries a list.
                    adapter.notifyItemChanged(
                        question.index,
                        AttachmentsPayload(
                            fragment.viewModel.documentsState.documentsByQuestion[question.index] as List<*>?
                                ?: emptyList<Any?>(),
                            text
                        )
                    )
                }
            }
        }
        // The callback's result is always Unit; callers get no value back.
        return Unit
    }
}
