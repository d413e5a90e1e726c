package myapps.frajatv.com;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the live channel HomeTV.playEvent chose (TV_SELECTED 1-4) full-screen. Its stream
 * address is the matching item of the string-array tv_streams; 0 has none and closes.
 */
public class TVActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int tv_selected = getIntent().getIntExtra(HomeTV.TV_SELECTED, 0);
		if (tv_selected == 0) {
			finish();
			return;
		}
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setMediaController(new MediaController(this));
		video.setVideoPath(getResources().getStringArray(R.array.tv_streams)[tv_selected - 1]);
		video.start();
	}

}
