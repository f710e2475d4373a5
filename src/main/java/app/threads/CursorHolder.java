/*
 * Mutable holder for one nullable Cursor, shared by reference so the cursor can be set and read
 * later.
 */
package app.threads;

import android.database.Cursor;

import androidx.annotation.Nullable;

public final class CursorHolder {
    @Nullable
    public Cursor cursor;
}
