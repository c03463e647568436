package com.cynetia.bellonplugin;

import static com.telrovex.standin.HandsetStandIn.concat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;

import com.telrovex.standin.BleHandset;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BleLinkTest extends HandsetRun {

    @Test
    public void bleLinkFindsConnectsCallsAndBreaks() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BleHandset.advertise(app, handset, "HS-BLE");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();

        // Bluetooth is off: the app is asked to turn it on, and nothing scans
        impl.scanBLE(activity);
        // With the adapter off, scanBLE only starts the enable request, and no scan callback gets
        // registered.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(adapter.isEnabled());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        shadowOf(adapter).setEnabled(true);
        impl.scanBLE(activity);
        List<BluetoothDevice> found = impl.getBLEDevice();
        assertEquals(1, found.size());
        BluetoothDevice device = found.get(0);
        assertEquals("HS-BLE", device.getName());
        impl.stopScanBLE(activity);
        // stopScanBLE must take the scan callback off the scanner again.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        impl.connectBLE(app, device);
        assertEquals(Arrays.asList(1), messages());
        // The SN bytes read back as two letters, two two-digit numbers and a six-digit serial:
        // 'B','L', 07, 30, then 0x0000002A gives "000042".
        assertTrue(impl.setDeviceSN(new byte[]{'B', 'L', 7, 30, 0, 0, 0, 42}));
        assertEquals("BL0730000042", impl.getDeviceSN());
        assertEquals("SN:SM00012345Version:SM-V2.1State安全模块通过认证", impl.getSMFWVerInfo());
        handset.putTag(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x01}, CodecTest.USER0);
        assertEquals("110000012345", impl.doSingleReadVehicle().getJSONObject("User0").getString("卡号"));
        // The read's what 0 can reach the main looper after the call returns, so the list is
        // polled until it holds two entries.
        assertEquals(Arrays.asList(1, 0), poll(() -> messages().size() == 2 ? messages() : null));

        impl.breakBLE(app, device);
        assertEquals(Arrays.asList(1, 0, 2), messages());
        impl.connectBLE(app, device);
        // breakBLE without arguments must also end the link and post 2, just as the two-argument
        // form does.
        impl.breakBLE();
        assertEquals(Arrays.asList(1, 0, 2, 1, 2), messages());
    }

    @Test
    public void replyPiecesAreJoinedAcrossFrames() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        impl.connectBLE(app, BleHandset.advertise(app, handset, "HS-BLE"));
        // a and c are 18-byte frames and b is 54, so the 90 bytes go out as four 20-byte
        // notifications and one of 10.
        byte[] longTid = new byte[40];
        Arrays.fill(longTid, (byte) 0x22);
        byte[] a = report(TagJobsTest.TID_A);
        byte[] b = report(longTid);
        byte[] c = report(TagJobsTest.TID_B);

        // pieces: a and the start of b, the middle of b, the end of b and the start of c, the rest of c
        handset.sendRaw(concat(a, b, c));
        assertReports("E200000A", "22".repeat(40), "E200000B");
        // the start of a frame whose rest was lost, then the same pieces
        handset.sendRaw(Arrays.copyOf(a, 12));
        handset.sendRaw(concat(a, b, c));
        assertReports("E200000A", "22".repeat(40), "E200000B");
        impl.breakBLE();
    }

    @Test
    public void callsToADeviceWithoutTheHandsetServiceFail() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice("00:11:22:33:44:66");
        // The interceptor only connects and adds no FFF0 service, so the library finds nothing to
        // write to or subscribe to.
        shadowOf(device).setGattConnectionInterceptor(BluetoothGatt::connect);
        impl.connectBLE(app, device);
        assertEquals("", impl.getVersion());
        impl.breakBLE();
        assertEquals(Arrays.asList(1, 2), messages());
    }

    /**
     * Each TID costs one getTagVehicleInfo poll, so the reports are expected in exactly this
     * order, one per call.
     */
    private static void assertReports(String... tids) throws Exception {
        for (String tid : tids) {
            assertEquals(tid, poll(impl::getTagVehicleInfo).getString("TID"));
        }
    }
}
