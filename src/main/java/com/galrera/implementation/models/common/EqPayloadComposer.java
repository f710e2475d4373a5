/*
 * Builds byte payloads for reading and writing equalizer parameters. Each parameter is addressed
 * by a bank byte followed by one byte that packs the band into the high nibble and the parameter
 * number into the low nibble; for example, band 2, parameter 3 gives 0x23. Most methods take the
 * bank from gaiaBankNumber, so setGaiaBankNumber must be called before composing payloads for
 * another bank. The read-all method instead takes its base byte as an argument.
 */
package com.galrera.implementation.models.common;

import com.qualcomm.qti.libraries.v2.gaia.GaiaUtils;
import com.galrera.implementation.utils.KVP;

import java.util.List;

public class EqPayloadComposer
{
	/**
	 * Defaults to bank 1 until setGaiaBankNumber changes it. It is read on every compose call, so
	 * a change affects only payloads built afterwards.
	 */
	public int gaiaBankNumber = 1;
	
	public EqPayloadComposer()
	{
		super();
	}
	
	//////////////////////
	// GET
	/////////////////////
	public byte[] composePayloadForGETAllShureEqParams(short eqParamAddressBase)
	{
		int nBytes = 70; // 6 header bytes plus 4 bytes for each of the 16 band/param entries
		byte[] shureEqParamsPayload = new byte[nBytes];
		short eqParamsReadCmd = 17;
		// Command 17 is stored big-endian in the first two bytes. It is followed by the base byte,
		// a 1 and two zero bytes.
		shureEqParamsPayload[0] = (byte) (eqParamsReadCmd>>8);
		shureEqParamsPayload[1] = (byte) (eqParamsReadCmd);
		shureEqParamsPayload[2] = (byte) (eqParamAddressBase);
		shureEqParamsPayload[3] = (byte) (1);
		shureEqParamsPayload[4] = (byte) (0);
		shureEqParamsPayload[5] = (byte) (0);
		int payldIndex = 6;
		// Bands run from 1 to 4 and parameters from 0 to 3. The last entry is therefore band 4,
		// parameter 3, encoded as 0x43, and it ends at byte 69.
		for(int bankIter=1; bankIter<=4; bankIter++)
		{
			for (int paramIter = 0; paramIter < 4; paramIter++)
			{
				shureEqParamsPayload[payldIndex] = (byte) (eqParamAddressBase);
				shureEqParamsPayload[payldIndex + 1] = (byte) ((bankIter << 4) | paramIter);
				shureEqParamsPayload[payldIndex + 2] = (byte) (0);
				shureEqParamsPayload[payldIndex + 3] = (byte) (0);
				payldIndex += 4;
			}
		}
		return shureEqParamsPayload;
	}

	public byte[] composePayloadForGETEqGroupParam(int freqBand, int paramNumber)
	{
		byte[] getEqParamPayload = null;
		// A paramNumber of -1 requests all four parameters of the band as a 22-byte payload headed
		// by command 5. Any other value produces a 6-byte request for a single parameter.
		if (paramNumber == -1)
		{
			final short eqParamNumbers = 4;
			final short bytesNeeded = (short) (6 + eqParamNumbers*4); // 6 header bytes plus 4 bytes per param
			getEqParamPayload = new byte[bytesNeeded];

			short eqParamsReadCmd = 5;
			getEqParamPayload[0] = (byte) (eqParamsReadCmd >> 8);
			getEqParamPayload[1] = (byte) (eqParamsReadCmd);
			getEqParamPayload[2] = (byte) (gaiaBankNumber);
			getEqParamPayload[3] = (byte) (1);
			getEqParamPayload[4] = (byte) (0);
			getEqParamPayload[5] = (byte) (0);
			int shrtOffsetIndex = 6;
			for (int paramIter=0; paramIter<4; paramIter ++)
			{
				getEqParamPayload[shrtOffsetIndex] = (byte) (gaiaBankNumber);
				getEqParamPayload[shrtOffsetIndex + 1] = (byte) ((freqBand << 4) | paramIter);
				getEqParamPayload[shrtOffsetIndex + 2] = (byte) (0);
				getEqParamPayload[shrtOffsetIndex + 3] = (byte) (0);
				shrtOffsetIndex += 4;
			}
		}
		else
		{
			getEqParamPayload = new byte[6];
			getEqParamPayload[0] = (byte) (0);
			getEqParamPayload[1] = (byte) (1);
			getEqParamPayload[2] = (byte) (gaiaBankNumber);
			getEqParamPayload[3] = (byte) ((freqBand << 4) | paramNumber);
			getEqParamPayload[4] = (byte) (0);
			getEqParamPayload[5] = (byte) (0);
		}
		return getEqParamPayload;

	}

