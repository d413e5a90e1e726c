/*
 * Checks the favourites store on its own, and the path from the home screen through the saved list
 * and one video's details to its deletion. The favourites screen is paused and stopped while the
 * details show, then restarted. The test therefore also checks that the list shows the deletion on
 * return.
 */
package myapps.frajatv.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Every text field is built from the id, so each saved column can be told apart when it is
     * read back.
     */
    private static Article article(String id, String image) {
        Article article = new Article();
        article.id = id;
        article.titre = "Title " + id;
        article.details = "Details " + id;
        article.extrait = "Link " + id;
        article.image = image;
        return article;
    }

    @Test
    public void savedVideosOpenShowTheirPictureAndCanBeDeleted() throws Exception {
        HttpServer server = Screens.serve();
        Database database = new Database(RuntimeEnvironment.getApplication());
        // Article a has no picture address, while b points to the served picture. b sits at list
        // position 1, which is used below.
        database.addChehiwa(article("a", null));
        database.addChehiwa(article("b", Screens.address(server, "/pic.png")));
        Article channelVideo = article("video", null);
        // resxml is seeded with one channel video so that the end of the test can check leaving
        // favourites leaves it as it was.
        FrajaTVActivity.resxml = new XmlParserURL();
        FrajaTVActivity.resxml.mon_article.add(channelVideo);

        HomeTV home = Robolectric.buildActivity(HomeTV.class).setup().get();
        home.findViewById(R.id.favorite).performClick();
        ActivityController<Favoris> favoris = Robolectric.buildActivity(Favoris.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Screens.waitFor(() -> favoris.get().maListViewPerso != null);
        ListView list = favoris.get().maListViewPerso;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Title b", ((Article) list.getAdapter().getItem(1)).titre);

        list.performItemClick(null, 1, 1);
        favoris.pause().stop();
        DetailsFavoris details = (DetailsFavoris) Screens.follow(favoris.get());
        assertEquals("Title b", ((TextView) details.findViewById(R.id.titre)).getText().toString());
        // The details text is expected with a trailing space after the saved details.
        assertEquals("Details b ", ((TextView) details.findViewById(R.id.Text1)).getText().toString());
        ImageView picture = details.findViewById(R.id.pic);
        Screens.waitFor(() -> picture.getDrawable() != null);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());

        // The delete button must remove b and close the details screen.
        details.findViewById(R.id.favorisd).performClick();
        assertTrue(details.isFinishing());
        favoris.restart().resume();
        Screens.waitFor(() -> favoris.get().maListViewPerso.getAdapter().getCount() == 1);
        assertEquals("Title a", ((Article) favoris.get().maListViewPerso.getAdapter().getItem(0)).titre);

        favoris.get().onBackPressed();
        // After leaving favourites, resxml still holds only the seeded video, the very same
        // object.
        assertEquals(1, FrajaTVActivity.resxml.mon_article.size());
        assertEquals(channelVideo, FrajaTVActivity.resxml.mon_article.get(0));
        server.stop(0);
    }

    @Test
    public void databaseKeepsOneRowPerIdRemovesByIdAndReadsEveryField() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addChehiwa(article("a", "Image a"));
        // A second save of id a replaces its row instead of adding one, so only a remains once b
        // is removed.
        database.addChehiwa(article("a", "Image a"));
        database.addChehiwa(article("b", "Image b"));
        database.removeChehiwa("b");
        database.getChehiwate();
        assertEquals(1, database.chehiwa.size());
        Article saved = database.chehiwa.get(0);
        assertEquals("a", saved.id);
        assertEquals("Title a", saved.titre);
        assertEquals("Details a", saved.details);
        assertEquals("Link a", saved.extrait);
        assertEquals("Image a", saved.image);
    }
}
