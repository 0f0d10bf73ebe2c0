package app.flow

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/** Starts the spinner again each time its animation ends, so it turns for as long as it is shown. */
class SpinnerCallback(private val view: ImageView, private val spinner: AnimatedVectorDrawableCompat) :
    Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        view.post { spinner.start() }
    }
}
