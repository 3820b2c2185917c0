/*
 * Supplies the grid cells for a list of other apps, where each cell shows an entry's name and a
 * logo loaded with Glide. getView inflates item_more_apps_list only when no recycled view is
 * passed in. It keeps a MyViewHolder in the view's tag, so reused cells skip the findViewById
 * lookups. Entries come from the list given to the constructor, and every method reads from that
 * same list.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.MoreAppsAdapter;

import java.util.ArrayList;

class AppsListAdapter extends BaseAdapter {
    ArrayList<MoreAppsAdapter> allappsdata;
    Context context;

    AppsListAdapter(Context context, ArrayList<MoreAppsAdapter> allappsdata) {
        this.context = context;
        this.allappsdata = allappsdata;
    }

    public int getCount() {
        return this.allappsdata.size();
    }

    /**
     * Returns null for every position, so callers must read entries from the list they passed in.
     * ExitActivity's click handler does exactly that.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder vh;
        // A null view means there is no recycled cell to reuse. A non-null view was built here
        // earlier and already carries its holder in its tag.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_more_apps_list, parent, false);
            vh = new MyViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (MyViewHolder) view.getTag();
        }

        vh.appName.setText(this.allappsdata.get(position).getAppName());
        // DiskCacheStrategy.ALL makes Glide keep both the downloaded logo and its resized form on
        // disk, so scrolling back to a cell doesn't download it again.
        Glide.with(this.context).load(this.allappsdata.get(position).getAppLogo()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.appIcon);
        return view;
    }

    class MyViewHolder {
        TextView appName;
        ImageView appIcon;

        MyViewHolder(View convertView) {
            this.appName = convertView.findViewById(R.id.tvAppName);
            this.appIcon = convertView.findViewById(R.id.ivAppLogo);
        }
    }
}
