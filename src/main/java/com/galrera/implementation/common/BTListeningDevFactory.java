/*
 * Builds the concrete device object for a listening device from its type UUID and raw interface
 * id. Create tests the type against each model family in turn and wraps the int id in a
 * ShureInterfaceId. For most families it then picks a property getter from that id, and it passes
 * the getter, propMgr and the communicator into the device constructor. CreatePeer builds the
 * secondary object for four true-wireless families. Both methods return null when the type matches
 * none of their families.
 */
package com.galrera.implementation.common;

import android.util.Log;

import androidx.annotation.Nullable;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.Aonic40.A40IntfId001Getter;
import com.galrera.implementation.models.Aonic40.A40IntfId010Getter;
import com.galrera.implementation.models.Aonic40.Aonic40BTDevice;
import com.galrera.implementation.models.Aonic50.A50IntfId001Getter;
import com.galrera.implementation.models.Aonic50.A50IntfId010Getter;
import com.galrera.implementation.models.Aonic50.A50IntfId020Getter;
import com.galrera.implementation.models.Aonic50.Aonic50BTDevice;
import com.galrera.implementation.models.Aonic50Gen2.A50Gen2BTDevice;
import com.galrera.implementation.models.Aonic50Gen2.A50Gen2IntfId001Getter;
import com.galrera.implementation.models.Aonic50Gen2.A50Gen2IntfId010Getter;
import com.galrera.implementation.models.Aonic50Gen2.uc.A50G2UCBTDevice;
import com.galrera.implementation.models.Aonic50Gen2.uc.A50Gen2UCIntfId001Getter;
import com.galrera.implementation.models.Aonic50Gen2.uc.A50Gen2UCIntfId010Getter;
import com.galrera.implementation.models.AonicITw.AITwIntfId001Getter;
import com.galrera.implementation.models.AonicITw.AITwIntfId010Getter;
import com.galrera.implementation.models.AonicITw.ITwPrimaryBTDevice;
import com.galrera.implementation.models.AonicITw.ITwSecondaryBTDevice;
import com.galrera.implementation.models.AonicTw1.Tw1PrimaryBTDevice;
import com.galrera.implementation.models.AonicTw1.Tw1SecondaryBTDevice;
import com.galrera.implementation.models.AonicTw2.ATw2IntfId001Getter;
import com.galrera.implementation.models.AonicTw2.ATw2IntfId010Getter;
import com.galrera.implementation.models.AonicTw2.ATw2IntfId020Getter;
import com.galrera.implementation.models.AonicTw2.Tw2PrimaryBTDevice;
import com.galrera.implementation.models.AonicTw2.Tw2SecondaryBTDevice;
import com.galrera.implementation.models.AonicTw2.Tw2UCPrimaryBTDevice;
import com.galrera.implementation.models.AonicTw2.Tw2UCSecondaryBTDevice;
import com.galrera.implementation.models.AonicTw2.uc.ATw2UCIntfId001Getter;
import com.galrera.implementation.models.AonicTw2.uc.ATw2UCIntfId020Getter;
import com.galrera.implementation.models.common.BaseIntfId000Getter;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.ShureInterfaceId;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

/**
 * Holds only static factory methods and no state, so callers need no instance and no call order.
 */
