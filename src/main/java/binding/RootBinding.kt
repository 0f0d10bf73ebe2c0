package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.jsibbold.zoomage.ZoomageView

/** Binding of a layout whose root is the image view itself (variant 12, the gallery page). */
class RootBinding(val variant: Int, val primary: View, val secondary: ZoomageView) : ViewBinding {
    override fun getRoot(): View = primary
}
