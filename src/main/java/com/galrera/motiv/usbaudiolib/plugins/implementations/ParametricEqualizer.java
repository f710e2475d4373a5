/*
 * Wraps a native parametric equalizer that has a low shelf, two bands and a high shelf, and
 * exposes its settings as PluginParameter objects. Each parameter notifies this object when it
 * changes, and onChange forwards the parameter id and value to the native instance by handle.
 * Values set from Java reach the native side only through this path. Cloning builds a new native
 * instance and a new parameter set, then copies the current values across.
 */
package com.galrera.motiv.usbaudiolib.plugins.implementations;

import androidx.annotation.NonNull;

import com.galrera.motiv.usbaudiolib.AudioManager;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.PluginParameter;
import com.galrera.motiv.usbaudiolib.plugins.reserved.PluginParameterImpl;

import java.util.ArrayList;
import java.util.List;

public class ParametricEqualizer implements AudioPlugin, PluginParameter.Listener
{
    static
    {
        AudioManager.loadLibrary();
    }

    private long                       handle;
    private String                     name;
    /**
     * The order of this list matters: clone copies values by index, relying on createParameters
     * building the same sequence each time.
     */
    private List<PluginParameter>      parameters;

    @Override
    public AudioPlugin clone() throws CloneNotSupportedException
    {
        ParametricEqualizer cloned = (ParametricEqualizer) super.clone();

        // super.clone copies the handle and the parameter list reference; both are replaced so the
        // copy neither shares native state nor notifies the original.
        cloned.handle = this.ParametricEqualizer_new();
        cloned.createParameters();

        for (int i = 0 ; i < parameters.size() ; i++)
        {
            // Each setValue on the copy fires onChange on the copy, pushing the value to its new
            // native instance.
            cloned.parameters.get(i).setValue(this.parameters.get(i).getValue());
        }

        return cloned;
    }

    private native long ParametricEqualizer_new();

    public ParametricEqualizer()
    {
        this.handle = ParametricEqualizer_new();
        this.name = this.getClass().getSimpleName();
        this.createParameters();
    }

    private void createParameters()
    {
        // Ids, not list positions, identify a setting to native code: 0 to 3 for the low shelf, 11
        // to 13 and 21 to 23 for the bands, and 31 to 33 for the high shelf.
        this.parameters = new ArrayList<>();

        // LOW SHELF
        this.parameters.add(new PluginParameterImpl (0,  "Enable",      PluginParameter.ParameterType.INTEGER,       0.0f,   1.0f,       1.0f));
        this.parameters.add(new PluginParameterImpl (1,  "LS Fc",       PluginParameter.ParameterType.HERTZ,        20.0f,  20000.0f,   100.0f));
        this.parameters.add(new PluginParameterImpl (2,  "LS Gain",     PluginParameter.ParameterType.DECIBEL,      -18.0f,  18.0f,        0.0f));
        this.parameters.add(new PluginParameterImpl (3,  "LS BW",       PluginParameter.ParameterType.REAL,           0.01f, 4.0f,        1.0f));

        // BANDS
        this.parameters.add(new PluginParameterImpl (11,  "B1 Fc",       PluginParameter.ParameterType.HERTZ,        20.0f,  20000.0f,    600.0f));
        this.parameters.add(new PluginParameterImpl (12,  "B1 Gain",     PluginParameter.ParameterType.DECIBEL,     -18.0f,  18.0f,        0.0f));
        this.parameters.add(new PluginParameterImpl (13,  "B1 BW",       PluginParameter.ParameterType.REAL,           0.01f, 4.0f,        1.0f));

        this.parameters.add(new PluginParameterImpl (21,  "B2 Fc",       PluginParameter.ParameterType.HERTZ,        20.0f,  20000.0f,    2000.0f));
        this.parameters.add(new PluginParameterImpl (22,  "B2 Gain",     PluginParameter.ParameterType.DECIBEL,      -18.0f,  18.0f,        0.0f));
        this.parameters.add(new PluginParameterImpl (23,  "B2 BW",       PluginParameter.ParameterType.REAL,           0.01f, 4.0f,        1.0f));

        // HIGH SHELF
        this.parameters.add(new PluginParameterImpl (31,  "HS Fc",       PluginParameter.ParameterType.HERTZ,        20.0f,  20000.0f,    10000.0f));
        this.parameters.add(new PluginParameterImpl (32,  "HS Gain",     PluginParameter.ParameterType.DECIBEL,      -18.0f,  18.0f,        0.0f));
        this.parameters.add(new PluginParameterImpl (33,  "HS BW",       PluginParameter.ParameterType.REAL,           0.01f, 4.0f,        1.0f));

        // Registers this object as listener, then sets each value to itself so the defaults reach
        // the native instance right after it is created; for example, LS Fc at 100 Hz is sent as
        // id 1 with value 100.
        for (int i = 0 ; i < parameters.size() ; i++)
        {
            PluginParameter param = parameters.get(i);
            param.addListener(this);
            param.setValue(param.getValue());
        }

    }


    private native void ParametricEqualizer_delete(long id);

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable
    {
        this.ParametricEqualizer_delete(this.handle);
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
        // The list is a copy but holds the same parameter objects, so calling setValue on them
        // still reaches the native equalizer.
        return new ArrayList<>(parameters);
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

    private native void ParametricEqualizer_setParameter (long handle, int id, float value);
    @Override
    public void onChange(PluginParameter sender)
    {
        // Called by each parameter after setValue, with the value already clamped.
        this.ParametricEqualizer_setParameter(handle, sender.getId(), sender.getValue());
    }
}
