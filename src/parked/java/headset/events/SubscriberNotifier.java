/*
 * Routes a key and a value to one of sixteen subscriber callbacks chosen by an int type code,
 * covering errors, connection changes, device information and gesture configuration. Most cases
 * report an error with a Reason value. The code fixes the subscriber interface and the casts
 * applied to both objects, so the three arguments must be consistent or accept throws
 * ClassCastException.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.libraries.v3.bluetooth.data.ConnectionState;
import com.qualcomm.qti.libraries.v3.bluetooth.data.Link;
import com.qualcomm.qti.libraries.v3.data.ACInfo;
import com.qualcomm.qti.libraries.v3.data.ANCInfo;
import com.qualcomm.qti.libraries.v3.data.DebugInfo;
import com.qualcomm.qti.libraries.v3.data.DeviceInfo;
import com.qualcomm.qti.libraries.v3.data.EarbudInfo;
import com.qualcomm.qti.libraries.v3.data.FitInfo;
import com.qualcomm.qti.libraries.v3.data.GestureConfigurationInfo;
import com.qualcomm.qti.libraries.v3.data.HandsetServiceInfo;
import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.data.VoiceProcessingInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.Gesture;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ANCSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.AudioCurationSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.DebugSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.DeviceInformationSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.EarbudFitSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.EarbudSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.GestureConfigurationSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.HandsetServiceSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.QTILFeaturesSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.VoiceProcessingSubscriber;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Pushes an information to a subscriber.
 */
public final class SubscriberNotifier implements Consumer {

    /**
     * Codes 0 to 14 are explicit. Any other value, including a negative one, reaches the
     * VoiceProcessingSubscriber.onError default.
     */
    public final int type;
    public final Object infoType;
    public final Object value;

    /**
     * The order is code, key, value. For example, (2, link, state) reports a connection state
     * change for that Link.
     */
    public SubscriberNotifier(int type, Object infoType, Object value) {
        this.type = type;
        this.infoType = infoType;
        this.value = value;
    }

    @Override
    public void accept(Object baseSubscriber) {
        switch (type){
            case 0: { ((ANCSubscriber) baseSubscriber).onANCError((ANCInfo) infoType, (Reason) value); break; }
            case 1: { ((AudioCurationSubscriber) baseSubscriber).onError((ACInfo) infoType, (Reason) value); break; }
            // Codes 2 and 3 both target ConnectionSubscriber and differ in the value: a
            // ConnectionState for a state change, or a BluetoothStatus for a connection error.
            case 2: { ((ConnectionSubscriber) baseSubscriber).onConnectionStateChanged((Link) infoType,(ConnectionState) value); break; }
            case 3: { ((ConnectionSubscriber) baseSubscriber).onConnectionError((Link) infoType,(BluetoothStatus) value); break; }
            case 4: { ((DebugSubscriber) baseSubscriber).onError((DebugInfo) infoType, (Reason) value); break; }
            // Code 5 passes the value uncast, so device information of any class reaches onInfo.
            // Code 6 reports an error for the same kind of DeviceInfo key.
            case 5: { ((DeviceInformationSubscriber) baseSubscriber).onInfo((DeviceInfo) infoType, value); break; }
            case 6: { ((DeviceInformationSubscriber) baseSubscriber).onError((DeviceInfo) infoType, (Reason) value); break; }
            case 7: { ((EarbudFitSubscriber) baseSubscriber).onFitError((FitInfo) infoType, (Reason) value); break; }
            case 8: { ((EarbudSubscriber) baseSubscriber).onError((EarbudInfo) infoType, (Reason) value); break; }
            case 9: { ((GestureConfigurationSubscriber) baseSubscriber).onError((GestureConfigurationInfo) infoType, (Reason) value); break; }
            // Code 10 is the only gesture case that is not an error. The key is cast to Gesture
            // and the value to a Set, which is passed to onConfiguration.
            case 10: { ((GestureConfigurationSubscriber) baseSubscriber).onConfiguration((Gesture) infoType, (Set) value); break; }
            case 11: { ((HandsetServiceSubscriber) baseSubscriber).onError((HandsetServiceInfo) infoType, (Reason) value); break; }
            case 12: { ((MusicProcessingSubscriber) baseSubscriber).onEQError((MusicProcessingInfo) infoType,(Reason) value); break; }
            // Code 13 leaves the key uncast, so ProtocolSubscriber.onError receives whatever
            // object was stored as the key.
            case 13: { ((ProtocolSubscriber) baseSubscriber).onError(infoType, (Reason) value); break; }
            case 14: { ((QTILFeaturesSubscriber) baseSubscriber).onFeatureNotSupported((QTILFeature) infoType, (Reason) value); break; }
            default: { ((VoiceProcessingSubscriber) baseSubscriber).onError((VoiceProcessingInfo) infoType,(Reason) value); break; }
        }
    }
}
