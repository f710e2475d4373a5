/*
 * Describes one bounded, typed plugin setting with a current and a default value, optional enum
 * labels, and listeners that hear about each value change.
 */
package com.galrera.motiv.usbaudiolib.plugins.interfaces;

import androidx.annotation.NonNull;

public interface PluginParameter
{
    interface Listener
    {
        /**
         * Receives the parameter itself, so one listener can serve several parameters and read the
         * id and value from the sender.
         */
        void onChange(PluginParameter sender);
    }

    enum ParameterType
    {
        ENUM, DECIBEL, MILLISECOND, PERCENT, HERTZ, REAL, INTEGER
    }

    float getValue ();
    void  setValue (float value);

    String getEnumStr();
    String getEnumStr(float val);

    float getDefaultValue ();

    int   getId           ();

    float getMinValue     ();
    float getMaxValue     ();

    ParameterType getType ();

    String getName        ();

    void addListener(@NonNull Listener listener);

    @SuppressWarnings("unused")
    void delListener(Listener listener);
}
