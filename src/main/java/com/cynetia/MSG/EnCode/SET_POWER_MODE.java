/*
 * Builds the power mode frame, whose one-byte payload is the given mode.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_POWER_MODE extends MAKE_MSG_COMMON{

	public SET_POWER_MODE(byte mode){
		Commad=IOT_COMM.COMM_POWER_MODE;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		Data[0] = mode;
	}
}
