/*
 * Decodes one inventory report: on success it reads a tag-ID length, up to eight ID bytes, two
 * signal readings, a channel and an antenna from fixed offsets.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class HB_INVENTROY_REQ extends DEAL_MSG_COMMON{
	  byte Commad = IOT_COMM.COMM_HB_INVENTORY_REQ;
	  byte TIDLen = (byte)0xFF;
	  byte[] TIDData =  new byte[8];
	  byte[] wbrssi = new byte[2];
	  byte[] nbrssi = new byte[2];
	  byte channel;
	  byte antID;
	  public HB_INVENTROY_REQ(byte[] bytes) 
	  {
		setCommonData(bytes);
		if(this.state == Success)
		{
			TIDLen = bytes[7];
			// Copies at most eight bytes and never past the end of the frame. A declared length of
			// 3 fills three bytes and leaves the rest zero, while a length above 127 reads as
			// negative and copies none.
			for(int i = 0;i<TIDLen && i<TIDData.length && 8+i<bytes.length;i++)
			{
				TIDData[i] = bytes[8+i];
			}
			// These offsets are fixed and do not shift with TIDLen.
			wbrssi[0] = bytes[16];
			wbrssi[1] = bytes[17];
			nbrssi[0] = bytes[18];
			nbrssi[1] = bytes[19];
			channel = bytes[20];
			antID = bytes[21] ;
		}	  

	  }
	  
	  public byte getCommad()
	  {
		  return Commad;
	  }
	  public byte getTIDLen()
	  {
		  return TIDLen;
	  }
	  public byte[]  getTIDData()
	  {
		  return TIDData;
	  }
	  public byte[]  getWbrssi()
	  {
		  return wbrssi;
	  }
	  public byte[]  getNbrssi()
	  {
		  return nbrssi;
	  }
	  public byte  getChannel()
	  {
		  return channel;
	  }
	  public byte  getAntID()
	  {
		  return antID;
	  }
}
