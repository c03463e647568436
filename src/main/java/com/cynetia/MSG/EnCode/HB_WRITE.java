/*
 * Wraps a payload the caller has already built and keeps it as is, leaving Commad at the base
 * default of 0xFF.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.Utils.CommonUtil;

public class HB_WRITE extends MAKE_MSG_COMMON {
	public HB_WRITE(byte[] bytes) {
		int cardlen = bytes[0];
		int writelen = bytes[4 + cardlen];
		// The length comes from the payload's own fields, e.g. cardlen 12 and writelen 2 give
		// 9+12+4 = 25.
		byte[] lenABC = CommonUtil.IntTo2Byte(9 + cardlen + 2 * writelen);
		len[0] = lenABC[0];
		len[1] = lenABC[1];
		initData();
		Data = bytes;
	}
}
