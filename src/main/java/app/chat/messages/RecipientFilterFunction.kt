package app.chat.messages

import timber.log.Timber
import android.os.Bundle
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.PopUpToBuilder
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.models.WardUI
import model.FilterSelection
import mappers.FilterMapper
import app.chat.data.ListItem as ThreadParticipant
import app.chat.messages.ThreadStatus as ThreadType
import androidx.compose.ui.graphics.Color

class RecipientFilterFunction(private val type: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (type) {
            // Yields -1, 0 or 1, so one role sorts before a second, and every other role after
            // both.
            0 -> {
                // Sort key by role: one role first, another next, all others last
                var order = 0
                val role = (arg as RecipientUI).role
                if (role == 2132018002) {
                    order = -1
                } else if (role != 2132018011) {
                    order = 1
                }
                order
            }
            1 -> (arg as RecipientUI).fullName
            // True for every value except ExistingThread, null included.
            2 -> arg != ThreadType.ExistingThread
            3 -> Unit
            4 -> Unit
            5 -> {
                val webView = arg as WebView
                // Pausing the view and then its timers stops script work; pauseTimers applies to
                // every web view in the process, not just this one.
                webView.onPause()
                webView.pauseTimers()
                Unit
            }
            6 -> arg
            7 -> Unit
            8 -> Unit
            // Each name ends with a comma and space, so joined names keep a trailing separator.
            9 -> "${(arg as ThreadParticipant).firstName}, "
            10 -> ThreadUI.mapParticipant(arg as ThreadParticipant)
            11 -> {
                (arg as DrawScope).drawCircle(Color.Black)
                Unit
            }
            12 -> {
                val builder = arg as PopUpToBuilder
                builder.saveState = false
                builder.inclusive = true
                Unit
            }
            13 -> Unit
            14 -> {
                val webView = arg as WebView
                webView.onPause()
                webView.pauseTimers()
                Unit
            }
            15 -> {
                val builder = arg as n4.g_2
                val options = builder.a
                options.add(builder.b)
                options.add(builder.c)
                options.add(builder.d)
                options.add(builder.e)
                Unit
            }
            16 -> {
                val deviceId = arg as Long?
                Timber.d("DEVICE ID $deviceId")
                Unit
            }
            17 -> Unit
            18 -> {
                val selection = arg as FilterSelection?
                if (selection != null) FilterMapper.toFilterNames(selection) else emptyList<Any>()
            }
            19 -> {
                // Wraps a matched link in an anchor unless its first group is empty
                val match = arg as MatchResult
                // An empty first group returns the text unchanged, e.g. a match with group one ""
                // stays plain.
                if (match.groupValues[1].length == 0) {
                    match.value
                } else {
                    ("<a href=\"" + match.value + "\">" + match.value + "</a>").replace("</p>", "")
                }
            }
            20 -> {
                // Restores a saved web view state
                val map = arg as Map<*, *>
                val state = j5.x_2(web.NoContent)
                // Missing keys leave the fields null; a value of the wrong type throws
                // ClassCastException.
                state.d.value = map["pagetitle"] as String?
                state.a.value = map["lastloaded"] as String?
                state.g = map["bundle"] as Bundle?
                state
            }
            21 -> {
                val ward = arg as WardUI
                " ${ward.firstName} ${ward.lastName}"
            }
            22 -> arg
            23 -> Unit
            24 -> {
                val builder = arg as PopUpToBuilder
                builder.inclusive = true
                builder.saveState = true
                Unit
            }
            25 -> {
                val builder = arg as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
            26 -> Unit
            27 -> Unit
            else -> (arg as EditText).text.toString()
        }
    }
}
