/*
 * Finds connected headset and A2DP devices by opening the two Bluetooth profile proxies rather
 * than running a discovery. startScan checks the default adapter and reports eSCAN_FAILED when it
 * is missing or disabled. Otherwise it marks the scan active, records both profile ids and
 * requests a proxy for each. ScannerServiceListener then works on these public fields: it removes
 * each id as its proxy connects, and when the list is empty it reports matching devices, closes
 * the proxies and clears scanning.
 */
package com.galrera.implementation.controller.scanner;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.galrera.implementation.utils.LDCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShurePlaybackDeviceScanner implements DeviceScanner
{
    public final Context context;
    public boolean scanning;
    public BluetoothAdapter adapter;
    public Listener listener;

    public BluetoothHeadset headset;
    public BluetoothA2dp a2dp;
    /**
     * These are the profile ids still waiting for a proxy. synchronizedList guards single calls,
     * but walking the list needs the explicit lock taken in startScan.
     */
    public final List<Integer> profileIds =  Collections.synchronizedList(new ArrayList<>());
    public final ScannerServiceListener serviceListener = new ScannerServiceListener(this);

    public ShurePlaybackDeviceScanner( Context context )
    {
        super();

        this.context = context;
    }

    @Override
    public Boolean isScanning() {
        return scanning;
    }

    @Override
    public void startScan(Listener listener)
    {
        this.listener = listener;

        adapter = BluetoothAdapter.getDefaultAdapter();

        if (null == adapter)
        {
           LDCLog.w( "LDControl:ShurePlaybackDeviceScanner","BTAdapter Not Found. Scan Failed. ");

           //signal that scan failed
           listener.onScanOperationCompleted( Listener.SCAN_STATUS_CODE.eSCAN_FAILED);
           return;
        }
        else if (true != adapter.isEnabled())
        {
            LDCLog.w( "LDControl:ShurePlaybackDeviceScanner","BTAdapter Not Enabled. Scan Failed. ");

            //signal that scan failed
            listener.onScanOperationCompleted( Listener.SCAN_STATUS_CODE.eSCAN_FAILED);
            return;
        }

        //update Scanner state
        scanning = true;

        //identify the profiles that are supported currently
        synchronized ( profileIds ) {
            profileIds.clear();
            profileIds.add(BluetoothProfile.HEADSET);
            profileIds.add(BluetoothProfile.A2DP);
        }

        //request a connection to a higher level profile to scan for connected devices.
        synchronized ( profileIds ) {
            for (Integer profile : profileIds) {
                // Both ids are added before any proxy is requested, because each connection
                // callback removes its id and completion is detected by the list becoming empty.
                adapter.getProfileProxy(context, serviceListener, profile);
            }

        }

    }
}
