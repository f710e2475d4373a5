/*
 * Shows the message as a long Android toast, using the context held in Progress, on the thread
 * that runs it.
 */
package com.galrera.motiv.usbaudiolib;

import android.widget.Toast;

final class MessageToastRunnable implements Runnable {
    MessageToastRunnable(String message) {
        this.message = message; 
    }
    final String message;

    public void run() {
        Toast.makeText(Progress.mContext,
               message,
               Toast.LENGTH_LONG
        ).show();
    }
}
