@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.login.dialogs

import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment
import com.onesignal.inAppMessages.internal.display.impl.WebViewManager as O
import logging.Logger

internal class ValueReceiver(private val kind: Int, private val target: Any?) :
    ValueCallback<Any?> {

    /**
     * Kind 0 expects a Boolean from Safe Browsing start-up and the target to be a LoginFragment; a
     * null value throws here.
     */
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> (target as LoginFragment).run {
                value as Boolean?
                Logger.e("initialize Safe Browsing!: $value")
                onSafeBrowsingInitialized(value!!)
            }

            else -> O.a(target as O, value as String?)
        }
    }
}
