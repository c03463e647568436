/*
 * Decodes a security-module info reply made of type-length-value entries. The constructor strips
 * the header and feeds the payload to dealSM_info until it returns null; each call stores one
 * entry's value according to its type. The getters then turn the stored values into text,
 * returning a fixed Chinese message when an entry never arrived.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class GET_SECINFO_ACK extends DEAL_MSG_COMMON{
	byte Commad = IOT_COMM.COMM_HB_GETSECINFO;
	byte[] SMID = null; 
	byte[] SMVersion = null;
	byte[] SMChipID = null; 
	byte[] SMState = null; 
	  public GET_SECINFO_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		if(this.state == Success && bytes.length >= 10)
		{
			// Uses the same framing as the hardware-state reply: the payload starts at offset 7,
			// the last three bytes are left out, and nothing is parsed under 10 bytes.
			byte Data[] =new byte[bytes.length-10];
			System.arraycopy(bytes,7, Data, 0, Data.length);			
			while(true) {
				Data = dealSM_info(Data);
				if( Data == null) {
					 break;
				}
			}
		}
	  }
	  
		// Parses one type-length-value entry and returns the remaining bytes, or null when none are left.
		private byte[] dealSM_info(byte[] bytes)
	    {
		    if(bytes == null || bytes.length < 4)
		    {
		    	return null;
		    }
		    byte[] Type = {bytes[0],bytes[1]};
	        int type = CommonUtil.bytesToInt(Type);
		    byte[] Len = {bytes[2],bytes[3]};
		    int len = CommonUtil.bytesToInt(Len);
		    // An out-of-range length ends parsing, so one bad entry drops every entry after it.
		    if(len < 0 || len > bytes.length-4)
		    {
		    	return null;
		    }
		    byte[] myUse = new byte[len];
		    	System.arraycopy(bytes, 4, myUse, 0, len);
		        // Values are kept as copied byte arrays. A repeated type overwrites the earlier
		        // value, and unknown types are skipped.
		        switch(type)
		        {
		        	case 0x6000:
		        		SMID = myUse;
		        		break;
		        	case 0x6001:
		        		SMVersion = myUse;
		        		break;
		        	case 0x6002:
		        		SMChipID = myUse;
		        		break;
		        	case 0x6003:
		        		SMState = myUse;
		        		break;
		        }
		        if(bytes.length-len-4 == 0)
		        {
		        	return null;
		        }
		        else
		        {
		        	byte [] unUse = new byte [bytes.length-len-4];
		        	System.arraycopy(bytes, len+4, unUse, 0, unUse.length);
		        	return unUse;
		        }
	    }
	  
	  public String getSMID()
	  {
		  if(SMID == null)
		  {
			  return "查询不到";
		  }
		  else
		  {
			  // Bytes become text using the platform default charset, and trim removes spaces or
			  // control characters at either end.
			  String strs = new String(SMID);
			  return strs.trim();
		  }

	  }
	 
	  public String getSMVersion()
	  {
		  if(SMVersion == null)
		  {
			  return "查询不到";
		  }
		  else
		  {
			  String strs = new String(SMVersion);
			  return strs.trim();
		  }
	  }
	  public String getSMState()
	  {
		  if(SMState == null)
		  {
			  return "查询不到";
		  }
		  else
		  {
			  // The state value maps 0 to 4 to fixed Chinese messages and any other number to a
			  // generic failure text.
			  int sm = CommonUtil.bytesToInt(SMState);
			  switch(sm)
			  {
			  case 0:
				  return "安全模块通过认证";
			  case 1:
				  return "读写器签名数据验签失败";
			  case 2:
				  return "随机数验证失败";
			  case 3:
				  return "安全模块未激活过,但通过认证";
			  case 4:
				  return "安全模块已激活";
			  default:
				  return "失败";
			  }
		  }
	  }

}
