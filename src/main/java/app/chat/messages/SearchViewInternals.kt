@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages

import android.widget.ImageButton

// Both search views keep these members package-private: MultiTextWatcher reaches them reflectively
// under the same names (a direct access breaks the Maven build).

/** Material SearchView's clear button. */
val com.google.android.material.search.SearchView.clearButton: ImageButton
    get() = com.google.android.material.search.SearchView::class.java.getDeclaredField("clearButton")
        .also { it.isAccessible = true }.get(this) as ImageButton

/** AppCompat SearchView's query-text handler (updates its buttons and notifies its listener). */
fun androidx.appcompat.widget.SearchView.onTextChanged(newText: CharSequence?) {
    androidx.appcompat.widget.SearchView::class.java.getDeclaredMethod("onTextChanged", CharSequence::class.java)
        .also { it.isAccessible = true }.invoke(this, newText)
}
