package holderinfo

import androidx.recyclerview.widget.RecyclerView

// A view holder's bounds before or after a layout, as the item animator records them
typealias HolderLayoutInfo = RecyclerView.ItemAnimator.ItemHolderInfo
