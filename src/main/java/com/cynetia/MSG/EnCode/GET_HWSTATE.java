/*
 * Builds the hardware state query frame, which carries no payload bytes.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class GET_HWSTATE extends MAKE_MSG_COMMON {

	public GET_HWSTATE(){
		Commad=IOT_COMM.COMM_HB_GETHWSTATE;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
