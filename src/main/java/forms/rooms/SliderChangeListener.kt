package forms.rooms

import android.view.View
import app.ui.binding.ActivityMainBinding
import com.google.android.material.slider.Slider
import models.FormAnswer
import models.RoomsFormQuestion

/** Stores the scale value the user slides to and switches the slider to the answered colours. */
class SliderChangeListener(
    val adapter: QuestionAdapter,
    val binding: ActivityMainBinding,
    val slider: Slider,
    val questionUI: RoomsFormQuestion,
) : Slider.OnChangeListener {

    override fun onValueChange(source: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        val answers = adapter.viewModel.answers
        answers[questionUI.id] = (answers[questionUI.id] ?: FormAnswer()).copy(value = value.toString())
        QuestionAdapter.applySliderColors(slider.context, slider, true)
        (binding.eighth as View).visibility = View.GONE
    }
}
