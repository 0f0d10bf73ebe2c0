/*
 * Carries a badge's saved style through a Parcel: each property is a mutable field, and
 * writeToParcel writes them one by one in a fixed order for the creator to read back. Nullable
 * Int, Boolean and Locale fields go through writeSerializable, so a null survives the trip, while
 * plain Ints and Strings use writeInt and writeString.
 */
package badge

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import java.util.Locale

/**
 * Saved look of a badge: its XML resource, colours and shape appearances, text or number with
 * its limits, descriptions, gravity, paddings and offsets, visibility and number locale. Null
 * means the value was not set.
 */
class BadgeStyleOptions(var resourceId: Int) : Parcelable {
    var backgroundColor: Int? = null
    var textColor: Int? = null
    var textAppearanceResId: Int? = null
    var shapeAppearanceResId: Int? = null
    var shapeAppearanceOverlayResId: Int? = null
    var textShapeAppearanceResId: Int? = null
    var textShapeAppearanceOverlayResId: Int? = null
    /**
     * Opaque by default: 0xFF is the top of the 0–255 alpha range.
     */
    var alpha = 0xFF
    var text: String? = null
    var number = -0x2
    var maxCharacterCount = -0x2
    var maxNumber = -0x2
    var textDescription: String? = null
    var numberlessDescription: String? = null
    var quantityDescriptionRes = 0
    var gravity: Int? = null
    var horizontalPadding: Int? = null
    var verticalPadding: Int? = null
    var horizontalOffsetNoText: Int? = null
    var verticalOffsetNoText: Int? = null
    var horizontalOffsetWithText: Int? = null
    var verticalOffsetWithText: Int? = null
    var largeFontVerticalOffset: Int? = null
    var extraHorizontalOffset: Int? = null
    var extraVerticalOffset: Int? = null
    var visible: Boolean? = true
    var numberLocale: Locale? = null
    var autoAdjustToBounds: Boolean? = null

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    // Same order as ParcelCreator kind 6 reads back
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reading back must follow this exact order and these exact types; moving or adding a
        // field here without the same change in the creator shifts every later value.
        dest.writeInt(resourceId)
        // writeSerializable writes the boxed Integer whole, which costs more than writeInt but
        // keeps null distinct from any number.
        dest.writeSerializable(backgroundColor)
        dest.writeSerializable(textColor)
        dest.writeSerializable(textAppearanceResId)
        dest.writeSerializable(shapeAppearanceResId)
        dest.writeSerializable(shapeAppearanceOverlayResId)
        dest.writeSerializable(textShapeAppearanceResId)
        dest.writeSerializable(textShapeAppearanceOverlayResId)
        dest.writeInt(alpha)
        dest.writeString(text)
        dest.writeInt(number)
        dest.writeInt(maxCharacterCount)
        dest.writeInt(maxNumber)
        dest.writeString(textDescription)
        dest.writeString(numberlessDescription)
        dest.writeInt(quantityDescriptionRes)
        dest.writeSerializable(gravity)
        dest.writeSerializable(horizontalPadding)
        dest.writeSerializable(verticalPadding)
        dest.writeSerializable(horizontalOffsetNoText)
        dest.writeSerializable(verticalOffsetNoText)
        dest.writeSerializable(horizontalOffsetWithText)
        dest.writeSerializable(verticalOffsetWithText)
        dest.writeSerializable(largeFontVerticalOffset)
        dest.writeSerializable(extraHorizontalOffset)
        dest.writeSerializable(extraVerticalOffset)
        dest.writeSerializable(visible)
        dest.writeSerializable(numberLocale)
        dest.writeSerializable(autoAdjustToBounds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeStyleOptions> = ParcelCreator(6) as Parcelable.Creator<BadgeStyleOptions>
    }
}
