package app.flow

import android.view.View

internal class DebouncedClickListener(private val doClick: (View) -> Unit) : View.OnClickListener {

    companion object{
         var enabled = true
        val resetEnabled = Runnable { enabled = true }
    }

    private val intervalMillis = 500L
    override fun onClick(v: View) {
        if(enabled) {
            enabled = false
            v.postDelayed(resetEnabled, intervalMillis)
            doClick.invoke(v)
        }
    }
}
