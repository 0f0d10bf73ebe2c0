package app.holders

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of a detail cell: its image, the event image and the click area, in one constraint container. */
class DetailCellBinding(
    val container: ConstraintLayout,
    val buttonImage: ImageView,
    val eventImage: ImageView,
    val buttonClickAria: View,
) : ViewBinding {
    override fun getRoot(): View = container
}
