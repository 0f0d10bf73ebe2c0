/*
 * Inflates the redeemable_reward_item layout and wraps its icon, name and value views, so callers
 * reach them without lookups; inflate fails at once when the layout lacks any of the three ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.app.R

/** Binding of redeemable_reward_item: the reward's icon, name and point value. */
class RedeemableRewardItemBinding(
    private val rootView: View,
    val icon: ImageView,
    val name: TextView,
    val value: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RedeemableRewardItemBinding {
            // Inflated with attachToParent false, so the call returns the item's own root rather
            // than the parent; the flag is then handled by hand on the next line.
            val view = inflater.inflate(R.layout.redeemable_reward_item, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            val value = ViewBindings.findChildViewById<TextView>(view, R.id.value)
            // A missing child throws here, naming the layout, instead of producing a binding with
            // a null field.
            if (icon == null || name == null || value == null) {
                throw NullPointerException("Missing required view in redeemable_reward_item")
            }
            return RedeemableRewardItemBinding(view, icon, name, value)
        }
    }
}
