package com.cynetia.bellonplugin;

import static com.telrovex.standin.HandsetStandIn.concat;
import static com.telrovex.standin.HandsetStandIn.frame;
import static com.telrovex.standin.HandsetStandIn.record;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.telrovex.standin.HandsetStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A run as an app makes it: one HandSetControlImpl for the whole process (its links and reader
 * threads live in statics), a fresh handset stand-in and Handler for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HandsetRun {
    static HandSetControlImpl impl;
    HandsetStandIn handset;
    Application app;
    private final List<Integer> messages = new ArrayList<>();

    @Before
    public void startHandset() throws Exception {
        handset = new HandsetStandIn();
        System.setProperty("handset.address", handset.address());
        app = RuntimeEnvironment.getApplication();
        if (impl == null) {
            impl = new HandSetControlImpl();
        }
        impl.setHandler(new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
    }

    @After
    public void stopHandset() throws Exception {
        handset.close();
    }

    /** The what of each handler message so far, once the main looper has run them. */
    List<Integer> messages() {
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    /** A read report (EC) from the handset for a tag with this TID alone. */
    static byte[] report(byte[] tid) {
        return frame(0xEC, concat(new byte[]{0}, record(0x9000, tid)));
    }

    /** What call gives within two seconds, or its last answer (null, say). */
    static <T> T poll(Supplier<T> call) throws InterruptedException {
        T answer = call.get();
        for (int i = 0; answer == null && i < 40; i++) {
            Thread.sleep(50);
            answer = call.get();
        }
        return answer;
    }
}
