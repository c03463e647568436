package com.cynetia.bellonplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetia.bellonplugin.parm.ReadType;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class TagJobsTest extends HandsetRun {
    static final byte[] TID_A = {(byte) 0xE2, 0x00, 0x00, 0x0A};
    static final byte[] TID_B = {(byte) 0xE2, 0x00, 0x00, 0x0B};

    @Before
    public void connect() {
        assertTrue(impl.connect_OTG(app));
    }

    @Test
    public void tagInventoryReportsEachTagInTheField() throws Exception {
        handset.putTag(TID_A, null);
        // A single inventory gives the TID as upper-case hex.
        assertEquals("E200000A", impl.doTagSingleInventory());

        assertTrue(impl.startTagInventory());
        assertEquals("E200000A", poll(impl::getInventoryData));
        handset.putTag(TID_B, null);
        assertEquals("E200000B", poll(impl::getInventoryData));

        assertTrue(impl.stopTagInventory());
        handset.putTag(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x0C}, null);
        assertNull(poll(impl::getInventoryData));
        // The run must have posted what 0 exactly three times.
        assertEquals(3, Collections.frequency(messages(), 0));
    }

    @Test
    public void cardIdIsTheUser0CardNumber() throws Exception {
        handset.putTag(TID_A, CodecTest.USER0);
        assertTrue(impl.startReadCardID());
        assertEquals("110000012345", poll(impl::getTagCardID));
        assertTrue(impl.stopReadCardID());

        assertTrue(impl.startReadCardID(new ReadType(1L)));
        assertEquals("110000012345", poll(impl::getTagCardID));
        assertTrue(impl.stopReadCardID());

        assertEquals("", impl.doSingleReadCardID());
        handset.putNfcCard(new byte[]{0x0A, 0x1B, 0x2C, 0x3D});
        assertEquals("0A1B2C3D", impl.doSingleReadCardID());
    }

    @Test
    public void vehicleRecordIsDecodedFromTidAndUser0() throws Exception {
        handset.putTag(TID_A, CodecTest.USER0);
        JSONObject single = impl.doSingleReadVehicle();
        assertEquals("E200000A", single.getString("TID"));
        assertEquals("K11大型普通客车", single.getJSONObject("User0").getString("车辆类型"));

        assertTrue(impl.startReadVehicle());
        assertEquals("2014-03", poll(impl::getTagVehicleInfo).getJSONObject("User0").getString("检验有效期"));
        assertTrue(impl.stopReadVehicle());

        // typeinfo 0 sends no select block: the handset reads the TID alone.
        assertTrue(impl.startReadVehicle(new ReadType(), 920125, 25, 2, 0));
        JSONObject tidOnly = poll(impl::getTagVehicleInfo);
        assertEquals("E200000A", tidOnly.getString("TID"));
        // Without record 9001, the record has no User0 key at all.
        assertFalse(tidOnly.has("User0"));
        assertTrue(impl.stopReadVehicle());
    }

    @Test
    public void nfcCardUidOrNull() {
        handset.putNfcCard(new byte[]{0x1A, 0x2B, 0x3C, 0x4D});
        assertEquals("1A2B3C4D", impl.getNFCData());
        handset.putNfcCard(null);
        // Taking the card away makes F4 fail, and getNFCData gives null.
        assertNull(impl.getNFCData());
    }

    @Test
    public void badReportsAreDropped() throws Exception {
        assertNull(impl.getTagVehicleInfo());
        byte[] report = report(TID_A);
        byte[] badChecksum = report.clone();
        // This is the checksum's low byte; one more makes the frame fail the checksum test.
        badChecksum[badChecksum.length - 2]++;
        handset.sendRaw(badChecksum);
        assertNull(poll(impl::getTagVehicleInfo));
        byte[] badLen = report.clone();
        // Byte 5 is the length's low byte; one less makes the frame end a byte early, where no AA
        // and no matching checksum sit.
        badLen[5]--;
        handset.sendRaw(badLen);
        assertNull(poll(impl::getTagVehicleInfo));

        // The good report must still decode after both bad ones.
        handset.sendRaw(report);
        assertEquals("E200000A", poll(impl::getTagVehicleInfo).getString("TID"));
    }
}
