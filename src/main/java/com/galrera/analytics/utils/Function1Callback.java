/*
 * Adapts one Kotlin single-argument function to both a Play services task success listener and an
 * AndroidX activity-result callback, so a result from either source reaches the same function.
 */
package com.galrera.analytics.utils;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class Function1Callback implements OnSuccessListener, ActivityResultCallback {

    // Which callback this instance was created for; every kind forwards the result to the function.
    public final int kind;

    public final Function1 function;

    public Function1Callback(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 1:
                function.invoke(result);
                return;
            default:
                function.invoke(result);
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Success results go to AnalyticsUtils along with the function instead of being passed to
        // it directly here.
        AnalyticsUtils.dispatchResult(this.function, result);
    }

}
