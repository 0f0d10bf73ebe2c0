package dispatch

import android.view.View
import com.branelor.media.forms.ui.FormsFragment

/** The forms screen's submit button, shown again when a submission fails. */
internal val FormsFragment.bSubmit: View
    get() = requireNotNull(binding).btnSubmit
