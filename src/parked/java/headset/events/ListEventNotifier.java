/*
 * Delivers a List either as music processing EQ information or as the supported voice assistants,
 * depending on the type code.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.VoiceUISubscriber;

import java.util.List;
import java.util.function.Consumer;

/**
 * Pushes a list of objects to a subscriber
 */
public final class ListEventNotifier implements Consumer {

    public final int type;
    public final List list;

    /**
     * The type code is the first argument. 0 sends the list as AVAILABLE_PRE_SETS and 1 as
     * USER_SET_CONFIGURATION to MusicProcessingSubscriber.onEQInfo, and any other value calls
     * VoiceUISubscriber.onSupportedAssistants.
     */
    public ListEventNotifier(int type, List list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public void accept(Object subscriber) {
        switch (type) {
            case 0: { ((MusicProcessingSubscriber) subscriber).onEQInfo
                    (MusicProcessingInfo.AVAILABLE_PRE_SETS, list); break; }
            case 1: { ((MusicProcessingSubscriber) subscriber).onEQInfo
                    (MusicProcessingInfo.USER_SET_CONFIGURATION, list); break; }
            default: { ((VoiceUISubscriber) subscriber).onSupportedAssistants(list); break; }
        }
    }

}
