package schools

import forms.FormMapper

/** Holds the mapper the selected schools go through. */
class SchoolsHolder(val mapper: FormMapper)
