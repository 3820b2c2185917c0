/*
 * Two helper adapters turn string arrays into list rows. Each row inflates R.layout.home_list and
 * shows the name at a position beside a drawable looked up by the image name at the same position.
 */
package com.zenrenor.mobilerepairinginhindi.helper;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrenor.mobilerepairinginhindi.R;

public class CustomList extends ArrayAdapter<String> {

    AssetManager asset;
	private final Activity context;
	private final String[] name_list;
	private final String[] image_list;
    Resources res;

	/**
	 * Rows are counted from name_list, which is handed to super, while getView also indexes
	 * image_list by the same position, so image_list must be at least as long as name_list.
	 */
	public CustomList(Activity context, String[] name_list, String[] image_list,Resources res) {
		super(context, R.layout.home_list, name_list);
		this.context = context;
		this.name_list = name_list;
		this.image_list = image_list;
        this.res = res;

	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call rather than reusing the recycled view, and with a
		// null parent the inflated root itself comes back.
		rowView = inflater.inflate(R.layout.home_list, null, true);
		TextView txtTitle = rowView.findViewById(R.id.txt);
        ImageView imageView = rowView.findViewById(R.id.img);
        txtTitle.setText(name_list[position]);
		// The fully qualified "package:drawable/name" string lets getIdentifier be called with
		// null type and package. For example, an entry "screen" resolves to R.drawable.screen.
		imageView.setImageResource(res.getIdentifier("com.zenrenor.mobilerepairinginhindi:drawable/"+image_list[position],null,null));
		return rowView;
	}
}
