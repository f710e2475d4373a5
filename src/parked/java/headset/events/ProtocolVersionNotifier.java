/*
 * Passes a protocol version as a long to ProtocolSubscriber.onProtocolVersion when accepted. A
 * subscriber of any other type makes the cast throw ClassCastException.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ProtocolSubscriber;

import java.util.function.Consumer;

/**
 * Pushes the protocol version to a subscriber
 */
public final class ProtocolVersionNotifier implements Consumer {

    public final long version;

    public ProtocolVersionNotifier(long version) {
        this.version = version;
    }

    @Override
    public void accept(Object baseSubscriber) {
        ((ProtocolSubscriber) baseSubscriber).onProtocolVersion(version);
    }

}
