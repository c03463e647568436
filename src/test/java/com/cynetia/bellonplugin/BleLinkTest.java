package com.cynetia.bellonplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import com.telrovex.standin.BleHandset;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BleLinkTest extends HandsetRun {

    @Test
    public void bleLinkFindsConnectsCallsAndBreaks() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BleHandset.advertise(app, handset, "HS-BLE");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        impl.scanBLE(activity);
        List<BluetoothDevice> found = impl.getBLEDevice();
        assertEquals(1, found.size());
        BluetoothDevice device = found.get(0);
        assertEquals("HS-BLE", device.getName());
        impl.stopScanBLE(activity);
        assertTrue(shadowOf(app.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner())
                .getScanCallbacks().isEmpty());

        impl.connectBLE(app, device);
        assertEquals(Arrays.asList(1), messages());
        assertTrue(impl.setDeviceSN(new byte[]{'B', 'L', 7, 30, 0, 0, 0, 42}));
        assertEquals("BL0730000042", impl.getDeviceSN());
        assertEquals("SN:SM00012345Version:SM-V2.1State安全模块通过认证", impl.getSMFWVerInfo());
        handset.putTag(new byte[]{(byte) 0xE2, 0x00, 0x00, 0x01}, CodecTest.USER0);
        assertEquals("110000012345", impl.doSingleReadVehicle().getJSONObject("User0").getString("卡号"));
        assertEquals(Arrays.asList(1, 0), poll(() -> messages().size() == 2 ? messages() : null));

        impl.breakBLE(app, device);
        assertEquals(Arrays.asList(1, 0, 2), messages());
        impl.connectBLE(app, device);
        impl.breakBLE();
        assertEquals(Arrays.asList(1, 0, 2, 1, 2), messages());
    }
}
