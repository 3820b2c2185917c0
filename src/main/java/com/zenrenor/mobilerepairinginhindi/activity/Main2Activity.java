/*
 * Shows one detail page whose title, text and optional image name come from the Intent extras
 * "title", "detail" and "image". onCreate builds an AdsManager around two ad views. onResume and
 * onPause start and stop its jumping beans, which relies on onCreate having set adsManager first.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.AdsManager;

public class Main2Activity extends AppCompatActivity implements AdsManager.ActivityComm {
    String title, detail, image;
    TextView display_title, display_detail;
    ImageView display_image;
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
        setContentView(R.layout.activity_main2);
        adsManager = new AdsManager(this,
                this.findViewById(R.id.adView),
                this.findViewById(R.id.adViewCustom));
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        detail = intent.getStringExtra("detail");
        image = intent.getStringExtra("image");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        display_image = findViewById(R.id.image);
        display_title = findViewById(R.id.title);
        display_detail = findViewById(R.id.detail);
        display_title.setText(title);
        if (image != null) {
            // Layout height is in pixels and is set to 500 only when an image name is given;
            // otherwise the layout's own height stays.
            display_image.getLayoutParams().height = 500;
            // Looks up the name as a drawable of this package at runtime; getIdentifier returns 0
            // when no drawable has that name.
            int resID = getResources().getIdentifier("com.zenrenor.mobilerepairinginhindi:drawable/" + image, null, null);
            display_image.setImageResource(resID);
        }
        display_detail.setText(detail);
        // Lets the TextView scroll long detail text by itself.
        display_detail.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * The toolbar's Up arrow runs the same code as Back.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Required by AdsManager.ActivityComm; nothing happens here after an ad closes.
     */
    @Override
    public void handleAdClose() {

    }
}
