package com.branelor.materials.documents.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import documents.DocumentPreviewArgs
import documents.DocumentPreviewViewModel
import documents.PlaceholderWebViewClient
import app.language.flow.CacheState as DownloadFileManager
import mime.DocumentType
import extensions.collectWithLifecycle
import app.flow.AppDatabase
import app.flow.loadContent
import javax.inject.Inject
import layouts.FragmentBinding
import webclients.PreviewWebViewClient

class DocumentPreviewFragment : Hilt_DocumentPreviewFragment() {

    private var binding: FragmentBinding? = null
    private lateinit var webViewClient: WebViewClient
    private var player: ExoPlayer? = null

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    @Inject
    lateinit var documentHelper: AppDatabase

    private val viewModel by viewModels<DocumentPreviewViewModel>()
    private val args by navArgs<DocumentPreviewArgs>()

    private lateinit var documentOptions: DocumentOptions
    /**
     * Download reads documentOptions, which is lateinit and is never assigned in this fragment, so
     * any path reaching it needs it set first.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnBack -> { findNavController().navigateUp() }
            R.id.ivDownload -> { downloadFileManager.enqueueDownload(requireContext(), documentOptions, documentHelper) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        documentOptions = args.documentOptions
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { onEvent(it) }

        binding?.let { binding ->
            val options = args.documentOptions
            val url = options.url
            val name = options.name
            // When the mime type is absent, the UNDEFINED type string is used so the checks below
            // always get a non-null value.
            val mimeType = args.documentOptions.mimeType ?: DocumentType.UNDEFINED.toString()
            val isVideo = DocumentType.VIDEO.isVideo(mimeType)
            val isAudio = DocumentType.AUDIO.isAudio(mimeType)
            // "wav" is compared exactly, so it is sent to the player even when isAudio does not
            // match it.
            val wavFile = mimeType == "wav"

            val webView = binding.webView
            // Media goes to the player and the web view is hidden. Every other type goes to the
            // web view and the player is hidden.
            if (isVideo || isAudio || wavFile) {
                webViewClient = PlaceholderWebViewClient()
                webView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            } else {
                binding.playerView.visibility = View.GONE
                webViewClient = PreviewWebViewClient(this, binding)
            }
            with(binding.toolbar) {
                title = name
                setNavigationOnClickListener { findNavController().navigateUp() }
                menu.findItem(R.id.download).setOnMenuItemClickListener {
                    if (it.itemId == R.id.download) {
                        downloadFileManager.enqueueDownload(
                            requireContext(),
                            documentOptions,
                            documentHelper
                        )
                    }
                    true
                }
            }

            // This gets the raw, possibly null, mime type, not the defaulted one used above.
            webView.loadContent(options.mimeType, url, name, webViewClient)

            viewModel.uiState.observe(viewLifecycleOwner) {
            }
        }
    }

    /**
     * The download receiver is unregistered with the view, even if no download was ever enqueued.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadFileManager.unRegisterDownloadReceiver(requireActivity())
        binding = null
    }


    override fun onStart() {
        super.onStart()
        // onResume runs right after this and also checks for an existing player, so a fresh
        // start builds only one player.
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        player?.let { exoPlayer ->
            exoPlayer.pause()
            exoPlayer.stop()
            // The position is saved to the view model before release, so the next initializePlayer
            // resumes from it.
            viewModel.lastPosition = exoPlayer.currentPosition
            exoPlayer.release()
        }
        // Nulling the field lets onStart build a fresh player on return.
        player = null
    }

    private fun onEvent(event: Any?) {

    }

    private fun initializePlayer() {
        // A player is built even for documents shown in the web view.
        player = ExoPlayer.Builder(requireContext()).build().also { exoPlayer ->
            val url = args.documentOptions.url
            binding?.playerView?.player = exoPlayer
            with(exoPlayer) {
                val mediaItem = MediaItem.fromUri(Uri.parse(url))
                setMediaItem(mediaItem)
                // The seek is set before prepare, so loading starts at the saved position.
                seekTo(viewModel.lastPosition)
                prepare()
            }
            binding?.root?.findViewById<ImageButton>(R.id.exo_fullscreen_icon)
                ?.setOnClickListener {
                    // The full-screen target always starts at position 0, not at the current
                    // playback position.
                    findNavController().navigate(
                        DocumentPreviewFragmentDirections.actionDocumentPreviewFragmentToVideoPreviewFragment(
                            args.documentOptions.url!!,
                            DocumentOptions.Builder.fromDocumentOptions(documentOptions)
                                .setDocumentPosition(0L)
                                .build()
                        )
                    )
                }
        }
    }
}
