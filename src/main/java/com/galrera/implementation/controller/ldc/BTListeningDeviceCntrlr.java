/*
 * Connects a DiscoveryMgr to the app's discovery listeners. The constructor makes this object the
 * manager's listener, and the manager's add, remove and completion callbacks are passed on to
 * every registered listener. Added and removed devices go to a per-type callback chosen by
 * GetDeviceType, and device types without a case are dropped. Device lists and stopping go
 * straight to the manager, while starting hands a background task this controller.
 */
package com.galrera.implementation.controller.ldc;

import tasks.ModelNameKeepAliveTask;

import android.os.AsyncTask;

import com.galrera.interfaces.ShureDeviceDiscoveryListener;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureListeningDeviceCntrlr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BTListeningDeviceCntrlr implements ShureListeningDeviceCntrlr, DiscoveryMgr.Listener
{
    /**
     * This field is static, so every controller instance shares and notifies one listener list.
     */
    public static final ArrayList<ShureDeviceDiscoveryListener> listeners = new ArrayList<>();

    public final DiscoveryMgr discoveryMgr;
    public static final String TAG = "BTListeningDeviceCntrlr";


    public BTListeningDeviceCntrlr(DiscoveryMgr dm)
    {
        discoveryMgr = dm;
        // Because registration happens in the constructor, callbacks can arrive before any
        // discovery listener has been added, and those events reach nobody.
        discoveryMgr.setupListener(this);
    }

    @Override
    public List<ShureListeningDevice> GetDiscoveredDevices() {

        return discoveryMgr.GetDiscoveredDevices();
    }

    @Override
    public void RegisterListener(ShureDeviceDiscoveryListener listener) {
        // Duplicates are rejected by reference identity, not equals, so registering the same
        // object twice leaves one entry.
        for (ShureDeviceDiscoveryListener l : listeners) {
            if (listener == l) return;
        }
        listeners.add(listener);
    }

    @Override
    public void RemoveListener(ShureDeviceDiscoveryListener listener) {
        // The explicit iterator allows removal during the walk. Every entry identical to the
        // argument is removed, and a listener that was never registered is ignored.
        for (Iterator<ShureDeviceDiscoveryListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            ShureDeviceDiscoveryListener l = iterator.next();
            if (l == listener) iterator.remove();
        }
    }

    @Override
    public boolean StartScan() {
        // the scan is started off the calling thread
        AsyncTask.execute(new ModelNameKeepAliveTask(this, 5));

         // Returns true as soon as the task is queued, before any scan result is known.
         return true;
    }

    @Override
    public boolean StopScan() {
        discoveryMgr.stop();
        // The manager's own result is discarded, so callers always see true.
        return true;
    }

    @Override
    public void onDeviceAdded(ShureListeningDevice device)
    {
        if ( null != device ) {
            for (ShureDeviceDiscoveryListener l : listeners) {
                switch (device.GetDeviceType())
                {
                    case eSHURE_DENALI_BT_DEVICE:
                        l.onDenaliDeviceAvailable(device);
                        break;

                    case eSHURE_CHIBI_BT_DEVICE:
                        l.onChibiDeviceAvailable(device);
                        break;

                    case eSHURE_VAN_HALEN_BT_DEVICE:
                        l.onVanHalenDeviceAvailable(device);
                        break;

                    case eSHURE_TELSTAR_BT_DEVICE:
                        l.onTelstarDeviceAvailable(device);
                        break;

                    case  eSHURE_SYVEREN_BT_DEVICE:
                        l.onSyverenDeviceAvailable( device );
                        break;

                    case eSHURE_TW2_BT_DEVICE:
                        l.onTw2DeviceAvailable( device );
                        break;


                }


            }
        }
    }

    @Override
    public void onDeviceRemoved(ShureListeningDevice device)
    {
        if ( null != device ) {
            for (ShureDeviceDiscoveryListener l : listeners) {
                switch (device.GetDeviceType())
                {
                    case eSHURE_DENALI_BT_DEVICE: l.onDenaliDeviceUnAvailable(device); break;
                    case eSHURE_CHIBI_BT_DEVICE: l.onChibiDeviceUnAvailable(device); break;
                    case eSHURE_VAN_HALEN_BT_DEVICE: l.onVanHalenDeviceUnAvailable(device); break;
                    case eSHURE_TELSTAR_BT_DEVICE: l.onTelstarDeviceUnAvailable(device); break;
                    case  eSHURE_SYVEREN_BT_DEVICE: l.onSyverenDeviceUnAvailable( device ); break;
                    case eSHURE_TW2_BT_DEVICE: l.onTw2DeviceUnAvailable( device );    break;
                }


            }
        }
    }

    @Override
    public void onDiscoveryComplete(List<ShureListeningDevice> list)
    {
        // Each listener gets the manager's list as received, even when it is empty.
        for ( ShureDeviceDiscoveryListener l : listeners ) {
            l.onScanComplete(list);
        }



    }


}
