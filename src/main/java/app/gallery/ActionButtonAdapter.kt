package app.gallery

import android.view.ViewGroup
import app.branelor.handlers.DelegatingHandler as ItemBinding
import com.google.android.material.button.MaterialButton
import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerAdapter
import staff.detail.ActionClickListener
import staff.detail.ButtonViewHolder
import staff.detail.StaffDetailViewModel
import app.views.ListHashCombiner as InflateUtils
import app.login.dialogs.AppUtils

internal class ActionButtonAdapter(val viewModel: StaffDetailViewModel) :
    RecyclerAdapter<ButtonViewHolder>() {

    val actions: HashMap<Int, String> = HashMap()

    init {
        val source = viewModel.actions
        if (source != null) {
            actions.putAll(source)
            notifyItemInserted(actions.size)
        }
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ButtonViewHolder {
        val view = InflateUtils.inflate(parent, 2131558723, null, false)
            ?: throw NullPointerException("rootView")
        val button = view as MaterialButton
        val binding = ItemBinding(27, button, button)
        return ButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Keys and values iterate the same unchanged map in one order, so index position pairs a
        // title with its value. Each lookup walks the map, linear in its size.
        val title = actions.keys.elementAt(position)
        val element = actions.values.elementAt(position)
        // Parity of the whole action count, not of the position.
        val isOdd = actions.size % 2 != 0
        // Titles not listed fall back to the default icon.
        val icon = when (title) {
            2132017390 -> 2131231120
            2132018125 -> 2131231256
            else -> 2131231076
        }
        val binding = holder.binding
        // With an odd number of actions the first button uses a compact layout
        if (position == 0 && isOdd) {
            val button = binding.secondary
            button.setIconPadding(AppUtils.dpToPx(16))
            button.setIconResource(icon)
            button.setHeight(AppUtils.dpToPx(48))
        } else {
            val button = binding.secondary
            button.setIconPadding(AppUtils.dpToPx(8))
            // The icon sits above the text here, hence the vertical padding and the taller 80dp
            // height.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
            button.setIncludeFontPadding(false)
            button.setPadding(0, AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16))
            button.setHeight(AppUtils.dpToPx(80))
        }
        // Title is an Int, so it is used as a string resource id.
        binding.secondary.setText(title)
        // Replaced on every bind so a recycled holder never keeps an earlier action.
        binding.secondary.setOnClickListener(ActionClickListener(viewModel, title, element, holder))
    }
}