public class BTListeningDevFactory {
    /**
     * Create BTListeningDevice derived class.
     */
    @Nullable
    public static ShureListeningDevice Create(final UUID deviceType, final int interfaceId, final BTDevice btDevice, final ShureBtGaiaMgr propMgr, final Communicator launcher) {
        // Has no initial value; every branch that reads it assigns it on all paths first, and the
        // compiler's definite-assignment check would reject a new branch that reads it unset.
        PropertyGetter props;
        // Stays null when deviceType matches none of the families below, which is why Create is
        // marked Nullable and its result must be checked.
        ShureListeningDevice primaryDevice = null;
        // The raw int is wrapped once; the same ShureInterfaceId is matched against below and
        // handed to the device constructor.
        InterfaceId ifaceId = new ShureInterfaceId(interfaceId);
        // Families are tested in this order and only the first match builds a device, so a type
        // satisfying two predicates would take the earlier branch.
        if (ShureLdcConsts.isDeviceAonic50(deviceType)) {
            // Aonic50 matches the id's string form exactly, so only the three listed versions get
            // a dedicated getter and any other string takes the fallback.
            if (ifaceId.toString().equals("0.0.1")) {
                props = new A50IntfId001Getter(propMgr);
            } else if (ifaceId.toString().equals("0.1.0")) {
                props = new A50IntfId010Getter(propMgr);
            } else if (ifaceId.toString().equals("0.2.0")) {
                props = new A50IntfId020Getter(propMgr);
            } else {
                // An unknown id is not an error here: it is logged as a warning and the device is
                // still built, using the base getter.
                Log.w("LDControl:BTListeningDevFactory", "GetA50PropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back");
                props = new BaseIntfId000Getter(propMgr);
            }
           // The getter chosen above and the device receive the same propMgr instance.
           primaryDevice = new Aonic50BTDevice(deviceType,ifaceId,btDevice,propMgr,launcher, props);
        } else if (ShureLdcConsts.isDeviceAonic40(deviceType)) {
            // Uses the same exact-string scheme as Aonic50, but only two versions are listed, so
            // "0.2.0" falls back here.
            if (ifaceId.toString().equals("0.0.1")) {
                props = new A40IntfId001Getter(propMgr);
            } else if (ifaceId.toString().equals("0.1.0")) {
                props = new A40IntfId010Getter(propMgr);
            } else {
                Log.w("LDControl:BTListeningDevFactory", "GetA40PropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back.");
                props = new BaseIntfId000Getter(propMgr);
            }
           primaryDevice = new Aonic40BTDevice(deviceType,ifaceId,btDevice,propMgr,launcher, props);
        } else if (ShureLdcConsts.isDeviceAONIC50Gen2(deviceType)) {
            // Gen2 chooses by threshold instead of exact match, testing the larger bound first: an
            // id passing the check against 2 gets the 010 getter and never reaches the check
            // against 1, whereas reversing the order would give it the 001 getter.
            if (ShureLdcConsts.equalOrHigher(ifaceId, 2)) {
                props = new A50Gen2IntfId010Getter(propMgr);
            } else if (ShureLdcConsts.equalOrHigher(ifaceId, 1)) {
                props = new A50Gen2IntfId001Getter(propMgr);
            } else {
                    Log.w("LDControl:BTListeningDevFactory", "GetVanHalenPropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back.");
                    props = new BaseIntfId000Getter(propMgr);
            }
            primaryDevice = new A50Gen2BTDevice(deviceType,ifaceId,btDevice,propMgr,launcher,props);
        } else if (ShureLdcConsts.isDeviceAONIC50G2UC(deviceType)) {
            // Uses the same two thresholds as Gen2, with the UC getter classes.
            if (ShureLdcConsts.equalOrHigher(ifaceId, 2)) {
                props = new A50Gen2UCIntfId010Getter(propMgr);
            } else if (ShureLdcConsts.equalOrHigher(ifaceId, 1)) {
                props = new A50Gen2UCIntfId001Getter(propMgr);
            } else {
                Log.w("LDControl:BTListeningDevFactory", "GetA50G2UCPropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back.");
                props = new BaseIntfId000Getter(propMgr);
            }
            primaryDevice = new A50G2UCBTDevice(deviceType,ifaceId,btDevice,propMgr,launcher,props);
        } else if (ShureLdcConsts.isDeviceAonicTw1(deviceType)) {
              // Tw1 is the only family built without a property getter, because its constructor
              // takes no props argument.
              primaryDevice = new Tw1PrimaryBTDevice(deviceType,ifaceId,btDevice,propMgr,launcher);
        } else if (ShureLdcConsts.isDeviceAonicITw1(deviceType)) {
            // ITw1 uses exact strings like Aonic50 and lists two versions.
            if (ifaceId.toString().equals("0.0.1")) {
                props = new AITwIntfId001Getter(propMgr);
            } else if (ifaceId.toString().equals("0.1.0")) {
                props = new AITwIntfId010Getter(propMgr);
            } else {
                Log.w("LDControl:BTListeningDevFactory", "GetATw2PropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back");
                props = new BaseIntfId000Getter(propMgr);
            }
            primaryDevice = new ITwPrimaryBTDevice(deviceType,ifaceId,btDevice,propMgr,launcher, props);
        } else if (ShureLdcConsts.isDeviceAonicTw2(deviceType)) {
            // Three thresholds, largest first: an id passing 512 gets the 020 getter; one failing
            // 512 but passing 256 gets 010; one failing both but passing 1 gets 001; any other id
            // falls back.
            if (ShureLdcConsts.equalOrHigher(ifaceId, 512)) {
                    props = new ATw2IntfId020Getter(propMgr);
            } else if (ShureLdcConsts.equalOrHigher(ifaceId, 256)) {
                props = new ATw2IntfId010Getter(propMgr);
            } else if (ShureLdcConsts.equalOrHigher(ifaceId, 1)) {
                props = new ATw2IntfId001Getter(propMgr);
            } else {
                Log.w("LDControl:BTListeningDevFactory", "GetATw2PropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back.");
                props = new BaseIntfId000Getter(propMgr);
            }
            primaryDevice = new Tw2PrimaryBTDevice(deviceType,ifaceId,btDevice,propMgr,launcher,props);
        } else if (ShureLdcConsts.isDeviceAONICTW2UC(deviceType)) {
            // The UC variant has no 256 tier, so an id failing 512 but passing 1 gets the 001
            // getter.
            if (ShureLdcConsts.equalOrHigher(ifaceId, 512)) {
                props = new ATw2UCIntfId020Getter(propMgr);
            } else if (ShureLdcConsts.equalOrHigher(ifaceId, 1)) {
                props = new ATw2UCIntfId001Getter(propMgr);
            } else {
                Log.w("LDControl:BTListeningDevFactory", "GetATw2UCPropertyGetter - Interface Id [" + ifaceId.toString() + "] not recognized. Falling back.");
                props = new BaseIntfId000Getter(propMgr);
            }
            primaryDevice = new Tw2UCPrimaryBTDevice(deviceType,ifaceId,btDevice,propMgr,launcher,props);
        }
            return primaryDevice;
    }

