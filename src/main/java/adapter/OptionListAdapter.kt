/*
 * Renders SelectOption items as check boxes and writes each tap back into the option's isSelected
 * flag, so the list itself holds the selection. In single-pick mode, a check clears every other
 * option and rebinds all rows.
 */
package adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import com.bumptech.glide.c_2
import com.google.android.material.checkbox.MaterialCheckBox
import formsv2model.SelectOption

/**
 * The options of a choice question as check boxes. Kind 1 lets several options be picked; any
 * other kind keeps one picked at a time. onSelectionChanged runs after every change.
 */
class OptionListAdapter(
    val kind: Int,
    val brandColor: String,
    val viewModel: FormDetailsViewModel,
    val onSelectionChanged: () -> Unit,
) : RecyclerView.Adapter<OptionListAdapter.OptionViewHolder>() {

    /**
     * Replaced only by setItems; the check listener mutates the options in place.
     */
    private var items: List<SelectOption> = emptyList()

    class OptionViewHolder(val checkBox: MaterialCheckBox) : RecyclerView.ViewHolder(checkBox)

    fun setItems(options: List<SelectOption>) {
        items = options
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val checkBox = MaterialCheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        if (c_2.r(brandColor)) {
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.parseColor(brandColor)))
        }
        return OptionViewHolder(checkBox)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        // The listener is cleared before isChecked is set, so restoring a recycled row's state
        // does not fire the previous option's handler.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.label
        holder.checkBox.isChecked = option.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (kind != 1 && checked) {
                // Example: A is checked and B is tapped in single mode; both are cleared, B is set
                // true, and the full rebind unchecks A on screen.
                items.forEach { it.isSelected = false }
            }
            option.isSelected = checked
            // Multi-pick rows already show their own state, so only single-pick mode redraws the
            // other rows.
            if (kind != 1) notifyDataSetChanged()
            onSelectionChanged()
        }
    }
}
