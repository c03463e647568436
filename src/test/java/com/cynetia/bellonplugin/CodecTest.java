package com.cynetia.bellonplugin;

import static com.telrovex.standin.HandsetStandIn.checksum;
import static com.telrovex.standin.HandsetStandIn.concat;
import static com.telrovex.standin.HandsetStandIn.frame;
import static com.telrovex.standin.HandsetStandIn.record;
import static com.telrovex.standin.HandsetStandIn.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cynetia.MSG.DeCode.GET_DEVICESN_ACK;
import com.cynetia.MSG.DeCode.GET_VERSION_ACK;
import com.cynetia.MSG.DeCode.HB_READ_REQ;
import com.cynetia.MSG.DeCode.NFC_READ_ACK;
import com.cynetia.MSG.EnCode.FIRMWARE_DOWNLOAD_SEGMENT;
import com.cynetia.MSG.EnCode.GET_VERSION;
import com.cynetia.MSG.EnCode.HB_READ;
import com.cynetia.MSG.EnCode.SET_DEVICESN;
import com.cynetia.bellonplugin.parm.ReadType;
import com.cynetia.bellonplugin.parm.SelectParm;

import org.json.JSONObject;
import org.junit.Test;

public class CodecTest {

    /** A User0 record as the tag stores it: type, len and value each low byte first. */
    public static byte[] user0Record(int type, byte... value) {
        byte[] reversed = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            reversed[i] = value[value.length - 1 - i];
        }
        // Header: type low byte, type high byte, length, 0. For example, 0x8805 with value {0x00,
        // 0x01} gives 05 88 02 00 01 00, the same bytes HandsetExample stores.
        return concat(new byte[]{(byte) type, (byte) (type >> 8), (byte) value.length, 0}, reversed);
    }

    /** Card 110000012345, type K11, inspection 2014-03, colour blue. */
    public static final byte[] USER0 = concat(
            user0Record(0x8801, (byte) 0x00, (byte) 0x40, (byte) 0x00, (byte) 0x30, (byte) 0x39),
            user0Record(0x8805, (byte) 0x00, (byte) 0x01),
            user0Record(0x800A, (byte) 0x00, (byte) 0x0E),
            user0Record(0x880D, (byte) 0x07));

    @Test
    public void requestsCarryLenAndChecksum() {
        byte[] segment = new byte[1500];
        byte[][] requests = {
                new GET_VERSION().tobyte(),
                new SET_DEVICESN(new byte[]{'H', 'S', 1, 2, 3, 4, 5, 6}).tobyte(),
                new HB_READ(new ReadType(), (byte) 25, new int[]{920125, 924875}, (byte) 0,
                        new SelectParm[]{new SelectParm((byte) 0, (char) 4, (char) 8)}).tobyte(),
                new FIRMWARE_DOWNLOAD_SEGMENT().tobyte(segment, 1008, 1500),
        };
        int[] lens = {0, 8, 42, 7 + 492};
        for (int r = 0; r < requests.length; r++) {
            byte[] req = requests[r];
            assertEquals(0x55, req[0] & 0xff);
            assertEquals(0xAA, req[req.length - 1] & 0xff);
            assertEquals(lens[r], word(req, 4));
            // Nine bytes of framing: 55, two address bytes, the command, two length bytes, two
            // checksum bytes and AA.
            assertEquals(lens[r] + 9, req.length);
            // The checksum covers every byte before it: the two's complement of their 16-bit sum.
            assertEquals(checksum(req, req.length - 3), word(req, req.length - 3));
        }
    }

    @Test
    public void dealMsgPicksTheDecoderByCommand() {
        DealMsg dealMsg = new DealMsg();
        // Reply data starts with a state byte (0 here) and then the version text in ASCII.
        assertEquals("V1.5", ((GET_VERSION_ACK) dealMsg.DealMsg(frame(0xE2, concat(new byte[]{0}, "V1.5".getBytes())))).getVersion());
        assertEquals("0A0B0C0D", ((NFC_READ_ACK) dealMsg.DealMsg(frame(0xF4, new byte[]{0, 10, 11, 12, 13}))).getnfcdata());
        // A command byte with no decoder makes DealMsg throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> dealMsg.DealMsg(frame(0x99, new byte[]{0})));
    }

    @Test
    public void readReportDecodesTidAndUser0() throws Exception {
        byte[] tid = {(byte) 0xE2, 0x00, 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC};
        // The EC data is state 0, record 9000 with the TID, then record 9001 with User0. The outer
        // records are big-endian, while User0's own records stay low byte first.
        HB_READ_REQ req = (HB_READ_REQ) new DealMsg().DealMsg(
                frame(0xEC, concat(new byte[]{0}, record(0x9000, tid), record(0x9001, USER0))));
        assertEquals("E200123456789ABC", req.getTID());
        assertEquals("110000012345", req.getCID());
        JSONObject user0 = req.getCardInfo().getJSONObject("User0");
        assertEquals("110000012345", user0.getString("卡号"));
        assertEquals("K11大型普通客车", user0.getString("车辆类型"));
        // Record 800A holds 14 (0x0E), and DateUtil.getNewYearMonth(2013, 1, 14) gives this same
        // "2014-03".
        assertEquals("2014-03", user0.getString("检验有效期"));
        assertEquals("蓝", user0.getString("车身颜色"));
        assertEquals(req.getTID(), req.getCardInfo().getString("TID"));
    }

    @Test
    public void deviceSnIsLettersTwoNumbersAndSerial() {
        GET_DEVICESN_ACK ack = (GET_DEVICESN_ACK) new DealMsg().DealMsg(
                frame(0xE1, new byte[]{0, 'H', 'S', 5, 12, 0, 0, 0x30, 0x39}));
        // 'H','S', 05, 12, then 0x00003039 = 12345 padded to six digits.
        assertEquals("HS0512012345", ack.getDeviceSN());
        assertEquals(0, ack.getState());
    }
}
