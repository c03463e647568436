/*
 * Encodes one package of a download; each tobyte call rebuilds len and Data on this instance.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class SM_DOWNLOAD_SEGMENT extends MAKE_MSG_COMMON {


	public SM_DOWNLOAD_SEGMENT() {
		Commad = IOT_COMM.COMM_HB_UPDATA_SEGMENT;
	}

	public byte[] tobyte(byte[] data, byte opertID, int currtPkg) {

		// The payload is six header bytes plus data, e.g. 100 data bytes give 106; the size field
		// also counts opertID, giving 101.
		len[0] = CommonUtil.ChartoByte((char) (data.length + 1 + 5))[0];
		len[1] = CommonUtil.ChartoByte((char) (data.length + 1 + 5))[1];
		initData();
		Data[0] = (byte) 0x01;
		byte bCurrtPkg[] = CommonUtil.IntTo2Byte(currtPkg);
		Data[1] = bCurrtPkg[0];
		Data[2] = bCurrtPkg[1];
		byte bsegmentsize[] = CommonUtil.IntTo2Byte(data.length + 1);
		Data[3] = bsegmentsize[0];
		Data[4] = bsegmentsize[1];
		Data[5] = opertID;
		for (int i = 0; i < data.length; i++) {
			Data[6 + i] = data[i];
		}
		return tobyte();
	}
}
