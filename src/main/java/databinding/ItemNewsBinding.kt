package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.app.R

/** Binding of item_news, one news article row (its views are looked up by the row holder). */
class ItemNewsBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflated with the parent's layout params and not attached. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemNewsBinding =
            ItemNewsBinding(inflater.inflate(R.layout.item_news, parent, false))
    }
}
