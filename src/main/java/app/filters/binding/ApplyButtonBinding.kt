package app.filters.binding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of filters_apply_row, the apply button row laid over the filters sheet's bottom. */
class ApplyButtonBinding(private val root: FrameLayout, val applyButton: MaterialButton) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
