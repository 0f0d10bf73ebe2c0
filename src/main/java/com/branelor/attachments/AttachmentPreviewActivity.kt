package com.branelor.attachments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R

/**
 * The attachment viewer's host, the chat graph's attachmentPreviewActivity destination: the viewer
 * (AttachmentViewerFragment) in its own graph, with the intent's extras (attachments, position,
 * download_button_enabled) as its arguments.
 */
class AttachmentPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.attachmentPreviewContainer }
        setContentView(container)
        // The host is added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.attachment_preview_graph, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(container.id, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
