/*
 * Holds the header fields that every decoded reply shares. setCommonData copies the address,
 * length and state from fixed offsets, and subclasses read their payload from byte 7 onward.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.Utils.CommonUtil;

public class DEAL_MSG_COMMON {
	byte[] adress = new byte[2];
	byte[] bLen = new byte[2];
	byte state = -1;
	final byte Success = 0x00;
	
	protected void setCommonData(byte[] bytes) {
		this.adress[0] = bytes[1];
		this.adress[1] = bytes[2];
		this.bLen[0] = bytes[4];
		this.bLen[1] = bytes[5];
		this.state = bytes[6];
	}
	
	public byte[] getAdress() {
		return adress;
	}
	public int getLen() {
		return CommonUtil.bytesToInt(this.bLen);
	}
	public byte getState() {
		return state;
	}
}
