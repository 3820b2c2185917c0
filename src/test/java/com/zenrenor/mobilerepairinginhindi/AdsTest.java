/*
 * Checks, for each ads_priority value 1, 2 and 3, which network's interstitial and banner the main
 * screen builds. It also checks that a tap still opens the category once, how the house ad
 * behaves, and what a failed banner hides. Private AdsManager fields are read by reflection, so
 * renaming them breaks these tests.
 */
package com.zenrenor.mobilerepairinginhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;
import com.zenrenor.mobilerepairinginhindi.activity.SubCatList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The interstitial step, the banner and the house ad, by ads_priority 1, 2 and 3. */
public class AdsTest extends AppTest {
    /**
     * The three arrays are parallel and indexed by network = ads_priority - 1. For example,
     * priority 2 gives index 1, which is admobInterstitialAd, isLoaded and the AdMob AdView.
     */
    private static final String[] INTERSTITIALS = {"facebookInterstitialAd", "admobInterstitialAd", "applovinInterstitialAd"};
    private static final String[] READY = {"isAdLoaded", "isLoaded", "isReady"};
    private static final Class<?>[] BANNERS = {com.facebook.ads.AdView.class, com.google.android.gms.ads.AdView.class, MaxAdView.class};

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, and throws
     * NoSuchFieldException if the name is missing.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Calling nextStarted twice checks that the tap started exactly one activity, SubCatList, and
     * nothing after it.
     */
    private void tapFirstCategoryOpensItOnce(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.list)).performItemClick(0);
        assertEquals(SubCatList.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void tapShowsThePriorityNetworksInterstitialAndOpensTheItemWhenItCloses() throws Exception {
        for (int network = 0; network < 3; network++) {
            config("APP_CONFIG.ads.ads_priority", String.valueOf(network + 1));
            MainActivity main = main();
            Object ads = field(main, "adsManager");
            for (int other = 0; other < 3; other++) {
                // Only the priority network's interstitial field is non-null. With network 0,
                // facebookInterstitialAd is set and the AdMob and AppLovin fields stay null.
                assertEquals(other == network, field(ads, INTERSTITIALS[other]) != null);
            }
            Object ad = field(ads, INTERSTITIALS[network]);
            assertTrue((Boolean) ad.getClass().getMethod(READY[network]).invoke(ad));
            tapFirstCategoryOpensItOnce(main);
            // After the tap, the same ad object no longer reports ready, which shows the ad was
            // actually displayed before the item opened.
            assertFalse("shown", (Boolean) ad.getClass().getMethod(READY[network]).invoke(ad));
        }
    }

    @Test
    public void noInterstitialWhenAdsOrTheFormatAreOffAndTheItemOpensAtOnce() throws Exception {
        // Turning off either the global ads status or only AdMob's interstitial status must leave
        // no AdMob interstitial, while the tap still opens the category.
        for (String off : new String[]{"APP_CONFIG.ads.ads_status", "APP_CONFIG.ads.admob_interstitial.status"}) {
            config(off, "0");
            MainActivity main = main();
            assertNull(field(field(main, "adsManager"), "admobInterstitialAd"));
            tapFirstCategoryOpensItOnce(main);
        }
    }

    @Test
    public void bannerOfThePriorityNetworkHidesTheHouseAd() throws Exception {
        for (int network = 0; network < 3; network++) {
            config("APP_CONFIG.ads.ads_priority", String.valueOf(network + 1));
            MainActivity main = main();
            LinearLayout banner = main.findViewById(R.id.adView);
            // The banner container holds exactly one child, the priority network's banner, and the
            // house-ad view is gone.
            assertEquals(1, banner.getChildCount());
            assertTrue(BANNERS[network].isInstance(banner.getChildAt(0)));
            assertEquals(View.GONE, main.findViewById(R.id.adViewCustom).getVisibility());
        }
    }

    @Test
    public void houseAdShowsItsJumpingTextWhileResumedAndOpensItsUrl() throws Exception {
        config("APP_CONFIG.ads.admob_banner.status", "0");
        launch();
        // The activity is built from the splash's intent through a controller, so the test can
        // drive onPause itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        MainActivity main = controller.get();
        View house = main.findViewById(R.id.adViewCustom);
        TextView text = main.findViewById(R.id.ad_view_txt);
        assertEquals(View.VISIBLE, house.getVisibility());
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.adView)).getChildCount());
        assertEquals("मोबाइल रिपेयरिंग कोर्स", text.getText().toString());
        // The text is a Spanned while resumed, and a plain string after pause, because onPause
        // stops the jumping effect.
        assertTrue(text.getText() instanceof Spanned);
        controller.pause();
        assertFalse(text.getText() instanceof Spanned);

        house.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.course", open.getDataString());
    }

    @Test
    public void failedBannerHidesTheBannerAreaOnlyWithoutAHouseAd() throws Exception {
        JSONArray noId = new JSONArray().put("");
        // An empty ad id makes the banner fail, and a house ad with an empty name gives no house
        // ad, so both areas are hidden.
        config("APP_CONFIG.ads.admob_banner.id", noId, "CUSTOM_ADS_DATA", "{\"name\":\"\",\"url\":\"u\",\"logo\":\"l\"}");
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.adViewCustom).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());

        // custom_ad_flag 2 differs from the flag stored by the first launch, so the sample house
        // ad overwrites the empty one. The banner area then stays visible to show it.
        config("APP_CONFIG.ads.admob_banner.id", noId, "APP_CONFIG.custom_ad_flag", 2);
        main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewCustom).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }
}
