/*
 * Builds the inventory command as a run of tagged blocks, each opening with 0x80, a tag byte and a
 * two-byte length. The order is power (tag 0x00), frequencies (0x01), antenna (0x02), an empty
 * block (0x04) and read mode (0x05). The payload length is the sum of the block sizes, and Data
 * becomes the blocks joined in that order.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;
import com.cynetia.bellonplugin.parm.ReadType;

public class HB_INVENTROY extends MAKE_MSG_COMMON {

	public HB_INVENTROY(ReadType readType, byte power, byte[] Frqs, byte ant) {
		Commad = IOT_COMM.COMM_HB_SELECT;
		// 写入功率、
		byte[] Pow = new byte[5];
		Pow[0] = (byte) 0x80;
		Pow[1] = (byte) 0x00;
		Pow[2] = (byte) 0x00;
		Pow[3] = (byte) 0x01;
		Pow[4] = power;
		// 写入频率
		byte[] Frq = new byte[4 + Frqs.length];
		Frq[0] = (byte) 0x80;
		Frq[1] = (byte) 0x01;
		byte s[] = CommonUtil.IntTo2Byte(Frqs.length);
		Frq[2] = s[0];
		Frq[3] = s[1];
		for (int i = 0; i < Frqs.length; i++) {
			Frq[4 + i] = Frqs[i];
		}
		// 写入天线
		byte[] Ant = new byte[5];
		Ant[0] = (byte) 0x80;
		Ant[1] = (byte) 0x02;
		Ant[2] = (byte) 0x00;
		Ant[3] = (byte) 0x01;
		Ant[4] = ant;
		byte[] write = new byte[4];
		write[0] = (byte) 0x80;
		write[1] = (byte) 0x04;
		write[2] = (byte) 0x00;
		write[3] = (byte) 0x00;
		// 写入读标签机制
		byte[] ReadTp = new byte[7];
		ReadTp[0] = (byte) 0x80;
		ReadTp[1] = (byte) 0x05;
		ReadTp[2] = (byte) 0x00;
		ReadTp[3] = (byte) 0x03;
		ReadTp[4] = readType.getReadType();
		// ReadTp[5..6] hold the count, card number or time for modes 1 to 3; mode 0 and any other
		// value leave them zero.
		switch (ReadTp[4]) {
			case 0x00:
				ReadTp[5] = 0x00;
				ReadTp[6] = 0x00;
				break;
			case 0x01:
				byte count[] = CommonUtil.ChartoByte(readType.getReadCount());
				ReadTp[5] = count[0];
				ReadTp[6] = count[1];
				break;
			case 0x02:
				byte cardNum[] = CommonUtil.ChartoByte(readType.getCardNum());
				ReadTp[5] = cardNum[0];
				ReadTp[6] = cardNum[1];
				break;
			case 0x03:
				byte time[] = CommonUtil.ChartoByte(readType.getTime());
				ReadTp[5] = time[0];
				ReadTp[6] = time[1];
				break;
			default:
				break;
		}
		// With two frequency bytes the payload is 5+6+5+4+7 = 27. Data is then replaced by the
		// merged blocks, which have that same length.
		len = CommonUtil
				.IntTo2Byte(Pow.length + Frq.length + Ant.length + write.length + ReadTp.length);
		initData();
		Data = CommonUtil.byteMerger(
				CommonUtil.byteMerger(
						CommonUtil.byteMerger(CommonUtil.byteMerger(Pow, Frq),
								Ant), write), ReadTp);
		
	}
}
