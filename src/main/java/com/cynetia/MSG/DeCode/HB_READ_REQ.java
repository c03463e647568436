/*
 * Decodes a tag-read frame into JSON. The payload is read as a chain of records, each a 2-byte
 * type, a 2-byte length and that many value bytes, and each known outer type is stored in
 * ALLDataJson as hex text. The 0x9001 record holds its own chain of records, which DealUser0REQ
 * turns into readable vehicle fields in User0Json. Each parse step returns the bytes left after
 * its record, so the constructor and the 0x9001 case loop until they get null. TID and CID keep
 * the last tag ID and card number seen, for the getters.
 */
package com.cynetia.MSG.DeCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;
import com.cynetia.Utils.DateUtil;
import com.cynetia.bellonplugin.HBCarMsgComparecase;

import org.json.JSONException;
import org.json.JSONObject;

public class HB_READ_REQ extends DEAL_MSG_COMMON {
	/**
	 * Command code this message answers, taken from IOT_COMM.COMM_HB_SELECT_REQ.
	 */
	byte Commad = IOT_COMM.COMM_HB_SELECT_REQ;
	
	
	/**
	 * Hex text of the last 0x9000 record; stays "" if none arrived.
	 */
	String TID = "";
	/**
	 * Card number from the last non-zero 0x8801 field inside a 0x9001 block; "" otherwise.
	 */
	String CID = "";
		
	JSONObject ALLDataJson =new JSONObject();
	/**
	 * Shared by every DealUser0REQ call, which lets 0x880C read the 车辆类型 written earlier; repeated
	 * 0x9001 records add to the same object.
	 */
	JSONObject User0Json =new JSONObject();
	HBCarMsgComparecase comparecase = new HBCarMsgComparecase();

