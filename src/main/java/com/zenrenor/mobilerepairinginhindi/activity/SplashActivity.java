/*
 * Starts the app from a fullscreen splash. It sets AppLovin's mediation provider to "max" and
 * starts the SDK. With a network, it creates a GetData with this activity, which implements
 * GetData.SplashInterface. Without one, it goes straight to MainActivity. The three interface
 * methods lead to the update dialog, the maintenance dialog, or MainActivity.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.codezal.sweetalert.SweetAlertDialog;
import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.GetData;

public class SplashActivity extends AppCompatActivity implements GetData.SplashInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws when the
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The initialization callback is empty, so nothing here waits for AppLovin before moving
        // on.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        if (isNetworkConnected()) {
            // The new GetData is not stored; this activity is passed in and implements
            // GetData.SplashInterface.
            new GetData(this, 2);
        } else {
            // Offline starts skip GetData and its dialogs and open MainActivity directly.
            handleStartApp();
        }

    }

    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    @Override
    public void handleShowUpdateDialog(final String pkgName) {
        SweetAlertDialog sAlertDialog = new SweetAlertDialog(this, 2);
        sAlertDialog.setTitleText(getString(R.string.update_text));
        sAlertDialog.setContentText(getString(R.string.update_note));
        sAlertDialog.setConfirmText("Update");
        // Confirm only opens the store page for pkgName. It neither finishes this activity nor
        // starts MainActivity.
        sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
            }
        });
        // Not cancelable, so Back and taps outside do not dismiss it; the dialog ends only through
        // its buttons.
        sAlertDialog.setCancelable(false);
        sAlertDialog.showCancelButton(true);
        sAlertDialog.setCancelText("Cancel");
        // Cancel finishes the splash without ever starting MainActivity.
        sAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                SplashActivity.this.finish();
            }
        });
        sAlertDialog.show();
    }

    @Override
    public void handleShowMaintenanceDialog() {
        SweetAlertDialog sAlertDialog = new SweetAlertDialog(this, 3);
        sAlertDialog.setTitleText(getString(R.string.maintenance_text));
        sAlertDialog.setContentText(getString(R.string.maintenance_note));
        sAlertDialog.setConfirmText("Okay");
        // Okay is the only button and it finishes the splash, so MainActivity is never opened
        // during maintenance.
        sAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
            }
        });
        sAlertDialog.setCancelable(false);
        sAlertDialog.show();
    }

    @Override
    public void handleStartApp() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }
}
