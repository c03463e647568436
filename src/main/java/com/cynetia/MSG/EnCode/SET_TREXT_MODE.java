/*
 * Builds the COMM_TREXT_MODE frame with the given byte as its one-byte payload.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class SET_TREXT_MODE extends MAKE_MSG_COMMON{
	public SET_TREXT_MODE(byte bytes){
		Commad=IOT_COMM.COMM_TREXT_MODE;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		Data[0] = bytes;
	}
}
