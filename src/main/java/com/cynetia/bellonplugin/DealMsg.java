/*
 * Turns a received reply frame into a decoded message object. The command byte at index 3 picks
 * which DEAL_MSG_COMMON type is built, and the whole frame goes to that type's constructor for
 * parsing. Each recognised command maps to one decoder class, except the two firmware-update
 * commands, which share one. An unrecognised byte raises IllegalStateException instead of
 * returning null.
 */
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
import com.cynetia.MSG.IOT_COMM;

public class DealMsg {
    /**
     * This is a method named like the class, not a constructor, because it declares a return type;
     * callers create a DealMsg and then invoke it. The frame needs at least four bytes, or reading
     * ack[3] throws ArrayIndexOutOfBoundsException before any decoding.
     */
    public DEAL_MSG_COMMON DealMsg(byte[] ack){
        DEAL_MSG_COMMON ret = null;
        // The switch is on a signed byte, so each IOT_COMM case constant must be a compile-time
        // value in byte range; a code above 127 would have to be written as its negative signed
        // value to match.
        switch (ack[3]){
            case IOT_COMM.COMM_INIT_CONTEXT:
                ret = new INIT_CONTEXT_ACK(ack);
                break;
            case IOT_COMM.COMM_SOFTWARE_RESET:
                ret = new SOFTWARE_RESET_ACK(ack);
                break;
            case IOT_COMM.COMM_WORK_PARAMETER_INQ:
                ret  = new GET_WORK_PARAMETER_INQ_ACK(ack);
                break;
            case IOT_COMM.COMM_GET_INV_STATUS:
                ret = new GET_INV_STATUS_ACK(ack);
                break;
            case IOT_COMM.COMM_FREQUENCY_CHANNEL_CFG:
                ret = new SET_FREQUENCY_CHANNEL_CFG_ACK(ack);
                break;
            case IOT_COMM.COMM_FHSS_SET:
                ret = new SET_FHSS_ACK(ack);
                break;
            case IOT_COMM.COMM_POWER_MODE:
                ret = new SET_POWER_MODE_ACK(ack);
                break;
            case IOT_COMM.COMM_TX_POWER:
                ret = new SET_TX_POWER_ACK(ack);
                break;
            case IOT_COMM.COMM_TREXT_MODE:
                ret = new SET_TREXT_MODE_ACK(ack);
                break;
            case IOT_COMM.COMM_FLASH_FIRMWARE_DOWNLOAD:
                ret = new FIRMWARE_DOWNLOAD_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_SETSN:
                ret = new SET_DEVICESN_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_GETSN:
                ret = new GET_DEVICESN_ACK(ack);
                break;
            case IOT_COMM.COMM_GET_VERSION:
                ret = new GET_VERSION_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_GETSECINFO:
                ret = new GET_SECINFO_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_GETHWSTATE:
                ret = new GET_HWSTATE_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_ENTER_TESTMODEL:
                ret = new ENTER_TESTMODE_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_READSPEED_CFG:
                ret = new READSPEED_CONFIG_ACK(ack);
                break;
            // The update start frame and each segment frame are parsed by the same decoder, so the
            // returned type alone does not tell them apart.
            case IOT_COMM.COMM_HB_UPDATA_START:
            case IOT_COMM.COMM_HB_UPDATA_SEGMENT:
                ret = new SM_DOWNLOAD_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_INVENTORY:
                ret = new HB_INVENTROY_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_STOP_INVENTORY:
                ret = new HB_STOP_INVENTORY_ACK(ack);
                break;
            // Unlike the neighbouring cases, this builds a REQ type rather than an ACK;
            // COMM_HB_SELECT_REQ below does the same with HB_READ_REQ.
            case IOT_COMM.COMM_HB_INVENTORY_REQ:
                ret = new HB_INVENTROY_REQ(ack);
                break;
            case IOT_COMM.COMM_HB_SELECT:
                ret = new HB_READ_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_STOP_SELECT:
                ret = new HB_STOP_READ_ACK(ack);
                break;
            case IOT_COMM.COMM_HB_SELECT_REQ:
                ret = new HB_READ_REQ(ack);
                break;
            case IOT_COMM.COMM_NFC_READ:
                ret = new NFC_READ_ACK(ack);
                break;

            default:
                // Unknown codes throw here, so the final return never yields null; callers that
                // handle frames of any type must catch IllegalStateException.
                throw new IllegalStateException("Unexpected value: " + ack[3]);
        }
        return ret;
    }
}
