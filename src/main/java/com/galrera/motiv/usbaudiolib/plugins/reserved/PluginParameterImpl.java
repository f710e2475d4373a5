/*
 * Stores one parameter whose value is kept inside [min, max] at all times. The default and every
 * setValue pass through the same clamp, and each setValue then notifies all listeners in the order
 * they were added. Enum parameters map the integer part of the value onto a label array.
 */
package com.galrera.motiv.usbaudiolib.plugins.reserved;

import androidx.annotation.NonNull;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.PluginParameter;

import java.util.ArrayList;
import java.util.List;

public class PluginParameterImpl implements PluginParameter
{
    private float min;
    private float max;
    private float deflt;
    private float value;

    private int id;
    private String name;

    private ParameterType type;

    /**
     * Empty for non-enum parameters, which makes getEnumStr return an empty string.
     */
    private String[] enums;

    private List<Listener> listeners = new ArrayList<>();


    @Override
    public String getEnumStr (float value)
    {
        // The clamped value is truncated to an index: with three labels the range is 0 to 2, so
        // 1.7 gives index 1 and 5 gives index 2.
        if (this.enums.length == 0) { return ""; }
        else
        {
            return this.enums[(int)getValBetweenBoundaries(value)];
        }
    }

    @Override
    public String getEnumStr ()
    {
        return getEnumStr(this.value);
    }
    public PluginParameterImpl(int id, @NonNull String name, @NonNull String[] enums, float defaultValue)
    {
        // The range 0 to enums.length - 1 covers exactly the label indices; enums is assigned
        // after the delegated constructor because that constructor installs an empty array.
        this(id, name, ParameterType.ENUM, 0, enums.length - 1, defaultValue);
        this.enums = enums;
    }

    public PluginParameterImpl(int id, @NonNull String name, @NonNull ParameterType type, float min, float max, float defaultValue)
    {
        // Bounds must be set first because the default is clamped against them.
        assignMinMax(min, max);

        this.id        = id;
        this.name      = name;
        this.type      = type;
        this.enums     = new String[]{};
        this.deflt     = getValBetweenBoundaries(defaultValue);
        this.value     = this.deflt;
    }

    private void assignMinMax(float min, float max)
    {
        // Reversed bounds are swapped rather than rejected, so (18, -18) becomes min -18 and max
        // 18.
        if (min <= max)
        {
            this.min = min;
            this.max = max;
        }
        else
        {
            this.max = min;
            this.min = max;
        }
    }

    private float getValBetweenBoundaries(float value)
    {
        // Example with min -18 and max 18: -25 becomes -18, 25 becomes 18, and 3 stays 3.
        value = (value < this.min) ? this.min : value;
        value = (value > this.max) ? this.max : value;

        return value;
    }

    @Override
    public void addListener(@NonNull Listener listener)
    {
        // Duplicates are not filtered, so a listener added twice is called twice per change.
        this.listeners.add(listener);
    }

    @Override
    public void delListener(Listener listener)
    {
        this.listeners.remove(listener);
    }

    @Override
    public float getDefaultValue ()
    {
        return deflt;
    }

    @Override
    public int getId ()
    {
        return id;
    }

    @Override
    public float getMaxValue ()
    {
        return max;
    }

    @Override
    public float getMinValue ()
    {
        return min;
    }

    @Override
    public String getName ()
    {
        return name;
    }

    @Override
    public ParameterType getType ()
    {
        return type;
    }

    @Override
    public float getValue ()
    {
        return value;
    }

    @Override
    public void setValue (float value)
    {
        this.value = getValBetweenBoundaries(value);

        // Listeners are called even when the clamped value equals the old one; ParametricEqualizer
        // relies on this to push its defaults.
        for (Listener listener : listeners)
        {
            listener.onChange(this);
        }
    }
}
