package com.cynetia.bellonplugin;

import com.cynetia.MSG.DeCode.DEAL_MSG_COMMON;
import com.cynetia.MSG.DeCode.ENTER_TESTMODE_ACK;
import com.cynetia.MSG.DeCode.FIRMWARE_DOWNLOAD_ACK;
import com.cynetia.MSG.DeCode.GET_DEVICESN_ACK;
import com.cynetia.MSG.DeCode.GET_HWSTATE_ACK;
import com.cynetia.MSG.DeCode.GET_INV_STATUS_ACK;
import com.cynetia.MSG.DeCode.GET_SECINFO_ACK;
import com.cynetia.MSG.DeCode.GET_VERSION_ACK;
import com.cynetia.MSG.DeCode.GET_WORK_PARAMETER_INQ_ACK;
import com.cynetia.MSG.DeCode.HB_INVENTROY_ACK;
import com.cynetia.MSG.DeCode.HB_INVENTROY_REQ;
import com.cynetia.MSG.DeCode.HB_READ_ACK;
import com.cynetia.MSG.DeCode.HB_READ_REQ;
import com.cynetia.MSG.DeCode.HB_STOP_INVENTORY_ACK;
import com.cynetia.MSG.DeCode.HB_STOP_READ_ACK;
import com.cynetia.MSG.DeCode.INIT_CONTEXT_ACK;
import com.cynetia.MSG.DeCode.NFC_READ_ACK;
import com.cynetia.MSG.DeCode.READSPEED_CONFIG_ACK;
import com.cynetia.MSG.DeCode.SET_DEVICESN_ACK;
import com.cynetia.MSG.DeCode.SET_FHSS_ACK;
import com.cynetia.MSG.DeCode.SET_FREQUENCY_CHANNEL_CFG_ACK;
import com.cynetia.MSG.DeCode.SET_POWER_MODE_ACK;
import com.cynetia.MSG.DeCode.SET_TREXT_MODE_ACK;
import com.cynetia.MSG.DeCode.SET_TX_POWER_ACK;
import com.cynetia.MSG.DeCode.SM_DOWNLOAD_ACK;
import com.cynetia.MSG.DeCode.SOFTWARE_RESET_ACK;

/**
 * Picks a decoder class for a received frame from the code in byte 3.
 */
public class DealMsg {
    /**
     * This has a return type, so despite the class name it is an ordinary method, not a
     * constructor, and must be called on an instance. ack needs at least four bytes, or reading
     * byte 3 throws.
     */
    public DEAL_MSG_COMMON DealMsg(byte[] ack){
        DEAL_MSG_COMMON ret = null;
        // ack[3] is a signed byte. Codes 0x80 and above need the (byte) casts below, or those case
        // labels would not compile.
        switch (ack[3]){
            case 0x00:
                ret = new INIT_CONTEXT_ACK(ack);
                break;
            case 0x05:
                ret = new SOFTWARE_RESET_ACK(ack);
                break;
            case 0x06:
                ret  = new GET_WORK_PARAMETER_INQ_ACK(ack);
                break;
            case 0x0d:
                ret = new GET_INV_STATUS_ACK(ack);
                break;
            case 0x0F:
                ret = new SET_FREQUENCY_CHANNEL_CFG_ACK(ack);
                break;
            case 0x10:
                ret = new SET_FHSS_ACK(ack);
                break;
            case 0x11:
                ret = new SET_POWER_MODE_ACK(ack);
                break;
            case 0x13:
                ret = new SET_TX_POWER_ACK(ack);
                break;
            case 0x16:
                ret = new SET_TREXT_MODE_ACK(ack);
                break;
            case 0x1F:
                ret = new FIRMWARE_DOWNLOAD_ACK(ack);
                break;
            case (byte)0xE0:
                ret = new SET_DEVICESN_ACK(ack);
                break;
            case (byte)0xE1:
                ret = new GET_DEVICESN_ACK(ack);
                break;
            case (byte)0xE2:
                ret = new GET_VERSION_ACK(ack);
                break;
            case (byte)0xE3:
                ret = new GET_SECINFO_ACK(ack);
                break;
            case (byte)0xE4:
                ret = new GET_HWSTATE_ACK(ack);
                break;
            case (byte)0xF3:
                ret = new ENTER_TESTMODE_ACK(ack);
                break;
            case (byte)0xF7:
                ret = new READSPEED_CONFIG_ACK(ack);
                break;
            case (byte)0xF1:
            case (byte)0xF2:
                ret = new SM_DOWNLOAD_ACK(ack);
                break;
            case (byte)0xE7:
                ret = new HB_INVENTROY_ACK(ack);
                break;
            case (byte)0xE8:
                ret = new HB_STOP_INVENTORY_ACK(ack);
                break;
            // 0xE9 and 0xEC map to request classes, so the result is not always an acknowledgement
            // type.
            case (byte)0xE9:
                ret = new HB_INVENTROY_REQ(ack);
                break;
            case (byte)0xEA:
                ret = new HB_READ_ACK(ack);
                break;
            case (byte)0xEB:
                ret = new HB_STOP_READ_ACK(ack);
                break;
            case (byte)0xEC:
                ret = new HB_READ_REQ(ack);
                break;
            case (byte)0xF4:
                ret = new NFC_READ_ACK(ack);
                break;

            // Unknown codes throw instead of returning null, so ret is never null on return. The
            // message prints the signed value, so 0xF0 shows as -16.
            default:
                throw new IllegalStateException("Unexpected value: " + ack[3]);
        }
        return ret;
    }
}
