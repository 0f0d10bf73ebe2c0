package app.paging

import android.view.View

/**
 * One of the classes the shrinker merged; [variant] tells which one an instance is. Variant 5 is
 * the attachment row binding: its root, the more-options button, the row that takes the click,
 * the file icon, the file name and the size.
 */
class AccountStateStore(
    val root: View,
    val moreOptions: View,
    val parent: View,
    val fileIcon: View,
    val name: View,
    val size: View,
    val variant: Int,
)
