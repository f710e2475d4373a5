/*
 * Signals a state change that has no payload, so the type code alone decides which subscriber
 * callback runs.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.BluetoothSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.GestureConfigurationSubscriber;

import java.util.function.Consumer;

/**
 * Pushes a state change to a subscriber
 */
public final class StateEventNotifier implements Consumer {

    /**
     * 0 calls BluetoothSubscriber.onEnabled, 1 calls onDisabled, and any other value calls
     * GestureConfigurationSubscriber.onConfigurationsReset. The subscriber passed to accept must
     * implement the chosen case's interface.
     */
    public final int type;

    public StateEventNotifier(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object subscriber) {
        switch (type){
            case 0: {
                ((BluetoothSubscriber) subscriber).onEnabled();
                break;
            }
            case 1: {
                ((BluetoothSubscriber) subscriber).onDisabled();
                break;
            }
            default: {
                ((GestureConfigurationSubscriber) subscriber).onConfigurationsReset();
                break;
            }
        }
    }

}
