package app.questionnaire.holder

import android.view.View

// Toggles the options list; type 0 also clears the label error first.
class ToggleClickListener(
    val holder: SectionViewHolder,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val binding = holder.binding
                // Only type 0 clears the label error, so reopening the list removes the earlier
                // error message.
                binding.labelView.error = null
                binding.options.apply {
                    // Any state other than VISIBLE, including INVISIBLE, expands the list; only
                    // VISIBLE collapses it.
                    this.visibility = if (binding.options.visibility != View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            else -> {
                val binding = holder.binding
                binding.options.apply {
                    this.visibility = if (binding.options.visibility != View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }
}
