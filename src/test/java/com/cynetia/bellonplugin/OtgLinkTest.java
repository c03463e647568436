package com.cynetia.bellonplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;

public class OtgLinkTest extends HandsetRun {

    @Test
    public void otgLinkCarriesRequestsAndReplies() throws Exception {
        assertFalse(impl.IsSupportOTG(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        assertTrue(impl.IsSupportOTG(app));

        assertTrue(impl.connect_OTG(app));
        assertEquals(handset.version, impl.getVersion());

        impl.DisConnect_OTG();
        assertEquals("", impl.getVersion());

        handset.close();
        assertFalse(impl.connect_OTG(app));
    }
}
