/*
 * Holds a shared static Context for toasts and sends every status message to the Android log at
 * info level under one tag.
 */
package com.galrera.motiv.usbaudiolib;

import android.content.Context;
import android.util.Log;

public class Progress {

    private static final String TAG = "UsbAudio"; 
    
    static Context mContext;

    /**
     * Set this before any MessageToastRunnable runs, since its toast reads this context.
     */
    public static void setContext(Context  context) {
        mContext = context; 
    }
          
    /**
     * Only logs; no toast is shown.
     */
    static public void showMessage(String msg) {
        logMessage(msg);
    }
    
    static public void logMessage(String msg) {

        Log.i(TAG, msg); 
    }

    static public void stopJava(String msg) {
    	Log.i(TAG, msg);
    }
    
    static public void nativeCrashed() {
        Log.i(TAG, "Native usb audio crashed");    	
    }
	
}
