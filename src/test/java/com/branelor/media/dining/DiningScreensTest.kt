/*
 * Checks MainActivity's Dining section under Robolectric, against a local server started once for
 * the class. Each test opens the section from the Menu tab and waits for the first day's menu. It
 * then drives a day row, the toolbar's filter sheet or the menu-file button. Finally it asserts
 * which dishes appear and which vanish, or which intent was started.
 */
package com.branelor.media.dining

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.R
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.media.dining.ui.DiningFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiningScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = AppTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = AppTestSupport.stopServer()
    }

    @Test
    fun diningShowsTheChosenDaysMenuAndAnotherDaysAfterATap() {
        val activity = launch()
        val screen = openSection(activity, "Dining")
        assertTrue(screen is DiningFragment)
        val root = screen.requireView()

        // The section's menus load (GET api/v2/s/1007/menus.json) and the first day is chosen.
        waitFor { "Blueberry pancakes" in textsOf(root) }
        val first = textsOf(root)
        assertTrue(first.toString(), listOf("Mon Dec 14", "Tue Dec 15", "Chicken tacos", "Vegetable lasagna").all { it in first })
        // Turkey club sandwich is a Tuesday dish, so its absence shows that only the chosen day is
        // listed.
        assertFalse("Turkey club sandwich" in first)

        // A day's row selects it.
        var row = viewWithText(root, "Tue Dec 15")
        // Climbs to the list item, the view whose parent is the RecyclerView, since that item is
        // what takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor { "Turkey club sandwich" in textsOf(root) }
        val second = textsOf(root)
        assertTrue(second.toString(), listOf("Scrambled eggs and toast", "Beef stir fry").all { it in second })
        assertFalse("Blueberry pancakes" in second)
    }

    @Test
    fun choosingTheGrabAndGoFilterShowsItsMenu() {
        val activity = launch()
        val screen = openSection(activity, "Dining") as DiningFragment
        val root = screen.requireView()
        waitFor { "Blueberry pancakes" in textsOf(root) }

        // The toolbar's filter item opens the filter sheet with the section's filters.
        screen.binding!!.toolbarView.menu.performIdentifierAction(R.id.menu_filter, 0)
        // Local helper, re-run on each call: the sheet lives in the nav host's child fragment
        // manager, and the helper returns null until it is added.
        fun sheet() = host(activity).childFragmentManager.fragments.filterIsInstance<FiltersBottomSheetDialog>().firstOrNull()
        // The apply button is in the dialog's window, so it is looked up through dialog, and the
        // poll waits until that window holds it.
        waitFor { sheet()?.dialog?.findViewById<View>(R.id.apply_button) != null }
        val sheet = sheet()!!
        viewWithText(sheet.requireView(), "Grab and Go").performClick()
        sheet.dialog!!.findViewById<View>(R.id.apply_button).performClick()

        // The menus are fetched again for the chosen filter (query_id=7102).
        waitFor { "Yogurt parfait" in textsOf(root) }
        val shown = textsOf(root)
        assertTrue(shown.toString(), listOf("Yogurt parfait", "Caesar wrap").all { it in shown })
        // The pancakes must vanish, so the filtered fetch has to replace the shown menus rather
        // than add to them.
        assertFalse("Blueberry pancakes" in shown)
    }

    /** The menu-file button (shown as the section has a menu file) opens the section's menu file in a viewer. */
    @Test
    fun theMenuFileButtonOpensTheSectionsMenuFile() {
        val activity = launch()
        val screen = openSection(activity, "Dining") as DiningFragment
        val button = screen.requireView().findViewById<View>(R.id.btnDiningFragmentMenu)
        waitFor { button.visibility == View.VISIBLE }
        // Empties the queue of activities started so far, so the read after the click returns the
        // click's own intent.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        button.performClick()
        // Read without a wait, so the click must start the viewer within performClick; if nothing
        // was started, reading action throws.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://app.example/files/northside-december-menu.pdf", opened.data.toString())
    }
}
