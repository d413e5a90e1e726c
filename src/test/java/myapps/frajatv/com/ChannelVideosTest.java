/*
 * Checks the channel screen against a local HTTP server that serves a two-entry test feed and one
 * picture. Each test points Starthome.feed at that server before anything reads it. This way the
 * parser, the video list, its tap and long press, and the failing-feed path all run without the
 * outside network.
 */
package myapps.frajatv.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChannelVideosTest {

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = Screens.serve();
        // Set before each test because Starthome.feed is static and the server's port changes with
        // every run.
        Starthome.feed = Screens.address(server, "/feed.xml?channel_id=");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void feedGivesEveryFieldOfEachEntryInOrder() {
        XmlParserURL feed = new XmlParserURL(Starthome.feed + "UC1");
        assertEquals(2, feed.getArray().size());
        // The feed's links and thumbnails carry the server's address, so assertArticle builds the
        // expected link from the id and the expected picture from its path.
        assertArticle(feed.getArray().get(0), "vid1", "Rire & café", "First video", "/pic.png");
        assertArticle(feed.getArray().get(1), "vid2", "Second", "Second video", "/pic2.png");
    }

    private void assertArticle(Article article, String id, String titre, String details, String picture) {
        assertEquals(id, article.id);
        assertEquals(titre, article.titre);
        assertEquals(details, article.details);
        assertEquals(Screens.address(server, "/watch?v=" + id), article.extrait);
        assertEquals(Screens.address(server, picture), article.image);
    }

    @Test
    public void aChannelListsItsVideosOpensOneAndSavesOne() throws Exception {
        // Tapping row 0 of the channel list sets HomeTV.categ, and Starthome starts once the
        // looper has run through the delay.
        HomeTV home = Robolectric.buildActivity(HomeTV.class).setup().get();
        ((ListView) home.findViewById(R.id.list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Starthome videos = (Starthome) Screens.follow(home);
        // The feed is fetched on a worker thread, so the test waits until the handler has set the
        // adapter.
        Screens.waitFor(() -> videos.list.getAdapter() != null);
        ListView list = videos.list;
        assertEquals(2, list.getAdapter().getCount());
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("Rire & café", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("Second", ((TextView) ((ViewGroup) list.getAdapter().getView(1, null, list))
                .getChildAt(1)).getText().toString());
        ImageViewID picture = (ImageViewID) row.getChildAt(0);
        // The picture comes from LazyAdapter's pool and is set through runOnUiThread, so the
        // looper must run until it appears.
        Screens.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());

        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Screens.address(server, "/watch?v=vid1"), open.getDataString());
        assertEquals("vid1", FrajaTVActivity.static_article.id);

        // The listener is called directly. It saves the article of row 0, vid1, which is then read
        // back from the database.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.getChehiwate();
        assertEquals(1, database.chehiwa.size());
        assertEquals("vid1", database.chehiwa.get(0).id);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFeedThatFailsLeavesAnEmptyListAndClosesTheSpinner() throws Exception {
        // The server answers this path with 404, so the fetch fails and the list must still get an
        // adapter, an empty one.
        Starthome.feed = Screens.address(server, "/missing?channel_id=");
        Starthome videos = Robolectric.buildActivity(Starthome.class).setup().get();
        Screens.waitFor(() -> videos.list.getAdapter() != null);
        assertEquals(0, videos.list.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
