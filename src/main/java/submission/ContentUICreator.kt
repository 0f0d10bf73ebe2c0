package submission

import android.os.Parcel
import android.os.Parcelable
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.ContentUI

/** Parcel creator for ContentUI; reads the fields in the order writeToParcel wrote them. */
class ContentUICreator(@JvmField val kind: Int) : Parcelable.Creator<ContentUI> {

    override fun createFromParcel(source: Parcel): ContentUI = ContentUI(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        // A count, then that many attachments.
        List(source.readInt()) {
            source.readParcelable<AttachmentUI>(ContentUI::class.java.classLoader)!!
        }
    )

    override fun newArray(size: Int): Array<ContentUI?> = arrayOfNulls(size)
}
