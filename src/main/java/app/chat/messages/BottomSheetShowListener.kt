package app.chat.messages

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.filters.FiltersClickListener
import app.filters.binding.ApplyButtonBinding
import app.selectionbottomdialog.SearchFocusListener
import app.selectionbottomdialog.SearchTextWatcher
import app.selectionbottomdialog.SelectionClickListener
import actions.DeferredAction
import app.tasks.DeferredPairAction
import app.bindings.ViewFinder
import app.documents.collectors.FragmentClickListener
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Applied as a dialog's show listener. The type code picks which fragment class the sheet belongs
 * to, and each branch casts to that class, so a mismatched pair throws ClassCastException when the
 * sheet is shown.
 */
class BottomSheetShowListener(
    dialog: BottomSheetDialog,
    val fragment: BottomSheetDialogFragment,
    val type: Int
) : DialogInterface.OnShowListener {

    val dialog: Dialog = dialog

    /**
     * Runs after the dialog window is attached, so the sheet and its coordinator container can be
     * looked up by id.
     */
    override fun onShow(dialogInterface: DialogInterface?) {

        when (type) {
            0 -> {
                val parsedBottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (parsedBottomSheet != null) {
                    val behavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(parsedBottomSheet)
                    // Applied only when the sheet view exists. A missing sheet skips both this and
                    // the relayout below.
                    behavior.isDraggable = false

                    val viewToScroll = (fragment as RemoveMessageFlagBottomSheetDialog).view
                    // Requests a layout pass so the content is measured again under the updated
                    // behavior.
                    viewToScroll?.requestLayout()
                }
            }

            1 -> {
                val group = dialog.findViewById<CoordinatorLayout>(2131362217)
                val selectionDialog = fragment as SelectionBottomSheetDialog<*>
                // Inflated with the coordinator as parent but not attached, so the layout params
                // come from the coordinator and the row is added by hand below.
                val view = selectionDialog.layoutInflater.inflate(2131558713, group, false)
                // The inflated layout must contain both buttons
                var missingId = 2131362096
                if (ViewFinder.findChildViewById<MaterialButton>(2131362096, view) != null) {
                    missingId = 2131362215
                    val doneButton = ViewFinder.findChildViewById<MaterialButton>(2131362215, view)
                    if (doneButton != null) {
                        val layout = view as LinearLayout
                        selectionDialog.doneBinding = Q1_2(3, layout, doneButton)
                        // Throws if the coordinator lookup returned null, even though both buttons
                        // were found.
                        group!!.addView(layout)
                        (selectionDialog.doneBinding.H as LinearLayout).post(DeferredAction(3, selectionDialog))
                        if (selectionDialog.config.isMultiSelect) {
                            (selectionDialog.doneBinding.I as MaterialButton).text =
                                selectionDialog.getString(2132017946)
                        }
                        if (selectionDialog.config.isSearchable) {
                            selectionDialog.binding.tilSearch.isVisible = selectionDialog.config.isSearchable
                            selectionDialog.binding.etSearch.onFocusChangeListener =
                                SearchFocusListener(0, selectionDialog)
                            // Snapshot of the list at show time. Items submitted later are not
                            // seen by the search watcher.
                            val items = selectionDialog.adapter.currentList.toList()
                            selectionDialog.binding.etSearch.addTextChangedListener(
                                SearchTextWatcher(0, items, selectionDialog)
                            )
                        }
                        (selectionDialog.doneBinding.I as MaterialButton).setOnClickListener(
                            SelectionClickListener(selectionDialog, 1)
                        )
                        // Returning here is the only way to skip the exception below, so reaching
                        // it means one of the two buttons is missing.
                        return
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                // Reads the container from the callback argument, while the sheet below comes from
                // the stored dialog. Both casts must hold.
                val group = (dialogInterface as BottomSheetDialog).findViewById<CoordinatorLayout>(2131362217)
                val parsedBottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                val newsFragment = fragment as NewsDetailsDialogFragment
                val inflater = LayoutInflater.from(newsFragment.requireContext())
                newsFragment.fab = inflater.inflate(2131558518, group, false) as FloatingActionButton
                // With no container, the fab is never added, yet the listener and the deferred
                // action are still set on it.
                if (group != null) {
                    group.addView(newsFragment.fab)
                }
                newsFragment.fab.setOnClickListener(FragmentClickListener(21, newsFragment))
                newsFragment.fab.post(DeferredAction(25, newsFragment))
                if (newsFragment.newsArticle.shouldOpenFullScreen && parsedBottomSheet != null) {
                    val behavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(parsedBottomSheet)
                    // Stretch the sheet and the article content to full height
                    parsedBottomSheet.layoutParams.height = -1
                    newsFragment.binding!!.scrollView.layoutParams.height = -1
                    newsFragment.binding!!.webView.layoutParams.height = -1
                    // Makes the scroll content stretch to fill the viewport, so the full-height
                    // web view is not sized to its content.
                    newsFragment.binding!!.scrollView.isFillViewport = true
                    newsFragment.binding!!.flWebviewNews.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = newsFragment.binding!!.constraintLayout.id
                    }
                    // Expands the sheet after the heights are set, so it opens at full height.
                    behavior.state = 3
                }
            }

            3 -> {
                val group = dialog.findViewById<CoordinatorLayout>(2131362217)
                val filtersDialog = fragment as FiltersBottomSheetDialog
                val view = LayoutInflater.from(filtersDialog.requireContext()).inflate(2131558521, group, false)
                // Fails fast with the resource name when the apply button is missing, matching the
                // generated view-binding style.
                val applyButton = ViewFinder.findChildViewById<MaterialButton>(2131361996, view)
                if (applyButton == null) {
                    val resourceName = view.resources.getResourceName(2131361996)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val layout = view as FrameLayout
                val applyBinding = ApplyButtonBinding(layout, applyButton)
                applyButton.setOnClickListener(FiltersClickListener(filtersDialog, 1))
                group!!.addView(layout)
                // Runs after layout, once the apply row has been measured.
                layout.post(DeferredPairAction(27, filtersDialog, applyBinding))
            }

            4 -> {
                val parsedBottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (parsedBottomSheet != null) {
                    val behavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(parsedBottomSheet)
                    behavior.isDraggable = false

                    val viewToScroll = (fragment as DocumentsBottomSheetDialog).view
                    viewToScroll?.requestLayout()
                }
            }

            else -> {
                // The fallback branch assumes the sheet exists. If it does not, the non-null
                // assertion throws.
                val parsedBottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
                parsedBottomSheet.layoutParams.height = -1
                val messagesSheet = fragment as NotificationCenterMessagesBottomSheet
                // The root, card and container all must match parent, or the sheet grows while the
                // content stays short.
                messagesSheet.binding!!.root.layoutParams.height = -1
                messagesSheet.binding!!.cardView.layoutParams.height = -1
                messagesSheet.binding!!.container.layoutParams.height = -1
                val behavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from(parsedBottomSheet)
                behavior.state = 3
                behavior.skipCollapsed = true

                val viewToScroll = messagesSheet.view
                viewToScroll?.requestLayout()
            }
        }
    }
}
