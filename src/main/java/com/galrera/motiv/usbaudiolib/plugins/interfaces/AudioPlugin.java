/*
 * Common contract for plugins that wrap a native instance handle, expose their parameters and can
 * be copied through a public clone.
 */
package com.galrera.motiv.usbaudiolib.plugins.interfaces;

import androidx.annotation.NonNull;

import java.util.List;

public interface AudioPlugin extends Cloneable
{
    Object clone() throws CloneNotSupportedException;

    long getHandle();

    List<PluginParameter> getParameters();

    String getName();

    void setName(@NonNull String name);
}
