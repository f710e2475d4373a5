package player;

import com.galrera.listening.player.types.AudioAttributes;

import java.util.function.Supplier;

/**
 * Supplies the attributes sent before any track's attributes are known: kind 0 gives empty ones.
 */
public final class AudioAttributesSupplier implements Supplier<AudioAttributes> {
    public final int kind;

    public AudioAttributesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public AudioAttributes get() {
        return new AudioAttributes();
    }
}
