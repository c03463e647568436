/*
 * Decodes a hardware-state reply whose payload is a run of type-length-value entries. The
 * constructor strips the header and calls DealReq in a loop. Each call files one entry into
 * DataJson and returns the remaining bytes, until a call returns null. getDataJson then exposes
 * the collected values.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.Utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GET_HWSTATE_ACK extends DEAL_MSG_COMMON{
	 JSONObject DataJson = new JSONObject(); 
	 String Voltage="";
	  public GET_HWSTATE_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		if(this.state == Success && bytes.length >= 10)
		{ 
			// The payload runs from offset 7 and leaves out the last three bytes; frames shorter
			// than 10 bytes skip parsing entirely.
			byte Data[] =new byte[bytes.length-10];
			System.arraycopy(bytes,7, Data, 0, Data.length);			
			while(true) {
				Data = DealReq(Data);
				if( Data == null) {
					break;
				}
			}
		}
	  }
	  // Parses one type-length-value entry and returns the remaining bytes, or null when none are left.
	  public byte[] DealReq(byte [] bytes) {
		   if(bytes == null || bytes.length < 4) {
			   return null;
		   }
		   byte[] Type = {bytes[0],bytes[1]};
		   int type = CommonUtil.bytesToInt(Type);
		   
		   byte[] Len = {bytes[2],bytes[3]};
		   int len = CommonUtil.bytesToInt(Len);
		   // A length that runs past the buffer stops parsing by returning null, which drops every
		   // later entry.
		   if(len < 0 || len > bytes.length-4) {
			   return null;
		   }
		   byte[] myUse = new byte[len];
		   System.arraycopy(bytes, 4, myUse, 0, len);
		   try {
			   // Types other than 0x7000 to 0x7003 are skipped, but the rest of the buffer is
			   // still returned. For example, 70 00 00 02 12 34 followed by 70 01 00 01 05 fills
			   // Voltage on the first call and Power on the second.
			   switch(type) {
			   case 0x7000:{
				   DataJson.put("Voltage", CommonUtil.showHex(myUse));
				   Voltage=CommonUtil.showHex(myUse);
				   }
				   
				   break;
			   case 0x7001:{
				   DataJson.put("Power", CommonUtil.showHex(myUse));
			   }
				   
				   break;
			   case 0x7002:{
				   DataJson.put("Frqs", CommonUtil.showHex(myUse));
			   }
				   
				   break;
			   case 0x7003:{
				   DataJson.put("Ant", CommonUtil.showHex(myUse));
			   }
			   
				   break;
			   }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		   if(bytes.length-len-4 == 0) {
			   return null;
		   }else {
			   byte [] unUse = new byte [bytes.length-len-4];
			   System.arraycopy(bytes, len+4, unUse, 0, unUse.length);
			   return unUse;
		   }
	  }
	  public JSONObject getDataJson() {
		  return DataJson; 
	  }
}
