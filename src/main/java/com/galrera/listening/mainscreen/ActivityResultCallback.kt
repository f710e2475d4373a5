/*
 * Contract for receiving an activity result by request and result code.
 */
package com.galrera.listening.mainscreen

interface ActivityResultCallback {
    fun handleActivityResult(requestCode: Int, resultCode: Int)
}
