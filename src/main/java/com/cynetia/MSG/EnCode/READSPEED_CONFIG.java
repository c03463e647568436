/*
 * Builds the read speed frame; the int time is cut to its low byte to form the one-byte payload.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class READSPEED_CONFIG extends MAKE_MSG_COMMON{

	public READSPEED_CONFIG( int time ){
		Commad=IOT_COMM.COMM_HB_READSPEED_CFG;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		Data[0] = (byte)time;
	}
}
