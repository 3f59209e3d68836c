/*
 * Runs the app's activities under Robolectric against a local SoapServer. serve() writes test data
 * to a temporary file and starts the server on a free port. Through proxy() it then sets the
 * JVM-wide HTTP proxy properties, so requests to the fixed service host reach that server;
 * noService() instead points the proxy at a port that has just been closed. Both must run before
 * buildActivity().setup(), because the activities fetch during setup. The ad classes only write
 * log lines, which logged() searches, and list() makes the ListView create its rows before any row
 * is read.
 */
package solbetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import webservice.SoapServer;

@RunWith(RobolectricTestRunner.class)
public class FilmCatalogueTest {
	/**
	 * Same host the activities post to; the test data also uses it to prefix thumbnail and video
	 * URLs, so expected paths are built from it.
	 */
	static final String HOST = "http://www.webservice-host.example/";
	HttpServer server;

	/** Starts the web service replacement on the given data (null: the shipped file) and points the app at it. */
	void serve(String data) throws Exception {
		// A relative path, resolved against the working directory the tests run in.
		Path file = SoapServer.DATA;
		if (data != null) {
			file = Files.createTempFile("data", ".tsv");
			Files.writeString(file, data);
		}
		// Port 0 lets the system pick a free port; the real one is read back from getAddress.
		server = SoapServer.start(0, file);
		proxy(server.getAddress().getPort());
	}

	static void proxy(int port) {
		// HttpURLConnection reads these properties on every connection, so any absolute URL goes
		// to this port. They stay set for later tests in the same JVM, which is why each test that
		// makes calls sets them again first.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points the app at a free port where nothing answers. */
	static void noService() throws Exception {
		// The socket is closed when the try ends, so nothing listens on that port and the app's
		// connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			proxy(free.getLocalPort());
		}
	}

	@After
	public void stop() {
		// JUnit makes a new instance per test, so server is null unless this test called serve.
		if (server != null)
			server.stop(0);
	}

	static ListView list(Activity activity, int id) {
		ListView lv = (ListView) activity.findViewById(id);
		// Robolectric does no real layout pass, so the rows are created here; without this
		// getChildAt would find no rows.
		shadowOf(lv).populateItems();
		return lv;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> titles(ListView lv) {
		List<String> titles = new ArrayList<String>();
		// getChildCount counts only the rows populateItems created, not the adapter's total.
		for (int i = 0; i < lv.getChildCount(); i++)
			titles.add(text(lv.getChildAt(i), R.id.title));
		return titles;
	}

	/**
	 * Matches by prefix because the ad classes append details, such as the ad unit id, after the
	 * action word.
	 */
	static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				return true;
		return false;
	}

