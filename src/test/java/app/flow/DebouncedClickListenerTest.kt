/*
 * Checks on a real View under Robolectric that a DebouncedClickListener lets the first click
 * through, drops one that comes right after it, and accepts another once the main looper's clock
 * has moved 500 ms.
 */
package app.flow

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    @Test
    fun aSecondClickWithinHalfASecondIsDroppedAndAcceptedAfterIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        var clicks = 0
        view.setOnClickListener(DebouncedClickListener { clicks++ })

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Moving the looper clock by exactly 500 ms must be enough for the next click to count
        // again.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, clicks)
    }
}
