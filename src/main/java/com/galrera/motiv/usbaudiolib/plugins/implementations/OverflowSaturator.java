/*
 * Wraps one native saturator instance as an AudioPlugin that has no parameters, identified by a
 * handle returned from native code.
 */
package com.galrera.motiv.usbaudiolib.plugins.implementations;

import androidx.annotation.NonNull;

import com.galrera.motiv.usbaudiolib.AudioManager;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.PluginParameter;

import java.util.List;

public class OverflowSaturator implements AudioPlugin
{
    /**
     * Loads the native library before any native method of this class can be called.
     */
    static
    {
        AudioManager.loadLibrary();
    }


    private long   handle;
    private String name;


    @Override
    public Object clone() throws CloneNotSupportedException
    {
        OverflowSaturator cloned = (OverflowSaturator) super.clone();

        // A fresh native instance is made for the copy, so each Java object owns and later deletes
        // its own handle instead of sharing one.
        cloned.handle = this.OverflowSaturator_new();

        return cloned;
    }

    private native long OverflowSaturator_new();

    public OverflowSaturator()
    {
        this.handle = this.OverflowSaturator_new();
        this.name = this.getClass().getSimpleName();
    }


    private native void OverflowSaturator_delete(long id);

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable
    {
        // Frees the native instance when the garbage collector finalizes this object.
        this.OverflowSaturator_delete(this.handle);
        super.finalize();
    }


    @Override
    public long getHandle()
    {
        return handle;
    }



    @Override
    public List<PluginParameter> getParameters()
    {
        // No parameters are offered: callers get null, not an empty list, and must check for it.
        return null;
    }


    @Override
    public String getName()
    {
        return name;
    }


    @Override
    public void setName(@NonNull String name)
    {
        this.name = name;
    }
}
