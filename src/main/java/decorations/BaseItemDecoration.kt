package decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between the rows of a vertical list; the caller may set its drawable. */
class BaseItemDecoration(context: Context?) : DividerItemDecoration(requireNotNull(context), VERTICAL)
