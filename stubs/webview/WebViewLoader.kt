// Stand-in for AndroidX webkit's WebView provider class-loader lookup under the renamed name the code uses.
package webview

object WebViewLoader {
    /** The class loader of the WebView implementation; the platform WebView's own loader here. */
    @JvmStatic
    fun getWebViewClassLoader(): ClassLoader = android.webkit.WebView::class.java.classLoader ?: ClassLoader.getSystemClassLoader()
}
