package com.cynetia.MSG.EnCode;

public class SOFTWARE_RESET extends MAKE_MSG_COMMON{
	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public SOFTWARE_RESET( ){
		Commad=(byte)0x05;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}


}
