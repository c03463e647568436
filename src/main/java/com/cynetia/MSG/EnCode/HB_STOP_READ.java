/*
 * Builds the stop-read frame, sent as COMM_HB_STOP_SELECT with no payload bytes.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_STOP_READ extends MAKE_MSG_COMMON{

	public HB_STOP_READ(){
		Commad=IOT_COMM.COMM_HB_STOP_SELECT;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
