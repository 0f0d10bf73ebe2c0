package app.parcel

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.provider.repository.remote.models.ReporterDTO
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.formsv2.details.models.FormV2UI
import analytics.FileAnalyticsEvent
import badge.BadgeStyleOptions
import com.canhub.cropper.CropImageView.RequestSizeOptions as CompressionFormatType
import com.canhub.cropper.CropImageView.CropCornerShape
import com.canhub.cropper.CropImageView.Guidelines as CropGuidelines
import com.canhub.cropper.CropImage.ActivityResult as CropResultData
import com.canhub.cropper.CropImageView.ScaleType as CropScaleType
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageOptions as ImageCropOptions
import app.documents.actions.OwnerUI as FileMetadata
import holders.ParcelableValueHolder
import inputstate.ParcelableInputState
import items.ParcelableFirstItem
import items.ParcelableSecondItem
import items.ParcelableThirdItem
import layoutstate.MainViewModel
import layoutstate.ParcelableIndexedState
import layoutstate.ParcelableRangeState
import com.branelor.attachments.provider.domain.models.LinkAttachment
import viewstate.ParcelableCounterState
import viewstate.ParcelableFlagState
import java.util.Locale

/** One creator shared by several parcelable types; [kind] selects the type. */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads must follow the exact order and types the matching writeToParcel wrote; one read out
     * of step shifts every later field, so change both sides together.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        0 -> DependencyGraph(source)
        1 -> ParcelableSavedValue(source)
        2 -> ParcelableSavedBundle(source)
        3 -> ParcelableFirstItem(source)
        4 -> ParcelableSecondItem(source)
        5 -> ParcelableThirdItem(source)
        // These defaults are set first and then overwritten by the reads below; they matter only
        // if a read is taken out.
        6 -> BadgeStyleOptions(0).apply {
            alpha = 0xFF
            number = -0x2
            maxCharacterCount = -0x2
            maxNumber = -0x2
            visible = true
            resourceId = source.readInt()
            // Nullable Ints go through readSerializable so a null written on the other side comes
            // back as null instead of 0.
            backgroundColor = source.readSerializable() as Int?
            textColor = source.readSerializable() as Int?
            textAppearanceResId = source.readSerializable() as Int?
            shapeAppearanceResId = source.readSerializable() as Int?
            shapeAppearanceOverlayResId = source.readSerializable() as Int?
            textShapeAppearanceResId = source.readSerializable() as Int?
            textShapeAppearanceOverlayResId = source.readSerializable() as Int?
            alpha = source.readInt()
            // The alpha, text and number group are plain reads, so this stretch cannot carry a
            // null Int the way the serializable fields can.
            text = source.readString()
            number = source.readInt()
            maxCharacterCount = source.readInt()
            maxNumber = source.readInt()
            textDescription = source.readString()
            numberlessDescription = source.readString()
            quantityDescriptionRes = source.readInt()
            gravity = source.readSerializable() as Int?
            horizontalPadding = source.readSerializable() as Int?
            verticalPadding = source.readSerializable() as Int?
            horizontalOffsetNoText = source.readSerializable() as Int?
            verticalOffsetNoText = source.readSerializable() as Int?
            horizontalOffsetWithText = source.readSerializable() as Int?
            verticalOffsetWithText = source.readSerializable() as Int?
            largeFontVerticalOffset = source.readSerializable() as Int?
            extraHorizontalOffset = source.readSerializable() as Int?
            extraVerticalOffset = source.readSerializable() as Int?
            visible = source.readSerializable() as Boolean?
            numberLocale = source.readSerializable() as Locale?
            autoAdjustToBounds = source.readSerializable() as Boolean?
        }
        7 -> ParcelableInputState(source)
        // The second constructor argument is always null here; it is never read from the parcel,
        // so the writer must not write it either.
        8 -> CropResultData(
            source.readParcelable<Uri>(Uri::class.java.classLoader),
            source.readParcelable<Uri>(Uri::class.java.classLoader),
            source.readSerializable() as Exception?,
            source.createFloatArray()!!,
            source.readParcelable<Rect>(Rect::class.java.classLoader),
            wholeImageRect = source.readParcelable<Rect>(Rect::class.java.classLoader),
            rotation = source.readInt(),
            sampleSize = source.readInt()
        )
        // Enums travel as their names, so renaming a constant in CropShape, CropGuidelines,
        // CropScaleType, CropCornerShape, CompressFormat or CompressionFormatType makes valueOf
        // throw when an older parcel is read.
        9 -> ImageCropOptions(
            source.readInt() != 0,
            source.readInt() != 0,
            CropShape.valueOf(source.readString()!!),
            CropCornerShape.valueOf(source.readString()!!),
            source.readFloat(),
            source.readFloat(),
            source.readFloat(),
            CropGuidelines.valueOf(source.readString()!!),
            CropScaleType.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readFloat(),
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readFloat(),
            source.readInt(),
            source.readFloat(),
            source.readFloat(),
            source.readFloat(),
            source.readInt(),
            source.readInt(),
            source.readFloat(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            source.readInt(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readParcelable<Parcelable>(ImageCropOptions::class.java.classLoader) as Uri?,
            Bitmap.CompressFormat.valueOf(source.readString()!!),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            CompressionFormatType.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readParcelable<Parcelable>(ImageCropOptions::class.java.classLoader) as Rect?,
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.createStringArrayList(),
            source.readFloat(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null
        )
        // Only value is read; every other field keeps the default the no-argument constructor
        // gives it.
        10 -> ParcelableCounterState().apply {
            value = source.readInt()
        }
        // The parent state is read by the constructor first, then checked is read as one byte
        // where any non-zero value means true.
        11 -> ParcelableFlagState(source).apply {
            checked = source.readByte() != 0.toByte()
        }
        12 -> DocumentsFileUI(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            FileMetadata.CREATOR.createFromParcel(source),
            source.readString()
        )
        // Each list is read as a count followed by that many items, so a count of 0 gives an empty
        // list. The file list comes before the folder list, and folders nest by calling this
        // creator again.
        13 -> DocumentsFolderUI(
            source.readLong(),
            MutableList(source.readInt()) { DocumentsFileUI.CREATOR.createFromParcel(source) },
            MutableList(source.readInt()) { DocumentsFolderUI.CREATOR.createFromParcel(source) }
        )
        14 -> FileMetadata(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        // The Reporter is read inline with no presence flag, so it is never null here, unlike kind
        // 25.
        15 -> FlagDetails(
            Reporter.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        16 -> Reporter(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        17 -> FileAnalyticsEvent(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        18 -> FormV2UI(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(), source.readString(), source.readString()
        )
        // Kind 19 holds a single nullable string and nothing more.
        19 -> LinkAttachment(source.readString())
        // The constructor reads the parent state first; readValue then carries its own type tag,
        // so a null Int survives the trip.
        20 -> ParcelableValueHolder(source).apply {
            value = source.readValue(ParcelableValueHolder::class.java.classLoader) as Int?
        }
        // The seventh field is a boolean stored as an int, where any non-zero value means true.
        // The long that follows has to be read with readLong, not readInt.
        21 -> Attachment(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readLong(),
            source.readString(),
        )
        // Booleans are stored as ints, and only exactly 1 counts as true.
        22 -> ParcelableRangeState().apply {
            anchorPosition = source.readInt()
            anchorOffset = source.readInt()
            anchorLayoutFromEnd = source.readInt() == 1
        }
        23 -> ParcelableIndexedState().apply {
            position = source.readInt()
            gapDirection = source.readInt()
            hasUnwantedGapAfter = source.readInt() == 1
            // The array is read only when its length is positive, so a length of 0 or below leaves
            // gapPerSpan at its default, not an empty array.
            val sCanLength = source.readInt()
            if (sCanLength > 0) {
                gapPerSpan = IntArray(sCanLength).also {
                    source.readIntArray(it)
                }
            }
        }
        24 -> MainViewModel().apply {
            anchorPosition = source.readInt()
            visibleAnchorPosition = source.readInt()
            // The sizes are stored even when they are 0, but the arrays are filled only for
            // positive lengths. With a length of 3, three more ints follow before the next field.
            val pCanLength = source.readInt()
            spanOffsetsSize = pCanLength
            if (pCanLength > 0) {
                spanOffsets = IntArray(pCanLength).also {
                    source.readIntArray(it)
                }
            }
            val pFellLength = source.readInt()
            spanLookupSize = pFellLength
            if (pFellLength > 0) {
                spanLookup = IntArray(pFellLength).also {
                    source.readIntArray(it)
                }
            }
            // These three flags must be read after both arrays, matching the order they were
            // written in.
            reverseLayout = source.readInt() == 1
            anchorLayoutFromEnd = source.readInt() == 1
            lastLayoutRtl = source.readInt() == 1
            // The list element type is not checked at runtime, so it relies on the writer having
            // put only ParcelableIndexedState items there.
            @Suppress("UNCHECKED_CAST")
            fullSpanItems = source.readArrayList(ParcelableIndexedState::class.java.classLoader) as List<ParcelableIndexedState>?
        }
        // A leading int marks whether a ReporterDTO follows; 0 gives null and skips the nested
        // read.
        25 -> FlagDetailsDTO(
            if (source.readInt() != 0) ReporterDTO.CREATOR.createFromParcel(source) else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
        )
        else -> ReporterDTO(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
        )
    }

    /**
     * Each kind must build an array of the same type createFromParcel returns for that kind, so
     * the two when blocks have to stay in step.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<DependencyGraph>(size)
        1 -> arrayOfNulls<ParcelableSavedValue>(size)
        2 -> arrayOfNulls<ParcelableSavedBundle>(size)
        3 -> arrayOfNulls<ParcelableFirstItem>(size)
        4 -> arrayOfNulls<ParcelableSecondItem>(size)
        5 -> arrayOfNulls<ParcelableThirdItem>(size)
        6 -> arrayOfNulls<BadgeStyleOptions>(size)
        7 -> arrayOfNulls<ParcelableInputState>(size)
        8 -> arrayOfNulls<CropResultData>(size)
        9 -> arrayOfNulls<ImageCropOptions>(size)
        10 -> arrayOfNulls<ParcelableCounterState>(size)
        11 -> arrayOfNulls<ParcelableFlagState>(size)
        12 -> arrayOfNulls<DocumentsFileUI>(size)
        13 -> arrayOfNulls<DocumentsFolderUI>(size)
        14 -> arrayOfNulls<FileMetadata>(size)
        15 -> arrayOfNulls<FlagDetails>(size)
        16 -> arrayOfNulls<Reporter>(size)
        17 -> arrayOfNulls<FileAnalyticsEvent>(size)
        18 -> arrayOfNulls<FormV2UI>(size)
        19 -> arrayOfNulls<LinkAttachment>(size)
        20 -> arrayOfNulls<ParcelableValueHolder>(size)
        21 -> arrayOfNulls<Attachment>(size)
        22 -> arrayOfNulls<ParcelableRangeState>(size)
        23 -> arrayOfNulls<ParcelableIndexedState>(size)
        24 -> arrayOfNulls<MainViewModel>(size)
        25 -> arrayOfNulls<FlagDetailsDTO>(size)
        else -> arrayOfNulls<ReporterDTO>(size)
    }
}
