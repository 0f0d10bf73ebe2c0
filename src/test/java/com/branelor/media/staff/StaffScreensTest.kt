/*
 * Walks the staff directory in one test. The Staff Directory section loads its members from the
 * test server, a toolbar search narrows them, and a tapped row opens a bottom sheet with that
 * member's details. Every step reads texts from the same fragment root after the previous step has
 * changed it.
 */
package com.branelor.media.staff

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The staff directory: the seeded staff, a search that narrows them, a row's contact sheet. */
@RunWith(RobolectricTestRunner::class)
class StaffScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    @Test
    fun staffListSearchAndContactSheet() {
        val activity = launch()
        val screen = openSection(activity, "Staff Directory") as StaffFragment
        val root = screen.requireView()
        // First and last names show as separate texts, for example Ann and Carter.
        waitFor { textsOf(root).containsAll(listOf("Ann", "Luis", "Priya")) }
        assertTrue(textsOf(root).toString(), textsOf(root).containsAll(listOf("Carter", "Principal", "Ortega", "Nair", "Chemistry Teacher")))

        // The toolbar's search: typing a name narrows the list to the matching member.
        val search = screen.binding.toolbar.menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("nair", true)
        // The search waits 300 ms after the last keystroke (the main looper's clock is advanced past it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Both conditions are awaited together, because the match appears before the other rows
        // are removed.
        waitFor { "Priya" in textsOf(root) && "Ann" !in textsOf(root) }
        assertTrue("Priya" in textsOf(root))
        assertFalse(textsOf(root).toString(), "Ann" in textsOf(root) || "Luis" in textsOf(root))

        // A row opens the member's contact sheet.
        var row: View = viewWithText(root, "Priya")
        // Parents are climbed to the direct child of rvStaffList, the item view whose click opens
        // the sheet.
        while (row.parent !== screen.binding.rvStaffList) row = row.parent as View
        row.performClick()
        // The sheet is looked up among the host's child fragments rather than the staff screen's.
        waitFor { host(activity).childFragmentManager.fragments.any { it is StaffDetailBottomSheet && it.view != null } }
        val sheet = host(activity).childFragmentManager.fragments.filterIsInstance<StaffDetailBottomSheet>().first()
        // The phone number is awaited separately, since the sheet's details can fill in after its
        // view exists.
        waitFor { "+1 312 555 0113" in textsOf(sheet.requireView()) }
        assertTrue(textsOf(sheet.requireView()).toString(), textsOf(sheet.requireView()).containsAll(listOf("Priya", "Nair", "Science", "+1 312 555 0113")))
    }
}
