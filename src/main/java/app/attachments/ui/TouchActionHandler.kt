@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attachments.ui

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.chat.messages.imagesToGallery
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.search.SearchView
import app.news.GalleryAction as GalleryDirections
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as RoomsFormsHolder
import androidx.navigation.fragment.NavHostFragment as NavigationFinder
import recording.RecordedFileCallback
import utils.NoFileRecordedCallback

// One touch listener shared by several views; kind selects the behaviour.
class TouchActionHandler(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    /**
     * kind picks how target is cast, and a wrong pairing throws ClassCastException.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    val rawX = event.rawX
                    // Index 2 of compoundDrawables is the right drawable; a null there throws at
                    // bounds.
                    val rightDrawable = (target as SenderCenterBox).messageInput.compoundDrawables[2]
                    // A tap on the trailing drawable opens the audio recorder
                    if (rawX >= target.messageInput.right - rightDrawable.bounds.width()) {
                        target.senderBoxListener?.let { listener ->
                            val fragment = listener as MessagesThreadFragment
                            val manager = fragment.parentFragmentManager
                            val recordedFile = RecordedFileCallback(fragment, 5)
                            val noFileRecorded = NoFileRecordedCallback(0)
                            val dispatcher = fragment.viewModel.dispatcher
                            val recordFragment = RecordAudioMessageFragment()
                            recordFragment.recordedFile = recordedFile
                            recordFragment.noFileRecorded = noFileRecorded
                            recordFragment.dispatcher = dispatcher
                            recordFragment.q0(
                                manager,
                                RecordAudioMessageFragment::class.simpleName,
                            )
                        }
                        // Reports the click for accessibility and consumes the touch so the text
                        // field does not handle it.
                        view.performClick()
                        return true
                    }
                }
                return false
            }

            1 -> {
                val searchView = target as SearchView
                // Collapses an expanded search view on any touch but never consumes the event.
                if (searchView.g()) {
                    searchView.f()
                }
                return false
            }

            2 -> {
                val manager: RoomsFormsHolder = target as RoomsFormsHolder
                // Here event must be non-null or this throws.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val currentTime = System.currentTimeMillis()
                    // A touch more than 300 ms after the last toggle clears the flag first
                    if (currentTime - manager.lastToggleTime !in 0L..300L) {
                        manager.dirty = false
                    }
                    manager.toggle()
                    manager.dirty = true
                    // The time is read again after toggle, so the window counts from when toggling
                    // finished.
                    manager.lastToggleTime = System.currentTimeMillis()
                }
                return false
            }

            else -> {
                if (event?.action == MotionEvent.ACTION_UP) {
                    val newsDetailsDialog = target as NewsDetailsDialogFragment
                    val hitTestResult = (newsDetailsDialog.binding!!.webView as WebView).hitTestResult
                    // Only image hits open the gallery, starting at the tapped image's index
                    // within imagesToGallery.
                    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                        val currentPhotoIndex = (Array<out String?>::indexOf)(
                            newsDetailsDialog.imagesToGallery,
                            hitTestResult.extra,
                        )
                        NavigationFinder.findNavController(newsDetailsDialog).navigate(
                            GalleryDirections(
                                currentPhotoIndex, newsDetailsDialog.imagesToGallery,
                            ),
                        )
                    }
                }
                // Always returns false so the WebView still gets the touch for scrolling and
                // links.
                return false
            }
        }
    }
}
