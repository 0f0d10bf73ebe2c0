package app.forms.details

import android.os.Bundle

import androidx.navigation.NavDirections

data class ActionFormV2DetailsFragmentToWebViewFragment(

    val url: String,
    val title: String?

) : NavDirections {

    /**
     * Navigation action id that this direction triggers when passed to a NavController.
     */
    override val actionId: Int
        get() = R.id.action_formV2DetailsFragment_to_webViewFragment

    override val arguments: Bundle
        get() {

            val result = Bundle()

            // Keys "url" and "title" must match the argument names the web view destination reads.
            result.putString("url", this.url)

            // Title is nullable, so the destination must accept a missing title.
            result.putString("title", this.title)

            return result

        }

}
