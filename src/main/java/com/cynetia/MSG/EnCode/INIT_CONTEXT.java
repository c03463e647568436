package com.cynetia.MSG.EnCode;

public class INIT_CONTEXT extends MAKE_MSG_COMMON{
	/**
	 * No payload, so tobyte produces a 9-byte frame.
	 */
	public INIT_CONTEXT( ){
		Commad=(byte)0x00;
		len[0]=0x00;
		len[1]=0x00;
		initData();
	}
}
