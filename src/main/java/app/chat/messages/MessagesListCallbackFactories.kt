package app.chat.messages

import android.os.Bundle
import com.branelor.chat.ui.MessagesListFragment

/** The chat list screen's callbacks, built by fragment: the merged classes' kind 0. */
fun SwitchedCallback(fragment: MessagesListFragment): (Any?) -> Unit {
    val callback = SwitchedCallback(0, fragment)
    return { callback(it) }
}

fun FragmentResultHandler(fragment: MessagesListFragment): (String, Bundle) -> Unit {
    val handler = FragmentResultHandler(0, fragment)
    return { key, result -> handler(key, result) }
}
