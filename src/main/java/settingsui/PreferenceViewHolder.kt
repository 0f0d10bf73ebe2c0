package settingsui

import androidx.recyclerview.widget.RecyclerView

/** Holds one notification preference row; its checkbox shows whether the preference is chosen. */
class PreferenceViewHolder(val binding: PreferenceItemBinding) :
    RecyclerView.ViewHolder(binding.root)
