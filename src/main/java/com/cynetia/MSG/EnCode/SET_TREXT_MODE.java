package com.cynetia.MSG.EnCode;

public class SET_TREXT_MODE extends MAKE_MSG_COMMON{
	/**
	 * Payload is the single byte given.
	 */
	public SET_TREXT_MODE(byte bytes){
		Commad=(byte)0x16;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		Data[0] = bytes;
	}
}
