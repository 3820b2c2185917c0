/*
 * Runs a banner placement and an interstitial placement for an Activity, choosing AdMob, Facebook
 * or AppLovin per placement from settings read through GetData. The three-argument constructor
 * fills a custom house ad from GetData.getCustomAdsData, then requests a network banner. A loaded
 * network banner hides the house ad; a failed one hides the banner container only when no house ad
 * exists. Interstitials are preloaded by loadInterstitial and shown by showInterstitial. The
 * host's ActivityComm.handleAdClose is the continuation: it is called when an ad is dismissed or
 * fails to display, or immediately when no ad can be shown. The context must be an Activity that
 * implements ActivityComm, because the constructors cast it to ActivityComm and the AppLovin paths
 * cast it to Activity.
 */
package com.zenrenor.mobilerepairinginhindi.firebaseandadsutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.zenrenor.mobilerepairinginhindi.R;

import java.util.ArrayList;

import net.frakbot.jumpingbeans.JumpingBeans;

import org.json.JSONException;

public class AdsManager {


    public static int interstitialDisplayModulo = 2;
    private LinearLayout adView, adViewCustom;
    private Context context;
    private ActivityComm activityComm;
    public GetData getData;
    /**
     * Stays true unless setCustomAds finds an empty field. The banner failure handlers read it to
     * decide whether the whole banner container should disappear.
     */
    boolean customAds = true;

    // Custom Ad Properties
    private JumpingBeans jumpingBeans;

    // Ads Properties
    private AdView admobBannerAd;
    /**
     * Each interstitial field stays null until its load method runs. showInterstitial checks them
     * in the order Facebook, AdMob, AppLovin.
     */
    private InterstitialAd admobInterstitialAd;

    private com.facebook.ads.AdView facebookBannerAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    private MaxInterstitialAd applovinInterstitialAd;

    /**
     * Must follow startJumpingBeans, which is what assigns jumpingBeans.
     */
    public void stopJumpingBeans(){
        jumpingBeans.stopJumping();
    }
    /**
     * Builds a fresh animation over the full length of ad_view_txt's current text, with a 1000 ms
     * loop. It needs adViewCustom, which only the three-argument constructor sets.
     */
    public void startJumpingBeans(){
        TextView adViewTxt = adViewCustom.findViewById(R.id.ad_view_txt);
        jumpingBeans = JumpingBeans.with(adViewTxt)
                .makeTextJump(0, adViewTxt.getText().toString().length())
                .setLoopDuration(1000)
                .build();
    }
    /**
     * setCustomAds runs before showBannerAd, so customAds is settled before any banner callback
     * reads it.
     */
    public AdsManager(Context context, LinearLayout adView,LinearLayout adViewCustom){
        this.context = context;
        this.adView = adView;
        this.adViewCustom = adViewCustom;
        getData = new GetData(context);
        // Throws ClassCastException if the context does not implement ActivityComm.
        activityComm = (ActivityComm)this.context;

        setCustomAds();
        showBannerAd();
    }

    /**
     * Sets no views and skips the house ad and the banner. It is only for callers that use the
     * interstitial methods.
     */
    public AdsManager(Context context){
        this.context = context;
        getData = new GetData(context);
        activityComm = (ActivityComm)this.context;
    }

    void setCustomAds(){
        final ArrayList<String> customAdsData = getData.getCustomAdsData();
        // Expects at least three entries: index 0 is the text, 1 the link opened on click and 2
        // the logo image URL. If any of the three is empty, the house ad is hidden.
        if(customAdsData.get(0).equals("") || customAdsData.get(1).equals("") || customAdsData.get(2).equals("")){
            adViewCustom.setVisibility(View.GONE);
            customAds = false;
        }
        else{
            ImageView adViewLogo = adViewCustom.findViewById(R.id.ad_view_logo);
            TextView adViewTxt = adViewCustom.findViewById(R.id.ad_view_txt);
            Glide.with(context).load(customAdsData.get(2)).into(adViewLogo);
            adViewTxt.setText(customAdsData.get(0));
            adViewCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the link with ACTION_VIEW, so whichever app handles that URI shows it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(customAdsData.get(1))));
                }
            });
        }
    }

    //    ------------------------------------Start BANNER ADS----------------------------------------
    private void showBannerAd(){
        try {
            // With no active network or no loaded config, no network banner is requested and the
            // house ad, if set, stays visible.
            if(isNetworkConnected() && GetData.APP_CONFIG_JSON!=null) {
                // Only the first network whose checks all pass gets a banner request.
                if (getData.checkAds() && getData.isFacebook() && getData.checkFacebookBanner())
                    facebookBannerAds();
                else if (getData.checkAds() && getData.isAdmob() && getData.checkAdmobBanner())
                    admobBannerAds();
                else if (getData.checkAds() && getData.isApplovin() && getData.checkApplovinBanner())
                    applovinBannerAds();
            }
        }
        catch (JSONException e) {
            // A JSONException from any config lookup leaves the placement without a network
            // banner.
            e.printStackTrace();
        }
    }

    private void facebookBannerAds(){
        // Uses the fixed 50dp banner height.
        facebookBannerAd = new com.facebook.ads.AdView(context, getData.getFacebookBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(facebookBannerAd);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("CUSOM---->", adError.getErrorMessage()+"___");
                // On error, the container is hidden only when there is no house ad, so the house
                // ad stays as the fallback.
                if(!customAds)
                    adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // A network banner replaces the house ad, which sits in its own view.
                adViewCustom.setVisibility(View.GONE);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private void admobBannerAds(){
        admobBannerAd = new AdView(context);
        admobBannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        admobBannerAd.setAdUnitId(getData.getAdmobBannerId());
        adView.addView(admobBannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                adViewCustom.setVisibility(View.GONE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if(!customAds)
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }

        });
        admobBannerAd.loadAd(adRequest);
    }

    private void applovinBannerAds(){
        // This local adView shadows the field; the field is reached as AdsManager.this.adView
        // below.
        MaxAdView adView = new MaxAdView( getData.getApplovinBannerId(), (Activity)context );

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                adViewCustom.setVisibility(View.GONE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                if(!customAds)
                AdsManager.this.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
        });

        // Converts 50dp to pixels for the banner's layout height.
        int height = AppLovinSdkUtils.dpToPx( context, 50 );

        adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, height ));
        this.adView.addView(adView);
        adView.loadAd();
    }
