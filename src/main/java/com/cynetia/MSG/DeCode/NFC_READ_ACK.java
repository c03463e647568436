/*
 * Keeps the four bytes after the 7-byte header as NFC data, but only when state is zero.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.Utils.CommonUtil;

public class NFC_READ_ACK extends DEAL_MSG_COMMON {
	byte[] nfcdata=null;
	public NFC_READ_ACK(byte[] bytes) {
		setCommonData(bytes);
		
		if (state!=0) {
			return;
		}
		
		nfcdata=new byte[4];
		System.arraycopy(bytes, 7, nfcdata, 0, nfcdata.length);
	}
	/**
	 * Null when the frame was not parsed; otherwise the four bytes as hex text.
	 */
	public String getnfcdata() {
		if (nfcdata==null) {
			return null;
		}
		return CommonUtil.showHex(nfcdata);
	}
	
	
}
