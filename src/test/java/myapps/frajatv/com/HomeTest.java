/*
 * Checks the splash and home screens: the splash delay and its tap shortcut, the channel list's
 * contents, the delayed opening of a channel, and the share buttons on home and on favourite
 * details. The main looper is advanced by set amounts with idleFor, so each delay is checked just
 * before and just after it ends.
 */
package myapps.frajatv.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Names the class of the activity started last. It throws NullPointerException if none was
     * started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeAfterHalfASecondOrAtOnceOnATap() {
        FrajaTVActivity splash = Robolectric.buildActivity(FrajaTVActivity.class).setup().get();
        // 400 ms is not enough, so no activity has started yet. The next 100 ms bring the total to
        // 500, and HomeTV opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeTV.class.getName(), next(splash));
        // On the timed path the splash stays open, while the tap below finishes it.
        assertFalse(splash.isFinishing());

        FrajaTVActivity tapped = Robolectric.buildActivity(FrajaTVActivity.class).setup().get();
        tapped.findViewById(R.id.splash).performClick();
        assertTrue(tapped.isFinishing());
        assertEquals(HomeTV.class.getName(), next(tapped));
    }

    @Test
    public void channelListShowsTwentyOneChannelsAndATapOpensThatChannel() {
        HomeTV home = Robolectric.buildActivity(HomeTV.class).setup().get();
        ListView list = home.findViewById(R.id.list);
        assertEquals(21, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The expected names keep their trailing spaces, because the texts are compared exactly as
        // shown.
        assertEquals("Zouhair Zair  ", ((TextView) first.findViewById(R.id.text1)).getText().toString());
        View last = list.getAdapter().getView(20, null, list);
        assertEquals("Maroc TV series |   ماروك سيريس   ",
                ((TextView) last.findViewById(R.id.text1)).getText().toString());
        assertEquals("UCbCzrkQENH8Uc5lairOZ5Qw", ((TextView) last.findViewById(R.id.text2)).getText().toString());
        assertEquals(R.drawable.marocs,
                shadowOf(((ImageView) last.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        list.performItemClick(last, 20, 20);
        // A tap stores the row index in HomeTV.cat and the channel id in HomeTV.categ, which
        // Starthome appends to its feed address.
        assertEquals(20, HomeTV.cat);
        assertEquals("UCbCzrkQENH8Uc5lairOZ5Qw", HomeTV.categ);
        // The channel screen opens only after a delay, and 500 ms of looper time is enough.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Starthome.class.getName(), next(home));
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        HomeTV home = Robolectric.buildActivity(HomeTV.class).setup().get();
        home.findViewById(R.id.share).performClick();
        assertShares(home, "https://play.google.com/store/apps/details?id=myapps.frajatv.com");

        FrajaTVActivity.static_article = new Article();
        // static_article must be set before DetailsFavoris is built; here it has an empty extrait.
        FrajaTVActivity.static_article.extrait = "";
        DetailsFavoris details = Robolectric.buildActivity(DetailsFavoris.class).setup().get();
        details.findViewById(R.id.share).performClick();
        // The details screen shares a different store link from the home screen's.
        assertShares(details, "https://play.google.com/store/apps/details?id=myapps.majalati.com");
    }

    private static void assertShares(Activity activity, String link) {
        // Both buttons start a chooser that wraps an ACTION_SEND intent whose text is the link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
