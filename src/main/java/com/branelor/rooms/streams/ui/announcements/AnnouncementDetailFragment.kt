package com.branelor.rooms.streams.ui.announcements

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachments.adapter.AttachmentAdapter
import app.rooms.announcements.AnnouncementBinder
import app.rooms.announcements.AnnouncementDetailsViewModel
import app.rooms.announcements.AnnouncementViewTracker
import app.rooms.announcements.MessageOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import databinding.AnnouncementDetailBinding
import kotlinx.coroutines.launch
import links.LinkClickHandler
import movement.LinkMovementHandler
import vc.AnnouncementAttachments

/**
 * The detail sheet of one class announcement, opened from the stream or by id alone (e.g. from a
 * push); [listener] hears when it closes. It loads the announcement by [announcementId] through
 * [AnnouncementViewTracker], which also marks it seen, and [AnnouncementBinder] fills the layout.
 */
class AnnouncementDetailFragment : BottomSheetDialogFragment() {

    var announcementId: String? = null

    var studentName: String? = null

    var announcement: AnnouncementAttachments? = null

    var listener: MessageOption? = null

    /** The guardian's ward the announcement was sent for; null for the signed-in user's own. */
    var wardId: String? = null

    /** Follows whether the announcement is shown; the close button turns it off before dismissing. */
    var controller: AnnouncementDetailController? = AnnouncementDetailController()

    /** The announcement's shown state, as the binder turns it on. */
    val sharedViewModel: AnnouncementDetailController
        get() = controller ?: AnnouncementDetailController().also { controller = it }

    /** Told when an attachment's result closes the sheet. */
    var resultListener: ResultListener? = null

    val viewModel: AnnouncementDetailsViewModel by viewModels()

    var binding: AnnouncementDetailBinding? = null

    /** The announcement's files other than images. */
    val fileAdapter = AttachmentAdapter()

    /** The class chosen in the rooms, shown beside the date in place of the announcement's own class name. */
    val selectedClassName: String
        get() = viewModel.classRepository.classState.value.data.className

    // The view models of the screens come from the activity's Hilt view-model map.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detail = AnnouncementDetailBinding.inflate(inflater, container, false)
        detail.rvFiles.layoutManager = LinearLayoutManager(requireContext())
        detail.rvFiles.adapter = fileAdapter
        binding = detail
        return detail.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val detail = binding ?: return
        val binder = AnnouncementBinder(this, detail)
        viewModel.announcement.observe(viewLifecycleOwner) { binder.invoke(it) }
        viewModel.translationUpdated.observe(viewLifecycleOwner) { binder.invoke(it.content) }
        viewModel.seenResult.observe(viewLifecycleOwner) { if (it) close() }
        val id = announcementId ?: announcement?.id
        if (savedInstanceState == null && !id.isNullOrEmpty()) {
            viewModel.viewModelScope.launch { AnnouncementViewTracker(viewModel, id, wardId).track() }
        }
    }

    /** Shows the announcement's HTML [body] with its links opening outside the app. */
    fun bindBody(body: String, binding: AnnouncementDetailBinding) {
        binding.tvBody.text = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)
        val handler = LinkMovementHandler()
        handler.onLinkClick = LinkClickHandler(25, this)
        binding.tvBody.movementMethod = handler
    }

    /** Closes the sheet, the announcement no longer shown. */
    fun close() {
        controller?.setActive(false)
        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onAnnouncementClosed(false)
    }

    /** Hears whether the sheet closed with a result. */
    fun interface ResultListener {
        fun onResult(changed: Boolean)
    }
}
