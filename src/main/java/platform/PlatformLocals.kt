/*
 * Short access to the composition local that holds the accessibility manager.
 */
package platform

import androidx.compose.ui.platform.LocalAccessibilityManager

object PlatformLocals {
    val service get() = LocalAccessibilityManager
}
