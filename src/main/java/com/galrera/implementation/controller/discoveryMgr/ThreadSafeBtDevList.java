/*
 * Keeps discovered Bluetooth devices in a list whose methods all lock on the instance, so adds,
 * lookups and removals from different threads take turns. A device counts as present when its MAC
 * address matches, not when it is the same object.
 */
package com.galrera.implementation.controller.discoveryMgr;

import com.galrera.interfaces.BTDevice;

import java.util.ArrayList;

public class ThreadSafeBtDevList
{
    public final ArrayList<BTDevice> mList = new ArrayList<BTDevice>();

    public ThreadSafeBtDevList(){
        mList.clear();

    }

    public synchronized void addBTDevice( BTDevice dev ) {
         mList.add(dev);
    }

    public synchronized void clear()
    {
        mList.clear();
    }
    public synchronized BTDevice getDevice( int index) {
        return mList.get( index );
    }

    public synchronized int getSize() {
        return mList.size();
    }

    /**
     * Returns TRUE at the first entry whose GetMacAddress equals the given device's. Two distinct
     * objects with the same address therefore count as the same device.
     */
    public synchronized Boolean isPresent ( BTDevice dev )
    {
        Boolean isPresent = Boolean.FALSE;
        for ( BTDevice l: mList  ) {
            if ( l.GetMacAddress().equals(dev.GetMacAddress())) {
                isPresent = Boolean.TRUE;
                break;
            }
        }
        return isPresent;
    }

    public synchronized Boolean removeBTDevice( int index ) {
        Boolean retVal = Boolean.FALSE;
        if ( mList.size() > 0)
        {
            int currentSize = mList.size();
            mList.remove(index);
            if ( mList.size() < currentSize )  retVal = Boolean.TRUE;
        }

        return retVal;
    }



}
