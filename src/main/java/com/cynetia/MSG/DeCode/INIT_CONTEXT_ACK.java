/*
 * Decodes the init-context acknowledgement: when state is zero, byte 7 is the run type and bytes 8
 * and 9 are the return address.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class INIT_CONTEXT_ACK extends DEAL_MSG_COMMON {
	byte Commad=IOT_COMM.COMM_INIT_CONTEXT;
	byte[] returnAdress=new byte[2];
	/**
	 * Stays -1, and the address stays zeroed, when state is nonzero.
	 */
	byte runType=-1;
	public INIT_CONTEXT_ACK(byte[] bytes) {
		setCommonData(bytes);
		
		if (state!=0) {
			return;
		}
		
		runType=bytes[7];
		returnAdress[0]=bytes[8];
		returnAdress[1]=bytes[9];
			
	}
	public byte[] getReturnAdress() {
		return returnAdress;
	}
	public byte getRunType() {
		return runType;
	}
	public byte getCommad() {
		return Commad;
	}
	
	
	
}
