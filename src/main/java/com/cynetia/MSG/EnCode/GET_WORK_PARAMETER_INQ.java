/*
 * Builds the work parameter inquiry frame; its length bytes are zero, so no payload follows.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class GET_WORK_PARAMETER_INQ extends MAKE_MSG_COMMON{
	public GET_WORK_PARAMETER_INQ(){
		Commad=IOT_COMM.COMM_WORK_PARAMETER_INQ;
		len[0]=0x00;
		len[1]=0x00;
		initData(); 
	}
}