//    ------------------------------------End BANNER ADS----------------------------------------

    //    ------------------------------------Start INTERSTITIAL ADS----------------------------------------
    public void loadInterstitial(){
        try {
            // Uses the same gating and network priority as showBannerAd, applied to the
            // interstitial checks.
            if(isNetworkConnected() && GetData.APP_CONFIG_JSON!=null) {
                if (getData.checkAds() && getData.isFacebook() && getData.checkFacebookInterstitial())
                    loadFacebookInterstitialAds();
                else if (getData.checkAds() && getData.isAdmob() && getData.checkAdmobInterstitial())
                    loadAdmobInterstitialAds();
                else if (getData.checkAds() && getData.isApplovin() && getData.checkApplovinInterstitial())
                    loadApplovinInterstitialAds();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAndLoadInterstitial(){
        // Shows the ad loaded earlier, then loading replaces the field with a new instance for the
        // next call.
        showInterstitial();
        loadInterstitial();
    }

    public void showInterstitial(){
        // handleAdClose runs here when there is no network or no config, or when none of the three
        // ads is ready. Otherwise it runs from the shown ad's dismiss or display-failure callback,
        // so the host continues in each case.
        if(  !isNetworkConnected() || GetData.APP_CONFIG_JSON==null)
            activityComm.handleAdClose();
        else if(facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded())
            facebookInterstitialAd.show();
        else if((admobInterstitialAd != null) && (admobInterstitialAd.isLoaded()))
            admobInterstitialAd.show();
        else if(applovinInterstitialAd!= null && applovinInterstitialAd.isReady())
            applovinInterstitialAd.showAd();
        else activityComm.handleAdClose();
    }

    private boolean isNetworkConnected() {
        // A null active network info counts as offline. A network that is connected but cannot
        // reach the internet still counts as online.
        return ((ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    private void loadFacebookInterstitialAds(){
        // Replaces any earlier Facebook interstitial, so only the newest one can be shown.
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, getData.getFacebookInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal hands control back to the host activity.
                activityComm.handleAdClose();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        };
        facebookInterstitialAd.loadAd();
        // The listener is attached through this load config, so onInterstitialDismissed is what
        // reports closing.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    private void loadAdmobInterstitialAds(){
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(getData.getAdmobInterstitialId());
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Closing the AdMob ad hands control back to the host.
                activityComm.handleAdClose();
            }
        });
        admobInterstitialAd.loadAd(adRequest);
    }

    private void loadApplovinInterstitialAds(){
        // Casts the context to Activity, which the AppLovin ad requires.
        applovinInterstitialAd = new MaxInterstitialAd(getData.getApplovinInterstitialId(),(Activity)context);

        applovinInterstitialAd.setListener(
                new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad)
                    {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, int errorCode) {
                        // Load failure is only logged; isReady stays false, so showInterstitial
                        // moves on to handleAdClose.
                        Log.e("CUSTOM---->", "______________"+errorCode);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                        // A display failure also continues, so the host's navigation still
                        // happens.
                        activityComm.handleAdClose();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Hiding the ad after it was shown hands control back to the host.
                        activityComm.handleAdClose();
                    }
                });

// Load the first ad
        applovinInterstitialAd.loadAd();


    }
//    ------------------------------------End INTERSTITIAL ADS----------------------------------------
    public interface ActivityComm{
        /**
         * Called once the interstitial step ends, whether an ad was shown or not; the host puts
         * its next action here.
         */
        void handleAdClose();
    }
}
