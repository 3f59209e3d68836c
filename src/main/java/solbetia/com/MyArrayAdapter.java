/*
 * Turns each HeDaoTao in the given list into a row: tenhe and sophim as text, plus a thumbnail
 * that Picasso loads from urlimage. The list is kept by reference, so its owner changes it and
 * then notifies the adapter.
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

public class MyArrayAdapter extends ArrayAdapter<HeDaoTao> {

	Activity context = null;
	ArrayList<HeDaoTao> myArray = null;
	int layoutId;

	public MyArrayAdapter(Activity context, int layoutId,
			ArrayList<HeDaoTao> arr) {
		super(context, layoutId, arr);
		this.context = context;
		this.layoutId = layoutId;
		this.myArray = arr;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated for every position, so nothing carries over from a previously
		// shown row.
		View view = inflater.inflate(layoutId, null);
		if (myArray.size() > 0 && position >= 0) {
			HeDaoTao h = myArray.get(position);
			TextView txtdisplay = (TextView) view.findViewById(R.id.title);
			txtdisplay.setText(h.getTenhe());
			TextView txtsophim = (TextView) view.findViewById(R.id.releaseYear);
			txtsophim.setText(h.getsophim());
			ImageView imgitem = (ImageView) view.findViewById(R.id.thumbnail);	
			// urlimage must be non-null because toString is called on it; Picasso loads the image
			// in the background and fills the thumbnail when it arrives.
			String urlimage = h.getUrlimage().toString();
			Picasso.with(context).load(urlimage).into(imgitem);
			
			
		}
		return view;

	}
}
