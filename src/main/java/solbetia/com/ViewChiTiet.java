/*
 * Builds the player in code with no layout: the VideoView is the whole content view. start() is
 * called before the video is prepared, so VideoView keeps the request and begins playing once
 * preparation finishes.
 */
package solbetia.com;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the extra "path" full screen with playback controls, starting at once.
 */
public class ViewChiTiet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		videoView.start();
	}

}
