/*
 * Quality parameter displayed with at most two decimals and no unit, so 1.234 shows as "1.23", or
 * "-" when unset; its factor is 4096.
 */
package com.galrera.implementation.modules.Eq.common;

import java.text.DecimalFormat;

public class Quality extends Parameter
{
	public final DecimalFormat format = new DecimalFormat();
	
	public Quality()
	{
		super(ParameterType.QUALITY);
	}
	
	@Override
	public final String formatValue(double value)
	{
		if(hasValue)
		{
			format.setMaximumFractionDigits(2);
			return format.format(value);
		}
		else
		{
			return "-";
		}
	}

	@Override
	public int getFactor()
	{
		return 4096;
	}
	
}
