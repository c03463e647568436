/*
 * Builds the context initialisation frame, which carries no payload bytes.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class INIT_CONTEXT extends MAKE_MSG_COMMON{
	public INIT_CONTEXT( ){
		Commad=IOT_COMM.COMM_INIT_CONTEXT;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
