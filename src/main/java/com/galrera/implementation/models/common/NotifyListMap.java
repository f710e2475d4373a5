/*
 * Picks the notification ids to subscribe to for a device, from its build-version UUID and its
 * interface id. getNotifyList runs a fixed chain of device-family checks. In three branches it
 * also tests the interface id against a threshold to choose a longer list over a shorter one. It
 * returns null when no family matches. Results are the shared static arrays themselves, so writing
 * into one changes it for every later caller.
 */
package com.galrera.implementation.models.common;

import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.InterfaceId;

import java.util.UUID;

public class NotifyListMap {

    public static final byte[] tws1NotifyList = new byte[] { 22, 25, 21, 20, 23, 26, 27 };

    public static final byte[] tws2LowNotifyList = new byte[] { 22, 25, 21, 20, 23, 26, 27, 30 };

    public static final byte[] tws2HighNotifyList = new byte[] { 22, 25, 21, 20, 23, 26, 27, 30, 33, 34 };

    public static final byte[] aonic50LowNotifyList = new byte[] { 9, 24, 20, 23 };

    public static final byte[] aonic50HighNotifyList = new byte[] { 9, 24, 20, 23, 34, 35 };

    public static final byte[] aonic40LowNotifyList = new byte[] { 9, 24, 20, 27, 23 };

    public static final byte[] aonic40HighNotifyList = new byte[] { 9, 24, 20, 34, 23, 33, 27 };

    public static final byte[] aonic50Gen2NotifyList = new byte[] { 8, 5, 1, 0, 1, 1, 5, 1, 5, 2, 6, 2, 8, 1, 11, 1, 9, 2 };

    public static final byte[] earbudDfuNotifyList = new byte[] { 28 };

    /**
     * The first matching check wins, so the order of the checks matters. For example, a build that
     * passes the first check gets the six-entry list when equalOrHigher accepts the interface id
     * against 512, and the four-entry list otherwise.
     */
    public static byte[] getNotifyList(final UUID buildVersion, final InterfaceId interfId) {
        byte[] notifyList = null;

        if (ShureLdcConsts.isDeviceAonic50(buildVersion)) {
            if (ShureLdcConsts.equalOrHigher(interfId, 512)) {
                notifyList = aonic50HighNotifyList;
            } else {
                notifyList = aonic50LowNotifyList;
            }
        } else if (ShureLdcConsts.isDeviceAonic40(buildVersion)) {
            if (ShureLdcConsts.equalOrHigher(interfId, 256)) {
                notifyList = aonic40HighNotifyList;
            } else {
                notifyList = aonic40LowNotifyList;
            }
        } else if (ShureLdcConsts.isDeviceAonicTw1(buildVersion)) {
            notifyList = tws1NotifyList;
        } else if (ShureLdcConsts.isDeviceAonicTw2(buildVersion) || ShureLdcConsts.isDeviceAONICTW2UC(buildVersion)
                || ShureLdcConsts.isDeviceAonicITw1(buildVersion)) {
            if (ShureLdcConsts.equalOrHigher(interfId, 256)) {
                notifyList = tws2HighNotifyList;
            } else {
                notifyList = tws2LowNotifyList;
            }
        } else if (ShureLdcConsts.isDeviceAONIC50Gen2(buildVersion)) {
            notifyList = aonic50Gen2NotifyList;
        } else if (ShureLdcConsts.isDeviceAONIC50G2UC(buildVersion)) {
            notifyList = aonic50Gen2NotifyList;
        }
        return notifyList;
    }

    /**
     * buildVersion is not read; every call returns the same one-entry array.
     */
    public static byte[] getEarbudDfuNotifyList(final UUID buildVersion) {
        return earbudDfuNotifyList;
    }
}
