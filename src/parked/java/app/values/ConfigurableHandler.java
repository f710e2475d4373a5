/*
 * Implements several library callback interfaces in one class. The int kind chooses which easing
 * curve getInterpolation applies and which context value extract reports. Every other callback
 * ignores kind. Instances differ only in kind, which is fixed at construction.
 */
package app.values;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import app.backend.BackendRedirectRequest;
import app.backend.BackendResponseData;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.net.URL;
import java.util.List;

public final class ConfigurableHandler implements Interpolator, RetryStrategy,
        TransportScheduleCallback, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor,
        Deferred.DeferredHandler, OnFailureListener {
    // Selects the easing curve (0-6) or the extracted value (9-11, others: installer)
    public final int kind;

    /**
     * kind is stored unchecked. A value outside 0 to 11 still works: it picks the spline curve and
     * the installer lookup.
     */
    public ConfigurableHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list with no filtering or reordering.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object shouldRetry(Object request, Object response) {
        BackendRedirectRequest backendRedirectRequest = (BackendRedirectRequest) request;
        BackendResponseData backendResponseData = (BackendResponseData) response;
        URL url = backendResponseData.redirectUrl;
        // A retry is built only when the response carries a redirect URL. The new request keeps
        // the original body and API key but targets the redirect. Without a redirect URL the
        // method returns null, so no next request is given.
        if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url);
            return new BackendRedirectRequest(backendResponseData.redirectUrl, backendRedirectRequest.body, backendRedirectRequest.apiKey);
        }
        return null;
    }

    @Override
    public void handle(Provider provider) {
    }

    @Override
    public float getInterpolation(float f) {
        double value;
        // Kinds 0 to 5 pick a named easing curve. Every other kind, including 6 and the extract
        // kinds 9 to 11, falls through to the spline curve. Each call looks the curve up again by
        // name and narrows its double result to float.
        switch (this.kind) {
            case 0:
                value = Easing.getInterpolator("standard").get(f);
                break;
            case 1:
                value = Easing.getInterpolator("accelerate").get(f);
                break;
            case 2:
                value = Easing.getInterpolator("decelerate").get(f);
                break;
            case 3:
                value = Easing.getInterpolator("linear").get(f);
                break;
            case 4:
                value = Easing.getInterpolator("anticipate").get(f);
                break;
            case 5:
                value = Easing.getInterpolator("overshoot").get(f);
                break;
            default:
                value = Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(f);
                break;
        }
        return (float) value;
    }

    @Override
    public void onFailure(Exception exc) {
        // The exception is passed to the logger so its stack trace is kept. Nothing is rethrown,
        // so the failure ends here.
        Logger.getLogger().e("Error fetching settings.", exc);
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        // Kinds 9 and 10 report SDK levels as decimal text, kind 11 reports a device form factor,
        // and any other kind reports the installer. Each branch returns an empty string rather
        // than null when its value is missing.
        switch (this.kind) {
            case 9:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // For example, a targetSdkVersion of 33 is returned as "33".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 10:
                ApplicationInfo appInfo = context.getApplicationInfo();
                return appInfo != null ? String.valueOf(appInfo.minSdkVersion) : "";
            case 11:
                // The first matching feature wins, so a device reporting both the television and
                // watch features yields "tv".
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                }
                return "";
            default:
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                // This is null when no installer is recorded for the package. Otherwise the result
                // of FirebaseCommonRegistrar.a on the name is returned.
                String installerPackageName = packageManager.getInstallerPackageName(packageName);
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }
}
