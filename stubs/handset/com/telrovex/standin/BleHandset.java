/*
 * The handset stand-in's BLE side, under Robolectric (compiled with the tests only): a named
 * BluetoothDevice that the LE scan finds, and on connectGatt the handset's GATT service FFF0 with
 * write characteristic FFF2 and notify characteristic FFF1. Each piece the app writes goes to the
 * handset; each reply frame comes back as 20-byte notifications through the app's own callback.
 */
package com.telrovex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class BleHandset {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /** Makes the handset a device that the next LE scan finds under name; returns that device. */
    public static BluetoothDevice advertise(Context context, HandsetStandIn handset, String name) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> connect(handset, gatt));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        return device;
    }

    private static void connect(HandsetStandIn handset, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);

        ExecutorService notifier = Executors.newSingleThreadExecutor();
        HandsetStandIn.Line line = handset.openLine(frame -> notifier.execute(() -> {
            for (int at = 0; at < frame.length; at += 20) {
                // Each reply is cut into 20-byte notifications, the payload of the default 23-byte
                // ATT MTU. A real BLE link can negotiate a larger MTU and then deliver longer
                // pieces.
                notify.setValue(Arrays.copyOfRange(frame, at, Math.min(frame.length, at + 20)));
                app.onCharacteristicChanged(gatt, notify);
            }
        }));
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    line.close();
                    notifier.shutdown();
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] piece = c.getValue().clone();
                line.receive(piece, piece.length);
                app.onCharacteristicWrite(g, c, status);
            }
        });
        gatt.connect();
    }
}
