package standins;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothHeadset;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a pair of the maker's Bluetooth headphones. It speaks GAIA over RFCOMM as the app
 * builds and parses it: frames {@code 0xFF | version | flags | length | vendor(2) | command(2) |
 * payload}; GAIA v2 (version 1) answers each command with an acknowledgement (bit 15 set, status
 * byte first) and sends events (0x4003) registered with 0x4001; GAIA v3 (version 3) packs feature,
 * packet type and command id into the command field and answers with responses, notifications and
 * errors. It keeps its own settings, which the app's setters change and its getters read back.
 * <p>
 * {@link #attach} connects it under Robolectric through the real path: a bonded device, connected
 * on the HEADSET and A2DP profiles, whose RFCOMM sockets (see {@link HeadphonesShadowBluetoothDevice})
 * are wired to this stand-in. Firmware upgrade commands (GAIA v2 0x064x, v3 vendor 0x001D) go to a
 * pluggable {@link UpgradeHandler}.
 */
public final class HeadphonesStandIn {

    /**
     * The models it can be: two GAIA v2 headsets (the second with hardware EQ), one GAIA v3
     * headset, one GAIA v2 earbud pair.
     */
    public enum Model {
        A50("AONIC 50", "04BBD366-FD5A-11E3-B22E-0015C5F3F612", 2, 0x10, "00:1B:66:A5:00:50", new byte[]{2, 1, 0}),
        A50_HW_EQ("AONIC 50", "04BBD366-FD5A-11E3-B22E-0015C5F3F612", 2, 0x20, "00:1B:66:A5:00:51", new byte[]{2, 1, 0}),
        A50_GEN2("AONIC 50 Gen2", "05D4341E-FD5A-11E3-B5F3-0015C5F3F612", 3, 0x10, "00:1B:66:A5:00:52", new byte[]{1, 4, 2}),
        TW2("AONIC TW2", "04F2BC46-FD5A-11E3-9D6B-0015C5F3F612", 2, 0x10, "00:1B:66:72:00:02", new byte[]{3, 0, 7});

        public final String btName;
        public final String dcid;
        public final int gaiaVersion;
        public final int interfaceId;
        public final String address;
        public final byte[] firmware;

        Model(String btName, String dcid, int gaiaVersion, int interfaceId, String address, byte[] firmware) {
            this.btName = btName;
            this.dcid = dcid;
            this.gaiaVersion = gaiaVersion;
            this.interfaceId = interfaceId;
            this.address = address;
            this.firmware = firmware;
        }
    }

    /** Takes the firmware upgrade conversation; returns false for a command it does not take. */
    public interface UpgradeHandler {
        /**
         * @param gaiaVersion 2 or 3
         * @param command     v2: the command id; v3: (feature << 8) | command id
         */
        boolean onCommand(HeadphonesStandIn device, int gaiaVersion, int vendor, int command, byte[] payload);
    }

    public static final int V3_VENDOR = 0x04AD;
    private static final int V2_NOTIFICATION = 0x4003;

    /** One setting: where GAIA v2 and v3 read and write it, and which events announce it. */
    private static final class Setting {
        final String key;
        final int v2Get, v2Set, v2Event, v3Feature, v3Get, v3Set;
        final byte[] initial;

        Setting(String key, int v2Get, int v2Set, int v2Event, int v3Feature, int v3Get, int v3Set, int... initial) {
            this.key = key;
            this.v2Get = v2Get;
            this.v2Set = v2Set;
            this.v2Event = v2Event;
            this.v3Feature = v3Feature;
            this.v3Get = v3Get;
            this.v3Set = v3Set;
            this.initial = new byte[initial.length];
            for (int i = 0; i < initial.length; i++) {
                this.initial[i] = (byte) initial[i];
            }
        }
    }

    private static final int NONE = -1;
    private static final Setting[] SETTINGS = {
            new Setting("playbackMode", 0x2D1, 0x2B1, 23, 8, 5, 69, 1),
            new Setting("codec", 0x2D4, NONE, 20, 5, 1, NONE, 2),
            new Setting("classicState", 0x2E4, NONE, 27, 5, 2, NONE, 1),
            new Setting("anc", 0x2D7, 0x2B8, 35, 8, 4, 68, 2),
            new Setting("ambience", 0x2D8, 0x2B9, NONE, 8, 3, 67, 3),
            new Setting("pausePlus", 0x2F4, 0x2CF, 30, 8, 0, 64, 0),
            new Setting("battery", 0x2DA, NONE, 24, 1, 0, NONE, 80),
            new Setting("charging", 0x2DE, NONE, 9, 1, 1, NONE, 0),
            new Setting("promptControl", 0x28A, 0x20A, NONE, 0, 2, 66, 1),
            new Setting("language", 0x292, 0x212, NONE, 0, 3, 67, 0),
            new Setting("promptVolume", 0x2D6, 0x2B7, NONE, 0, 4, 68, 2),
            new Setting("lowBatteryPrompt", 0x2D5, 0x2B6, NONE, 0, 6, 70, 1),
            new Setting("languages", 0x2F9, NONE, NONE, 0, 5, NONE, 1, 1, 1, 1, 1, 1),
            new Setting("eqStatus", 0x2A0, 0x220, 34, 6, 2, 66, 1),
            new Setting("eqBank", 0x294, 0x214, NONE, 6, 3, NONE, 1),
            new Setting("usbAudio", 0x2FC, 0x2007, NONE, 9, 0, 64, 0),
            new Setting("usbCharging", 0x2FB, 0x2006, NONE, 9, 1, 65, 1),
            new Setting("usbHiRes", NONE, NONE, NONE, 9, 2, NONE, 0),
            new Setting("autoPowerOff", 0x2FE, 0x2009, NONE, 2, 0, 64, 1),
            new Setting("autoPowerOffTime", 0x2FF, 0x200A, NONE, 2, 1, 65, 30),
            new Setting("busyLight", 0x3000, 0x200B, NONE, 7, 1, 65, 0),
            new Setting("sideTone", NONE, NONE, NONE, 7, 4, 68, 0),
            new Setting("multipoint", NONE, NONE, NONE, 7, 5, 69, 1),
            new Setting("spatial", NONE, NONE, NONE, 10, 0, 64, 0),
            new Setting("sliderMode", NONE, NONE, NONE, 11, 0, 64, 0),
            new Setting("sliderPosition", NONE, NONE, NONE, 11, 1, NONE, 0),
            new Setting("autoPower", 0x2EE, 0x2C9, NONE, NONE, NONE, NONE, 1),
            new Setting("batteryType", 0x2EC, 0x2C7, NONE, NONE, NONE, NONE, 0),
            new Setting("maxSpl", 0x2E8, 0x2C3, NONE, NONE, NONE, NONE, 0, 0),
            new Setting("twsRole", 0x2E2, NONE, NONE, NONE, NONE, NONE, 1),
            new Setting("peerState", 0x2E3, 0x2BC, 26, NONE, NONE, NONE, 1),
            new Setting("peerBattery", 0x2DD, NONE, 25, NONE, NONE, NONE, 75),
            new Setting("peerFirmware", 0x2E1, NONE, NONE, NONE, NONE, NONE, 3, 0, 7),
    };

    private static final Map<String, HeadphonesStandIn> attached = new LinkedHashMap<>();
    private static Application attachedTo;

    public final Model model;
    private final Map<String, byte[]> values = new HashMap<>();
    private final Map<Integer, Short> eqParams = new HashMap<>();
    private final Map<Integer, String> eqPresetNames = new HashMap<>();
    private final Map<Integer, Integer> storageRegisters = new HashMap<>();
    private final Map<Integer, Integer> tonePrompts = new HashMap<>();
    private final byte[][] buttons = {new byte[10], new byte[10]};
    private final Set<Integer> v2Events = new HashSet<>();
    private final Set<Integer> v3Features = new HashSet<>();
    private volatile Link link;
    private volatile UpgradeHandler upgradeHandler;
    /** The firmware version it runs: the model's until an upgrade reboots it into another. */
    private volatile byte[] firmware;
    private int pairedDevices = 3;

    private HeadphonesStandIn(Model model) {
        this.model = model;
        this.firmware = model.firmware.clone();
        resetToDefaults();
    }

    /**
     * Makes the headphones of that model appear to the app as a bonded device connected on the
     * HEADSET and A2DP profiles, whose RFCOMM socket talks to the returned stand-in.
     */
    public static synchronized HeadphonesStandIn attach(Context context, Model model) {
        Application app = (Application) context.getApplicationContext();
        if (attachedTo != app) {
            attached.clear();
            attachedTo = app;
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        HeadphonesStandIn standIn = new HeadphonesStandIn(model);
        standIn.setUpgradeHandler(new UpgradeDeviceHandler());
        attached.put(model.address, standIn);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (HeadphonesStandIn each : attached.values()) {
            BluetoothDevice device = adapter.getRemoteDevice(each.model.address);
            ((ShadowBluetoothDevice) Shadow.extract(device)).setName(each.model.btName);
            ((ShadowBluetoothDevice) Shadow.extract(device)).setBondState(BluetoothDevice.BOND_BONDED);
            bonded.add(device);
            ((ShadowBluetoothHeadset) Shadow.extract(headset)).addConnectedDevice(device);
            ((ShadowBluetoothA2dp) Shadow.extract(a2dp)).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        }
        shadowAdapter.setBondedDevices(bonded);
        shadowAdapter.setProfileProxy(BluetoothProfile.HEADSET, headset);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        return standIn;
    }

    /** The stand-in attached under that Bluetooth address in the running application, or null. */
    static synchronized HeadphonesStandIn find(String address) {
        return attachedTo == RuntimeEnvironment.getApplication() ? attached.get(address) : null;
    }

    /** A new RFCOMM socket of the device, wired to this stand-in. */
    BluetoothSocket openSocket(BluetoothDevice device) {
        BluetoothSocket socket = ReflectionHelpers.callStaticMethod(ShadowBluetoothSocket.class, "create",
                ReflectionHelpers.ClassParameter.from(BluetoothDevice.class, device));
        Link newLink = new Link(socket);
        link = newLink;
        newLink.start();
        return socket;
    }

    /** Runs that version from now on; an earbud pair's peer is upgraded with it and runs it too. */
    public synchronized void setFirmware(byte[] version) {
        firmware = version.clone();
        values.put("peerFirmware", version.clone());
    }

    public void setUpgradeHandler(UpgradeHandler handler) {
        upgradeHandler = handler;
    }

    /** The current value of a setting (first byte, unsigned), e.g. "anc", "battery", "playbackMode". */
    public synchronized int get(String key) {
        return values.get(key)[0] & 0xFF;
    }

    /** The action (ordinal) the app stored for a button press type (ordinal) of music playback. */
    public synchronized int getA2dpButton(int pressType) {
        return buttons[0][pressType];
    }

    public synchronized String getEqPresetName(int bank) {
        return eqPresetNames.get(bank);
    }

    public synchronized int getPairedDeviceCount() {
        return pairedDevices;
    }

    /** Whether the app registered the GAIA v2 event or a GAIA v3 feature's notifications. */
    public synchronized boolean isRegistered(int v2EventOrV3Feature) {
        return model.gaiaVersion >= 3 ? v3Features.contains(v2EventOrV3Feature) : v2Events.contains(v2EventOrV3Feature);
    }

    /** Changes a setting on the device side (a button press, the battery draining) and announces it. */
    public void change(String key, int value) {
        Setting setting = setting(key);
        synchronized (this) {
            values.put(key, new byte[]{(byte) value});
        }
        announce(setting);
    }

    /** Sends a frame to the app as it is (the upgrade handler's answers). */
    public void send(byte[] frame) {
        Link current = link;
        if (current != null) {
            current.outgoing.add(frame);
        }
    }

    /** Drops the RFCOMM link, as a device that reboots or goes out of range: the app's reads fail. */
    public void disconnect() {
        Link current = link;
        if (current != null) {
            current.closed = true;
        }
    }

    public static byte[] frame(int version, int vendor, int command, byte[] payload) {
        byte[] frame = new byte[8 + payload.length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) version;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        return frame;
    }

    /** A GAIA v3 frame: type 1 notification, 2 response, 3 error. */
    public static byte[] v3Frame(int vendor, int feature, int type, int command, byte[] data) {
        return frame(3, vendor, (feature << 9) | (type << 7) | command, data);
    }

    private synchronized void resetToDefaults() {
        for (Setting setting : SETTINGS) {
            values.put(setting.key, setting.initial.clone());
        }
        eqParams.clear();
        eqPresetNames.clear();
        for (int bank = 1; bank <= 4; bank++) {
            eqPresetNames.put(bank, "AAAAFlat"); // preset id 0 (Base64 of three zero bytes), then the name
        }
        storageRegisters.clear();
        tonePrompts.clear();
        Arrays.fill(buttons[0], (byte) 0);
        Arrays.fill(buttons[1], (byte) 0);
    }

    private static Setting setting(String key) {
        for (Setting setting : SETTINGS) {
            if (setting.key.equals(key)) {
                return setting;
            }
        }
        throw new IllegalArgumentException("No setting " + key);
    }

    private void announce(Setting setting) {
        byte[] value;
        synchronized (this) {
            value = values.get(setting.key).clone();
        }
        if (model.gaiaVersion >= 3) {
            if (setting.v3Feature != NONE && setting.v3Get != NONE && isRegistered(setting.v3Feature)) {
                send(v3Frame(V3_VENDOR, setting.v3Feature, 1, setting.v3Get, value));
            }
        } else if (setting.v2Event != NONE) {
            // The earbud pair announces its own battery as the primary earbud's fuel gauge.
            int event = model == Model.TW2 && setting.v2Event == 24 ? 22 : setting.v2Event;
            if (!isRegistered(event)) {
                return;
            }
            byte[] payload = new byte[1 + value.length];
            payload[0] = (byte) event;
            System.arraycopy(value, 0, payload, 1, value.length);
            send(frame(1, vendorOfEvents, V2_NOTIFICATION, payload));
        }
    }

    /** The vendor id the app registered its events under, echoed on the events. */
    private volatile int vendorOfEvents = 0x000A;

    // ------------------------------------------------------------------ GAIA v2

    private void onV2(int vendor, int command, byte[] payload) {
        if ((command & 0x8000) != 0) {
            return; // the app's acknowledgement of an event
        }
        UpgradeHandler handler = upgradeHandler;
        if ((command & 0xFFF0) == 0x0640 && handler != null && handler.onCommand(this, 2, vendor, command, payload)) {
            return;
        }
        byte[] answer = v2Answer(vendor, command, payload);
        if (answer == null) {
            send(frame(1, vendor, command | 0x8000, new byte[]{1})); // not supported
            return;
        }
        send(frame(1, vendor, command | 0x8000, answer));
        for (Setting setting : SETTINGS) {
            if (setting.v2Set == command) {
                announce(setting);
            }
        }
    }

    private synchronized byte[] v2Answer(int vendor, int command, byte[] payload) {
        switch (command) {
            case 0x0300:
                return new byte[]{0, (byte) model.gaiaVersion, 1, 0};
            case 0x4001:
            case 0x4002:
                if (payload.length > 0) {
                    if (command == 0x4001) {
                        v2Events.add(payload[0] & 0xFF);
                        vendorOfEvents = vendor;
                    } else {
                        v2Events.remove(payload[0] & 0xFF);
                    }
                }
                return new byte[]{0, payload.length > 0 ? payload[0] : 0};
            case 0x0103:
            case 0x21B:
                if (command == 0x21B) {
                    storeEq(payload);
                }
                return new byte[]{0};
            case 0x29B:
                return ok(readEq(payload));
            case 0x29A:
                return payload.length >= 2 ? ok(new byte[]{payload[0], payload[1], 0,
                        (byte) (eqValue(payload[0], payload[1]) >> 8), (byte) eqValue(payload[0], payload[1])}) : null;
            case 0x2FD:
                return ok(eqPresetNames.get(get("eqBank")).getBytes(StandardCharsets.UTF_8));
            case 0x2008:
                eqPresetNames.put(get("eqBank"), new String(payload, StandardCharsets.UTF_8));
                return new byte[]{0};
            case 0x3002:
                return new byte[]{0, 1};
            case 0x3003:
                return new byte[]{0, firmware[0], firmware[1], 1};
            case 0x2E9:
                return payload.length > 0 ? ok(register(payload[0])) : null;
            case 0x2C4:
                storeRegister(payload);
                return new byte[]{0, payload[0]};
            case 0x2F0:
                return ok(allTonePrompts());
            case 0x2F1:
                return payload.length > 0 ? ok(new byte[]{payload[0], tonePrompt(payload[0])}) : null;
            case 0x2CE:
                tonePrompts.put(payload[0] & 0xFF, payload[1] & 0xFF);
                return new byte[]{0, payload[0]};
            case 0x2F2:
            case 0x2F5:
                return ok(buttons[command == 0x2F2 ? 0 : 1].clone());
            case 0x2F3:
            case 0x2F6:
                return ok(new byte[]{payload[0], buttons[command == 0x2F3 ? 0 : 1][payload[0]]});
            case 0x2CC:
            case 0x2001:
                // The acknowledgement names the press type set, which the app then reads back.
                buttons[command == 0x2CC ? 0 : 1][payload[0]] = payload[1];
                return new byte[]{0, payload[0]};
            case 0x2002:
                if (payload.length > 0 && payload[0] == 0) {
                    tonePrompts.clear();
                } else {
                    Arrays.fill(buttons[0], (byte) 0);
                    Arrays.fill(buttons[1], (byte) 0);
                }
                return new byte[]{0};
            case 0x2BD:
                pairedDevices = 0;
                return new byte[]{0};
            case 0x2BA:
                resetToDefaults();
                return new byte[]{0};
            case 0x2E5:
                return ok(dcidBytes());
            case 0x2E6:
                return new byte[]{0, (byte) model.interfaceId, (byte) (model.interfaceId >> 8)};
            case 0x2D9:
                return ok(firmware.clone());
            case 0x2DF:
                return ok(macBytes(model.address));
            case 0x2E0:
                return ok(macBytes(peerAddress()));
            case 0x2DC:
                return ok(model.btName.getBytes(StandardCharsets.UTF_8));
            case 0x2DB:
                return ok(serial().getBytes(StandardCharsets.UTF_8));
            default:
                break;
        }
        for (Setting setting : SETTINGS) {
            if (setting.v2Get == command) {
                return ok(values.get(setting.key).clone());
            }
            if (setting.v2Set == command) {
                values.put(setting.key, payload.length > 0 ? payload.clone() : new byte[]{0});
                return new byte[]{0};
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ GAIA v3

    private void onV3(int vendor, int field, byte[] data) {
        int feature = field >> 9;
        int type = (field >> 7) & 0x3;
        int command = field & 0x7F;
        if (type != 0) {
            return;
        }
        UpgradeHandler handler = upgradeHandler;
        if (vendor != V3_VENDOR) {
            if (handler == null || !handler.onCommand(this, 3, vendor, (feature << 8) | command, data)) {
                send(v3Frame(vendor, feature, 3, command, new byte[]{0})); // feature not supported
            }
            return;
        }
        byte[] answer = v3Answer(feature, command, data);
        if (answer == null) {
            send(v3Frame(vendor, feature, 3, command, new byte[]{1})); // command not supported
            return;
        }
        send(v3Frame(vendor, feature, 2, command, answer));
        for (Setting setting : SETTINGS) {
            if (setting.v3Feature == feature && setting.v3Set == command) {
                announce(setting);
            }
        }
    }

    private synchronized byte[] v3Answer(int feature, int command, byte[] data) {
        if (command == 7) {
            v3Features.add(feature);
            return new byte[0];
        }
        switch ((feature << 8) | command) {
            case 0x0000:
                return allTonePrompts();
            case 0x0001:
                return new byte[]{data[0], tonePrompt(data[0])};
            case 0x0041:
                tonePrompts.put(data[0] & 0xFF, data[1] & 0xFF);
                return new byte[0];
            case 0x0400:
                return dcidBytes();
            case 0x0401:
                return firmware.clone();
            case 0x0402:
                return new byte[]{(byte) model.interfaceId, (byte) (model.interfaceId >> 8)};
            case 0x0403:
                return macBytes(model.address);
            case 0x0404:
                return model.btName.getBytes(StandardCharsets.UTF_8);
            case 0x0405:
                return serial().getBytes(StandardCharsets.UTF_8);
            case 0x0600: {
                int bank = data.length > 0 ? data[0] : 1;
                byte[] name = eqPresetNames.getOrDefault(bank, "").getBytes(StandardCharsets.UTF_8);
                byte[] answer = new byte[1 + name.length];
                answer[0] = (byte) bank;
                System.arraycopy(name, 0, answer, 1, name.length);
                return answer;
            }
            case 0x0601:
                return readEq(data);
            case 0x0640:
                eqPresetNames.put((int) data[0], new String(data, 1, data.length - 1, StandardCharsets.UTF_8));
                return new byte[0];
            case 0x0641:
                storeEq(data);
                return new byte[0];
            case 0x0700:
                return register(data[0]);
            case 0x0740:
                storeRegister(data);
                return new byte[]{data[0]};
            case 0x0742:
                resetToDefaults();
                return new byte[0];
            case 0x0743:
                pairedDevices = 0;
                return new byte[0];
            default:
                break;
        }
        for (Setting setting : SETTINGS) {
            if (setting.v3Feature != feature) {
                continue;
            }
            if (setting.v3Get == command) {
                return values.get(setting.key).clone();
            }
            if (setting.v3Set == command) {
                values.put(setting.key, data.length > 0 ? data.clone() : new byte[]{0});
                return new byte[0];
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ shared data

    private static byte[] ok(byte[] value) {
        byte[] answer = new byte[1 + value.length];
        System.arraycopy(value, 0, answer, 1, value.length);
        return answer;
    }

    /** The device class id, least significant byte first as the device sends it. */
    private byte[] dcidBytes() {
        String hex = model.dcid.replace("-", "");
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[15 - i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** An address, last byte first as the device sends it. */
    private static byte[] macBytes(String address) {
        String[] parts = address.split(":");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[5 - i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private String peerAddress() {
        return model.address.substring(0, 15) + "FF";
    }

    private String serial() {
        return "SN" + model.address.replace(":", "").substring(6);
    }

    private byte[] allTonePrompts() {
        byte[] all = new byte[8];
        for (int i = 0; i < all.length; i++) {
            all[i] = tonePrompt(i);
        }
        return all;
    }

    private byte tonePrompt(int id) {
        return (byte) (int) tonePrompts.getOrDefault(id & 0xFF, 0);
    }

    private byte[] register(byte id) {
        int value = storageRegisters.getOrDefault((int) id, 0);
        return new byte[]{id, 4, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private void storeRegister(byte[] data) {
        int value = ((data[2] & 0xFF) << 24) | ((data[3] & 0xFF) << 16) | ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        storageRegisters.put((int) data[0], value);
    }

    private short eqValue(byte bank, byte bandParam) {
        return eqParams.getOrDefault(((bank & 0xFF) << 8) | (bandParam & 0xFF), (short) 0);
    }

    /** Stores {@code count(2) | count x (bank, band << 4 | parameter, value(2))}. */
    private void storeEq(byte[] data) {
        int count = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        for (int i = 0, at = 2; i < count && at + 4 <= data.length; i++, at += 4) {
            eqParams.put(((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF),
                    (short) (((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF)));
        }
    }

    /** Answers a read of the same shape as the request, each value filled in. */
    private byte[] readEq(byte[] data) {
        int count = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(data[0]);
        answer.write(data[1]);
        for (int i = 0, at = 2; i < count && at + 4 <= data.length; i++, at += 4) {
            short value = eqValue(data[at], data[at + 1]);
            answer.write(data[at]);
            answer.write(data[at + 1]);
            answer.write(value >> 8);
            answer.write(value);
        }
        return answer.toByteArray();
    }

    // ------------------------------------------------------------------ the RFCOMM link

    /**
     * Runs one RFCOMM connection: reads the app's bytes from the socket, answers each whole frame,
     * and writes the answers and notifications from this one thread, one frame per read of the app.
     * As over the air, an answer leaves some milliseconds after its command arrived.
     */
    private final class Link extends Thread {
        static final long ANSWER_DELAY_MS = 10;
        final BluetoothSocket socket;
        final ConcurrentLinkedQueue<byte[]> outgoing = new ConcurrentLinkedQueue<>();
        volatile boolean closed;

        Link(BluetoothSocket socket) {
            super("HeadphonesStandIn-" + model.name());
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            ShadowBluetoothSocket shadow = Shadow.extract(socket);
            InputStream fromApp = shadow.getOutputStreamSink();
            OutputStream toApp = shadow.getInputStreamFeeder();
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            boolean wasConnected = false;
            try {
                InputStream appSide = socket.getInputStream();
                while (!closed) {
                    if (!socket.isConnected()) {
                        if (wasConnected) {
                            break;
                        }
                        Thread.sleep(5);
                        continue;
                    }
                    wasConnected = true;
                    byte[] out;
                    while ((out = outgoing.poll()) != null) {
                        toApp.write(out);
                        toApp.flush();
                        for (int wait = 0; wait < 200 && appSide.available() > 0; wait++) {
                            Thread.sleep(2);
                        }
                    }
                    int available = fromApp.available();
                    if (available <= 0) {
                        Thread.sleep(2);
                        continue;
                    }
                    int read = fromApp.read(buffer, 0, Math.min(available, buffer.length));
                    pending.write(buffer, 0, read);
                    byte[] bytes = pending.toByteArray();
                    int used = dispatch(bytes);
                    pending.reset();
                    pending.write(bytes, used, bytes.length - used);
                }
            } catch (IOException | InterruptedException e) {
                // The app closed the socket.
            }
            // Once this thread has ended, the app's next read of the socket fails as a lost link.
        }

        /** Answers each whole frame at the start of bytes; returns how many bytes were used. */
        private int dispatch(byte[] bytes) throws InterruptedException {
            int at = 0;
            while (bytes.length - at >= 8) {
                if (bytes[at] != (byte) 0xFF) {
                    at++;
                    continue;
                }
                int length = 8 + (bytes[at + 3] & 0xFF) + ((bytes[at + 2] & 0x01) != 0 ? 1 : 0);
                if (bytes.length - at < length) {
                    break;
                }
                int version = bytes[at + 1];
                int vendor = ((bytes[at + 4] & 0xFF) << 8) | (bytes[at + 5] & 0xFF);
                int command = ((bytes[at + 6] & 0xFF) << 8) | (bytes[at + 7] & 0xFF);
                byte[] payload = Arrays.copyOfRange(bytes, at + 8, at + 8 + (bytes[at + 3] & 0xFF));
                Thread.sleep(ANSWER_DELAY_MS);
                if (version == 1) {
                    onV2(vendor, command, payload);
                } else {
                    onV3(vendor, command, payload);
                }
                at += length;
            }
            return at;
        }
    }
}
