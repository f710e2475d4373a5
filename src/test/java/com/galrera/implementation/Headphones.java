package com.galrera.implementation;

import com.galrera.listening.Await;

import android.os.Looper;

import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.interfaces.LDControllerFactory;
import com.galrera.interfaces.ShureDeviceDiscoveryListener;
import com.galrera.interfaces.ShureLdConfig;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureListeningDeviceCntrlr;

import java.lang.reflect.Proxy;
import java.time.Duration;

import standins.HeadphonesStandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

/** Test support: records listener calls and discovers and starts the attached headphones as the app does. */
public final class Headphones {

    /** Every call made on a listener interface, in order, with its arguments. */
    public static final class Calls {
        public final List<Object[]> calls = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> T listener(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                synchronized (calls) {
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(call);
                }
                Class<?> r = method.getReturnType();
                return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
            });
        }

        /** Waits for a call of that name whose first argument is value. */
        public void await(String name, Object value) {
            Await.until(() -> {
                synchronized (calls) {
                    for (Object[] call : calls) {
                        if (call[0].equals(name) && value.equals(call[1])) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /** The first argument of the last call of that name, waiting for one to arrive. */
        public Object last(String name) {
            Await.until(() -> find(name) != null);
            return find(name)[1];
        }

        public Object[] find(String name) {
            synchronized (calls) {
                for (int i = calls.size() - 1; i >= 0; i--) {
                    if (calls.get(i)[0].equals(name)) {
                        return calls.get(i);
                    }
                }
            }
            return null;
        }
    }

    /** Attaches the headphones, scans as the app does and returns the one device found. */
    public static ShureListeningDevice discoverOnly(HeadphonesStandIn.Model model) {
        HeadphonesStandIn.attach(RuntimeEnvironment.getApplication(), model);
        return discover(new Calls()).get(0);
    }

    /** Scans as the app does and returns the devices found, once the scan is complete. */
    @SuppressWarnings("unchecked")
    public static List<ShureListeningDevice> discover(Calls calls) {
        ShureLdConfig config = new ShureLdConfig();
        config.mContext = RuntimeEnvironment.getApplication();
        // A new app process starts with no discovery listeners; the JVM keeps those of earlier tests' apps.
        BTListeningDeviceCntrlr.listeners.clear();
        ShureListeningDeviceCntrlr controller = new LDControllerFactory().Create(config);
        controller.RegisterListener(calls.listener(ShureDeviceDiscoveryListener.class));
        assertTrue(controller.StartScan());
        return (List<ShureListeningDevice>) calls.last("onScanComplete");
    }

    /** Starts the device with a recording listener of that type and waits until it is ready. */
    public static Calls start(ShureListeningDevice device, Class<?> listenerType) {
        Calls calls = new Calls();
        device.RegisterListener((com.galrera.interfaces.ShureBTDeviceListener) calls.listener(listenerType));
        device.Start();
        calls.last("onDeviceReady");
        return calls;
    }
}
