package com.galrera.implementation.modules.Eq.common;

import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.modules.Eq.generic.HwEqMultiBankCtrlr;
import com.galrera.implementation.modules.Eq.generic.HwEqSingleBankCtrlr;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.HwEqControllerV2;

import java.util.UUID;

/**
 * The Prime factory to return the type of HW EQ controller.
 *
 */
public class HwEqFactory
{
	/**
	 * Create an interface to work with each supported type of device.
	 */
	public static HwEqControllerV2 createHwEqController(UUID pid, ShureBtGaiaMgr gaia){
		// Only pids matched by these two checks get the multi-bank controller. Any other pid,
		// including an unrecognised one, gets the single-bank controller.
		if(ShureLdcConsts.isDeviceAONIC50Gen2(pid) || ShureLdcConsts.isDeviceAONIC50G2UC(pid)){
			return new HwEqMultiBankCtrlr(gaia);
		}else{
			return new HwEqSingleBankCtrlr(gaia);
		}
	}
}
