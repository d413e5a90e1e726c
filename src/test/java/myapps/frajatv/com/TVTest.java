/*
 * Checks that the home screen's TV buttons start TVActivity with their channel number and that it
 * plays the matching stream. It also checks that channel 0 closes at once.
 */
package myapps.frajatv.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TVTest {

    @Test
    public void aTvButtonPlaysItsChannelAndNoChannelCloses() throws Exception {
        HomeTV home = Robolectric.buildActivity(HomeTV.class).setup().get();
        // tv_streams is indexed from channel 1. Button assadisa sends 2 and plays the second item;
        // alyoun sends 4 and plays the fourth.
        assertPlays(home, R.id.assadisa, 2, "http://127.0.0.1:8080/assadisa.m3u8");
        assertPlays(home, R.id.alyoun, 4, "http://127.0.0.1:8080/alyoun.m3u8");

        Intent none = new Intent().putExtra(HomeTV.TV_SELECTED, 0);
        assertTrue(Robolectric.buildActivity(TVActivity.class, none).setup().get().isFinishing());
    }

    private static void assertPlays(HomeTV home, int button, int channel, String stream) throws Exception {
        home.findViewById(button).performClick();
        TVActivity tv = (TVActivity) Screens.follow(home);
        assertEquals(channel, tv.getIntent().getIntExtra(HomeTV.TV_SELECTED, 0));
        // TVActivity sets the VideoView itself as its content, so the VideoView is the first child
        // of the content frame.
        VideoView video = (VideoView) ((ViewGroup) tv.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(stream, shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
