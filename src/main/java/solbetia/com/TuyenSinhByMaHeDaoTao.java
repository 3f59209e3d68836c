/*
 * Lists the films for one mahe value received as an intent extra, and opens ViewChiTiet with the
 * path of the tapped film. onCreate sets up a banner and an interstitial ad, relaxes StrictMode,
 * attaches the adapter and reads mahe. The list itself loads in onResume, which Android calls
 * after onCreate and again each time the screen returns to the foreground. doGetListProduct makes
 * a blocking SOAP call with mahe as its only parameter and refills arrTuyensinh, which the adapter
 * and the click listener share.
 */
package solbetia.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TuyenSinhByMaHeDaoTao extends Activity {
	 /**
	  * Created and loaded in onCreate with the banner's request; displayInterstitial shows it once loaded.
	  */
	 InterstitialAd mInterstitial; 
	final String URL = "http://www.webservice-host.example/";
	 ListView lvtuyensinh;
	 ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
	 ArrayAdapter<TuyenSinh> adapter = null;
	 /**
	  * Starts empty and is overwritten in onCreate from the intent extra, which is null if the
	  * extra is absent.
	  */
	 String mahe="";	 
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuyen_sinh_by_ma_he_dao_tao);		
		AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        // The banner's request object is reused for the interstitial load.
        mInterstitial.loadAd(adRequest);
		// Lets the blocking SOAP call in doGetListProduct run on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		lvtuyensinh=(ListView)this.findViewById(R.id.lvtuyensinh);		

		adapter=new MyArrayAdapter1(TuyenSinhByMaHeDaoTao.this, R.layout.my_item_layout1,
				arrTuyensinh);
		lvtuyensinh.setAdapter(adapter);	
			// mahe must be read here, before onResume triggers the first fetch that sends it.
			mahe=getIntent().getStringExtra("Ma_he_dao_tao");
		 lvtuyensinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick  (AdapterView<?> parent, View view,  
					int position, long id) { 	                        	
				TuyenSinh t = arrTuyensinh.get(position);	                             
				Intent in = new Intent(TuyenSinhByMaHeDaoTao.this, ViewChiTiet.class);
				// Rows here carry a path because doGetListProduct sets it through the setter; the
				// constructor leaves it null.
				in.putExtra("path", t.getTuyenSinhPath());						
				startActivity(in);        			
			}
		});
		
	}
	
	
	
	/**
	 * Returns without showing anything if the interstitial has not finished loading.
	 */
	public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }	
	
	@Override
	protected void onResume() {
		super.onResume();		
		// Refetching here reloads the list each time the activity comes back, for example after
		// returning from ViewChiTiet.
		doGetListProduct();			
	}
	/**
	 * Fetches films filtered by mahe. An empty result shows a toast and leaves the list empty. Any
	 * parse or network error shows the same toast. Rows added before an error stay in the list,
	 * and the adapter is notified of them.
	 */
	public void doGetListProduct() {
		try {
			final String NAMESPACE = "http://ws-namespace.example/";
			final String METHOD_NAME = "getListTravelVNByMaHeDT";
			final String SOAP_ACTION = "http://ws-namespace.example/getListTravelVNByMaHeDT";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			 // Sent under the name mahe; the request carries no other parameters.
			 request.addProperty("mahe", mahe);		
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			MarshalFloat marshal = new MarshalFloat();
			marshal.register(envelope);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject soapArray = (SoapObject) envelope.getResponse();
			// Cleared only after the call succeeds, so a network failure leaves the rows from the
			// previous load in place.
			arrTuyensinh.clear();

			   if(soapArray.getPropertyCount()==0)
	        	    Toast.makeText(TuyenSinhByMaHeDaoTao.this,"List of films have not updated!!!",Toast.LENGTH_LONG).show();

			for (int i = 0; i < soapArray.getPropertyCount(); i++) {
				SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
				String Id = soapItem.getProperty("id").toString();
				String tieude = soapItem.getProperty("tieude").toString();
				String Url_image = soapItem.getProperty("Urlimage").toString();
				String strrating = soapItem.getProperty("rating").toString();
				String strsotap = soapItem.getProperty("sotap").toString();
				String strnam = soapItem.getProperty("nam").toString();
				String strmaphim = soapItem.getProperty("maphim").toString();
				TuyenSinh t = new TuyenSinh(Id, tieude, Url_image, strrating, strsotap, strnam, strmaphim);
				// The constructor has no path argument, so path is set here; an item without path
				// throws into the catch.
				t.setTuyenSinhPath(soapItem.getProperty("path").toString());
				arrTuyensinh.add(t);

			}			
			
			adapter.notifyDataSetChanged();
		} 
		catch (Exception e) {				
				adapter.notifyDataSetChanged();
				Toast.makeText(TuyenSinhByMaHeDaoTao.this, "List of films have not updated!!!", Toast.LENGTH_LONG).show();
			}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no options items appear.
		return true;
	}
}
