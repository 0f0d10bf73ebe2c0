package com.branelor.chat.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import chatui.RecordMessageViewModel
import app.ui.binding.MultiLayoutBinding
import chatviews.PlaybackAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.flow.AppDatabase
import kotlinx.coroutines.launch
import app.runtime.MultiTaskHandler
import recorder.AudioRecorder
import app.login.dialogs.AppUtils

/**
 * Bottom sheet that records one audio message. It hands the file path to recordingConfig, or calls
 * noFileRecorded when there is nothing to send. Both callbacks are lateinit and must be assigned
 * before the sheet is shown.
 */
class RecordAudioMessageFragment : BottomSheetDialogFragment() {

    lateinit var recordingConfig: (String) -> Unit
    lateinit var noFileRecorded: () -> Unit
    lateinit var binding: MultiLayoutBinding
    var audioRecorder: AudioRecorder? = null
    lateinit var playerAdapter: PlaybackAdapter
    var appDatabase: AppDatabase? = null
    /** The dispatchers of the thread screen that opened the recorder. */
    var dispatcher: app.base.RoomsDispatchersProvider? = null

    val recordMessageViewModel: RecordMessageViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory },
    )

    /**
     * Stays empty until a recording starts. Each new recording replaces it with that recorder's
     * file path.
     */
    var audioPath = ""
    /**
     * The launcher is registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires. A granted permission starts recording at once; a denial
     * leaves the sheet idle.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        if (it) {
            startRecording()
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs on every view creation. When the permission is already granted, nothing is
        // launched and recording waits for the user.
        checkAudioPermissions()
        val container1 = inflater.inflate(2131558685, null, false)
        val toggleButton1 = AppUtils.findChildViewById<ToggleButton>(2131361967, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361967))
        val toggleButton2 = AppUtils.findChildViewById<ToggleButton>(2131361968, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361968))
        val linearLayout1 = AppUtils.findChildViewById<LinearLayout>(2131361969, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361969))
        val chronometer1 = AppUtils.findChildViewById<Chronometer>(2131361970, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361970))
        val seekBar1 = AppUtils.findChildViewById<SeekBar>(2131361971, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361971))
        val textView1 = AppUtils.findChildViewById<TextView>(2131361972, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131361972))
        val space1 = AppUtils.findChildViewById<Space>(2131362089, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131362089))
        val imageButton1 = AppUtils.findChildViewById<AppCompatImageButton>(2131362889, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131362889))
        val materialButton1 = AppUtils.findChildViewById<MaterialButton>(2131362896, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131362896))
        AppUtils.findChildViewById<TextView>(2131363477, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131363477))
        val textView2 = AppUtils.findChildViewById<MaterialTextView>(2131363482, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131363482))
        val materialButton2 = AppUtils.findChildViewById<MaterialButton>(2131363493, container1)
            ?: throw NullPointerException("Missing required view with ID: " + container1.resources.getResourceName(2131363493))
        binding = MultiLayoutBinding(
            container1 as ConstraintLayout,
            toggleButton1,
            toggleButton2,
            linearLayout1,
            chronometer1,
            seekBar1,
            textView1,
            space1,
            imageButton1,
            materialButton1,
            textView2,
            materialButton2,
        )
        imageButton1.setOnClickListener {
            // A recording still in progress is stopped before its path is handed over.
            if (audioRecorder != null) {
                stopRecording()
            }
            // Nothing was recorded, so there is no file to hand over
            if (audioPath.isEmpty()) {
                noFileRecorded()
                return@setOnClickListener
            }
            recordingConfig(audioPath)
        }
        // The dialog cannot be cancelled by the platform. Back is handled by the key listener
        // below so that it reports noFileRecorded.
        dialog?.setCancelable(false)
        // Checking record unchecks chipOne, so playback and recording never run together.
        // Unchecking stops only when a recorder exists.
        binding.chipTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.chipOne.isChecked = false
                startRecording()
            } else if (audioRecorder != null) {
                stopRecording()
            }
        }
        binding.chipOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unchecking chipTwo fires its listener with false, which stops any active
                // recording before playback starts.
                binding.chipTwo.isChecked = false
            }
            recordMessageViewModel.setPlaying(isChecked)
        }
        // Progress action listener from user
        binding.audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by code is ignored, so playback updates do
                // not call playMediaPlayer again.
                if (fromUser) {
                    recordMessageViewModel.uiState.playMediaPlayer(progress, audioPath)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        // Creates the playback adapter; it is released in onDestroyView
        val adapter = PlaybackAdapter(requireContext())
        adapter.setListener(
            MultiTaskHandler(binding.audioSeekBar, recordMessageViewModel.playbackState) {
                recordMessageViewModel.setPlaying(true)
            },
        )
        playerAdapter = adapter
        // Flow to monitor the audio requested playing file
        viewLifecycleOwner.lifecycleScope.launch {
            recordMessageViewModel.uiState.audioFlow.collect { playing ->
                if (playing) {
                    binding.timerView.start()
                } else {
                    binding.timerView.stop()
                }
            }
        }
        // Flow to monitor the audio recording
        viewLifecycleOwner.lifecycleScope.launch {
            recordMessageViewModel.audioRecordFlow.collect { recording ->
                binding.stopButton.visibility = if (recording) View.VISIBLE else View.GONE
            }
        }
        // startRecording toggles. The stop button is visible only while recording, so a tap here
        // stops the active recorder.
        binding.stopButton.setOnClickListener {
            startRecording()
        }
        binding.view19.setOnClickListener {
            // Reset the timer before recording again
            binding.timerView.base = SystemClock.elapsedRealtime()
            startRecording()
        }
        // On back pressed cancel
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                noFileRecorded()
                true
            } else {
                false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs even with no active recorder. The timer is then stopped and playback info is
        // requested for the current audioPath.
        stopRecording()
        playerAdapter.release()
    }

    override fun onCancel(dialog: DialogInterface) {
        noFileRecorded()
    }

    fun stopRecording() {
        binding.timerView.stop()
        // Playback info is requested only after the recorder has been stopped.
        audioRecorder?.stopRecording()
        recordMessageViewModel.getPlaybackInfo(audioPath)
        recordMessageViewModel.setRecording(false)
        audioRecorder = null
    }

    private fun checkAudioPermissions() {
        val permission = Manifest.permission.RECORD_AUDIO
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(permission)) {
                permissionLauncher.launch(permission)
            } else {
                permissionLauncher.launch(permission)
            }
        }
    }

    private fun startRecording() {
        // Each start creates a fresh recorder with its own file path. Playing is cleared so the UI
        // never shows playback and recording together.
        if (audioRecorder == null) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val recorder = AudioRecorder(requireContext())
            audioPath = recorder.filePath
            recorder.startRecording()
            audioRecorder = recorder
            recordMessageViewModel.setPlaying(false)
            recordMessageViewModel.setRecording(true)
        } else {
            stopRecording()
        }
    }
}
