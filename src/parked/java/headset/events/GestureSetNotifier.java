/*
 * Delivers one Set to a GestureConfigurationSubscriber. The type code chooses whether it arrives
 * as actions, gestures or gesture contexts.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.GestureConfigurationSubscriber;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Pushes a set of actions, gestures or gesture contexts to a subscriber
 */
public final class GestureSetNotifier implements Consumer {

    /**
     * 0 calls onActions, 1 calls onGestures, and any other value calls onGestureContexts.
     */
    public final int type;
    public final Set set;

    public GestureSetNotifier(Set set, int type) {
        // The set comes first and the code second, the reverse of ListEventNotifier's argument
        // order.
        this.set = set;
        this.type = type;
    }

    @Override
    public void accept(Object subscriber) {
        switch (type) {
            case 0: { ((GestureConfigurationSubscriber) subscriber).onActions(set);  break; }
            case 1: { ((GestureConfigurationSubscriber) subscriber).onGestures(set);  break; }
            default: { ((GestureConfigurationSubscriber) subscriber).onGestureContexts(set);  break; }
        }
    }

}
