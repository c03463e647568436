import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cynetia.bellonplugin.HandSetControlImpl;
import com.telrovex.standin.HandsetStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, against the handset stand-in under Robolectric:
 * mvn -B test -Dtest=HandsetExample
 */
@RunWith(RobolectricTestRunner.class)
public class HandsetExample {

    @Test
    public void run() throws Exception {
        try (HandsetStandIn handset = new HandsetStandIn()) {
            // One vehicle tag in the field: TID, and User0 as the tag stores it (each record low
            // byte first): card 110000012345, vehicle type 1, inspection 14 months after 2013-01.
            handset.putTag(new byte[]{(byte) 0xE2, 0x00, 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC},
                    new byte[]{0x01, (byte) 0x88, 0x05, 0x00, 0x39, 0x30, 0x00, 0x40, 0x00,
                            0x05, (byte) 0x88, 0x02, 0x00, 0x01, 0x00,
                            0x0A, (byte) 0x80, 0x02, 0x00, 0x0E, 0x00});
            handset.putNfcCard(new byte[]{0x1A, 0x2B, 0x3C, 0x4D});
            System.setProperty("handset.address", handset.address());

            Application app = RuntimeEnvironment.getApplication();
            List<Integer> messages = new ArrayList<>();
            HandSetControlImpl control = new HandSetControlImpl();
            control.setHandler(new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));

            System.out.println("connect_OTG: " + control.connect_OTG(app));
            System.out.println("version: " + control.getVersion());
            System.out.println("SN: " + control.getDeviceSN());
            System.out.println("SM: " + control.getSMFWVerInfo());
            System.out.println("vehicle: " + control.doSingleReadVehicle());
            System.out.println("card: " + control.doSingleReadCardID());
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("handler messages: " + messages);
            control.DisConnect_OTG();
        }
    }
}
