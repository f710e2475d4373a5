/*
 * Holds fixed server file and login settings, plus a server URL that falls back to a default while
 * its override is empty.
 */
package com.galrera.listening.devices

object ServerDFUConfig {
    val serverManifestFileName get() = "Updates.xml"
    val serverPwd get() = "YOUR_SERVER_PASSWORD"
    val serverUserName get() = "YOUR_SERVER_USER"

    /*
    * Overriding server URL; when empty the default server URL is used
    * */
    private var serverUrlOverride = ""
    var serverUrl : String
        get() = when (serverUrlOverride) {
            "" -> "https://updates.example/play"
            else -> {
                serverUrlOverride
            }
        }
        set(url) { serverUrlOverride = url }

    /**
     * Exposes the raw override, so it reads empty rather than the default when unset.
     */
    var serverUrlRedirect : String
        get() = serverUrlOverride
        set(value) {
            serverUrlOverride = value
        }

}
