package formcache

import app.forms.model.FormSummary

/** The forms v2 forms listed so far, by form id, for the screens opened from the list. */
class FormCache {
    val forms = HashMap<String, FormSummary>()
}
