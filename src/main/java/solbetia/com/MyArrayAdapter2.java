/*
 * Builds list rows for Phim items, showing title and thoigian as text and a thumbnail that Picasso
 * fetches from the item's image URL. The list is held by reference, so its owner edits it and
 * calls notifyDataSetChanged.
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

public class MyArrayAdapter2 extends ArrayAdapter<Phim>{
	Activity context = null;
	ArrayList<Phim> myArray = null;
	int layoutId;

	public MyArrayAdapter2(Activity context, int layoutId,
			ArrayList<Phim> arr) {
		super(context, layoutId, arr);
		this.context = context;
		this.layoutId = layoutId;
		this.myArray = arr;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the size check, so position must already be in range.
		Phim h = myArray.get(position);
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(layoutId, null);
		if (myArray.size() > 0 && position >= 0) {
			TextView txtdisplay = (TextView) view.findViewById(R.id.title);
			txtdisplay.setText(h.getPhimTieude());
			TextView txtthoigian = (TextView) view.findViewById(R.id.releaseYear);
			// thoigian is written into the releaseYear view; urlimage below must be non-null.
			txtthoigian.setText(h.getthoigian());
			ImageView imgitem = (ImageView) view.findViewById(R.id.thumbnail);
			String urlimage = h.getUrlimage().toString();
			Picasso.with(context).load(urlimage).into(imgitem);

		}
		return view;

	}	
}
