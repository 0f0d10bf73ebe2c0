package app.chat.messages

import android.view.View
import com.branelor.app.R
import databinding.HomeFeedBinding

/** The home screen's add-content icon, shown to staff; null when the home layout has none. */
val HomeFeedBinding.addNewContentIcon: View?
    get() = root.findViewById(R.id.addNewContentIcon)
