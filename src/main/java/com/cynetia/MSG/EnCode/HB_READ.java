/*
 * Builds the read command as tagged blocks, each 0x80, a tag and a two-byte length, in the order
 * power (0x00), frequencies (0x01), antenna (0x02), optional select (0x03), an empty block (0x04)
 * and read mode (0x05). Frequencies are ints sent as four bytes each, and select entries take five
 * bytes each. The select block is present only when selectParms is non-null.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;
import com.cynetia.bellonplugin.parm.ReadType;
import com.cynetia.bellonplugin.parm.SelectParm;

public class HB_READ extends MAKE_MSG_COMMON {

	public HB_READ(ReadType readType, byte power, int Frqs[], byte ant,
			SelectParm selectParms[]) {
		Commad = IOT_COMM.COMM_HB_SELECT;
		// 写入功率、
		byte Pow[] = new byte[5];
		Pow[0] = (byte) 0x80;
		Pow[1] = (byte) 0x00;
		Pow[2] = (byte) 0x00;
		Pow[3] = (byte) 0x01;
		Pow[4] = power;
		// 写入频率
		byte Frq[] = new byte[4 + Frqs.length * 4];
		Frq[0] = (byte) 0x80;
		Frq[1] = (byte) 0x01;
		byte s[] = CommonUtil.IntTo2Byte(Frqs.length * 4);
		Frq[2] = s[0];
		Frq[3] = s[1];
		for (int i = 0; i < Frqs.length; i++) {
			byte bfrqs[] = CommonUtil.Intto4Byte(Frqs[i]);
			Frq[4 + i * 4] = bfrqs[0];
			Frq[5 + i * 4] = bfrqs[1];
			Frq[6 + i * 4] = bfrqs[2];
			Frq[7 + i * 4] = bfrqs[3];
		}
		// 写入天线
		byte Ant[] = new byte[5];
		Ant[0] = (byte) 0x80;
		Ant[1] = (byte) 0x02;
		Ant[2] = (byte) 0x00;
		Ant[3] = (byte) 0x01;
		Ant[4] = ant;
		// 写入选标签机制
		byte Select[] = new byte[] { (byte) 0x00 };
		if (selectParms != null) {
			Select = new byte[4 + selectParms.length * 5];
			Select[0] = (byte) 0x80;
			Select[1] = (byte) 0x03;
			byte sel[] = CommonUtil.IntTo2Byte(selectParms.length * 5);
			Select[2] = sel[0];
			Select[3] = sel[1];
			// Each entry is the partition, then two bytes of startAdr and two of readLen, at
			// offset 4 + i*5. An empty array still yields a four-byte select block with length 0.
			for (int i = 0; i < selectParms.length; i++) {
				Select[4 + i * 5] = selectParms[i].partition;
				byte startad[] = CommonUtil
						.ChartoByte(selectParms[i].startAdr);
				Select[5 + i * 5] = startad[0];
				Select[6 + i * 5] = startad[1];

				byte readlen[] = CommonUtil.ChartoByte(selectParms[i].readLen);
				Select[7 + i * 5] = readlen[0];
				Select[8 + i * 5] = readlen[1];
			}
		}
		// 写入读标签机制
		byte ReadTp[] = new byte[7];
		byte write[] = new byte[4];
		write[0] = (byte) 0x80;
		write[1] = (byte) 0x04;
		write[2] = (byte) 0x00;
		write[3] = (byte) 0x00;

		ReadTp[0] = (byte) 0x80;
		ReadTp[1] = (byte) 0x05;
		ReadTp[2] = (byte) 0x00;
		ReadTp[3] = (byte) 0x03;
		ReadTp[4] = readType.getReadType();
		// Modes 1, 2 and 3 fill ReadTp[5..6] from the count, card number or time; mode 0 and
		// unknown values leave them zero.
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
		if (selectParms == null) {
			len = CommonUtil.IntTo2Byte(Pow.length + Frq.length + Ant.length
					+ write.length + ReadTp.length);
			initData();
			Data = CommonUtil
					.byteMerger(
							CommonUtil
									.byteMerger(
											CommonUtil.byteMerger(
													CommonUtil.byteMerger(Pow,
															Frq), Ant), write),
									ReadTp);
		} else {
			// For one frequency and one select entry the payload is 5+8+5+9+4+7 = 38 bytes; Data
			// is replaced by the merged blocks, which have that length.
			len = CommonUtil.IntTo2Byte(Pow.length + Frq.length + Ant.length
					+ Select.length + write.length + ReadTp.length);
			initData();
			Data = CommonUtil
					.byteMerger(
							CommonUtil
									.byteMerger(
											CommonUtil
													.byteMerger(
															CommonUtil
																	.byteMerger(
																			CommonUtil
																					.byteMerger(
																							Pow,
																							Frq),
																			Ant),
															Select), write),
									ReadTp);

		}
	}
}
