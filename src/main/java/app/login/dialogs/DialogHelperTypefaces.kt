package app.login.dialogs

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

// PlatformTypefaces passes the style as FontStyle; DialogHelper's factory takes its raw value
internal fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
    DialogHelper.createTypeface(familyName, fontWeight, fontStyle.value)
