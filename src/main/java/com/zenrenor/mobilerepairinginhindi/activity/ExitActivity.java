/*
 * Shows an exit screen with one native ad, a grid of other apps and two buttons. onCreate first
 * asks to finish when there is no network or GetData's shared config or more-apps data is missing
 * or empty. It then starts a Facebook native ad if ads are on and Facebook native is enabled;
 * otherwise it tries AdMob under the matching AdMob checks. The Facebook path keeps its ad in
 * nativeAd and fills fbAdView through inflateAd. The AdMob path binds each loaded asset into
 * admobAdView. The No button and Back open MainActivity again, Yes only finishes, and tapping a
 * grid cell opens that app's store page.
 */
package com.zenrenor.mobilerepairinginhindi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenrenor.mobilerepairinginhindi.R;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.GetData;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.MoreAppsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExitActivity extends AppCompatActivity {
    Animation rotate;
    ImageView imageView;
    Button btnNo, btnYes;
    GridView gvMain;
    GetData getData;
    public UnifiedNativeAdView admobAdView;
    public NativeAdLayout fbAdView;
    /**
     * Holds the Facebook ad so onAdLoaded can match the callback to this request and onDestroy can
     * release it.
     */
    public NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        admobAdView = findViewById(R.id.nativeAdmobAdView);
        fbAdView = findViewById(R.id.nativeFacebookAdView);
        // finish() does not return from onCreate, so the steps below still run after it is called.
        if (!isNetworkConnected() || GetData.APP_CONFIG_JSON == null
                || GetData.MORE_APPS_ARRAY == null || GetData.MORE_APPS_ARRAY.length() == 0) {
            finish();
        }
        getData = new GetData(this);
        try {
            // Facebook is checked first, and AdMob is tried only when the Facebook condition is
            // false. At most one of the two branches makes a container visible and starts a load.
            if (getData.checkAds() && getData.isFacebook() && getData.checkFacebookNative()) {
                fbAdView.setVisibility(View.VISIBLE);
                showFacebookNativeAd();
            } else {
                if (getData.checkAds() && getData.isAdmob() && getData.checkAdmobNative()) {
                    admobAdView.setVisibility(View.VISIBLE);
                    showAdmobNativeAd();
                }
            }
        } catch (Exception ex) {
            // Any exception thrown by the config checks or by starting an ad is printed, and the
            // activity is asked to finish.
            ex.printStackTrace();
            finish();
        }
        imageView = findViewById(R.id.tv_header_title);
        gvMain = findViewById(R.id.gvMain);
        btnNo = findViewById(R.id.no);
        btnYes = findViewById(R.id.yes);
        // The rotate animation is attached to the header image, so it plays there while the screen
        // is shown.
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        imageView.setAnimation(rotate);
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No does not just close this screen: it starts MainActivity again and then
                // finishes this one.
                ExitActivity.this.startActivity(new Intent(ExitActivity.this, MainActivity.class));
                ExitActivity.this.finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitActivity.this.finish();
            }
        });
        if (GetData.MORE_APPS_ARRAY == null && !isNetworkConnected()) {
            finish();
        }
        // The adapter and the click handler use the same list object, so a grid position always
        // maps to the same entry.
        final ArrayList<MoreAppsAdapter> moreAppsAdapterArrayList = getData.getMoreAppsData();
        gvMain.setAdapter(new AppsListAdapter(this, moreAppsAdapterArrayList));
        gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openApp(moreAppsAdapterArrayList.get(position).getAppPackage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the native ads, so they no longer hold this screen's views and listeners.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Runs whether or not the AdMob branch ran in onCreate.
        admobAdView.destroy();
        super.onDestroy();
    }

    /**
     * Back behaves like the No button and reopens MainActivity, so it does not fall through to
     * whatever was below this screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Opens the Play Store details page for the package name. packageName is appended to the id
     * query parameter as it is.
     */
    void openApp(String packageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Only checks that an active network object exists. It does not check that the network is
     * connected or reaches the internet.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Builds an AdLoader for the configured AdMob native unit id. It registers a listener that
     * binds the loaded ad into admobAdView, then starts a single request. The view stays as laid
     * out until the ad arrives.
     */
    public void showAdmobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getData.getAdmobNativeId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The video callbacks only call super, so the end of a video changes nothing on
                // this screen.
                final VideoController vc = unifiedNativeAd.getVideoController();
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });

                MediaView mediaView = ExitActivity.this.admobAdView.findViewById(R.id.ad_media);
                ImageView mainImageView = ExitActivity.this.admobAdView.findViewById(R.id.ad_image);

                // Video ads use the MediaView. Otherwise the first image is shown, and the image
                // view is GONE when getImages() is empty.
                if (vc.hasVideoContent()) {
                    // For a video ad, the MediaView is registered and shown and the still image
                    // view is hidden, so only one media slot is visible.
                    ExitActivity.this.admobAdView.setMediaView(mediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    ExitActivity.this.admobAdView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    if (unifiedNativeAd.getImages().isEmpty()) {
                        mainImageView.setVisibility(View.GONE);
                    } else {
                        mainImageView.setVisibility(View.VISIBLE);
                        mainImageView.setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                    }
                }


                // Each asset view is registered with the ad view before setNativeAd, so the SDK
                // knows which view shows which asset.
                ExitActivity.this.admobAdView.setHeadlineView(ExitActivity.this.admobAdView.findViewById(R.id.ad_headline));
                ExitActivity.this.admobAdView.setBodyView(ExitActivity.this.admobAdView.findViewById(R.id.ad_body));
                ExitActivity.this.admobAdView.setCallToActionView(ExitActivity.this.admobAdView.findViewById(R.id.ad_call_to_action));
                ExitActivity.this.admobAdView.setIconView(ExitActivity.this.admobAdView.findViewById(R.id.ad_app_icon));
                ExitActivity.this.admobAdView.setPriceView(ExitActivity.this.admobAdView.findViewById(R.id.ad_price));
                ExitActivity.this.admobAdView.setStarRatingView(ExitActivity.this.admobAdView.findViewById(R.id.ad_stars));
                ExitActivity.this.admobAdView.setStoreView(ExitActivity.this.admobAdView.findViewById(R.id.ad_store));
                ExitActivity.this.admobAdView.setAdvertiserView(ExitActivity.this.admobAdView.findViewById(R.id.ad_advertiser));

                ((TextView) ExitActivity.this.admobAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) ExitActivity.this.admobAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) ExitActivity.this.admobAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                // For optional assets, a missing icon is GONE and frees its space. A missing
                // price, store, rating or advertiser is INVISIBLE, so the rows around it keep
                // their positions.
                if (unifiedNativeAd.getIcon() == null) {
                    ExitActivity.this.admobAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) ExitActivity.this.admobAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    ExitActivity.this.admobAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    ExitActivity.this.admobAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ExitActivity.this.admobAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) ExitActivity.this.admobAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    ExitActivity.this.admobAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ExitActivity.this.admobAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) ExitActivity.this.admobAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                }

                if (unifiedNativeAd.getStarRating() == null) {
                    ExitActivity.this.admobAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) ExitActivity.this.admobAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    ExitActivity.this.admobAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    ExitActivity.this.admobAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) ExitActivity.this.admobAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    ExitActivity.this.admobAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // setNativeAd is called last, after every asset view is registered and filled, so
                // clicks and impressions are tied to the finished layout.
                ExitActivity.this.admobAdView.setNativeAd(unifiedNativeAd);
            }
        });


        // Built with default video options; no video setting is changed here.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Every listener method is either empty or only calls super. A failed load is ignored, and
        // admobAdView keeps whatever it showed before.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }

            @Override
            public void onAdImpression() {

                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {

                super.onAdLeftApplication();
            }
        }).build();
        // Sends one request; only the loaded-ad listener registered on the builder updates the
        // screen.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the Facebook NativeAd with the configured id, stores it in nativeAd and starts
     * loading it. Only onAdLoaded acts; errors, clicks and impressions are ignored.
     */
    private void showFacebookNativeAd() {
        nativeAd = new NativeAd(this, getData.getFacebookNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the one currently held in nativeAd.
                if (nativeAd == null || nativeAd != ad)
                    return;

                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Fills fbAdView from a loaded Facebook ad and registers its views for clicks and impressions.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Drops any earlier view registration before binding again, so a repeated call does not
        // leave old views registered.
        nativeAd.unregisterView();
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, fbAdView);
        // Clears the container before adding the AdChoices view, so repeated calls do not stack
        // copies.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = fbAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbAdView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = fbAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action button is INVISIBLE rather than GONE when absent, so the layout keeps
        // its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action are clickable; the media and icon views are passed to
        // registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(fbAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
