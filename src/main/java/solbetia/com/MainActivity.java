/*
 * Main screen. It asks a SOAP service which ad provider to start, then fills a list from a second
 * SOAP call and opens TuyenSinhByMaPhim for the tapped row. onCreate runs both calls synchronously
 * on the main thread, doGetList first and doGetListProduct second. Both calls build a ksoap2
 * envelope the same way and differ only in method name and the fields they read. arrTuyensinh is
 * shared by doGetListProduct, the adapter and the click listener, so all three see the same rows.
 */
package solbetia.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends Activity {

	Button btngetlist;
	ListView lvhedaotao;
	final String URL = "http://www.webservice-host.example/";

	/**
	 * Backing list of the adapter; it is cleared and refilled in place rather than reassigned, so
	 * the adapter keeps reading the same object.
	 */
	ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
	ArrayAdapter<TuyenSinh> adapter = null;
	/**
	 * Filled by doGetList; only the entry at index 0 is read.
	 */
	ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
	ArrayAdapter<QuangCao> adapterqc = null;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		// Paints the action bar with a color parsed from the hex string; the theme must provide an
		// action bar, because getActionBar is dereferenced directly.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF0000")));
		// Permitting everything lets the blocking SOAP calls below run on the main thread without
		// StrictMode raising NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		lvhedaotao = (ListView) this.findViewById(R.id.lvhedaotao);

		// The adapter is attached before any data arrives, so the later notifyDataSetChanged calls
		// redraw this ListView.
		adapter = new MyArrayAdapter1(MainActivity.this,R.layout.my_item_layout1, arrTuyensinh);
		lvhedaotao.setAdapter(adapter);
		
		try {
			// the server picks the ad provider: 1 = AdMob banner, 2 = StartApp
			String strmaqc=doGetList();
			// On failure doGetList returns its message text instead of a number. For example,
			// parseInt of "Not connect WiFI + 3G" throws and the catch below runs, so no ad loads.
			// Codes other than 1 or 2 load no ad either. The list loads after the ad either way.
			int maqc = Integer.parseInt(strmaqc);
			if (maqc == 1)
		     {
                 AdView mAdView = (AdView) findViewById(R.id.adView1);
                 AdRequest adRequest = new AdRequest.Builder().build();
                 mAdView.loadAd(adRequest);	
		     }
			 else if(maqc==2)
			{
					StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID",true); 
			}
		} catch (Exception e) {
			// Reached, for example, when parseInt rejects doGetList's failure message; doGetList
			// has then already shown this same text.
			Toast.makeText(MainActivity.this,"You must enable WiFi or 3G internet connection!!!", Toast.LENGTH_LONG).show();
		}
		// Runs whether or not the ad lookup succeeded; it makes its own call and reports its own
		// errors.
		doGetListProduct();
		lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked row's position indexes the same list the adapter displays.
				TuyenSinh h = arrTuyensinh.get(position);
				Intent in = new Intent(MainActivity.this,TuyenSinhByMaPhim.class);
				// Only the row's maphim value is passed on, under the extra key maphim.
				in.putExtra("maphim", h.getmaphim());
				startActivity(in);
			}
		});

	}

	/**
	 * Fetches the main film list and replaces arrTuyensinh with it. An empty response shows a
	 * toast and leaves the list empty. A missing property or a non-object item throws into the
	 * catch. Rows added before that point stay in the list, and the adapter is notified of them.
	 */
	public void doGetListProduct() {
		try {
			final String NAMESPACE = "http://ws-namespace.example/";
			final String METHOD_NAME = "getListDMTRAVELMYANMAR";
			final String SOAP_ACTION = "http://ws-namespace.example/getListDMTRAVELMYANMAR";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet makes ksoap2 format the request the way .NET-hosted SOAP services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			MarshalFloat marshal = new MarshalFloat();
			marshal.register(envelope);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			// Blocking HTTP call; network errors and SOAP faults throw here and land in the catch.
			androidHttpTransport.call(SOAP_ACTION, envelope);

			// The response must be a complex object whose children are the items; a primitive
			// response throws ClassCastException here.
			SoapObject soapArray = (SoapObject) envelope.getResponse();
			// Cleared only after a successful call, so a network failure keeps the rows already
			// shown.
			arrTuyensinh.clear();
			
			   if(soapArray.getPropertyCount()==0)
	        	    Toast.makeText(MainActivity.this,"List of films have not updated!!!",Toast.LENGTH_LONG).show();
			
			for (int i = 0; i < soapArray.getPropertyCount(); i++) {
				// Every item must be a complex object carrying all seven properties below, with
				// names matched exactly, including Urlimage.
				SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
				String Id = soapItem.getProperty("id").toString();
				String tieude = soapItem.getProperty("tieude").toString();
				String Url_image = soapItem.getProperty("Urlimage").toString();
				String strrating = soapItem.getProperty("rating").toString();
				String strsotap = soapItem.getProperty("sotap").toString();
				String strnam = soapItem.getProperty("nam").toString();
				String strmaphim = soapItem.getProperty("maphim").toString();
				// Argument order is Id, tieude, image URL, rating, sotap, nam, maphim; path stays
				// null for these rows.
				TuyenSinh t = new TuyenSinh(Id, tieude, Url_image, strrating, strsotap, strnam, strmaphim);
				arrTuyensinh.add(t);

			}
			

			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			adapter.notifyDataSetChanged();
			Toast.makeText(MainActivity.this,
					"List of city have not updated!!!", Toast.LENGTH_LONG)
					.show();
		}

	}

	
	
	/**
	 * Fetches the ad list into arrQuangCao and returns the maqc of its first item. Any failure
	 * shows a toast and returns a fixed message instead of a code. An empty list also counts as a
	 * failure, because get(0) then throws IndexOutOfBoundsException.
	 */
	public String doGetList() {
		try {
			final String NAMESPACE = "http://ws-namespace.example/";
			final String METHOD_NAME = "getListQuangCao";
			final String SOAP_ACTION = "http://ws-namespace.example/getListQuangCao";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			MarshalFloat marshal = new MarshalFloat();
			marshal.register(envelope);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject soapArray = (SoapObject) envelope.getResponse();
			arrQuangCao.clear();
			for (int i = 0; i < soapArray.getPropertyCount(); i++) {
				SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
				// If an item lacks maqc or tenqc, getProperty throws and the fallback message is
				// returned.
				String maqc = soapItem.getProperty("maqc").toString();
				String tenqc = soapItem.getProperty("tenqc").toString();
				QuangCao h = new QuangCao(maqc, tenqc);
				arrQuangCao.add(h);

			}
			QuangCao h = arrQuangCao.get(0);
			return h.getMaQC();

		} catch (Exception e) {
			Toast.makeText(MainActivity.this,
					"You must enable WiFi or 3G internet connection!!!",
					Toast.LENGTH_LONG).show();
			return "Not connect WiFI + 3G";
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
		// action_favorite and action_settings both open the same share chooser.
		case R.id.action_favorite:
			share();
			ret = true;
			break;

		case R.id.action_settings:
			share();
			ret = true;
			break;
		case R.id.action_settings1 :
		    Intent inabout = new Intent(this,About1.class);
	        startActivity(inabout);
	        ret = true;
			break;
		// Unmatched items go to the framework, which decides the return value.
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	/**
	 * Sends a plain-text share intent whose subject is the app name, wrapped in a chooser titled
	 * with share_via so the user picks the target app.
	 */
	private void share() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(i,getString(R.string.share_via)));
    }

}
