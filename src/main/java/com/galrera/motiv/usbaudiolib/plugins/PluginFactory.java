/*
 * Keeps a registry of prototype audio plugins keyed by name and hands out copies of them. The
 * constructor seeds two built-in prototypes, and registerPlugin adds, replaces or removes entries.
 * createPlugin returns a clone of the stored prototype, so each caller gets its own instance.
 */
package com.galrera.motiv.usbaudiolib.plugins;

import com.galrera.motiv.usbaudiolib.plugins.implementations.OverflowSaturator;
import com.galrera.motiv.usbaudiolib.plugins.implementations.ParametricEqualizer;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PluginFactory
{
    public final static String PARAMETRIC_EQUALIZER = "ParametricEqualizer";
    public final static String OVERFLOW_SATURATOR = "OverflowSaturator";


    /**
     * Holds one prototype per name; a later put with the same name replaces the earlier one.
     */
    private Map<String, AudioPlugin> plugins = new HashMap<>();


    public PluginFactory ()
    {
        plugins.put(PluginFactory.PARAMETRIC_EQUALIZER, new ParametricEqualizer());
        plugins.put(PluginFactory.OVERFLOW_SATURATOR, new OverflowSaturator());
    }

    public AudioPlugin createPlugin(String name)
    {
        AudioPlugin toClone = plugins.get(name);

        // Returns null both for an unknown name and when the prototype refuses to clone, so
        // callers must check the result.
        if (toClone != null)
        {
            try
            {
                return (AudioPlugin) toClone.clone();
            }
            catch (CloneNotSupportedException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Collection<String> getPluginNames()
    {
        // This is the live key view of the map, so names registered later show up in it.
        return plugins.keySet();
    }

    public void registerPlugin(String name, AudioPlugin plugin)
    {
        // A null or empty name is ignored, and a null plugin removes the entry instead of storing
        // null.
        if (name != null && !name.isEmpty())
        {
            if (plugin != null)
            {
                plugins.put(name, plugin);
            }
            else
            {
                plugins.remove(name);
            }
        }
    }

}
