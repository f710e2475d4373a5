/*
 * Holds one earbud information key with its value and availability flag, and delivers all three to
 * EarbudSubscriber.onInfo when accepted.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.EarbudInfo;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.EarbudSubscriber;

import java.util.function.Consumer;

/**
 * Pushes an earbud information, its value and a flag to a subscriber
 */
public final class EarbudInfoNotifier implements Consumer {

    public final EarbudInfo type;
    /**
     * Untyped: the value is passed on without a cast, so the subscriber must interpret it
     * according to the EarbudInfo key.
     */
    public final Object value;
    public final boolean isAvailable;


    public EarbudInfoNotifier(EarbudInfo type, Object value, boolean isAvailable) {
        this.type = type;
        this.value = value;
        this.isAvailable = isAvailable;
    }
    @Override
    public void accept(Object subscriber) {
        ((EarbudSubscriber) subscriber).onInfo(type, value, isAvailable);
    }
}
