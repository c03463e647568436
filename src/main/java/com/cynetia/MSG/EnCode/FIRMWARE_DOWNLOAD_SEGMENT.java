/*
 * Encodes one firmware download segment as sub-step 0x02 with its address, its size and its bytes.
 * Each tobyte call rebuilds len, Data and segmentsize on this instance, so one object can send
 * segment after segment.
 */
package com.cynetia.MSG.EnCode;

import com.cynetia.MSG.IOT_COMM;
import com.cynetia.Utils.CommonUtil;

public class FIRMWARE_DOWNLOAD_SEGMENT extends MAKE_MSG_COMMON {
	char MAX_SEGMENT_SIZE=0x03F0;
	char segmentsize;
	public FIRMWARE_DOWNLOAD_SEGMENT(){
		Commad=IOT_COMM.COMM_FLASH_FIRMWARE_DOWNLOAD;
	}
	public byte[] tobyte( byte[] data,int segAddr ,int size  ){
		
		// The last segment is cut to what remains, e.g. size 2500 and segAddr 2016 give 484 bytes
		// instead of 1008 (0x03F0).
		if (segAddr + MAX_SEGMENT_SIZE <= size) {
            segmentsize = MAX_SEGMENT_SIZE;
        } else {
            segmentsize = (char) (size - segAddr);
        }
		
		// The payload is seven header bytes plus the segment, so a 484-byte segment gives a length
		// of 491.
		len[0]=CommonUtil.ChartoByte((char)(segmentsize+7))[0];
		len[1]=CommonUtil.ChartoByte((char)(segmentsize+7))[1];
		initData();
		Data[0] = (byte)0x02;
		byte bSegAddr[]=CommonUtil.Intto4Byte(segAddr);
		Data[1] = bSegAddr[0];
		Data[2] = bSegAddr[1];
		Data[3] = bSegAddr[2];
		Data[4] = bSegAddr[3]; 
		byte bsegmentsize[]=CommonUtil.ChartoByte(segmentsize);
		Data[5] = bsegmentsize[0]; 
		Data[6] = bsegmentsize[1]; 
		// data is read from index 0, so the caller passes this segment's bytes, not the whole
		// image.
		for(int i=0;i<segmentsize;i++){
			Data[7 + i] = data[i]; 
		}
		return tobyte();
	}
}
