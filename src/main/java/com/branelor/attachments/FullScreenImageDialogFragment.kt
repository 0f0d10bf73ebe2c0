package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.branelor.app.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar

/**
 * The full-screen image of a post's or an assignment's attachment, opened from the classwork list
 * and the class stream with the attachment viewer's arguments (attachments, position); its toolbar
 * names the file and closes it, and the image's alt text shows beneath it.
 */
class FullScreenImageDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_full_screen_image, container, false)
        val args = requireArguments()
        val attachments = BundleCompat.getParcelableArray(args, "attachments", AttachmentUI::class.java).orEmpty()
        val attachment = attachments.getOrNull(args.getInt("position")) as AttachmentUI?
        val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = attachment?.fileName
        toolbar.setNavigationOnClickListener { dismiss() }
        root.findViewById<TextView>(R.id.tvAltText).text = attachment?.altText
        val image = root.findViewById<ImageView>(R.id.ivFullScreenImage)
        image.contentDescription = attachment?.altText
        attachment?.let { Glide.with(image).load(it.url).into(image) }
        return root
    }
}
