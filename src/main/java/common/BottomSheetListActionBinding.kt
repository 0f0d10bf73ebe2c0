package common

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of bottom_sheet_list_action: the sheet's root and its one action button. */
class BottomSheetListActionBinding(
    val rootView: ConstraintLayout,
    val appCompatButton8: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
