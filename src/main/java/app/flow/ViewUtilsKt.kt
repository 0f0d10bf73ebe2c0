package app.flow

import com.branelor.app.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.drawable.TextDrawable
import app.login.dialogs.resolveThemeColor
import app.mapping2.createSnackbar
import mime.DocumentType
import app.media.ImageMimeTypes
import app.serialization.orFalse

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.transition.MaterialFadeThrough

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

fun ImageView.setLoadingSpinner() {
    val spinner = AnimatedVectorDrawableCompat.create(context, 2131231243)!!
    spinner.registerAnimationCallback(SpinnerCallback(this, spinner))
    setImageDrawable(spinner)

    val animatable = drawable as Animatable?
    if (animatable != null) {
        animatable.start()
    }
}

fun TextView.applyTextStyle(isDark: Boolean) {
    if (isDark) {
        val value = TypedValue()
        context.theme.resolveAttribute(2130969877, value, true)
        setTextAppearance(value.data)
        setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, 2131231227), null, null, null)
    } else {
        val value = TypedValue()
        context.theme.resolveAttribute(2130969896, value, true)
        setTextAppearance(value.data)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setVisibleAnimated(visible: Boolean?) {
    val group = parent as ViewGroup
    TransitionManager.beginDelayedTransition(group, MaterialFadeThrough())
    visibility = if (visible.orFalse()){  View.VISIBLE }else{ View.GONE  }
}

fun SearchView.bindDebouncedQueryListener(lifecycle : Lifecycle, onDebouncingQueryTextChange: (String?) -> Unit){
    val scope = lifecycle.coroutineScope
    val job = Ref.ObjectRef<Job>()
    this.setOnQueryTextListener(DebouncedQueryTextListener(job, scope, onDebouncingQueryTextChange))
}

fun WebView.loadContent(
    type: String?,
    url: String?,
    filename: String?,
    webClient: WebViewClient
) {
    if (url == null) return
    webChromeClient = WebChromeClient()
    webViewClient = webClient
    settings.javaScriptEnabled = true
    settings.setSupportZoom(true)
    settings.builtInZoomControls = true
    settings.domStorageEnabled = true
    settings.mediaPlaybackRequiresUserGesture = false

    // branches follow the ordinals of DocumentType. The markup goes in as a page with no base
    // address, so a '%' or '#' in the media address is kept as it is.
    when (DocumentType.fromMimeType(type).ordinal) {
        6 -> {
            if (ImageMimeTypes.types.contains(type) || type.equals("image/tiff", false)) {
                val file = "https://docs.google.com/viewerng/viewer?url=$url&embedded=true"
                this.loadUrl(file)
            } else {
                val safeUrl = TextUtils.htmlEncode(url)
                this.loadDataWithBaseURL(null, "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n" +
                            "</style></head><body> <img src=\"$safeUrl\" class=\"center\"></body></html>", "text/html", "utf-8", null)
            }
        }
        8 -> {
            val videoType = type?.removePrefix("video/")?.let { TextUtils.htmlEncode(it) }
            val encodedFilename = filename?.let { TextUtils.htmlEncode(it) }
            val safeUrl = TextUtils.htmlEncode(url)
            this.loadDataWithBaseURL(
                null,
                "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <video id=\"$encodedFilename\" preload=\"meta\" controls=\"\" playsinline=\"\"><source type=\"video/$videoType\" src=\"$safeUrl\"></video></body></html>",
                "text/html",
                "utf-8",
                null
            )
        }
        7 -> {
            val audioType = type?.removePrefix("audio/")?.let { TextUtils.htmlEncode(it) }
            val safeUrl = TextUtils.htmlEncode(url)

            this.loadDataWithBaseURL(
                null,
                "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <audio controls preload=\"none\">\n" +
                            "  <source src=\"$safeUrl\" type=\"audio/$audioType\">\n" +
                            "</audio></body></html>", "text/html", "utf-8", null
            )
        }
        0, 10 -> {
            this.loadUrl(url)
        }
        else -> {
            if(url.contains("forms.gle")){
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }else {
                val file = "https://docs.google.com/viewerng/viewer?url=$url&embedded=true"
                this.loadUrl(file)
            }
        }
    }
}

fun ImageView.loadImageWithInitials(
    url: String?,
    name: String?,
    rounded: Boolean? = null,
    bgColorRid: Int? = null,
    textColorRid: Int? = null
){
    val textColor = textColorRid?.let { context.getColor(it) } ?: context.resolveThemeColor(2130968867)
    val bgColor = bgColorRid?.let { context.getColor(it) } ?: context.resolveThemeColor(android.R.attr.colorPrimary)

    val request = Glide.with(context).load(url)
        .transform(CenterCrop())
        .apply(RequestOptions.circleCropTransform())

    val builder = TextDrawable.builder()
    builder.textColor(textColor)
    if (rounded.orFalse()) {
        builder.withBorder(4)
    }

    val displayName = name.orEmpty().split(' ')
        .let { it.subList(0, 2.coerceAtMost(it.size)) }
        .map{it.firstOrNull()?.toString()?:""}
        .reduce { q, s ->  q + s  }
        .uppercase(Locale.getDefault())

    val initialsDrawable = builder.buildRound(displayName, bgColor)
    request.placeholder(if (!name.isNullOrEmpty()) initialsDrawable else null)
        .into(this)
}

fun ImageView.loadInitialsImage(url: String?, name: String?){
    val bgColor = context.resolveThemeColor(2130968867)
    val textColor = context.resolveThemeColor(android.R.attr.colorPrimary)

    val request = Glide.with(context).load(url)
        .transform(CenterCrop())
        .let {
            if(Build.VERSION.SDK_INT > 28){
                it.apply(RequestOptions.circleCropTransform())
            } else {
                it
            }
        }

    val builder = TextDrawable.builder()
    builder.textColor(bgColor)

    val displayName = name.orEmpty().split(' ')
        .let { it.subList(0, 2.coerceAtMost(it.size)) }
        .map{it.firstOrNull()?.toString()?:""}
        .reduce { q, s ->  q + s  }
        .uppercase(Locale.getDefault())

    val initialsDrawable = builder.buildRound(displayName, textColor)
    request.placeholder(if (!name.isNullOrEmpty()) initialsDrawable else null)
        .into(this)
}

fun View.showMessage(message: String, isError : Boolean = false, showAction : Boolean = false, buttonCallback: () -> Unit = {}) {
    val action : View.OnClickListener? = if(showAction){ View.OnClickListener { buttonCallback() } } else { null }
    val icon = if(isError){2131231121} else{2131231238}
    val iconTint = context.resolveThemeColor(if(isError){R.attr.snackbarErrorIconTint} else{R.attr.snackbarSuccessIconTint})
    val textColor = context.resolveThemeColor(if(isError){R.attr.snackbarErrorTextColor} else{R.attr.snackbarSuccessTextColor})
    createSnackbar(message, action, icon, iconTint, textColor)?.show()
}

fun View.showMessageResId(resId: Int, isError : Boolean = false, showAction : Boolean = false, buttonCallback: () -> Unit = {}) {
    val value = resources.getString(resId)
    val action : View.OnClickListener? = if(showAction){ View.OnClickListener { buttonCallback() } } else { null }
    val icon = if(isError){2131231121} else{2131231238}
    val iconTint = context.resolveThemeColor(if(isError){R.attr.snackbarErrorIconTint} else{R.attr.snackbarSuccessIconTint})
    val textColor = context.resolveThemeColor(if(isError){R.attr.snackbarErrorTextColor} else{R.attr.snackbarSuccessTextColor})
    createSnackbar(value, action, icon, iconTint, textColor)?.show()
}

fun View.showMessageResIdNoAction(value: Int) = showMessageResId(value,true, false) {  }

fun View.showMessageNoAction(value: String)  = showMessage(value,true, false) {  }

fun TextView.appendRequiredMark(){
    val red = SpannableString("${text} *")
    red.setSpan(ForegroundColorSpan(Color.RED), red.length - "*".length, red.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text = red

}
