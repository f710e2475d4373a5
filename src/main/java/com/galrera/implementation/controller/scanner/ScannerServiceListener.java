package com.galrera.implementation.controller.scanner;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.galrera.implementation.common.AndroidBTDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;

import java.util.List;

public final class ScannerServiceListener implements BluetoothProfile.ServiceListener
{

    public final ShurePlaybackDeviceScanner scanner;

    public ScannerServiceListener(ShurePlaybackDeviceScanner scanner) {
        super();
        this.scanner = scanner;
    }

    /**
     * Called once per requested profile. The device lists are read only after the last outstanding
     * profile has connected.
     */
    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy)
    {
        List<Integer> profileIds = this.scanner.profileIds;
        // Integer.valueOf makes this remove the matching value; remove(int) would remove by index
        // instead.
        profileIds.remove(Integer.valueOf(profile));

        //register a classic profile listener
        if(proxy instanceof BluetoothHeadset)
        {
            this.scanner.headset=(BluetoothHeadset) proxy;
        }
        else if (proxy instanceof BluetoothA2dp)
        {
            this.scanner.a2dp = (BluetoothA2dp) proxy;
        }
        else
        {
            // An unrecognized proxy still counts toward completion, since its profile was already
            // removed above.
            LDCLog.e("LDControl:ShurePlaybackDeviceScanner","Unregistered Profile callback" );
        }



        //when we get all of the callbacks, the scan is complete
        if (0 == profileIds.size())
        {
            //process the HEADSET list
            if (null != this.scanner.headset)
            {
                //get a list of devices
                List<BluetoothDevice> connectedDevices = this.scanner.headset.getConnectedDevices();

                //process the playback devices (if any)
                for (BluetoothDevice device : connectedDevices) {
                    //only add supported devices
                    if (ShureLdcConsts.isShureDeviceName( device.getName() ) && this.scanner.scanning)
                    {
                        // Only names accepted by isShureDeviceName are reported, and only while
                        // scanning. A device connected on both profiles is reported twice.
                        this.scanner.listener.onDeviceDiscovered( new AndroidBTDevice( device ) );
                    }
                }
            }

            //process the A2DP list
            if (null != this.scanner.a2dp)
            {
                //get a list of devices
                List<BluetoothDevice> connectedDevices = this.scanner.a2dp.getConnectedDevices();

                //process the playback devices (if any)
                for ( BluetoothDevice device : connectedDevices )
                {
                    //only add supported devices
                    if (ShureLdcConsts.isShureDeviceName( device.getName() ) && this.scanner.scanning)
                    {
                        this.scanner.listener.onDeviceDiscovered( new AndroidBTDevice( device ) );
                    }

                }
            }

            //create a success status code
           ShurePlaybackDeviceScanner.Listener.SCAN_STATUS_CODE status = ShurePlaybackDeviceScanner.Listener.SCAN_STATUS_CODE.eSCAN_COMPLETED_SUCCESS;

            //if the scan hasn't been aborted, close the profiles
            if (this.scanner.scanning)
            {
                // The proxies are closed and success reported only if scanning is still true.
                // Otherwise both steps are skipped.
                this.scanner.adapter.closeProfileProxy(BluetoothProfile.HEADSET, this.scanner.headset);
                this.scanner.adapter.closeProfileProxy(BluetoothProfile.A2DP, this.scanner.a2dp);

                //signal that scan completed with success code
                this.scanner.listener.onScanOperationCompleted( status);

                //update status
                this.scanner.scanning = false;
            }
        }
    }

    @Override
    public final void onServiceDisconnected( int profile )
    {
           // A disconnect of any one profile drops both proxies.
           this.scanner.headset = null;
           this.scanner.a2dp = null;
    }
}
