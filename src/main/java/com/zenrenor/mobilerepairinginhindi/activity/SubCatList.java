/*
 * Lists the subcategory entries of one category and opens a detail screen for the tapped row, with
 * an interstitial ad shown in between. onCreate reads the category id and title from the launching
 * Intent, fills three parallel arrays from MyDatabase.getSubCategory and binds names and images to
 * the ListView. A tap stores the row in pos and hands control to AdsManager, which calls back
 * handleAdClose either at once or after the ad is dismissed. handleAdClose then starts
 * Main2Activity with that row's title, image and detail.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.AdsManager;
import com.zenrenor.mobilerepairinginhindi.helper.CustomList2;
import com.zenrenor.mobilerepairinginhindi.helper.MyDatabase;
import com.zenrenor.mobilerepairinginhindi.helper.Poses;

import java.util.ArrayList;

public class SubCatList extends AppCompatActivity implements AdsManager.ActivityComm {
    ListView list;
    /**
     * name_list, detail_list and image_list share indexes with posesArrayList, so a ListView
     * position p selects the same entry in all three.
     */
    String[] name_list ;
    String[] detail_list;
    String[] image_list ;

    private ArrayList<Poses> posesArrayList;
    MyDatabase myDatabase;

    // Ads Properties
    AdsManager adsManager;
    @Override
    protected void onResume() {
        // adsManager is created in onCreate, which runs before the first onResume, so the text
        // animation is rebuilt each time the screen returns to the front.
        adsManager.startJumpingBeans();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the animation built in the latest onResume; onResume always precedes onPause.
        adsManager.stopJumpingBeans();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat_list);

        // The constructor casts this activity to AdsManager.ActivityComm, which is why the class
        // implements it, and it sets up the custom ad and banner right away.
        adsManager = new AdsManager(
                this,
                findViewById(R.id.adView),
                findViewById(R.id.adViewCustom)
        );

        // Preloads an interstitial so the first tap has an ad ready to show.
        adsManager.loadInterstitial();

        Intent intent = getIntent();
        // The id is the filter passed to getSubCategory; the title is used only for the action
        // bar.
        String index = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        getSupportActionBar().setTitle(title);
        //Add back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Log.e(" category filter", "" + index);
        myDatabase = new MyDatabase(this);

        posesArrayList = myDatabase.getSubCategory(index);
        Log.e(" category filter", "" + posesArrayList.size());
        // The arrays are sized to the query result, so an empty result gives an empty list with
        // nothing to tap.
        name_list = new String[posesArrayList.size()];
        image_list = new String[posesArrayList.size()];
        detail_list = new String[posesArrayList.size()];
        for (int i = 0; i < posesArrayList.size(); i++) {
            Log.e(" category filter", "" + posesArrayList.get(i).image);
            name_list[i] = posesArrayList.get(i).name;
            detail_list[i] = posesArrayList.get(i).detail;
            image_list[i] = posesArrayList.get(i).image;
        }

        // detail_list is not given to the adapter; it is used only when the detail screen is
        // opened.
        CustomList2 adapter = new CustomList2(SubCatList.this, name_list,image_list);
        list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // handleAdClose gets no position, and it may run later when the ad closes, so the
                // tapped row is kept in this field.
                pos = position;
                // Shows a loaded ad, or continues to handleAdClose directly, then loads the next
                // ad.
                adsManager.showAndLoadInterstitial();
            }
        });
    }
    /**
     * Starts at 0 and is overwritten by every tap before handleAdClose can run.
     */
    int pos = 0;
    @Override
    public void handleAdClose() {
        Intent intent=new Intent(getApplicationContext(),Main2Activity.class);
        intent.putExtra("title",name_list[pos]);
        intent.putExtra("image",image_list[pos]);
        intent.putExtra("detail",detail_list[pos]);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }
}
