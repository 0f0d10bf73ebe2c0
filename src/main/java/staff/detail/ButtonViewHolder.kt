package staff.detail

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.branelor.handlers.DelegatingHandler

/**
 * The root view must be a MaterialButton; the cast fails otherwise.
 */
internal class ButtonViewHolder(val binding: DelegatingHandler) :
    RecyclerView.ViewHolder(binding.primary as MaterialButton)
