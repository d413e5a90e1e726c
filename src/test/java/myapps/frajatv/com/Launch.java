/*
 * Drives the app the way the tests do but only prints, asserting nothing. show writes one numbered
 * line per list row, or all of a window's texts when the screen has no list. texts joins each
 * TextView's text plus two spaces in view-tree order.
 */
package myapps.frajatv.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, outside the test run: opens the launcher activity as Android would, follows the
 * screens it opens and prints what each shows. With -Dchannel=N it taps that channel and shows
 * its videos from the feed address -Dfeed=... (Starthome.feed).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("myapps.frajatv.com");
        // The class is looked up by name from the launch intent, so this starts whatever activity
        // the manifest marks as the launcher.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        show(screen);
        // 500 ms of looper time lets the splash start its next screen, which follow then builds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen = Screens.follow(screen);
        show(screen);
        String channel = System.getProperty("channel");
        if (channel != null) {
            // Set before the tap, since Starthome reads feed when it is created.
            Starthome.feed = System.getProperty("feed", Starthome.feed);
            // N is a zero-based row of the channel list. For example, -Dchannel=20 taps the last
            // of the 21 channels.
            int row = Integer.parseInt(channel);
            ((ListView) screen.findViewById(R.id.list)).performItemClick(null, row, row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Activity videos = Screens.follow(screen);
            Screens.waitFor(() -> ((ListView) videos.findViewById(R.id.list)).getAdapter() != null);
            show(videos);
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        ListView list = screen.findViewById(R.id.list);
        if (list == null) {
            System.out.println(texts(screen.getWindow().getDecorView()));
            return;
        }
        ListAdapter adapter = list.getAdapter();
        // A screen whose adapter is still null prints only its heading line.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            System.out.println((i + 1) + ". " + texts(adapter.getView(i, null, list)));
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "  ";
        String all = "";
        // Views that are neither TextViews nor ViewGroups add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            all += texts(((ViewGroup) view).getChildAt(i));
        return all;
    }
}
