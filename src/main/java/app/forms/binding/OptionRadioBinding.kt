/*
 * Wraps one inflated radio button as a view binding; the button is the layout's whole root.
 */
package app.forms.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.radiobutton.MaterialRadioButton

/** View binding of option_radio: one option of a forms v2 radio question (RadioQuestionHolder). */
class OptionRadioBinding(val rbOption: MaterialRadioButton) : ViewBinding {
    override fun getRoot(): View = rbOption

    companion object {
        /**
         * The layout is inflated without a parent and then added by hand when asked, so a null
         * parent with attachToParent true adds nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OptionRadioBinding =
            OptionRadioBinding(inflater.inflate(R.layout.option_radio, parent, false) as MaterialRadioButton)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
