/*
 * Supplies BitItem values: a default item at a given byte and bit offset, the full QTIL array, and
 * the largest offsets allowed.
 */
package app.gesture;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.BitItem;

public interface BitItemCatalog {
    @NonNull
    BitItem createDefault(int byteOffset, int bitOffset);

    @NonNull
    BitItem[] getQTILValues();

    int getMaximumByteOffset();

    int getMaximumBitOffset();
}
