package com.branelor.media.news.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import layouts.NewsDetailsBinding as MultiLayoutBinding
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.flow.DebouncedClickListener
import extensions.loadInitialsImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageOptions
import imaging.ImageSize
import news.NewsDetailsViewModel
import news.NewsWebViewClient
import pbis.PbisResourceProvider
import app.chat.messages.RecipientFilterFunction
import app.attachments.ui.TouchActionHandler
import app.login.dialogs.resolveThemeColor

@AndroidEntryPoint
class NewsDetailsDialogFragment : Hilt_NewsDetailsDialogFragment() {

    var binding: MultiLayoutBinding? = null

    lateinit var contentHelper: PbisResourceProvider

    private val newsDetailsViewModel: NewsDetailsViewModel by navArgs()

    private lateinit var closeButton: FloatingActionButton

    /** The close button laid over the sheet when it is shown. */
    var fab: FloatingActionButton
        get() = closeButton
        set(value) {
            closeButton = value
        }

    lateinit var newsArticle: NewsUI
    private lateinit var galleryImages: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The article and its gallery are read once in onCreate, so onCreateDialog can rely on
        // these lateinit fields already being set.
        newsArticle = newsDetailsViewModel.newsArticle
        galleryImages = newsArticle.galleryImages.toTypedArray()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed view hierarchy is not held. Later uses of
        // binding!! after this point would throw.
        binding = null
    }

    override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = (dialog as BottomSheetDialog)

        // The layout is inflated with no parent because the BottomSheetDialog supplies its own
        // container through setContentView.
        val view = layoutInflater.inflate(R.layout.multi_layout, null, false)

        binding = MultiLayoutBinding.bind(view)

        bottomSheetDialog.setContentView(binding!!.root)

        val parent = binding!!.root.parent as View
        BottomSheetBehavior.from(parent)
        // The design_bottom_sheet frame only exists once the dialog is shown. Making its
        // background transparent lets the layout's own background show through.
        bottomSheetDialog.setOnShowListener {
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
            // The close button over the sheet, and the full height an embedded frame needs
            app.chat.messages.BottomSheetShowListener(bottomSheetDialog, this, 2).onShow(it)
        }
        (binding!!.chipTwo as ImageView).setOnClickListener(
            // The cover opens the article's gallery (the close button is the sheet's fab)
            DebouncedClickListener { app.chat.messages.SwitchedCallback(27, this).invoke(it) }
        )
        (binding!!.detailsView as TextView).text = newsArticle.author
        (binding!!.badgeView as TextView).text = newsArticle.timeAgo
        (binding!!.actionView as TextView).text = newsArticle.title

        // With no parsed content the WebView stays hidden and never loads anything. The touch
        // listener below is attached in both branches.
        if (newsArticle.parsedContent.isEmpty()) {
            (binding!!.webView as WebView).isVisible = false
        } else {
            (binding!!.webView as WebView).apply {
                // JavaScript and DOM storage are enabled only when there is content to render, and
                // only before any data is loaded.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = NewsWebViewClient(this@NewsDetailsDialogFragment)
            }
            // Integer.toHexString of an opaque ARGB colour gives eight hex digits, so after
            // prepending "#" removing indices 1 and 2 drops the alpha pair. For
            // 0xFF1A73E8 this yields "#1A73E8", and the string is inserted into the CSS with its
            // leading "#".
            val primaryColor = ("#" + Integer.toHexString(
                requireContext().resolveThemeColor(
                    R.attr.colorPrimary
                )
            )).removeRange(1, 3)
            val prependHead = "<style> a { color: $primaryColor !important;" +
                    " overflow-wrap: break-word;} " +
                    "iframe {display: inline; width: 100%; } " +
                    "body { display: block; margin: 0px; } " +
                    "img{max-width:100%; height:auto !important; width:auto !important;} " +
                    "table { \n" +
                    "  width: 95%; \n" +
                    "  height: fit-content; \n" +
                    "  table-layout: fixed; \n" +
                    "  overflow-y: scroll; \n" +
                    "  border-collapse: collapse; \n" +
                    "  border: 1px solid #000; \n" +
                    "  word-wrap: break-word;\n" +
                    "} \n" +
                    "tr, td, th { \n" +
                    "  border: 1px solid #000;\n" +
                    "  padding: 15px 20px; \n" +
                    "  vertical-align: top; \n" +
                    "} </style>"
            // Transform anchor tags and ftp links in the article content
            val content = Regex("(?i)<a\\s+[^>]*>[^<]*</a>|(ftp)://(?:-\\.)?([^\\s/?.#-]+\\.?)+(/\\S*)?")
                .replace(newsArticle.parsedContent, RecipientFilterFunction(19))
            // The style block is placed before the article so its rules reach every element. The
            // HTML is Base64-encoded so that "#", "%" and non-ASCII characters survive loadData
            // unchanged, and the MIME type declares UTF-8 to match the encoded bytes.
            val parsedHtml = Base64.encodeToString((prependHead + content).toByteArray(Charsets.UTF_8), Base64.NO_PADDING)

            (binding!!.webView as WebView).loadData(parsedHtml, "text/html; charset=utf-8", "base64")
            (binding!!.webView as WebView).isVisible = true
        }

        (binding!!.webView as WebView).setOnTouchListener(
            TouchActionHandler(3, this)
        )

        loadInitialsImage(
            binding!!.ivNewsListItemAuthorAvatar as ImageView,
            newsArticle.authorAvatar,
            newsArticle.author
        )

        // A blank cover image falls back to the gradient background and hides chipTwo. The same
        // view carries the click listener set above, so in that case it cannot be tapped.
        if (!newsArticle.coverImage.isBlank()) {
            val context = binding!!.root.context
            Glide.with(context)
                .load(newsArticle.coverImage)
                .transform(
                    ImageOptions(),
                    ImageSize(
                        binding!!.root.resources.displayMetrics.density * 14,
                        binding!!.root.resources.displayMetrics.density * 14
                    )
                )
                .into(binding!!.chipTwo as ImageView)
        } else {
            (binding!!.rootView as ConstraintLayout).setBackgroundResource(R.drawable.gradient_background)
            (binding!!.chipTwo as ImageView).isVisible = false
        }

        return bottomSheetDialog
    }
}
