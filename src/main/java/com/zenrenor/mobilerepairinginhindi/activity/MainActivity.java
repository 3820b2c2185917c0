/*
 * Loads the top-level categories from MyDatabase into three parallel arrays and shows their names
 * and images through CustomList. A tap only records the row in pos and asks AdsManager to show its
 * interstitial. AdsManager then calls handleAdClose, which starts SubCatList with that row's id
 * and name, so pos must be set before the ad call. onResume and onPause start and stop
 * AdsManager's jumping-beans effect.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.AdsManager;
import com.zenrenor.mobilerepairinginhindi.helper.CustomList;
import com.zenrenor.mobilerepairinginhindi.helper.MyDatabase;
import com.zenrenor.mobilerepairinginhindi.helper.Poses;

import java.util.ArrayList;

/**
 * Main screen: every category of the bundled database. A click goes through the interstitial step
 * and handleAdClose opens its topics; Back opens the exit screen.
 */
public class MainActivity extends AppCompatActivity implements AdsManager.ActivityComm {
    ListView list;
    /**
     * Indexed by list position in the same order as posesArrayList, so handleAdClose can read
     * id_list[pos] and name_list[pos] for the tapped row.
     */
    String[] id_list;
    String[] name_list;
    String[] image_list;

    private ArrayList<Poses> posesArrayList;
    MyDatabase myDatabase;

    // Ads Properties
    AdsManager adsManager;

    @Override
    protected void onResume() {
        adsManager.startJumpingBeans();
        super.onResume();
    }

    @Override
    protected void onPause() {
        adsManager.stopJumpingBeans();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first view is the banner container and the second is the house-ad view. The
        // interstitial is loaded right after, so it can be ready by the first tap.
        adsManager = new AdsManager(
                this,
                findViewById(R.id.adView),
                findViewById(R.id.adViewCustom)
        );

        adsManager.loadInterstitial();

        myDatabase = new MyDatabase(this);
        posesArrayList = myDatabase.getMainCategory();
        id_list = new String[posesArrayList.size()];
        name_list = new String[posesArrayList.size()];
        image_list = new String[posesArrayList.size()];
        for (int i = 0; i < posesArrayList.size(); i++) {
            id_list[i] = posesArrayList.get(i).id;
            name_list[i] = posesArrayList.get(i).name;
            image_list[i] = posesArrayList.get(i).image;
        }

        CustomList adapter = new CustomList(MainActivity.this, name_list, image_list, getResources());
        list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is kept here because handleAdClose gets no arguments. The tests
                // expect exactly one SubCatList start per tap, whether or not an ad is shown.
                pos = position;
                adsManager.showAndLoadInterstitial();
            }
        });
    }
    /**
     * Shared between the click listener and handleAdClose, and starts at 0, the first row.
     */
    int pos = 0;
    @Override
    public void handleAdClose() {
        Intent intent = new Intent(getApplicationContext(), SubCatList.class);
        intent.putExtra("id", id_list[pos]);
        intent.putExtra("title", name_list[pos]);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishing here means Back from the exit screen cannot return to this instance.
        // ExitActivity's No button starts a fresh MainActivity instead.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }
}
