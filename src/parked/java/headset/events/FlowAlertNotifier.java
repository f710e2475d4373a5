/*
 * Sends an enum with a boolean to either a protocol flow-control callback or an upgrade alert
 * callback, as chosen by the type code.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.FlowControlInfo;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeAlert;

import java.util.function.Consumer;

/**
 * Pushes a flow control information or an upgrade alert
 * to a subscriber
 */
public final class FlowAlertNotifier implements Consumer {

    /**
     * 0 routes to ProtocolSubscriber.onFlowControlInfo with a FlowControlInfo. Every other value,
     * such as 1, routes to UpgradeSubscriber.onAlert with an UpgradeAlert.
     */
    public final int type;
    public final Enum enumValue;
    public final boolean value;

    /**
     * The enum and the subscriber are cast only in accept, so a wrong pairing surfaces there as
     * ClassCastException.
     */
    public FlowAlertNotifier(Enum enumValue, boolean value, int type) {
        this.type = type;
        this.enumValue = enumValue;
        this.value = value;
    }

    @Override
    public void accept(Object baseSubscriber) {
        switch (type){
            case 0:  { ((ProtocolSubscriber) baseSubscriber).onFlowControlInfo((FlowControlInfo) enumValue, value); break; }
            default:  { ((UpgradeSubscriber) baseSubscriber).onAlert((UpgradeAlert) enumValue, value); break; }
        }
    }

}
