/*
 * Master gain parameter with no ParameterType, formatted like Gain with at most one decimal plus "
 * dB", or "- dB" when unset, and a factor of 60.
 */
package com.galrera.implementation.modules.Eq.common;

import java.text.DecimalFormat;

public class MasterGain extends Parameter
{
	public final DecimalFormat format = new DecimalFormat();
	
	public MasterGain()
	{
		super(null);
	}
	
	@Override
	public final String formatValue(double value)
	{
		if(hasValue)
		{
			format.setMaximumFractionDigits(1);
			return format.format(value) + " dB";
		}
		else
		{
			return "- dB";
		}
	}
	
	@Override
	public int getFactor()
	{
		return 60;
	}
	
}
