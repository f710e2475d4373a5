/*
 * Writes log lines to standard output as a level letter, "/", the tag, " : " and the message,
 * filtered by one mutable level field. Error output prints at any level ordered after NO_LOGGING,
 * while the other methods compare ordinals and so depend on the declaration order of LOG_LEVELS.
 */
package com.galrera.implementation.utils;

import com.galrera.interfaces.ILDCLog;

/**
 * This class is use for logging to system out.
 *
 */
public class SystemOutLogger implements ILDCLog 
{

	/**
	 * Starts at NO_LOGGING, so nothing prints until enableLogging is called; because the field is
	 * public, callers can also set it directly.
	 */
	public LOG_LEVELS logLevel = LOG_LEVELS.NO_LOGGING;
	
	@Override
	public int e(String tag, String msg) 
	{
		if( logLevel.ordinal() > LOG_LEVELS.NO_LOGGING.ordinal())
		{
			System.out.println( "E/"+ tag + " : " + msg);
		}
		// Every logging method returns 1 whether or not anything was printed.
		return 1;
	}

	@Override
	public int e(String tag, String msg, Exception exception) 
	{
		if( logLevel.ordinal() > LOG_LEVELS.NO_LOGGING.ordinal())
		{
			System.out.println( "E/"+ tag + " : " + msg);
			if( exception != null)
			{
				// The stack trace goes to System.out, keeping it next to the message line.
				exception.printStackTrace( System.out);
			}
		}
		return 1;
	}

	@Override
	public int d(String tag, String msg) 
	{
		if( logLevel.ordinal() >= LOG_LEVELS.DEBUG_LEVEL.ordinal())
		{
			System.out.println( "D/"+ tag + " : " + msg);
		}
		return 1;
	}

	@Override
	public void disableAllLogging() 
	{
		logLevel = LOG_LEVELS.NO_LOGGING;
	}

	@Override
	public void enableLogging(LOG_LEVELS logLevel) 
	{
		this.logLevel = logLevel;
	}

	@Override
	public LOG_LEVELS getCurrentLogLevel() 
	{
		return logLevel;
	}

	@Override
	public int i(String tag, String msg) 
	{
		if( logLevel.ordinal() >= LOG_LEVELS.INFO_LEVEL.ordinal())
		{
			System.out.println( "I/"+ tag + " : " + msg);
		}
		return 1;
	}

	@Override
	public int v(String tag, String msg) 
	{
		if( logLevel.ordinal() >= LOG_LEVELS.VERBOSE_LEVEL.ordinal())
		{
			System.out.println( "V/"+ tag + " : " + msg);
		}
		return 1;
	}

	@Override
	public int w(String tag, String msg) 
	{
		if( logLevel.ordinal() >= LOG_LEVELS.WARNING_LEVEL.ordinal())
		{
			System.out.println( "W/"+ tag + " : " + msg);
		}
		return 1;	
	}

}
