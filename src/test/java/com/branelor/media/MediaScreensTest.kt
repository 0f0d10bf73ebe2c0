/*
 * Drives MainActivity's media screens end to end under Robolectric, against a local server started
 * once for the whole class, so every test sees the same seeded data. Each test launches the
 * activity and reaches a screen by tapping a tab or a section row. It then polls with waitFor
 * until the expected texts or fragments exist, and asserts on views, fragment bindings or the
 * intents the activity started. The private helpers chain: openArticle calls openNewsSection, taps
 * the row rowWithText finds, then waits for articleSheet to report a bound sheet.
 */
package com.branelor.media

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GalleryActivity
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media screens: news, the article sheet, the gallery, the combined feed and the home dashboard. */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {

    /**
     * The server runs once around all tests of this class rather than once per test; each test
     * still launches its own activity.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** The list row holding [text]: the view that takes the row's click. */
    private fun rowWithText(root: View, text: String): View {
        // Climbs from the matching text view through its parents and stops at the first view with
        // a click listener, or at the RecyclerView's direct child, whichever comes first; the text
        // view itself is returned if it has a listener.
        var view: View = viewWithText(root, text)
        // If the window root is reached without either condition holding, the cast of its parent
        // to View fails with an exception.
        while (!view.hasOnClickListeners() && view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Opens the News section from the Menu tab. News is the current section at start, so the menu's
     * header also reads "News": the row tapped is the section list's.
     */
    private fun openNewsSection(activity: MainActivity): androidx.fragment.app.Fragment {
        // The switch to the Menu tab does not finish within performClick, so the next line polls
        // until the current screen has a view whose texts include News.
        activity.findViewById<View>(com.branelor.app.R.id.mediaMenuTab).performClick()
        waitFor { screen(activity)?.view?.let { "News" in textsOf(it) } == true }
        val menu = screen(activity)!!
        textsOf(menu.requireView())
        val rows = java.util.ArrayList<View>()
        menu.requireView().findViewsWithText(rows, "News", View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches any view whose text contains the string, ignoring case, so
        // other views can match too; only a CheckedTextView reading exactly News is taken as the
        // section row, and first throws if there is none.
        rows.first { it is android.widget.CheckedTextView && it.text.toString() == "News" }.performClick()
        // Returns only once a NewsFragment is current and its view exists, so callers can call
        // requireView without it throwing.
        waitFor { screen(activity).let { it is com.branelor.media.news.ui.NewsFragment && it.view != null } }
        return screen(activity)!!
    }

    /** The article sheet the home graph shows, once its dialog is up. */
    private fun articleSheet(activity: MainActivity): NewsDetailsDialogFragment? =
        AppTestSupport.host(activity).childFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>()
            .firstOrNull { it.binding != null }

    /**
     * Starts from the Menu tab through openNewsSection, and waits for the title before tapping
     * because the list fills from the server after the screen shows.
     */
    private fun openArticle(activity: MainActivity, title: String): NewsDetailsDialogFragment {
        val list = openNewsSection(activity)
        waitFor { title in textsOf(list.requireView()) }
        rowWithText(list.requireView(), title).performClick()
        // articleSheet only counts a sheet whose binding is set, so this waits past the dialog
        // being added until its view is bound; the call below then cannot return null.
        waitFor { articleSheet(activity) != null }
        return articleSheet(activity)!!
    }

    @Test
    fun newsListShowsTheSeededTitlesAndARowOpensTheArticle() {
        val activity = launch()
        val news = openNewsSection(activity)
        waitFor { textsOf(news.requireView()).containsAll(listOf("Science Fair Winners Announced", "Winter Concert This Friday")) }
        assertTrue(textsOf(news.requireView()).containsAll(listOf("Science Fair Winners Announced", "Winter Concert This Friday")))

        rowWithText(news.requireView(), "Winter Concert This Friday").performClick()
        waitFor { articleSheet(activity) != null }
        val sheet = articleSheet(activity)!!
        // The sheet's actionView carries the article's title and detailsView the other seeded
        // field; both are cast to TextView.
        assertEquals("Winter Concert This Friday", (sheet.binding!!.actionView as TextView).text.toString())
        assertEquals("Mr. Chen", (sheet.binding!!.detailsView as TextView).text.toString())
    }

    @Test
    fun anArticleImageOpensTheGallery() {
        val activity = launch()
        val sheet = openArticle(activity, "Science Fair Winners Announced")
        // The cover's click is debounced app-wide; a click an earlier test in this sandbox made may
        // have left the gate shut (its half-second reset was posted on a looper reset since).
        app.flow.DebouncedClickListener.enabled = true
        // With the gate reopened, this click starts the gallery; the start may not have happened
        // by the time performClick returns, hence the poll.
        sheet.binding!!.chipTwo.performClick()
        // peekNextStartedActivity leaves the intent queued, so polling does not use it up;
        // nextStartedActivity on the next line takes it off the queue.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)

        // The captured intent is replayed into a new GalleryActivity; setup takes it through
        // create, start and resume so its args and pager exist.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        assertArrayEquals(
            arrayOf("https://images.example/news/science-fair-1.jpg", "https://images.example/news/science-fair-2.jpg"),
            gallery.args.images
        )
        // Two image urls give two pages, and the pager opens at index 0.
        assertEquals(2, gallery.pager.adapter!!.itemCount)
        assertEquals(0, gallery.pager.currentItem)
    }

    @Test
    fun combinedFeedShowsItsItemsAndAnArticleTapOpensIt() {
        val activity = launch()
        val feed = openSection(activity, "Feed")
        // An article's HTML body shows as its text
        val seeded = listOf("Library Opens Late During Finals", "Kickoff tonight at 7 pm, go Falcons!", "Spring Registration Is Open",
            "The library stays open until 9 pm during finals week.")
        waitFor { textsOf(feed.requireView()).containsAll(seeded) }
        // The message argument is the list of shown texts, so a failure prints what the feed
        // actually displayed.
        assertTrue(textsOf(feed.requireView()).toString(), textsOf(feed.requireView()).containsAll(seeded))

        rowWithText(feed.requireView(), "Spring Registration Is Open").performClick()
        waitFor { articleSheet(activity) != null }
        assertEquals("Spring Registration Is Open", (articleSheet(activity)!!.binding!!.actionView as TextView).text.toString())
    }

    /** A live post's image in the combined feed goes to the gallery opener (it was the detail screen's toggle). */
    @Test
    fun aCombinedFeedPostImageOpensTheGalleryAtThatImage() {
        val activity = launch()
        val feed = openSection(activity, "Feed")
        waitFor { "Kickoff tonight at 7 pm, go Falcons!" in textsOf(feed.requireView()) }
        val post = rowWithText(feed.requireView(), "Kickoff tonight at 7 pm, go Falcons!")
        // Searches only inside this post's row for the container tagged live_feed_images; child 1
        // is its second image, which is why position 1 is expected below.
        val images = post.findViewWithTag<android.view.ViewGroup>("live_feed_images")
        images.getChildAt(1).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        assertArrayEquals(
            arrayOf("https://images.example/live/kickoff-1.jpg", "https://images.example/live/kickoff-2.jpg"),
            intent.getStringArrayExtra("images")
        )
        // The default of -1 is returned only when the extra is missing, so the assertion cannot
        // pass without a position being sent.
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    @Test
    fun homeScreenShowsTheSeededFeedEventsAndTodaysMenu() {
        val activity = launch()
        activity.findViewById<View>(com.branelor.app.R.id.mediaHomeTab).performClick()
        // Recomputed on each call: with no screen or no view yet it returns an empty list instead
        // of throwing, so waitFor keeps polling across the tab switch.
        val shown = { screen(activity)?.view?.let { textsOf(it) }.orEmpty() }
        // Events are matched by prefix because one text holds both an item's title and further
        // details, as the asserts below show.
        waitFor { shown().any { it.startsWith("Holiday Food Drive") } && "Pancakes and fruit cup" in shown() }
        val texts = shown()
        assertTrue(texts.toString(), texts.any { it.startsWith("Holiday Food Drive") && it.contains("Bring canned goods") })
        assertTrue(texts.toString(), texts.any { it.startsWith("Coach Rivera") && it.contains("Practice moved to the main gym today.") })
        assertTrue(texts.toString(), texts.any { it.startsWith("Parent-Teacher Conferences") && it.contains("Main Building") })
        val home = screen(activity) as com.branelor.media.home.ui.HomeFragment
        // The events list's adapter must hold exactly two items; the cast throws if the current
        // screen is not a HomeFragment.
        assertEquals(2, home.binding!!.rvValsaLinEvents.adapter!!.itemCount)
        assertTrue(texts.containsAll(listOf("Pancakes and fruit cup", "Chicken tacos with rice", "Vegetable lasagna")))
    }
}
