/*
 * Lists the episodes of one film and hands the tapped one to the player. onCreate binds the
 * ListView to arrPhim and reads maphim. Each onResume then runs doGetListProduct, a blocking SOAP
 * call on the main thread that refills arrPhim in place and redraws the list. A tap looks up the
 * same position in arrPhim and starts ViewChiTiet with that episode's path, so arrPhim must stay
 * in the order the rows are shown.
 */
package solbetia.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The episodes of the film given by the extra "maphim". Tapping one plays its path in ViewChiTiet.
 */
public class TuyenSinhByMaPhim extends Activity {
	final String URL = "http://www.webservice-host.example/";
	ListView lvphim;
	/**
	 * Handed to the adapter in onCreate; doGetListProduct refills this same list and then calls
	 * notifyDataSetChanged, so it must not be replaced by a new list.
	 */
	ArrayList<Phim> arrPhim = new ArrayList<Phim>();
	ArrayAdapter<Phim> adapter = null;
	String maphim = "";

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuyen_sinh_by_ma_he_dao_tao);
		// Permitting everything lets the network call in doGetListProduct run on the main thread;
		// without it Android's default policy throws NetworkOnMainThreadException there, which the
		// catch turns into the failure toast.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		lvphim = (ListView) this.findViewById(R.id.lvtuyensinh);
		adapter = new MyArrayAdapter2(TuyenSinhByMaPhim.this, R.layout.my_item_layout1, arrPhim);
		lvphim.setAdapter(adapter);
		// Null when the intent has no such extra; it is sent unchanged as the request parameter.
		maphim = getIntent().getStringExtra("maphim");
		lvphim.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(TuyenSinhByMaPhim.this, ViewChiTiet.class);
				in.putExtra("path", arrPhim.get(position).getPhimPath());
				startActivity(in);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the list each time the screen comes back
		// to the front, for example after the player closes.
		doGetListProduct();
	}

	/**
	 * Fetches the episodes of maphim. An empty result or any error shows a toast.
	 */
	public void doGetListProduct() {
		try {
			final String NAMESPACE = "http://ws-namespace.example/";
			final String METHOD_NAME = "getListPhimByMaPhim";
			final String SOAP_ACTION = "http://ws-namespace.example/getListPhimByMaPhim";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("maphim", maphim);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			MarshalFloat marshal = new MarshalFloat();
			marshal.register(envelope);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject soapArray = (SoapObject) envelope.getResponse();
			// Cleared only after the call succeeded, so a network failure keeps whatever rows were
			// shown before.
			arrPhim.clear();

			// There is no return here: with zero rows the loop is skipped and the empty list is
			// still redrawn below.
			if (soapArray.getPropertyCount() == 0)
				Toast.makeText(TuyenSinhByMaPhim.this, "List of films have not updated!!!", Toast.LENGTH_LONG).show();

			for (int i = 0; i < soapArray.getPropertyCount(); i++) {
				SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
				// A row missing one of these fields throws; rows added before it stay in arrPhim,
				// and the catch redraws them beside the toast.
				String Id = soapItem.getProperty("id").toString();
				String tieude = soapItem.getProperty("tieude").toString();
				String Url_image = soapItem.getProperty("Urlimage").toString();
				String strthoigian = soapItem.getProperty("thoigian").toString();
				String strpath = soapItem.getProperty("path").toString();
				arrPhim.add(new Phim(Id, tieude, Url_image, strthoigian, strpath));
			}

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			adapter.notifyDataSetChanged();
			Toast.makeText(TuyenSinhByMaPhim.this, "List of films have not updated!!!", Toast.LENGTH_LONG).show();
		}
	}
}