	/**
	 * All parsing happens here; if state is nonzero after setCommonData, both JSON objects stay
	 * empty and TID and CID stay "".
	 */
	public HB_READ_REQ(byte[] bytes) {
		setCommonData(bytes);

		if (state!=0) {
			return;
		}
		// payload between the 7-byte header and the 3-byte trailer
		byte[] Data = new byte[bytes.length - 10];
		System.arraycopy(bytes, 7, Data, 0, Data.length);
		// Each pass consumes one record. The loop ends when DealReq returns null, after the last
		// record or on a bad header.
		do {
			Data = DealReq(Data);		
		} while (Data != null);

	}
	/**
	 * 功	能：	处理数据协议中数据内容区
	 * @param selbyte:		待处理的数据
	 * @return  if OK :return the Next Message; Else return null
	 */
	private byte[] DealReq(byte[] selbyte) {
		// Fewer than 4 bytes cannot hold a type and a length, so the remainder is dropped.
		if (selbyte.length<4) {
			return null;
		}
		byte[] Type={selbyte[0],selbyte[1]};//type
		int type=CommonUtil.bytesToInt(Type);
	
		byte[] Len={selbyte[2],selbyte[3]};//LEN
		int len=CommonUtil.bytesToInt(Len);
		// A length that runs past the buffer stops the whole chain, so any records after it are
		// lost.
		if (len<0||len>selbyte.length-4) {
			return null;
		}
		
		byte[] myUse=new byte[len];
		System.arraycopy(selbyte, 4, myUse, 0, len);
		try {
			// Unknown types are still consumed, so the records after them still parse.
			switch (type) {
			case 0x9000:
				ALLDataJson.put("TID", CommonUtil.showHex(myUse));
				TID=CommonUtil.showHex(myUse);
				break;
			case 0x9001:				
				// The inner chain is walked to its end before User0Json is stored under "User0".
				do {
					myUse = DealUser0REQ(myUse);
				} while (myUse != null);
				ALLDataJson.put("User0", User0Json);
				break;
			case 0x9002:				
				ALLDataJson.put("IndividualizationUser0", CommonUtil.showHex(myUse));
				break;
			case 0x9003:				
				ALLDataJson.put("User1", CommonUtil.showHex(myUse));
				break;
			case 0x9004:				
				ALLDataJson.put("User2", CommonUtil.showHex(myUse));
				break;
			case 0x9005:				
				ALLDataJson.put("User3", CommonUtil.showHex(myUse));
				break;
			case 0x9006:				
				ALLDataJson.put("User4", CommonUtil.showHex(myUse));
				break;
			case 0x9007:				
				ALLDataJson.put("User5", CommonUtil.showHex(myUse));
				break;
			case 0x9008:				
				ALLDataJson.put("ReadTime", CommonUtil.showHex(myUse));
				break;
			case 0x9009:				
				ALLDataJson.put("AntID", CommonUtil.showHex(myUse));
				break;
			case 0x900A:				
				ALLDataJson.put("Frq", CommonUtil.showHex(myUse));
				break;
			case 0x900B:				
				ALLDataJson.put("RSSI", CommonUtil.showHex(myUse));
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		// Example: a 10-byte buffer whose record has len 2 leaves 10-2-4=4 bytes, returned as the
		// next record. A record that fills the buffer exactly returns null.
		if (selbyte.length-len-4==0) {
			return null;
		}
		byte[] unUse = new byte[selbyte.length-len-4];
		System.arraycopy(selbyte, len+4, unUse, 0, unUse.length);
		
		return unUse;
	}
	/**
	 * 功	能：	处理User0 TLV格式达数据交易内容区
	 * @param bytes:		待处理的数据
	 * @return  if OK :return the Next Message; Else return null
	 */
	private byte[] DealUser0REQ(byte[] bytes) {
		if (bytes.length<4) {
			return null;
		}
		byte[] Type={bytes[0],bytes[1]};//type
		// Unlike DealReq, the type, length and value bytes here go through ByteConvert before use,
		// so the inner chain's byte layout differs from the outer one.
		Type=CommonUtil.ByteConvert(Type);
		int type=CommonUtil.bytesToInt(Type);
	
		byte[] Len={bytes[2],bytes[3]};//LEN
		Len=CommonUtil.ByteConvert(Len);
		int len=CommonUtil.bytesToInt(Len);
		if (len<0||len>bytes.length-4) {
			return null;
		}
		
		byte[] myUse=new byte[len];
		System.arraycopy(bytes, 4, myUse, 0, len);
		myUse=CommonUtil.ByteConvert(myUse);
		try {
			// Fields whose value bytes are all zero, including zero-length values, are skipped and
			// leave no key.
			if (!isZero(myUse)) {
				switch (type) {
				case 0x800A:
					// The value becomes an int that is passed to DateUtil.getNewYearMonth with
					// base year 2013 and month 1; 0x8804 uses base year 1990.
					User0Json.put("检验有效期", DateUtil.getNewYearMonth(2013, 1, CommonUtil.bytesToInt(myUse)));
					break;
				case 0x8801:
					User0Json.put("卡号",  comparecase.getCardInfo(myUse));
					CID=comparecase.getCardInfo(myUse);
					break;
				case 0x8802:
					// 0x8802 and 0x8809 run the value through ByteConvert a second time before the
					// lookup.
					myUse=CommonUtil.ByteConvert(myUse);
					User0Json.put("发牌代号",  comparecase.getDealCode(myUse));
					break;
				case 0x8803:
					// Use type, plate type and body color are decoded only from a 1-byte value;
					// any other length is skipped without a key.
					if (myUse.length==1) {
						User0Json.put("使用性质",  comparecase.getUseType(myUse[0]));
					}
					break;
				case 0x8804:
					User0Json.put("出厂日期", DateUtil.getNewYearMonth(1990, 1, CommonUtil.bytesToInt(myUse)));
					break;
				case 0x8805:
					User0Json.put("车辆类型", comparecase.getCarType(myUse));
					break;
				case 0x8806:
					User0Json.put("功率", CommonUtil.bytesToInt(myUse));
					break;
				case 0x8807:
					User0Json.put("排量", CommonUtil.bytesToInt(myUse));
					break;
				case 0x8808:
					if (myUse.length==1) {
						User0Json.put("号牌种类", comparecase.getPlateType(myUse[0]));
					}
					break;
				case 0x8809:
					myUse=CommonUtil.ByteConvert(myUse);
					User0Json.put("号牌号码序号", comparecase.getCarNum(myUse,myUse.length));
					break;
				case 0x880B:
					// Stored as the count with 年 appended, for example 15 gives "15年".
					User0Json.put("强制报废期", CommonUtil.bytesToInt(myUse)+"年");
					break;
				case 0x880C:	
					// Without 0x8805 earlier in the same block the type reads as "" and the value
					// goes under 核定载客/总质量.
					if (User0Json.optString("车辆类型").contains("轿车")|User0Json.optString("车辆类型").contains("客车")) {
						User0Json.put("核定载客", CommonUtil.bytesToInt(myUse)+"人");
					}else if (User0Json.optString("车辆类型").contains("货车")) {
						User0Json.put("总质量", CommonUtil.bytesToInt(myUse)+"百千克");
					}else {
						User0Json.put("核定载客/总质量", CommonUtil.bytesToInt(myUse));
					}					
					break;
				case 0x880D:
					if (myUse.length==1) {
						User0Json.put("车身颜色", comparecase.getCarColor(myUse[0]));
					}
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (bytes.length-len-4==0) {
			return null;
		}
		byte[] unUse = new byte[bytes.length-len-4];
		System.arraycopy(bytes, len+4, unUse, 0, unUse.length);
		
		return unUse;
	}

	/**
	 * Returns the same object the parser filled, not a copy.
	 */
	public JSONObject getCardInfo() {
		return ALLDataJson;
	}
	public String getTID() {
		return TID;
	}
	public String getCID() {
		return CID;
	}
	/**
	 * Returns true for an empty array as well.
	 */
	public boolean isZero(byte[] data) {
		for(int i = 0; i < data.length; i++)
        {
            if(data[i] != 0)
            {
                return false;
            }
        }
		return true;
	}

	
	
}
