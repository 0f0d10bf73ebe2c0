package com.branelor.rooms.behavior

import com.branelor.app.main.activity.AppTestSupport.signIn
import android.os.Looper
import android.view.View
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.openRoomsMenu
import com.branelor.app.main.activity.AppTestSupport.host
import com.branelor.app.main.activity.AppTestSupport.screen
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.app.main.activity.MainActivity
import androidx.fragment.app.Fragment
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import com.branelor.chat.ui.MessagesThreadFragment

/** The behaviour screen of the student's class, from the rooms menu: points, notes and activity log. */
@RunWith(RobolectricTestRunner::class)
class BehaviorScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    // The view of the behaviour screen's tab page of type T, once made
    private inline fun <reified T : Fragment> page(activity: MainActivity): View? =
        (screen(activity) as BehaviorFragment).childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view

    /** The rooms menu's Behavior entry shows the student's points, then the notes and the activity log tabs their entries. */
    @Test
    fun behaviorShowsPointsNotesAndActivityLog() {
        val activity = signIn()
        viewWithText(openRoomsMenu(activity, "Behavior").requireView(), "Behavior").performClick()
        waitFor { (screen(activity) as? BehaviorFragment)?.view != null }
        val root = screen(activity)!!.requireView()

        // The overview (GET rooms/class-algebra/pbis/rewards and .../incentives): name, balance, incentives.
        waitFor { "Great Participation" in textsOf(root) }
        val overview = textsOf(root)
        assertTrue(overview.toString(), "Sam Student" in overview && "42" in overview && "Helping a Classmate" in overview)

        // The notes tab (GET rooms/class-algebra/notes): its page lists the notes.
        val tabs = root.findViewById<TabLayout>(R.id.behaviorTabs)
        tabs.getTabAt(1)!!.view.performClick()
        waitFor { page<StudentNotesFragment>(activity)?.let { "Please bring a calculator to every lesson." in textsOf(it) } == true }
        assertTrue("Sam explained the homework problem to the whole class." in textsOf(page<StudentNotesFragment>(activity)!!))

        // The activity log tab (GET rooms/class-algebra/pbis/activity_log).
        tabs.getTabAt(2)!!.view.performClick()
        waitFor { page<BehaviorActivityLogFragment>(activity)?.let { "Redeemed Homework Pass" in textsOf(it) } == true }
        assertTrue("Late to Class" in textsOf(page<BehaviorActivityLogFragment>(activity)!!))
    }

    /**
     * A tap on a note asks for a reply; sent, it opens the chat thread with the note's author, which
     * the server holds it in, the reply showing the note it answers (its association).
     */
    @Test
    fun noteReplyOpensTheTeachersThread() {
        val activity = signIn()
        viewWithText(openRoomsMenu(activity, "Behavior").requireView(), "Behavior").performClick()
        waitFor { (screen(activity) as? BehaviorFragment)?.view != null }
        screen(activity)!!.requireView().findViewById<TabLayout>(R.id.behaviorTabs).getTabAt(1)!!.view.performClick()
        val note = "Please bring a calculator to every lesson."
        waitFor { page<StudentNotesFragment>(activity)?.let { note in textsOf(it) } == true }
        (viewWithText(page<StudentNotesFragment>(activity)!!, note).parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val reply = "I will bring it tomorrow."
        editText(dialog.window!!.decorView)!!.setText(reply)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // The thread found for the student and the note's author (GET chat/threads/d1?participantIds=t1) opens with its messages and the reply
        waitFor { (screen(activity) as? MessagesThreadFragment)?.view?.let { textsOf(it).containsAll(listOf("Well done in class today, Sam.", reply)) } == true }
        val texts = textsOf(screen(activity)!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Well done in class today, Sam.", reply)))
        waitFor { textsOf(screen(activity)!!.requireView()).any { it.startsWith("Behavior note for ") && it.endsWith(note) } }
        assertTrue(textsOf(screen(activity)!!.requireView()).toString(), textsOf(screen(activity)!!.requireView()).any { it.startsWith("Behavior note for ") && it.endsWith(note) })
        val held = com.google.gson.JsonParser.parseString(AppTestSupport.request("GET", "chat/threads/t-notes-ada/messages", null))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }
        assertTrue(held.toString(), held.any { it.get("content").asString == reply && it.getAsJsonObject("association").get("id").asString == "n2" })
    }

    // The reply dialog's text field
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }
}
