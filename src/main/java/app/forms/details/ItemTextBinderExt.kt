package app.forms.details

import android.widget.TextView
import models.FormQuestion

/** Shows the question's title with its required or optional mark. */
fun TextView.bindItemText(item: FormQuestion) = ItemTextBinder.bindItemText(this, item)
