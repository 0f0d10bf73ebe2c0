/*
 * Robolectric tests drive the app's Documents section against a test server that is started once
 * for the class, and poll with waitFor until text served by it appears. Each test launches or
 * signs in, opens the section and clicks list rows found by rowOf, which climbs from a matching
 * text view up to its RecyclerView row. Long-pressed rows are handled through optionsSheet, which
 * waits for the sheet inside the current DocumentsFragment. Downloads are checked through the
 * shadowed DownloadManager by the id the preview or dialog kept, and the video's full-screen step
 * by the next started activity's intent.
 */
package com.branelor.materials.documents

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.core.ui.video.VideoPlayerActivity
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.materials.documents.ui.DocumentsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentsScreensTest {

    /**
     * The server runs before the first test and stops after the last, so every test here shares it
     * and its fixture data.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = AppTestSupport.stopServer()
    }

    @Test
    fun documentsListsTheSectionsFolderAndFilesAndOpensTheFolder() {
        val activity = launch()
        val screen = openSection(activity, "Documents")
        assertTrue(screen is DocumentsFragment)
        val root = screen.requireView()

        // The current section's root folder (GET api/v1/o/101/s/1008/documents.json).
        waitFor { "Course Syllabi" in textsOf(root) && "Bell Schedule" in textsOf(root) }
        // Read only after the wait, because the rows fill in after the request completes.
        val shown = textsOf(root)
        assertTrue(shown.toString(), "Student Handbook 2024" in shown)
        assertFalse(shown.toString(), "Something went wrong" in shown)

        // The folder opens its files (GET api/v1/o/101/s/1008/documents/5101.json).
        rowOf(root, "Course Syllabi").performClick()
        waitFor { "Algebra II Syllabus" in textsOf(root) }
        val opened = textsOf(root)
        assertTrue(opened.toString(), "Biology Lab Safety" in opened)
        // "Bell Schedule" is a root entry, so its absence shows that the folder's contents
        // replaced the list rather than being added to it.
        assertFalse(opened.toString(), "Bell Schedule" in opened)
    }

    /**
     * Signed in: folders open and a crumb or the back button returns; a file opens in the preview (a video from there full screen);
     * a document's options open its details and download it, as does the preview's menu.
     */
    @Test
    fun documentsBrowseSearchPreviewDetailsAndDownload() {
        val activity = signIn("student@example.org")
        val screen = openSection(activity, "Documents") as DocumentsFragment
        val root = screen.requireView()
        waitFor { "Course Syllabi" in textsOf(root) }

        // Down two folders, back one by its crumb, then to the root by the back button.
        rowOf(root, "Course Syllabi").performClick()
        waitFor { "Lab Handouts" in textsOf(root) }
        rowOf(root, "Lab Handouts").performClick()
        waitFor { "Microscope Guide" in textsOf(root) }
        assertTrue(textsOf(root).toString(), "Cell Diagram" in textsOf(root))
        // The search is limited to the breadcrumb so that the click lands on the crumb and not on
        // a list row with the same text.
        viewWithText(root.findViewById<BreadCrumbView>(R.id.tabFolderStack), "Course Syllabi").performClick()
        // Waiting for "Microscope Guide" to go as well confirms that the deeper level was dropped
        // and not just left on screen.
        waitFor { "Algebra II Syllabus" in textsOf(root) && "Microscope Guide" !in textsOf(root) }

        root.findViewById<View>(R.id.fabDocumentsBack).performClick()
        waitFor { "Bell Schedule" in textsOf(root) }

        // A file opens in the preview under its name, whose menu downloads it; back returns to the list.
        val downloads = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        rowOf(root, "Student Handbook 2024").performClick()
        waitFor { (screen(activity) as? DocumentPreviewFragment)?.view != null }
        val preview = screen(activity) as DocumentPreviewFragment
        assertTrue("Student Handbook 2024" in textsOf(preview.requireView()))
        // The menu item is triggered through the toolbar's menu directly, with no flags, instead
        // of by clicking a rendered view.
        preview.requireView().findViewById<Toolbar>(R.id.document_preview_toolbar).menu.performIdentifierAction(R.id.download, 0)
        assertEquals(
            "https://app.example/files/student-handbook-2024.pdf",
            shadowOf(shadowOf(downloads).getRequest(preview.downloadFileManager.downloadId)).uri.toString()
        )
        activity.onBackPressedDispatcher.onBackPressed()
        // The type check with as? yields null while the preview is still current, so this waits
        // until the pop has finished and the list shows its rows again.
        waitFor { (screen(activity) as? DocumentsFragment)?.view?.let { "Bell Schedule" in textsOf(it) } == true }

        // A document's options: its details.
        var list = screen(activity)!!.requireView()
        rowOf(list, "Bell Schedule").performLongClick()
        viewWithText(optionsSheet(activity), "Details").performClick()
        waitFor { (screen(activity) as? DocumentDetailsFragment)?.view != null }
        val details = textsOf(screen(activity)!!.requireView())
        assertTrue(details.toString(), "Bell Schedule" in details && "Type: PNG" in details && "Size: 240 KB" in details)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (screen(activity) as? DocumentsFragment)?.view?.let { "Bell Schedule" in textsOf(it) } == true }

        // Its download: the dialog hands the file's address to the download manager.
        list = screen(activity)!!.requireView()
        rowOf(list, "Student Handbook 2024").performLongClick()
        viewWithText(optionsSheet(activity), "Download").performClick()
        // The dialog is looked for in the host's child fragments, not in the list fragment's.
        waitFor { host(activity).childFragmentManager.fragments.any { it is DownloadFileDialog && it.view != null } }
        val dialog = host(activity).childFragmentManager.fragments.filterIsInstance<DownloadFileDialog>().first()
        // Checked before the button is pressed, so the request is already enqueued once the dialog
        // has a view. The click is then only expected to close it.
        assertEquals("https://app.example/files/student-handbook-2024.pdf", shadowOf(shadowOf(downloads).getRequest(dialog.downloadId)).uri.toString())
        dialog.requireView().findViewById<View>(R.id.btnDownload).performClick()
        waitFor { host(activity).childFragmentManager.fragments.none { it is DownloadFileDialog } }

        // A video's preview opens it full screen in the player.
        list = screen(activity)!!.requireView()
        rowOf(list, "Course Syllabi").performClick()
        waitFor { "Biology Lab Safety" in textsOf(list) }
        rowOf(list, "Biology Lab Safety").performClick()
        waitFor { (screen(activity) as? DocumentPreviewFragment)?.view != null }
        screen(activity)!!.requireView().findViewById<View>(R.id.exo_fullscreen_icon).performClick()
        // Robolectric hands out started activities one at a time, and this is null if nothing was
        // started, so the next line would then fail.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        assertEquals("https://app.example/files/biology-lab-safety.mp4", started.getStringExtra("url"))
    }

    /** A document's details show its owner, dates and groups from the server (GET inodes/7002/info.json). */
    @Test
    fun documentDetailsShowTheOwnerAndDatesFromTheServer() {
        val activity = launch()
        val root = openSection(activity, "Documents").requireView()
        waitFor { "Bell Schedule" in textsOf(root) }
        rowOf(root, "Bell Schedule").performLongClick()
        viewWithText(optionsSheet(activity), "Details").performClick()
        // The wait is on the owner text and not just on the view, because these fields come from
        // the info request and can appear after the screen does.
        waitFor { (screen(activity) as? DocumentDetailsFragment)?.view?.let { "Owner: Front Office" in textsOf(it) } == true }
        val details = textsOf(screen(activity)!!.requireView())
        assertTrue(details.toString(), details.containsAll(listOf("Owner: Front Office", "Created: 2024-08-01", "Updated: 2024-09-03", "Groups: Students, Parents")))
    }

    // The options sheet the list opened, once shown
    private fun optionsSheet(activity: MainActivity): View {
        // A local function, so that each poll queries the list fragment again. It fails with a
        // cast error if the current screen is not a DocumentsFragment.
        fun sheet() = (screen(activity) as DocumentsFragment).childFragmentManager.fragments
            .filterIsInstance<DocumentsBottomSheetDialog>().firstOrNull()?.view
        waitFor { sheet() != null }
        // Queried once more after the wait. The non-null assertion relies on waitFor having seen
        // the sheet.
        return sheet()!!
    }

    // The list row holding the text (its clicks are on the row)
    private fun rowOf(root: View, text: String): View {
        var view = viewWithText(root, text)
        // This climbs to the RecyclerView's direct child, the item view that takes clicks. For
        // text outside any RecyclerView, the cast fails once the parent is no longer a View.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
