/*
 * Gain parameter displayed with at most one decimal and a " dB" suffix, or "- dB" when no value is
 * set; its scale factor is 60.
 */
package com.galrera.implementation.modules.Eq.common;

import java.text.DecimalFormat;

public class Gain extends Parameter
{
	public final DecimalFormat format = new DecimalFormat();
	
	public Gain()
	{
		super(ParameterType.GAIN);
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
