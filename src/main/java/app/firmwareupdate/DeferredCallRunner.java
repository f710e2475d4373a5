/*
 * Packages one of four deferred actions as a Runnable: starting a device with a listener after a
 * pause on a looper thread, setting a bottom sheet state, applying a typeface style to a text
 * view, or sending a result code with a bundle through a result receiver. Each constructor fixes
 * kind, and run switches on kind to cast first and second back to the types that constructor
 * stored.
 */
package app.firmwareupdate;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ThreadUtils;
import com.galrera.interfaces.ShureBTDeviceListener;

/** Runs one of several deferred calls; the constructor used selects which one. */
public final class DeferredCallRunner implements Runnable {
    public final int kind;
    /**
     * Which object sits in first and which in second depends on kind, so run must cast them in the
     * same arrangement the matching constructor used.
     */
    public final Object first;
    public final int value;
    public final Object second;

    public DeferredCallRunner(TruewirelessBtDevice device, ShureBTDeviceListener listener, int value) {
        kind = 0;
        this.value = value;
        this.second = device;
        this.first = listener;
    }

    public DeferredCallRunner(BottomSheetBehavior bottomSheetBehavior, View view, int value) {
        this.kind = 1;
        this.first = bottomSheetBehavior;
        this.second = view;
        this.value = value;
    }

    public DeferredCallRunner(TextView textView, Typeface typeface, int value) {
        this.kind = 2;
        this.second = textView;
        this.first = typeface;
        this.value = value;
    }

    public DeferredCallRunner(ResultReceiver resultReceiver, int value, Bundle bundle) {
        this.kind = 3;
        this.first = resultReceiver;
        this.value = value;
        this.second = bundle;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                TruewirelessBtDevice truewirelessBtDevice = (TruewirelessBtDevice) this.second;
                try {
                    // Looper.prepare throws if this thread already has a looper, and the catch
                    // below logs that. Looper.loop then blocks this thread until its looper quits,
                    // so the started device's callbacks are dispatched here.
                    Looper.prepare();
                    ThreadUtils.sleep(this.value);
                    LDCLog.i("LDControl:AsyncExecutorImp", "Starting TelstarDevice");
                    truewirelessBtDevice.RegisterListener((ShureBTDeviceListener) this.first);
                    truewirelessBtDevice.Start();
                    Looper.loop();
                    return;
                } catch (Throwable th) {
                    LDCLog.e("LDControl:AsyncExecutorImp", "Caught Exception Starting Device. Msg: " + th.getMessage());
                    return;
                }
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.first;
                bottomSheetBehavior.setState(this.value);
                return;
            case 2:
                ((TextView) this.second).setTypeface((Typeface) this.first, this.value);
                return;
            // Only kind 3 reaches this branch, because kind is final and the four constructors set
            // it only to 0 through 3.
            default:
                ResultReceiver resultReceiver = (ResultReceiver) this.first;
                resultReceiver.send(this.value, (Bundle) this.second);
        }
    }

}
