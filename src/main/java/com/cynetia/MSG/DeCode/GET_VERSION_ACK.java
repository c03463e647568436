/*
 * Decodes a version reply. On success the payload bytes are kept, and getVersion returns them as
 * trimmed text, or a fixed failure message if there are none.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class GET_VERSION_ACK extends DEAL_MSG_COMMON{
	byte Commad = IOT_COMM.COMM_GET_VERSION;
	byte[] Version_info = null; 
	
	  public GET_VERSION_ACK(byte[] bytes)
	  {
		setCommonData(bytes);
		if(this.state == Success)
		{
			// One less than the length field is copied, so a length of 6 yields five bytes from
			// offsets 7 to 11.
			Version_info = new byte[this.getLen()-1];
			for(int i = 0;i < Version_info.length ; i++)
			{
				Version_info[i] = bytes[7+i];
			}
		}
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }
	  public String getVersion()
	  {
		  if(Version_info == null)
		  {
			  return "查询失败";
		  }
		  else
		  {
			  String strs = new String(Version_info);
			  return strs.trim();
		  }
	  }
	  
}
