/*
 * Extension helpers on PermissionHelper and Glide's RequestBuilder. The permission pair checks and
 * asks for one runtime permission, and m sets a placeholder drawable.
 */
package staff.detail

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import mime.PermissionHelper

fun PermissionHelper.isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun PermissionHelper.requestPermission(fragment: Fragment, permission: String) {
    // Fragment.requestPermissions is deprecated; its result arrives in the fragment's
    // onRequestPermissionsResult with request code 0.
    @Suppress("DEPRECATION")
    fragment.requestPermissions(arrayOf(permission), 0)
}

/** The placeholder shown while the image loads and when there is none. */
fun <T> RequestBuilder<T>.m(placeholder: Drawable): RequestBuilder<T> = placeholder(placeholder)
