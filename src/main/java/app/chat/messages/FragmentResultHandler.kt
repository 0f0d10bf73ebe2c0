package app.chat.messages

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import livefeed.LiveFeedAdapter as AttachmentMapper
import app.livefeed.GalleryNavArgs
import com.branelor.app.R
import databinding.FormsV2ListBinding
import valsalin.ValsaLinAdapter
import app.feed.FeedGalleryNavArgs
import app.flow.showMessage
import app.forms.details.FormSubmitter
import app.forms.details.reset
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.launch

/**
 * Two-argument callback shared by several screens; [kind] selects which screen's
 * handling runs and [host] is the object that handling works on.
 */
class FragmentResultHandler(@JvmField val kind: Int, @JvmField val host: Any?) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts first, second and host to the types that kind expects; a mismatch throws
     * ClassCastException instead of being skipped.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // A missing key reads as false, so the list refreshes only when the result
                // explicitly reports a new chat.
                val created: Boolean = (second as Bundle).getBoolean("new_chat_created", false)
                val fragment = host as MessagesListFragment
                // The flag is stored even when false, so an earlier true is overwritten by a later
                // result.
                fragment.hasPendingRefresh = created
                if (created) {
                    fragment.adapter.refresh()
                }
                return Unit
            }
            1 -> {
                val message = first as String
                val isError = second as Boolean
                val binding = (host as MessagesThreadFragment).binding
                // The binding is null once the view is gone; the message is then dropped without
                // error.
                if (binding != null) {
                    val root = binding.root
                    if (root != null) {
                        root.showMessage(message, isError)
                    }
                }
                return Unit
            }
            2 -> {
                val data = second as Bundle
                // Results under any other request key are ignored, yet the call still returns
                // Unit.
                if ((first as String) == "formResult") {
                    val msg: String? = data.getString("formMessage")
                    // A missing message is shown as an empty string rather than skipped.
                    val result: String = msg ?: ""
                    val binding: FormsV2ListBinding = host as FormsV2ListBinding
                    binding.root.showMessage(result)
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val images = first as Array<String>
                // The position indexes into images, e.g. 2 opens the gallery at the third image.
                val position = second as Int
                (host as ValsaLinAdapter).viewModel.navigate(
                    FeedGalleryNavArgs(position, images),
                )
                return Unit
            }
            4 -> {
                val url = first as String
                val title = second as String
                val controller = (host as ComposeView).findNavController()
                // A new bundle is built per call; the destination reads the "title" and "url"
                // keys.
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("url", url)
                controller.navigate(
                    R.id.action_localWebViewFragment_to_databaseWebViewFragment,
                    bundle,
                    null,
                    null,
                )
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val attachments = first as List<AttachmentUI>
                val position: Int = second as Int
                val controller = (host as ClassworkListFragment).findNavController()
                val bundle = Bundle()
                // The list is copied to an array because the bundle stores it with
                // putParcelableArray.
                bundle.putParcelableArray("attachments", attachments.toTypedArray())
                bundle.putInt("position", position)
                // Download is always enabled for attachments opened from this screen.
                bundle.putBoolean("download_button_enabled", true)
                controller.navigate(
                    R.id.action_classworkListFragment_to_fullScreenImageDialogFragment,
                    bundle,
                    null,
                    null,
                )
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val images = first as Array<String>
                val position = second as Int
                (host as AttachmentMapper).viewModel.navigate(
                    GalleryNavArgs(position, images),
                )
                return Unit
            }
            7 -> {
                val data: Bundle = second as Bundle
                // A missing key reads as false, so nothing is submitted.
                val validated: Boolean = data.getBoolean("otp_validated")
                // A missing email is passed on as an empty string.
                val email: String = data.getString("otp_email") ?: ""
                if (validated) {
                    val fragment: FormV2DetailsFragment = host as FormV2DetailsFragment
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(block = FormSubmitter(viewModel, email, null))
                    // reset runs as soon as launch returns, without waiting for the submission
                    // coroutine to finish.
                    fragment.viewModel.reset()
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 7 lands here, so an unexpected kind is treated as this
                // screen's attachment tap.
                @Suppress("UNCHECKED_CAST")
                val attachments = first as List<AttachmentUI>
                val position: Int = second as Int
                val controller = (host as StreamsFragment).findNavController()
                val bundle = Bundle()
                bundle.putParcelableArray("attachments", attachments.toTypedArray())
                bundle.putInt("position", position)
                bundle.putBoolean("download_button_enabled", true)
                controller.navigate(
                    R.id.action_classworkListFragment_to_fullScreenImageDialogFragment,
                    bundle,
                    null,
                    null,
                )
                return Unit
            }
        }
    }
}