    /**
     * Creates TrueWirelessDevice derived class.
     */
     public static TruewirelessBtDevice CreatePeer(final UUID deviceType, final InterfaceId interfaceId, final BTDevice btDevice, final ShureBtGaiaMgr propMgr, final Communicator launcher) {
       // Stays null unless deviceType satisfies one of the four predicates below, and the method
       // then returns null even though it is not marked Nullable.
       TruewirelessBtDevice secondaryDevice = null;
           // deviceType only chooses the branch; each secondary is built with its own fixed type
           // UUID literal instead of the caller's UUID.
           if (ShureLdcConsts.isDeviceAonicTw1(deviceType)) {
             // Unlike in Create, the interface id arrives already wrapped and is passed on
             // unchanged, and no secondary gets a property getter.
             secondaryDevice = new Tw1SecondaryBTDevice(UUID.fromString("04BB7C86-FD5A-11E3-ADEB-0015C5F3F612"),interfaceId,btDevice,propMgr,launcher);
           }else
           if (ShureLdcConsts.isDeviceAonicITw1(deviceType)) {
               secondaryDevice = new ITwSecondaryBTDevice(UUID.fromString("04D33E16-FD5A-11E3-9E55-0015C5F3F612"),interfaceId,btDevice,propMgr,launcher);
           }else
           if (ShureLdcConsts.isDeviceAonicTw2(deviceType)) {
            secondaryDevice = new Tw2SecondaryBTDevice(UUID.fromString("04F2F440-FD5A-11E3-8BCB-0015C5F3F612"),interfaceId,btDevice,propMgr,launcher);
           }else
           if (ShureLdcConsts.isDeviceAONICTW2UC(deviceType)) {
               secondaryDevice = new Tw2UCSecondaryBTDevice(UUID.fromString("31C1FC20-2932-11ED-8BBF-0015C5F3F612"),interfaceId,btDevice,propMgr,launcher);
           }
         return secondaryDevice;
    }
}
