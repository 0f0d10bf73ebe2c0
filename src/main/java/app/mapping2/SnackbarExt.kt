package app.mapping2

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.branelor.app.R
import com.google.android.material.snackbar.Snackbar

/**
 * A long snackbar on this view with a tinted icon before the message; with an action it gets an OK
 * button. Null when the view has no parent that can hold a snackbar.
 */
fun View.createSnackbar(message: String, action: View.OnClickListener?, icon: Int, iconTint: Int, textColor: Int): Snackbar? {
    val snackbar = try {
        Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    } catch (e: IllegalArgumentException) {
        return null
    }
    val messageView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    messageView.setTextColor(textColor)
    val drawable = AppCompatResources.getDrawable(context, icon)?.mutate()
    drawable?.setTint(iconTint)
    messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    messageView.compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    if (action != null) {
        snackbar.setAction(R.string.generic_ok, action).setActionTextColor(textColor)
    }
    return snackbar
}
