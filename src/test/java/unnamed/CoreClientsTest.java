package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** CacheHolder hands a core's event, by method name, to the clients registered for its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreClientsTest {
    interface GiftClient {}
    interface RoomClient {}

    static class Screen {
        final List<String> seen = new ArrayList<>();

        @CoreEvent(coreClientClass = GiftClient.class)
        public void onReceiveGiftMsg(String gift) {
            seen.add("gift:" + gift);
        }

        @CoreEvent(coreClientClass = RoomClient.class)
        public void openGameBox() {
            seen.add("box");
        }
    }

    @Test
    public void eventsReachRegisteredClientsUntilTheyLeave() {
        Screen screen = new Screen();
        CacheHolder.addClient(screen);
        CacheHolder.notifyClients(GiftClient.class, "onReceiveGiftMsg", "rose");
        CacheHolder.dispatch(RoomClient.class, "openGameBox");
        // A name the client lacks, or another argument count, reaches nobody.
        CacheHolder.notifyClients(GiftClient.class, "onReceiveGiftMsg");
        CacheHolder.notifyClients(GiftClient.class, "onSuperGiftMsg", "car");
        assertEquals(List.of("gift:rose", "box"), screen.seen);

        CacheHolder.removeClient(screen);
        CacheHolder.notifyClients(GiftClient.class, "onReceiveGiftMsg", "rose");
        assertEquals(2, screen.seen.size());
    }
}
