/*
 * Reuses FilmCatalogueTest's proxy and text helpers, so it routes requests and reads rows exactly
 * as the tests do. It asserts nothing and fails only if a step throws.
 */
package solbetia.com;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import webservice.SoapServer;

/**
 * The start (left out of the normal test run, see README): the web service replacement on a free port,
 * the proxy settings pointing the app at it, then MainActivity launched under Robolectric as Android
 * starts the launcher activity. Prints the log (the ad stand-ins'), each row of the film list and the toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		// The server is used only for its port and is never stopped, so it runs until the JVM
		// exits.
		int port = SoapServer.start(0, SoapServer.DATA).getAddress().getPort();
		FilmCatalogueTest.proxy(port);
		// Echoes every Log call to the console as it is made, so the ad classes' lines appear in
		// order with the printed rows.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.lvhedaotao);
		shadowOf(lv).populateItems();
		// getCount is the adapter's row total, while the loop prints only the child rows
		// populateItems created, so the two can differ.
		System.out.println("Film list (" + lv.getCount() + " rows): title | rating | episodes | year");
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			System.out.println("  " + FilmCatalogueTest.text(row, R.id.title) + " | " + FilmCatalogueTest.text(row, R.id.rating) + " | "
					+ FilmCatalogueTest.text(row, R.id.genre) + " | " + FilmCatalogueTest.text(row, R.id.releaseYear));
		}
		if (ShadowToast.shownToastCount() > 0)
			System.out.println("Toasts: " + ShadowToast.shownToastCount() + ", the last: " + ShadowToast.getTextOfLatestToast());
	}
}
