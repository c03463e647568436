/*
 * Decodes a serial-number reply: when the state is success, eight payload bytes from offset 7 are
 * kept, and getDeviceSN formats them as text.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.TypeConversionUtil;

public class GET_DEVICESN_ACK  extends DEAL_MSG_COMMON{
	byte Commad = IOT_COMM.COMM_HB_GETSN;
	byte[] DeviceSN; 
	
	  public GET_DEVICESN_ACK(byte[] bytes)
	  {
		setCommonData(bytes);	
		if(this.state == Success)
		{ 
			DeviceSN = new byte[this.getLen()-1];
			for(int i = 0 ; i < 8 ; i++)
			{
				this.DeviceSN[i] = bytes[7+i];
			}
		}
	  }
	  public String getDeviceSN()
	  {
		    // Builds the serial from bytes 0 and 1 read as characters, then bytes 2 and 3 as
		    // decimals padded to two digits, then bytes 4 to 7 as an integer padded to six digits;
		    // for example 'A','B',5,23 with a count of 42 gives "AB0523000042".
		    byte [] head = {DeviceSN[0],DeviceSN[1]};
		    
		    String other = "";
		    for(int i=0;i<2;i++) {
			    if (DeviceSN[2+i] < 10) {
			    	String zeroStr = ("0" +DeviceSN[2+i]);
			    	other += zeroStr;
			    	}
			    	else {
			    		other += DeviceSN[2+i];
			    		}
			    }
		    String sn = new String(head)+other;
		    byte[] temp = new byte[4];
		    temp[0] = DeviceSN[4];
		    temp[1] = DeviceSN[5];
		    temp[2] = DeviceSN[6];
		    temp[3] = DeviceSN[7];
		    int count = TypeConversionUtil.bytesToInt(temp, 0);
		    String Str = String.format("%06d",count);
	        return sn+Str;

	  }
	 
}
