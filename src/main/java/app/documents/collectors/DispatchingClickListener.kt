package app.documents.collectors

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.breadcrumbs.BreadCrumb
import app.breadcrumbs.BreadCrumbAdapter
import app.breadcrumbs.BreadCrumbViewHolder
import app.breadcrumbs.BreadCrumbListener
import app.calendar.ui.CallbackDispatcher
import app.documents.bridge.MultiTypeHolder
import app.flow.showMessageResId
import app.questionnaire.holder.SectionHolder
import app.ui.views.SwitchAnimatorListener
import app.ui.views.SwitchUpdateListener
import app.login.dialogs.AppUtils
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.core.ui.customviews.BranelorSwitch
import com.branelor.core.ui.customviews.DownloadButtonProgress
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.core.ui.video.VideoPlayerActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class DispatchingClickListener(val kind: Int, val target: Any?) : View.OnClickListener {

    /**
     * The kind picks both the action and the type that target is cast to. A target of any other
     * type throws ClassCastException when clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val host = target as DownloadFileDialog
                // Removes the download by its id before dismissing the dialog. If dialog is null,
                // only the removal happens.
                host.downloadManager.remove(host.downloadId)
                host.dialog?.dismiss()
            }
            1 -> {
                val view = target as BranelorSwitch
                val binding = view.binding
                val tiColors = (binding.tertiary as AppCompatTextView).textColors
                // Each of the three animations starts from the view's current value and not from a
                // fixed end, so a toggle tapped mid-animation carries on from where it was.
                val animator = ValueAnimator.ofArgb(
                    BranelorSwitch.resolveColor(tiColors.defaultColor),
                    BranelorSwitch.resolveColor(if (view.checked) view.offColor else view.onColor)
                )
                animator.addUpdateListener(SwitchUpdateListener(view, 1))
                val onTiColors = (binding.secondary as AppCompatTextView).textColors
                val on = ValueAnimator.ofArgb(
                    BranelorSwitch.resolveColor(onTiColors.defaultColor),
                    BranelorSwitch.resolveColor(if (view.checked) view.onColor else view.offColor)
                )
                on.addUpdateListener(SwitchUpdateListener(view, 2))
                val layoutParams = (binding.quaternary as View).layoutParams
                // The bias moves to 0 when the switch is currently checked and to 1 otherwise.
                val position = if ((view.checked)) 0.0f else 1.0f
                val animator3 = ValueAnimator.ofFloat((layoutParams as ConstraintLayout.LayoutParams).horizontalBias, position)
                animator3.addUpdateListener(SwitchUpdateListener(view, 3))
                // Cancels any running toggle animation so that two sets never drive the same views
                // at once.
                view.animatorSet?.cancel()
                val animatorSet = AnimatorSet()
                // An AnimatorSet duration overrides the duration of each child, so all three
                // animations last 300 ms.
                animatorSet.duration = 300L
                animatorSet.addListener(SwitchAnimatorListener(view, 3))
                animatorSet.addListener(SwitchAnimatorListener(view, 2))
                animatorSet.playTogether(animator, on, animator3)
                animatorSet.start()
                // Stored so that the next click can cancel this set.
                view.animatorSet = animatorSet
            }
            2 -> {
                val view = target as DownloadButtonProgress
                DownloadButtonProgress.handleClick(view)
            }
            // Forwards the click, with the same view, to the wrapped listener.
            3 -> (target as View.OnClickListener).onClick(v)
            4 -> {
                val host = target as FormV2DetailsFragment
                host.onButtonClicked()
            }
            5 -> {
                val holder = target as BreadCrumbViewHolder
                val crumbIndex = holder.bindingAdapterPosition
                val crumbView = holder.listener.view as BreadCrumbView
                val crumbListener: BreadCrumbListener? = crumbView.listener
                if (crumbListener != null) {
                    val adapter = crumbView.recyclerView?.adapter
                    if (adapter is BreadCrumbAdapter) {
                        val crumbPosition = com.bumptech.glide.c_2.z(
                            if (com.bumptech.glide.c_2.q(crumbIndex)) crumbIndex else null
                        )
                        // getOrNull returns null for an index outside the list, so a bad position
                        // skips opening a folder instead of throwing.
                        val crumb: BreadCrumb? = adapter.items?.getOrNull(crumbPosition)
                        if (crumb != null) {
                            // Throws ClassCastException unless the crumb listener is a
                            // MultiTypeHolder that wraps a DocumentsFragment.
                            val binder = (crumbListener as MultiTypeHolder).value as DocumentsFragment
                            val vm = binder.viewModel
                            // A crumb whose tag is not a Long never matches a folder.
                            val folder = vm.folders.value.find { f -> f.folderId == (crumb.tag as? Long ?: return@find false) }
                            if (folder != null) {
                                val vmPublic = binder.viewModel
                                vmPublic.openFolder(folder)
                            }
                        }
                        // The trail is cut back to the clicked crumb even when no folder matched.
                        // For example, clicking index 1 of 4 crumbs keeps 2.
                        if (crumbView.recyclerView?.adapter is BreadCrumbAdapter) {
                            val adapterPublic = crumbView.recyclerView?.adapter as BreadCrumbAdapter
                            try {
                                if (adapterPublic.items != null) {
                                    adapterPublic.submitList(adapterPublic.items!!.subList(0, crumbIndex + 1))
                                }
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            6 -> {
                val holder = target as SectionHolder
                val vm = holder.viewModel
                val index = holder.bindingAdapterPosition
                vm.focusQuestion(index)
            }
            7 -> {
                val fragment = target as StreamsFragment
                val adapter = fragment.adapter
                adapter.refresh()
            }
            8 -> {
                val fragment = target as AnnouncementDetailFragment
                fragment.controller?.setActive(false)
                fragment.dismiss()
            }
            9 -> {
                val fragment = target as AttachmentViewerFragment
                fragment.returnAttachmentsAndPop()
            }
            10 -> {
                val sheet = target as GoogleDriveLinkBottomSheetDialog
                val sheetBinding = sheet.binding
                // The link is passed on and the sheet closed only for a Google Drive URL.
                // Otherwise the input shows an error and the sheet stays open.
                if (AppUtils.isGoogleDriveUrl(sheetBinding.linkInput.text.toString())) {
                    val callback = sheet.onLinkInserted
                    callback.invoke(sheetBinding.linkInput.text.toString())
                    sheet.dismiss()
                } else {
                    sheetBinding.linkInput.setError(true)
                    sheetBinding.root.showMessageResId(2132017541)
                }
            }
            11 -> {
                val sheet = target as InsertLinkBottomSheetDialog
                val sheetBinding = sheet.binding
                // isNetworkUrl accepts only http and https URLs.
                if (URLUtil.isNetworkUrl(sheetBinding.linkInput.text.toString())) {
                    val callback = sheet.onLinkInserted
                    callback.invoke(sheetBinding.linkInput.text.toString())
                    sheet.dismiss()
                } else {
                    sheetBinding.linkInput.setError(true)
                    sheetBinding.root.showMessageResId(2132017608)
                }
            }
            12 -> {
                val fragment = target as AthleticsFragment
                val fmRef = fragment.childFragmentManager
                val titleText = fragment.getString(2132017268)
                val vm = fragment.viewModel
                // Null filter lists become empty arrays, so the dialog always receives arrays.
                val listAll = (vm.filters.value?.map { item -> vm.mapper.createFileEntry(item.name, item.id) } ?: emptyList()).toTypedArray()
                val vmPrivate = fragment.viewModel
                val listSelected = (vmPrivate.selectedFilters.value?.map { item -> vmPrivate.mapper.createFileEntry(item.name, item.id) } ?: emptyList()).toTypedArray()
                val dispatcher = CallbackDispatcher(10, fragment)
                SelectionBottomSheetDialog.buildSelectionDialog(
                    fragmentManager = fmRef,
                    title = titleText,
                    items = listAll,
                    selectedFilters = listSelected,
                    onFiltersSelected = dispatcher
                )
            }
            else -> {
                // Any unlisted kind, including a negative one, treats target as a
                // VideoPlayerActivity and finishes it.
                val host = target as VideoPlayerActivity
                host.finish()
            }
        }
    }
}
