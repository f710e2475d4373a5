/*
 * Delivers an enum constant with an int to one of three subscriber callbacks, picked by the type
 * code given at construction. Both the enum and the subscriber are cast to match that callback.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.data.SizeInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.ProtocolSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.QTILFeaturesSubscriber;
import com.qualcomm.qti.libraries.v3.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.libraries.v3.upgrade.data.ChunkSizeType;

import java.util.function.Consumer;

/**
 * Pushes an enum value and its associated integer value
 * to a subscriber
 */
public final class EnumValueNotifier implements Consumer {

    /**
     * Selects the callback. 0 goes to ProtocolSubscriber.onSizeInfo, 1 goes to
     * QTILFeaturesSubscriber.onFeatureSupported, and any other value, such as 2 or -1, goes to
     * UpgradeSubscriber.onChunkSize.
     */
    public final int type;
    public final Enum enumValue;
    public final int value;

    /**
     * Arguments are the enum, the int value, then the type code. An enum class or subscriber that
     * does not match the chosen case throws ClassCastException only when accept runs.
     */
    public EnumValueNotifier(Enum enumValue, int value, int type) {
        this.type = type;
        this.enumValue = enumValue;
        this.value = value;
    }

    @Override
    public void accept(Object baseSubscriber) {
        switch (type){
            case 0:  { ((ProtocolSubscriber) baseSubscriber).onSizeInfo((SizeInfo) enumValue, value); break; }
            case 1:  { ((QTILFeaturesSubscriber) baseSubscriber).onFeatureSupported((QTILFeature) enumValue, value); break; }
            default:  { ((UpgradeSubscriber) baseSubscriber).onChunkSize((ChunkSizeType) enumValue, value); break; }
        }
    }

}
