package com.branelor.media.livefeed

import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.livefeed.ui.ComposeFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.pages.ui.PagesFragment
import android.text.Spanned
import android.view.View
import app.ui.views.GoogleDocsUrlSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live feed, the info pages and the web view, each reached from the Menu tab. */
@RunWith(RobolectricTestRunner::class)
class LiveFeedPagesScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** The Live Feed section (a LIVE_FEED one) reaches its list: its title and the seeded posts show. */
    @Test
    fun liveFeedSectionShowsTheSeededPosts() {
        val activity = launch()
        val screen = openSection(activity, "Live Feed")
        assertTrue(screen is LiveFeedFragment)
        val posts = listOf("Varsity soccer wins the district final 2-1!", "Buses leave for the science fair at 8:15 tomorrow.")
        waitFor { textsOf(screen.requireView()).containsAll(posts) }
        val texts = textsOf(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(posts + listOf("Coach Rivera", "Live Feed")))
    }

    /** A live post's image opens the gallery (FragmentResultHandler kind 6 through the view model's route) at that image. */
    @Test
    fun aLivePostImageOpensTheGallery() {
        val activity = launch()
        val screen = openSection(activity, "Live Feed")
        val post = "Varsity soccer wins the district final 2-1!"
        waitFor { post in textsOf(screen.requireView()) }
        var row = viewWithText(screen.requireView(), post)
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.findViewWithTag<android.view.ViewGroup>("live_feed_images").getChildAt(0).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(app.gallery.GalleryActivity::class.java.name, intent.component?.className)
        assertArrayEquals(arrayOf("https://app.example/images/soccer-final.png"), intent.getStringArrayExtra("images"))
        assertEquals(0, intent.getIntExtra("position", -1))
    }

    /**
     * The section lets the user post: the toolbar's compose item shows and opens the compose screen;
     * the post sent there is stored in the section's live feed and shows in the list after it.
     */
    @Test
    fun aPostComposedFromTheLiveFeedIsStoredAndListed() {
        val activity = launch()
        val screen = openSection(activity, "Live Feed") as LiveFeedFragment
        val toolbar = screen.binding!!.toolbar
        waitFor { toolbar.menu.findItem(com.branelor.app.R.id.imageAddLiveFeed)?.isVisible == true }
        toolbar.menu.performIdentifierAction(com.branelor.app.R.id.imageAddLiveFeed, 0)
        waitFor { screen(activity) is ComposeFragment && screen(activity)?.view != null }
        val compose = screen(activity)!!.requireView()
        val post = "Early dismissal on Friday at 1:30 pm."
        compose.findViewById<android.widget.EditText>(com.branelor.app.R.id.composeText).setText(post)
        compose.findViewById<View>(com.branelor.app.R.id.composePost).performClick()

        waitFor { screen(activity) is LiveFeedFragment && screen(activity)?.view?.let { post in textsOf(it) } == true }
        assertTrue(textsOf(screen(activity)!!.requireView()).contains("Varsity soccer wins the district final 2-1!"))
        val stored = AppTestSupport.request("GET", "api/live_feed", null)
        assertTrue(stored, stored.contains(post) && stored.contains("\"section_id\":1003"))
    }

    /** The About Us section (a PAGES one) opens the pages screen: a tab per seeded page and the first page's text. */
    @Test
    fun pagesSectionShowsTheSeededPages() {
        val activity = launch()
        val screen = openSection(activity, "About Us")
        assertTrue(screen is PagesFragment)
        val mission = "Northside High School prepares every student for college, career and community."
        waitFor { textsOf(screen.requireView()).contains(mission) }
        val texts = textsOf(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Our Mission", "Contact Us", mission)))
    }

    /** A web address in a page is a link: tapping it opens the web view on that address. */
    @Test
    fun linkInAPageOpensTheWebView() {
        val activity = launch()
        val screen = openSection(activity, "About Us")
        waitFor { "Contact Us" in textsOf(screen.requireView()) }
        // The page's tab, then its link
        (viewWithText(screen.requireView(), "Contact Us").parent as View).performClick()
        waitFor { textsOf(screen.requireView()).any { it.contains("https://northside.example.org/contact") } }
        val text = viewWithText(screen.requireView(), textsOf(screen.requireView()).first { it.contains("https://") }) as ExpandableTextView
        val link = (text.text as Spanned).getSpans(0, text.text.length, GoogleDocsUrlSpan::class.java).single()
        link.onClick(text)
        waitFor { screen(activity) is WebViewFragment && screen(activity)?.view != null }
        val web = screen(activity)
        assertTrue(web is WebViewFragment)
        assertEquals("https://northside.example.org/contact", web!!.requireArguments().getString("url"))
    }
}
