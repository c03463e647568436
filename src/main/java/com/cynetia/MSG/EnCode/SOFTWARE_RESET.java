/*
 * Builds the software reset command frame, which carries no payload bytes.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class SOFTWARE_RESET extends MAKE_MSG_COMMON{
	public SOFTWARE_RESET( ){
		Commad=IOT_COMM.COMM_SOFTWARE_RESET;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}


}