	@Test
	public void filmListShowsEveryFilmWithItsThumbnailAndTheAdMobBanner() throws Exception {
		serve(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = list(activity, R.id.lvhedaotao);
		// The server returns matching rows in file order, so this order is the order of the film
		// lines in the shipped data.
		assertEquals(List.of("The River Road", "Golden Pagoda Nights", "Monsoon Harbour", "Tea Hills of Shan"), titles(lv));
		View row = lv.getChildAt(1);
		// The genre view carries the episode count, as Launcher's printed header labels it.
		assertEquals(List.of("7.4", "2", "2016"),
				List.of(text(row, R.id.rating), text(row, R.id.genre), text(row, R.id.releaseYear)));
		ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
		// Waits up to 100 rounds for the thumbnail: each round sleeps 20 ms of real time for work
		// off the main thread, then advances the main looper by 100 ms so any posted result runs.
		// That is about 2 s in all before the assertion decides.
		for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(thumbnail.getDrawable());
		assertTrue(logged("AdView", "loadAd"));
		// With the shipped data the banner path is taken and StartApp is never started.
		assertTrue(ShadowLog.getLogsForTag("StartAppSDK").isEmpty());
	}

	@Test
	public void adCodeTwoStartsStartAppAndStillLoadsTheList() throws Exception {
		// Two ad rows, StartApp first and AdMob second, plus one film; the assertions expect
		// StartApp started and no banner load.
		serve("ad\tmaqc=2\ttenqc=StartApp\nad\tmaqc=1\ttenqc=AdMob\nfilm\tid=9\ttieude=Only\tUrlimage=" + HOST
				+ "t.png\trating=5\tsotap=1\tnam=2000\tmaphim=X\n");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(List.of("Only"), titles(list(activity, R.id.lvhedaotao)));
		assertTrue(logged("StartAppSDK", "init"));
		assertTrue(ShadowLog.getLogsForTag("AdView").isEmpty());
	}

	@Test
	public void noServiceShowsTheConnectionToastAndNoList() throws Exception {
		noService();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This connection toast differs from the empty-list toast that emptyFilmListShowsItsToast
		// checks.
		assertTrue(ShadowToast.showedToast("You must enable WiFi or 3G internet connection!!!"));
		assertEquals(0, list(activity, R.id.lvhedaotao).getAdapter().getCount());
	}

	@Test
	public void failedAdCallStillListsTheFilmsAndOpensThem() throws Exception {
		// Data without any ad row, so the ad call returns no rows while the film call still
		// returns this one film.
		serve("film\tid=9\ttieude=Only\tUrlimage=" + HOST + "t.png\trating=5\tsotap=1\tnam=2000\tmaphim=X\n");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = list(activity, R.id.lvhedaotao);
		assertEquals(List.of("Only"), titles(lv));
		shadowOf(lv).performItemClick(0);
		// The extra is the maphim field of the tapped film row, X here.
		assertEquals("X", shadowOf(activity).getNextStartedActivity().getStringExtra("maphim"));
	}

	@Test
	public void emptyFilmListShowsItsToast() throws Exception {
		// Only an ad row, so the film call returns an empty result and no row is added.
		serve("ad\tmaqc=3\ttenqc=None\n");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(ShadowToast.showedToast("List of films have not updated!!!"));
		assertEquals(0, list(activity, R.id.lvhedaotao).getAdapter().getCount());
	}

	@Test
	public void tappingAFilmOpensItsEpisodes() throws Exception {
		serve(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(list(activity, R.id.lvhedaotao)).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TuyenSinhByMaPhim.class.getName(), next.getComponent().getClassName());
		// P02 is the maphim of the second film row in the shipped data.
		assertEquals("P02", next.getStringExtra("maphim"));
	}

	@Test
	public void episodesOfAFilmAreListedAndPlayTheTappedOne() throws Exception {
		serve(null);
		Intent intent = new Intent().putExtra("maphim", "P02");
		TuyenSinhByMaPhim activity = Robolectric.buildActivity(TuyenSinhByMaPhim.class, intent).setup().get();
		ListView lv = list(activity, R.id.lvtuyensinh);
		assertEquals(List.of("P02 episode 1", "P02 episode 2"), titles(lv));
		// The episode's thoigian value is shown in the view with the releaseYear id.
		assertEquals("39:55", text(lv.getChildAt(1), R.id.releaseYear));
		shadowOf(lv).performItemClick(1);
		assertEquals(HOST + "video/P02-2.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
	}

	@Test
	public void playerPlaysThePath() {
		Intent intent = new Intent().putExtra("path", HOST + "video/P01-1.mp4");
		ViewChiTiet activity = Robolectric.buildActivity(ViewChiTiet.class, intent).setup().get();
		// setContentView placed the VideoView as the first child of the content frame.
		VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(HOST + "video/P01-1.mp4", shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
	}

	@Test
	public void categoryShowsOnlyItsFilmsOnEveryResumeAndPlaysTheTappedOne() throws Exception {
		serve(null);
		Intent intent = new Intent().putExtra("Ma_he_dao_tao", "2");
		ActivityController<TuyenSinhByMaHeDaoTao> controller = Robolectric.buildActivity(TuyenSinhByMaHeDaoTao.class, intent).setup();
		// Pausing and resuming fetches again; getting two titles rather than four shows the list
		// is rebuilt each time, not appended to.
		controller.pause().resume();
		TuyenSinhByMaHeDaoTao activity = controller.get();
		ListView lv = list(activity, R.id.lvtuyensinh);
		assertEquals(List.of("Monsoon Harbour", "Tea Hills of Shan"), titles(lv));
		assertTrue(logged("AdView", "loadAd"));
		shadowOf(lv).performItemClick(1);
		assertEquals(HOST + "video/P04.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
		activity.displayInterstitial();
		// The interstitial class logs "show" when show is called, which is what this checks.
		assertTrue(logged("InterstitialAd", "show"));
	}

	@Test
	public void categoryWithoutServiceShowsItsToastAndNoList() throws Exception {
		noService();
		Intent intent = new Intent().putExtra("Ma_he_dao_tao", "1");
		TuyenSinhByMaHeDaoTao activity = Robolectric.buildActivity(TuyenSinhByMaHeDaoTao.class, intent).setup().get();
		// Checks the latest toast, not any toast, so no other toast may come after the failure
		// one.
		assertEquals("List of films have not updated!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(activity, R.id.lvtuyensinh).getAdapter().getCount());
	}

	@Test
	public void shareItemsOpenAChooserForTheAppName() throws Exception {
		serve(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both menu items are expected to build the same share chooser.
		for (int item : new int[] { R.id.action_favorite, R.id.action_settings }) {
			shadowOf(activity).clickMenuItem(item);
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(activity.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void aboutItemOpensTheAboutScreen() throws Exception {
		serve(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.action_settings1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(About1.class.getName(), next.getComponent().getClassName());
		About1 about = Robolectric.buildActivity(About1.class, next).setup().get();
		// About1's content is a single TextView made in code, found as the first child of the
		// content frame.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}

	@Test
	public void categoryRowShowsNameAndFilmCount() {
		// A bare Activity only supplies a context; the adapter is fed its rows directly, so no
		// server is needed.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HeDaoTao> rows = new ArrayList<HeDaoTao>();
		rows.add(new HeDaoTao("1", "Documentaries", HOST + "thumbs/c1.png", "12"));
		// A null convertView makes getView build a new row; the fourth HeDaoTao argument, 12,
		// shows in the releaseYear view.
		View row = new MyArrayAdapter(activity, R.layout.my_item_layout1, rows).getView(0, null, null);
		assertEquals("Documentaries", text(row, R.id.title));
		assertEquals("12", text(row, R.id.releaseYear));
	}
}
