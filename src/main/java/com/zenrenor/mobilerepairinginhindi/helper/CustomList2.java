/*
 * A text-only adapter that inflates R.layout.single_row for each position and puts the matching
 * name_list entry into its subtxt view.
 */
package com.zenrenor.mobilerepairinginhindi.helper;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenor.mobilerepairinginhindi.R;

public class CustomList2 extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] name_list;
    AssetManager asset;

    /**
     * Only context and name_list are kept, so the row count and every row's text come from
     * name_list.
     */
    public CustomList2(Activity context, String[] name_list, String[] values) {
        super(context, R.layout.single_row, name_list);
        this.context = context;
        this.name_list = name_list;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on each call, and the incoming rowView is overwritten instead of
        // reused.
        rowView = inflater.inflate(R.layout.single_row, null, true);
        TextView txtTitle = rowView.findViewById(R.id.subtxt);
        txtTitle.setText(name_list[position]);

        return rowView;
    }
}
