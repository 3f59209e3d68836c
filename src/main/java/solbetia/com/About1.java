/*
 * Shows a static screen inflated from the activity_about1 layout, opened from MainActivity's menu.
 */
package solbetia.com;

import android.app.Activity;
import android.os.Bundle;

public class About1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about1);
	}

}
