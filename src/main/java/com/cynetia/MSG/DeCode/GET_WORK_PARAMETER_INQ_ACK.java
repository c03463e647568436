/*
 * Decodes a work-parameter reply whose payload has a fixed layout. Single bytes and short arrays
 * are read from offsets 7 to 22 straight into fields, and each field is exposed by a getter.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;

public class GET_WORK_PARAMETER_INQ_ACK  extends DEAL_MSG_COMMON{
	  byte Commad = IOT_COMM.COMM_WORK_PARAMETER_INQ;
	  
	  /**
	   * Single-byte fields start at 0xff and arrays at zeros; these are the values the getters
	   * return when the state is not success.
	   */
	  byte Standard = (byte) 0xff;
	  byte Encode = (byte) 0xff;
	  byte Trext = (byte) 0xff;
	  byte WorkSpace = (byte) 0xff;
	  byte[] WorkFrq = new byte[4];
	  byte Power = (byte) 0xff;
	  byte AntID = (byte) 0xff;
	  byte FHSS = (byte) 0xff;
	  byte[] FHSSTime = new byte[2];
	  byte[] AntSwitchTime = new byte[2];
	  byte AntState = (byte) 0xff;
	  public GET_WORK_PARAMETER_INQ_ACK(byte[] bytes) 
	  {
		setCommonData(bytes);
		// Offsets are fixed, so a successful frame must hold at least 23 bytes: WorkFrq takes 11
		// to 14, FHSSTime 18 to 19, and AntSwitchTime 20 to 21.
		if(this.state == Success)
		{
			Standard = bytes[7];
			Encode = bytes[8];
			Trext = bytes[9];
			WorkSpace = bytes[10];
			for(int i=0;i<4;i++)
			{
			    WorkFrq[i] = bytes[11+i];
			}
			Power = bytes[15];
			AntID = bytes[16];
			FHSS = bytes[17];
			FHSSTime[0] = bytes[18];
			FHSSTime[1] = bytes[19];
			
			AntSwitchTime[0] = bytes[20];
			AntSwitchTime[1] = bytes[21];
			AntState = bytes[22];
		}
	  }
	  public byte getCommad()
	  {
		  return Commad;
	  }
	  public byte getStandard()
	  {
		  return Standard;
	  }
	  public byte getEncode()
	  {
		  return Encode;
	  }
	  public byte getTrext()
	  {
		  return Trext;
	  }
	  public byte getWorkSpace()
	  {
		  return WorkSpace;
	  }
	  /**
	   * The array getters hand back the field itself, so a caller that writes into the array
	   * changes this object's state.
	   */
	  public byte[] getWorkFrq()
	  {
		  return WorkFrq;
	  }
	  public byte getPower()
	  {
		  return Power;
	  }
	  public byte getAntID()
	  {
		  return AntID;
	  }
	  public byte getFHSS()
	  {
		  return FHSS;
	  }
	  public byte[] getFHSSTime()
	  {
		  return FHSSTime;
	  }
	  public byte[] getAntSwitchTime()
	  {
		  return AntSwitchTime;
	  }
	  public byte getAntState()
	  {
		  return AntState;
	  }
}
