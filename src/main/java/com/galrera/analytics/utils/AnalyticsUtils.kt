package com.galrera.analytics.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.android.gms.appset.AppSet
import java.util.UUID

/***
 * A public object that defines utility functions, such as retrieving the session id of the current app session.
 *
 */
object AnalyticsUtils {

    @JvmStatic
    fun fetchDistinctId(context: Context, listener: DistinctIdListener) {
        // The result arrives asynchronously through the Task listeners, so the listener is called
        // after this returns, not during it.
        AppSet.getClient(context)
            .appSetIdInfo
            .addOnFailureListener {
                listener.onFailToFetchId(it)
            }
            .addOnSuccessListener {
                listener.onIdAvailable(it.id)
            }
    }

    /** Hands a task's success result to function. */
    @JvmStatic
    fun dispatchResult(function: (Any?) -> Any?, result: Any?) {
        function(result)
    }

    /** The user's name for the device; a device that has none set gives its model. */
    @JvmStatic
    fun getDeviceModel(context: Context): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL

    @JvmStatic
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * Each call yields a new random UUID, so callers must keep the value for the whole session.
     */
    @JvmStatic
    fun getSessionId(): String = UUID.randomUUID().toString()
}
