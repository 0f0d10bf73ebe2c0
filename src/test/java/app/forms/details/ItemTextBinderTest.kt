/*
 * Binds a fixed question titled "Allergies" into a TextView and inspects the spans on the result:
 * a required question must end in a single red "*", and an optional one must carry one
 * text-appearance span over what follows the title.
 */
package app.forms.details

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import models.FormQuestion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemTextBinderTest {

    private fun question(required: Boolean) = object : FormQuestion {
        override fun getId() = "q1"
        override fun getTitle() = "Allergies"
        override fun getHidden() = false
        override fun isRequired() = required
        override fun isAnswered() = false
        override fun selectOption(option: Any?) {}
    }

    private fun bind(required: Boolean): Spanned {
        val view = TextView(RuntimeEnvironment.getApplication())
        ItemTextBinder.bindItemText(view, question(required))
        // The cast fails if the binder sets plain, unstyled text.
        return view.text as Spanned
    }

    @Test
    fun aRequiredQuestionEndsWithARedMarkOnly() {
        val text = bind(required = true)
        // single() fails if there is no red span or more than one.
        val red = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, red.foregroundColor)
        // Because it starts at length minus one, the red span covers only the last character.
        assertEquals(text.length - 1, text.getSpanStart(red))
        assertEquals("*", text.substring(text.getSpanStart(red), text.getSpanEnd(red)))
    }

    @Test
    fun anOptionalQuestionStylesOnlyItsSuffix() {
        val text = bind(required = false)
        val style = text.getSpans(0, text.length, TextAppearanceSpan::class.java).single()
        // The span starts right after the title, at 9 for "Allergies", and runs to the end of the
        // text.
        assertEquals("Allergies".length, text.getSpanStart(style))
        assertEquals(text.length, text.getSpanEnd(style))
    }
}
