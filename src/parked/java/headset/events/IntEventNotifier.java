/*
 * Delivers a single int to an ANC, audio curation or music processing subscriber, tagged with the
 * info key that the type code selects.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.ACInfo;
import com.qualcomm.qti.libraries.v3.data.ANCInfo;
import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ANCSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.AudioCurationSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.MusicProcessingSubscriber;

import java.util.function.Consumer;

/**
 * Pushes an integer information to a subscriber
 */
public final class IntEventNotifier implements Consumer {

    /**
     * 0 and 1 go to ANCSubscriber as ANC_MODE and ANC_MODE_COUNT, and 2 and 3 go to
     * AudioCurationSubscriber as MODES_COUNT and TOGGLES_COUNT. Any other value goes to
     * MusicProcessingSubscriber as USER_SET_BANDS_NUMBER.
     */
    public final int type;
    public final int value;

    /**
     * The value comes first and the code second. For example, new IntEventNotifier(3, 1) reports
     * an ANC mode count of 3.
     */
    public IntEventNotifier(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void accept(Object subscriber) {
        switch (type) {
            case 0: { ((ANCSubscriber) subscriber).onANCInfo(ANCInfo.ANC_MODE, value);  break; }
            case 1: { ((ANCSubscriber) subscriber).onANCInfo(ANCInfo.ANC_MODE_COUNT, value);  break; }
            case 2: { ((AudioCurationSubscriber) subscriber).onInfo(ACInfo.MODES_COUNT, value);  break; }
            case 3: { ((AudioCurationSubscriber) subscriber).onInfo(ACInfo.TOGGLES_COUNT, value);  break; }
            default: { ((MusicProcessingSubscriber) subscriber).onEQInfo(MusicProcessingInfo.USER_SET_BANDS_NUMBER, value);  break; }
        }
    }

}
