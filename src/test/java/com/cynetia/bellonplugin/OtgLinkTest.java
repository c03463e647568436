/*
 * Checks the OTG link. Support follows the USB host feature, and a connected link carries calls. A
 * reply split across two reads must join up, with a whole long frame after it. Disconnecting
 * empties the answers, and connecting fails once the handset is gone.
 */
package com.cynetia.bellonplugin;

import static com.telrovex.standin.HandsetStandIn.concat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;

public class OtgLinkTest extends HandsetRun {

    @Test
    public void otgLinkCarriesRequestsAndReplies() throws Exception {
        // IsSupportOTG reads FEATURE_USB_HOST from the package manager, which is false until the
        // shadow sets it.
        assertFalse(impl.IsSupportOTG(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        assertTrue(impl.IsSupportOTG(app));

        assertTrue(impl.connect_OTG(app));
        assertEquals(handset.version, impl.getVersion());

        // a read that ends a pending frame and carries a whole long one after it
        byte[] report = report(TagJobsTest.TID_A);
        // A 112-byte TID makes the report data 1 + 4 + 112 = 117 bytes and the frame 126, well
        // beyond the 10-byte first piece.
        byte[] longTid = new byte[112];
        Arrays.fill(longTid, (byte) 0x11);
        handset.sendRaw(Arrays.copyOf(report, 10));
        Thread.sleep(200);
        handset.sendRaw(concat(Arrays.copyOfRange(report, 10, report.length), report(longTid)));
        assertEquals("E200000A", poll(impl::getTagVehicleInfo).getString("TID"));
        assertEquals("11".repeat(112), poll(impl::getTagVehicleInfo).getString("TID"));

        impl.DisConnect_OTG();
        // After DisConnect_OTG, calls give "" instead of a reply.
        assertEquals("", impl.getVersion());

        handset.close();
        assertFalse(impl.connect_OTG(app));
    }
}
