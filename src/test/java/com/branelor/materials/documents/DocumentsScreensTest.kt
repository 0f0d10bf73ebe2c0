package com.branelor.materials.documents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.materials.documents.ui.DocumentsFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentsScreensTest {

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
        val shown = textsOf(root)
        assertTrue(shown.toString(), "Student Handbook 2024" in shown)
        assertFalse(shown.toString(), "Something went wrong" in shown)

        // The folder opens its files (GET api/v1/o/101/s/1008/documents/5101.json).
        rowOf(root, "Course Syllabi").performClick()
        waitFor { "Algebra II Syllabus" in textsOf(root) }
        val opened = textsOf(root)
        assertTrue(opened.toString(), "Biology Lab Safety" in opened)
        assertFalse(opened.toString(), "Bell Schedule" in opened)
    }

    // The list row holding the text (its clicks are on the row)
    private fun rowOf(root: View, text: String): View {
        var view = viewWithText(root, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
