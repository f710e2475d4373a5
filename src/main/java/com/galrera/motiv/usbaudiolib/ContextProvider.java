/*
 * Supplies a non-null Android Context, which the player and recorder use to get PowerManager and
 * ContentResolver.
 */
package com.galrera.motiv.usbaudiolib;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextProvider {

    @NonNull
    Context getContext();
}
