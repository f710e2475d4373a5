/*
 * Wraps one payload object with a type code. When accepted, it routes the payload to one of eight
 * callbacks across music processing, feature, upgrade, voice processing and voice UI subscribers.
 * The code decides both the subscriber interface and the class the payload is cast to, so producer
 * and consumer must agree on it.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;
import com.qualcomm.qti.libraries.v3.data.Reason;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.EQState;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.PreSet;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.VoiceAssistant;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.VoiceEnhancementConfiguration;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.QTILFeaturesSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.VoiceProcessingSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.VoiceUISubscriber;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeFail;
import com.qualcomm.qti.libraries.v3.upgrade.data.UpgradeProgress;

import java.util.function.Consumer;

/**
 * Pushes an information to a subscriber
 */
public final class FeatureEventNotifier implements Consumer {

    public final int type;
    public final Object infoType;

    /**
     * The payload comes first and the type code second. Nothing checks at construction that the
     * payload matches the code.
     */
    public FeatureEventNotifier(Object infoType, int type) {
        this.type = type;
        this.infoType = infoType;
    }

    @Override
    public void accept(Object subscriber) {
        switch (type){
            // Codes 0 to 2 all call MusicProcessingSubscriber.onEQInfo with a fixed
            // MusicProcessingInfo key, and code 0 requires an int[] payload.
            case 0: { ((MusicProcessingSubscriber) subscriber).onEQInfo(MusicProcessingInfo.BAND_CHANGE, (int[]) infoType); break; }
            case 1: { ((MusicProcessingSubscriber) subscriber).onEQInfo(MusicProcessingInfo.SELECTED_SET, (PreSet) infoType);  break; }
            case 2: { ((MusicProcessingSubscriber) subscriber).onEQInfo(MusicProcessingInfo.EQ_STATE, (EQState) infoType);  break; }
            // Codes 3 to 6 each target a different interface. A Reason under code 3 reports a
            // feature error, while an UpgradeFail under code 5 reports an upgrade error.
            case 3: { ((QTILFeaturesSubscriber) subscriber).onError((Reason) infoType);  break; }
            case 4: { ((UpgradeSubscriber) subscriber).onProgress((UpgradeProgress) infoType);  break; }
            case 5: { ((UpgradeSubscriber) subscriber).onError((UpgradeFail) infoType);  break; }
            case 6: { ((VoiceProcessingSubscriber) subscriber).onConfiguration((VoiceEnhancementConfiguration) infoType);  break; }
            // Every code above 6 or below 0 ends here. An unknown code therefore still calls
            // onSelectedAssistant, and it fails with ClassCastException unless the payload is a
            // VoiceAssistant and the subscriber a VoiceUISubscriber.
            default: { ((VoiceUISubscriber) subscriber).onSelectedAssistant((VoiceAssistant) infoType);  break; }
        }
    }

}
