package ar.welnorix.plax.webview

/** Holds the preference key under which the web screen's start address is stored. */
class AccessGate {
    companion object {
        const val activationKey = "activation_url"
    }
}
