/*
 * Builds the enter-test-mode command frame, whose one-byte payload is the caller's isIntestMode
 * flag.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;

public class ENTER_TESTMODEL extends MAKE_MSG_COMMON{
	public ENTER_TESTMODEL(byte isIntestMode){
		Commad=IOT_COMM.COMM_HB_ENTER_TESTMODEL;
		len[0]=0x00;
		len[1]=0x01;
		initData();
		Data[0] = isIntestMode;
	}
}
