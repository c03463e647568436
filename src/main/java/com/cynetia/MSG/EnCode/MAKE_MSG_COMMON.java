/*
 * Base frame builder: subclasses set Commad, len and Data, then tobyte wraps them as SOF, two
 * address bytes, the command, two length bytes, the payload, two checksum bytes and EOF. A frame
 * is therefore nine bytes longer than its payload.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.Utils.CommonUtil;

public class MAKE_MSG_COMMON {
	byte SOF=(byte)0x55;
	byte []Adress= 
		new byte[]{(byte)0xFF,(byte)0xFF};
	byte Commad=(byte)0xFF;
	byte []len=new byte[2];
	byte []Data;
	char Checksum=0x00;
	byte EOF=(byte)0xAA;
	/**
	 * Data is sized from len, so len must be set before this call.
	 */
	protected void initData(){
		Data=new byte[CommonUtil.bytesToInt(len)];
	}
	public byte[] tobyte(){
		Checksum=0x00;
		try {
			if(len==null){
				return null;
			}
			int length=CommonUtil.bytesToInt(len);
			byte []totarr=new byte[9+length];
			totarr[0]=SOF;
			totarr[1]=Adress[0];
			totarr[2]=Adress[1];
			totarr[3]=Commad;
			totarr[4]=len[0];
			totarr[5]=len[1];
			
			for(int i=0;i<length;i++){
				totarr[6+i]=Data[i];
			}
			
			// checksum is the two's complement of the byte sum over header and data
			for(int i=0;i<totarr.length-3;i++){
				char value=(char) (totarr[i]&0xFF);
				Checksum=(char)(Checksum+value);
			}
			// The negation wraps within 16 bits, e.g. a sum of 0x0155 gives 0xFEAB; the sum covers
			// neither the checksum slots nor EOF.
			Checksum=(char)(~Checksum+1);
			byte[] ch=CommonUtil.ChartoByte(Checksum);
			totarr[6+length]=ch[0];
			totarr[7+length]=ch[1];
			totarr[8+length]=EOF;
			return totarr;
		} catch (Exception e) {
			return null;
		}
	}
}