	public byte[] composePayloadForGETEqParam(int freqBand, int paramNumber)
	{
		// Holds only the two address bytes, with no header.
		byte[] getEqParamPayload = new byte[2];
		getEqParamPayload[0] = (byte) (gaiaBankNumber);
		getEqParamPayload[1] = (byte) ((freqBand<<4) | paramNumber);
		return getEqParamPayload;
	}
	
	///////////////////////
	//SET
	///////////////////////
	public byte[] composePayloadForSETEqParameter(int freqBand, int paramNumber, int setValue)
	{
		byte[] setEqParamsPayload = new byte[5];
		setEqParamsPayload[0] = (byte) (gaiaBankNumber);
		setEqParamsPayload[1] = (byte) ((freqBand<<4) | paramNumber);
		// Writes setValue into bytes 2 and 3, so only its low two bytes are kept.
		GaiaUtils.copyIntIntoByteArray(setValue, setEqParamsPayload, 2, 2, false);
		setEqParamsPayload[4] = (byte) (1);  // number of parameters to set
		return setEqParamsPayload;
	}

	
	public byte[] composePayloadForSETGroupEqParam(int freqBand, int paramNumber, int setValue)
	{
		byte[] setEqParamsPayload = new byte[8];
		setEqParamsPayload[0] = (byte) (0);
		setEqParamsPayload[1] = (byte) (1);
		setEqParamsPayload[2] = (byte) (gaiaBankNumber);
		setEqParamsPayload[3] = (byte) ((freqBand<<4) | paramNumber);
		// The value is truncated to 16 bits and stored big-endian; for example, 300 becomes 0x01
		// 0x2C.
		short setMfirst16 = (short) setValue;
		setEqParamsPayload[4] = (byte) (setMfirst16>>8);
		setEqParamsPayload[5] = (byte) (setMfirst16);
		setEqParamsPayload[6] = (byte) (0);
		setEqParamsPayload[7] = (byte) (0);
		return setEqParamsPayload;
	}
	
	/**
	 * Lays out a two-byte big-endian count, then four bytes per pair (the address followed by the
	 * value, each big-endian), then two zero bytes, for 4*n+4 bytes in total. Two pairs give 12
	 * bytes, and an empty list gives four zero bytes. Keys and values must be Short, or the casts
	 * throw ClassCastException.
	 */
	public byte[] composePaylodForSetGrpEqParam(List<KVP> eqpairs)
	{
		short nParams = (short) eqpairs.size();
		byte[] setEqParamsPayload = new byte[nParams*4+4];
		setEqParamsPayload[0] = (byte) (nParams>>8);
		setEqParamsPayload[1] = (byte) (nParams&0xFF);
		int index = 2;
		for(int i = 0; i< eqpairs.size(); i++){
			KVP element = eqpairs.get(i);
			short offsetPair = (Short) element.getKey();
			// Only bits 8 to 11 of the address survive in its high byte.
			setEqParamsPayload[index] = (byte) ((offsetPair&0xF00) >>8);
			setEqParamsPayload[index+1] = (byte) (offsetPair&0xFF);
			short val = (Short) element.getValue();
			setEqParamsPayload[index+2]= (byte) (val>>8);
			setEqParamsPayload[index+3]= (byte) (val&0xFF);
			index +=4;
			
		}
		setEqParamsPayload[index] = (byte) 0;
		setEqParamsPayload[index+1] = 0;
		return setEqParamsPayload;
	}
	
	public void setGaiaBankNumber(int bankNumber)
	{
		gaiaBankNumber = bankNumber;
	}
}
