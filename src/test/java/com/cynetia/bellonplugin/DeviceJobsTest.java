package com.cynetia.bellonplugin;

import static com.telrovex.standin.HandsetStandIn.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class DeviceJobsTest extends HandsetRun {

    @Before
    public void connect() {
        assertTrue(impl.connect_OTG(app));
    }

    @Test
    public void deviceInfoAndRunType() {
        assertEquals(handset.version, impl.getVersion());
        assertEquals("HS2612000001", impl.getDeviceSN());
        assertEquals("SM00012345", impl.getSMSN());
        assertEquals("SN:SM00012345Version:SM-V2.1State安全模块通过认证", impl.getSMFWVerInfo());
        assertEquals("标识固件在运行", impl.getDeviceRunType());
        assertTrue(impl.resetDevice());
        assertEquals("引导程序在运行", impl.getDeviceRunType());
    }

    @Test
    public void readerSettings() {
        assertTrue(impl.setReadSpeed(5));
        // SetFHSS gives 0 when the handset acks and 1 when no reply comes, as the last test shows.
        assertEquals(0, impl.SetFHSS(true));
        assertTrue(impl.enterTestMode((byte) 1));
    }

    @Test
    public void deviceStateAndAlarms() throws Exception {
        JSONObject state = impl.deviceStateCheck();
        assertEquals("0FA0", state.getString("Voltage"));
        assertEquals("19", state.getString("Power"));
        assertEquals("000E0A3D", state.getString("Frqs"));
        assertEquals("01", state.getString("Ant"));

        // Alarm frame F5 with code 0x0C must post what 172, and code 0x10 what 204.
        handset.sendAlarm(0x0C);
        assertEquals(Arrays.asList(172), poll(() -> messages().isEmpty() ? null : messages()));
        handset.sendAlarm(0x10);
        assertTrue(poll(() -> messages().size() == 2 ? true : null));
        impl.jumptootherfragment(0);
        impl.jumptootherfragment(1);
        // jumptootherfragment(0) and (1) post what 240 and 241, after the two alarm messages.
        assertEquals(Arrays.asList(172, 204, 240, 241), messages());
    }

    @Test
    public void mcuFirmwareUpdate() {
        byte[] image = new byte[3 * 1008 + 500];
        new Random(7).nextBytes(image);
        assertTrue(impl.updateDevFM(2, image, app));
        assertArrayEquals(image, handset.firmware());
        assertEquals(3, Collections.frequency(messages(), 4));
        assertEquals(2, handset.runType());
    }

    @Test
    public void mcuFirmwareUpdateWithoutAnAckFails() {
        byte[] image = new byte[1008];
        // the ack to the one segment is lost on the way
        impl.setHandler(onProgress(() -> poll(HandSetControlImpl.commonDataQueue::outQueue)));
        assertFalse(impl.updateDevFM(2, image, app));
        // the line goes down before the finish goes out
        impl.setHandler(onProgress(() -> {
            // Disconnecting inside the progress step leaves no line for the finish frame, and the
            // update must fail.
            impl.DisConnect_OTG();
            return null;
        }));
        assertFalse(impl.updateDevFM(2, image, app));
    }

    /** A handler that runs step on the updating thread as each progress message (4) is sent. */
    private static Handler onProgress(Callable<?> step) {
        // Overriding sendMessageAtTime runs step at once on the sender's thread and queues nothing
        // on the looper. It returns true as if the message had been posted.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                try {
                    if (msg.what == 4) {
                        step.call();
                    }
                } catch (Exception e) {
                    // Exceptions from step are turned into AssertionError, so a failing step fails
                    // the test.
                    throw new AssertionError(e);
                }
                return true;
            }
        };
    }

    @Test
    public void smFirmwareUpdate() {
        byte[] image = new byte[3 * 256 + 100];
        new Random(9).nextBytes(image);
        assertTrue(impl.updateSMFM(1, image));
        assertArrayEquals(image, handset.smFirmware());
    }

    @Test
    public void failedAndMissingReplies() throws Exception {
        assertEquals(0, impl.SetFHSS(false));
        // A forged E2 reply with state 1 is sent before getVersion asks. The library is expected
        // to take it as the answer and give "查询失败".
        handset.sendRaw(frame(0xE2, new byte[]{1}));
        Thread.sleep(200);
        assertEquals("查询失败", impl.getVersion());

        Thread.sleep(200); // the handset's own answer lands, and the next calls clear it
        handset.close();
        assertEquals("", impl.getDeviceSN());
        assertEquals(1, impl.SetFHSS(true));
    }
}
