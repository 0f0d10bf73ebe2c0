package forms.rooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

data class RoomsFormsDetailsFragmentArgs(val form: FormItemUI): NavArgs {
	companion object {
		
		@JvmStatic
		fun fromBundle(bundle: Bundle): RoomsFormsDetailsFragmentArgs  { 
			// Set so the bundle can rebuild FormItemUI when it was parceled.
			bundle.classLoader = RoomsFormsDetailsFragmentArgs::class.java.classLoader
			return RoomsFormsDetailsFragmentArgs(
				form = if (bundle.containsKey("form")) {
					// Checked at runtime because only Parcelable or Serializable types can be read
					// from a Bundle.
					if (!Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) &&
						!Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
						throw UnsupportedOperationException(FormItemUI::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
					}
					// A key that is present but holds null still fails, because form is non-null.
					val form = bundle.get("form") as FormItemUI?
					if (form == null) {
						throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
					} else form
				} else  {
					// form has no default, so a bundle without it cannot produce these args.
					throw 
				IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
				}
			)
			
		}
		
	}
}
