package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.messages.MultiTextWatcher
import app.documents.collectors.DispatchingClickListener
import app.ui.binding.InsertLinkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Inserts a Google Drive link into the message being written. Insert is enabled only for a network URL; [onLinkInserted] gets the accepted link. */
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: InsertLinkBinding
    var onLinkInserted: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InsertLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnInsert.isEnabled = false
        binding.linkInput.addTextChangedListener(MultiTextWatcher(12, this))
        binding.btnInsert.setOnClickListener(DispatchingClickListener(10, this))
    }
}
