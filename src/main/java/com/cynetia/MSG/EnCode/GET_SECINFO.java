package com.cynetia.MSG.EnCode;

public class GET_SECINFO extends MAKE_MSG_COMMON {

	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public GET_SECINFO( ){
		Commad=(byte)0xE3;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
