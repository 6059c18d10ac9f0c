/*
 * Hosts a portrait WebView activity that loads a start URL saved in shared preferences and records
 * that URL's origin as baseUrl. Pages may open one popup at a time: ChromeClient.onCreateWindow
 * builds it over the main view inside the frame layout, and MainWebViewClient removes it when a
 * popup or main navigation returns to the start origin. File picks go through onShowFileChooser,
 * which stores the page's callback and launches the system chooser; onActivityResult later answers
 * and clears that callback. Back presses step through popup history, then main history, and only
 * then leave the activity.
 */
package ar.welnorix.plax.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.meetnewpeople.chatonline.R

class Web : AppCompatActivity() {

    /**
     * Assigned in onCreate after setContentView, so every later !! use depends on onCreate having
     * run first; readable from outside, writable only here.
     */
    var mainWebView: WebView? = null
        private set
    /**
     * Holds the single open popup, or null when none is shown; opening a new popup replaces the
     * previous one.
     */
    private var popupWebView: WebView? = null
    private var frameLayout: FrameLayout? = null

    private var baseUrl: String? = null
    /**
     * Pending callback from onShowFileChooser; cleared once answered so a later chooser request
     * starts clean.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var uploadMessage: ValueCallback<Uri>? = null

    /**
     * Request code ChromeClient passes to startActivityForResult and onActivityResult matches to
     * route the chooser result.
     */
    val fileChooserRequestCode = 100
    private val fileUploadRequestCode = 101

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            // With no waiting callback the result is ignored.
            val callback = filePathCallback ?: return
            // FileChooserParams.parseResult needs API 21; below it the callback receives nothing
            // but is still cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                callback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        intent
                    )
                )
            }
            filePathCallback = null
            return
        }

        if (requestCode == fileUploadRequestCode) {
            if (uploadMessage == null) return

            // A cancelled pick or an empty intent becomes null, which tells the page no file was
            // chosen.
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        }
    }



    /**
     * The popup is checked first because it sits on top of the main view; only when neither view
     * has history does the default back handling run.
     */
    override fun onBackPressed() {
        if ((popupWebView?.canGoBack() == true)) {
            popupWebView?.goBack()
        } else if (mainWebView!!.canGoBack()) {
            mainWebView!!.goBack()
        } else
            super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled", "SourceLockedOrientationActivity")
    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.web_activity)
        mainWebView = findViewById<WebView>(R.id.webView)
        frameLayout = findViewById<FrameLayout>(R.id.frame_layout);
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // Clients are attached before any load so navigation, SSL errors and window requests from
        // the first page already reach them.
        mainWebView!!.webViewClient = MainWebViewClient()
        mainWebView!!.webChromeClient = ChromeClient()
        mainWebView!!.settings.javaScriptEnabled = true
        // Both window settings are needed for window.open calls to arrive at
        // ChromeClient.onCreateWindow.
        mainWebView!!.settings.setSupportMultipleWindows(true);
        mainWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true;
        mainWebView!!.settings.loadWithOverviewMode = true
        mainWebView!!.settings.useWideViewPort = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mainWebView, true)
        } else {
            CookieManager.getInstance().acceptCookie()
        }
        mainWebView!!.settings.setSupportZoom(true)
        mainWebView!!.settings.builtInZoomControls = true
        mainWebView!!.settings.displayZoomControls = false
        mainWebView!!.settings.pluginState = WebSettings.PluginState.ON
        mainWebView!!.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        mainWebView!!.isScrollbarFadingEnabled = false
        mainWebView!!.settings.domStorageEnabled = true
        // Loading only on a fresh start keeps a restored session from being replaced by the start
        // page.
        if (instance == null) {
            val path = prefs.getString(AccessGate.Companion.activationKey, null)
            if (path == "politics") {
                mainWebView!!.loadUrl("")
            } else if (path != null) {
                mainWebView!!.loadUrl(path)
                val uri = Uri.parse(path)
                // Only scheme and host are kept, so any path on the start origin later closes the
                // popup.
                baseUrl = uri.scheme + "://" + uri.host
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Brings back the main view's history and page, which onCreate skipped loading for this
        // case.
        mainWebView!!.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainWebView!!.saveState(outState)
    }

    inner class ChromeClient : WebChromeClient() {


        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // A still-pending earlier callback is answered with null first, so that request is not
            // left waiting.
            if (this@Web.filePathCallback != null) {
                this@Web.filePathCallback!!.onReceiveValue(null)
                this@Web.filePathCallback = null
            }
            this@Web.filePathCallback = filePathCallback

            // Below API 21 no chooser starts, yet true is returned and the callback stays stored
            // until replaced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val intent = fileChooserParams.createIntent()
                try {
                   startActivityForResult(intent, fileChooserRequestCode)
                } catch (e: ActivityNotFoundException) {
                    // Without a chooser app the callback is dropped and false is returned, so the
                    // WebView treats the request as unhandled.
                    this@Web.filePathCallback = null
                    Toast.makeText(this@Web, "Cannot open file chooser", Toast.LENGTH_LONG).show()
                    return false
                }
            }
            return true
        }


        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            // The closed window leaves the layout in every case, but it is destroyed here only if
            // it is the tracked popup.
            frameLayout!!.removeView(window)
            if (window == popupWebView) {
                popupWebView = null
                window.destroy()
            }
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The old popup is kept when it is the opener: the new window is handed over through it.
            popupWebView?.takeIf { it != view }?.let {
                frameLayout!!.removeView(it)
                it.destroy()
            }
            // Each popup is a fresh WebView owned by this activity and destroyed on close,
            // replacement or onDestroy.
            popupWebView = WebView(this@Web)

            popupWebView?.run {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // Popups use the same client classes, so they can open further windows and are
                // also closed by the origin check.
                webViewClient = MainWebViewClient()
                webChromeClient = ChromeClient()
                settings.javaScriptEnabled = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.setSupportMultipleWindows(true);
                settings.javaScriptCanOpenWindowsAutomatically = true;
                settings.domStorageEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(this, true)
                } else {
                    CookieManager.getInstance().acceptCookie()
                }
                layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // Added last to the frame layout at full size, it covers the main view until
                // removed.
                frameLayout!!.addView(popupWebView)

                // Handing the new view back through the transport and sending the message lets the
                // WebView connect it to the page's window request and load its content.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = this

                resultMsg.sendToTarget()
            }

            // True reports that a window was created for the request.
            return true
        }
    }

    override fun onDestroy() {
        // Both views are destroyed before the activity; a missing popup is skipped by the safe
        // call.
        mainWebView?.destroy()
        popupWebView?.destroy()
        super.onDestroy()
    }

    private inner class MainWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            Log.d("tag", "onReceivedSslError")
            // Any certificate error stops that load; the page is never allowed to continue.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            val host = uri.host
            Log.d("tag", "url " + url + "host " + host)
            // Back on the start page's origin: close the popup window
            if (uri.scheme + "://" + host == baseUrl) {
                // The popup is detached, destroyed and its reference dropped, so back navigation
                // and onDestroy stop acting on it.
                if (popupWebView != null) {
                    val popup = popupWebView!!
                    // The popup is hidden before removal from the frame layout.
                    popup.visibility = View.GONE
                    frameLayout!!.removeView(popup)
                    popupWebView = null
                    popup.destroy()
                }
                return false
            } else if (popupWebView != null) {
                return false
            }
            return false
        }
    }
}
