package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.messages.MultiTextWatcher
import app.documents.collectors.DispatchingClickListener
import app.ui.binding.InsertLinkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Inserts a web link (http or https) into the message being written. Insert is enabled only for a network URL; [onLinkInserted] gets the accepted link. */
open class InsertLinkBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: InsertLinkBinding
    var onLinkInserted: (String) -> Unit = {}

    /** This sheet's branches of MultiTextWatcher (the field) and DispatchingClickListener (insert). */
    protected open val watcherKind = 13
    protected open val clickKind = 11

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InsertLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnInsert.isEnabled = false
        binding.linkInput.addTextChangedListener(MultiTextWatcher(watcherKind, this))
        binding.btnInsert.setOnClickListener(DispatchingClickListener(clickKind, this))
    }
}
