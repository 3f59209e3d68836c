/*
 * Builds list rows for TuyenSinh items, writing title, rating, sotap and nam into text views and
 * loading the image URL into a thumbnail with Picasso. MainActivity and TuyenSinhByMaHeDaoTao both
 * pass their arrTuyensinh list, which this adapter reads by reference.
 */
package solbetia.com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyArrayAdapter1 extends ArrayAdapter<TuyenSinh>  {
	Activity context = null;
	ArrayList<TuyenSinh> myArray = null;
	int layoutId;

	public MyArrayAdapter1(Activity context, int layoutId,
			ArrayList<TuyenSinh> arr) {
		super(context, layoutId, arr);
		this.context = context;
		this.layoutId = layoutId;
		this.myArray = arr;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// position must already be a valid index, since the item is fetched before the size check
		// below.
		TuyenSinh h = myArray.get(position);
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(layoutId, null);
		if (myArray.size() > 0 && position >= 0) {
			TextView txtdisplay = (TextView) view.findViewById(R.id.title);
			// tieude, rating, sotap, nam and urlimage must all be non-null, because toString is
			// called on each; sotap is written into the view with id genre.
			txtdisplay.setText(h.getTuyenSinhTieude().toString());
			TextView txtrating = (TextView) view.findViewById(R.id.rating);
			txtrating.setText(h.getrating().toString());
			TextView txtsotap = (TextView) view.findViewById(R.id.genre);
			txtsotap.setText(h.getsotap().toString());
			TextView txtnam = (TextView) view.findViewById(R.id.releaseYear);
			txtnam.setText(h.getnam().toString());
			ImageView imgitem = (ImageView) view.findViewById(R.id.thumbnail);
			String urlimage = h.getUrlimage().toString();
			Picasso.with(context).load(urlimage).into(imgitem);

		}
		return view;

	}		
			
	
}
