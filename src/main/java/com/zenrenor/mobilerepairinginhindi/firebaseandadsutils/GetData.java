/*
 * Fetches app settings from Firebase Remote Config at splash time, sorts the result into
 * maintenance, an update dialog or a normal start, and reports that choice through
 * SplashInterface. Parsed JSON lives in static fields shared by all instances, while the
 * maintenance, update, more-apps and custom-ad flags go to the "DATA" preferences for later
 * instances and offline launches. The two-argument constructor starts the fetch; the one-argument
 * one only reads preferences and the statics. The ad checks and id getters read the static config,
 * so they return config data only after a successful non-maintenance fetch.
 */
package com.zenrenor.mobilerepairinginhindi.firebaseandadsutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenrenor.mobilerepairinginhindi.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetData {
    /**
     * Raw Remote Config strings; "NONE" until the first successful fetch, then replaced on every
     * later one, including one that leads to maintenance.
     */
    public static String APP_CONFIG = "NONE";
    public static String MORE_APPS = "NONE";
    public static String URL;
    /**
     * Parsed APP_CONFIG; null before a successful fetch and reset to null on maintenance, which is
     * what makes the check methods return false.
     */
    public static JSONObject APP_CONFIG_JSON;
    /**
     * Parsed MORE_APPS; null in the same cases, which makes getMoreAppsData return an empty list.
     */
    public static JSONArray MORE_APPS_ARRAY;
    private SharedPreferences preferences;
    /**
     * One editor carries all writes, so a put staged in one branch, such as MAINTENANCE false, is
     * saved by whichever apply runs next.
     */
    private SharedPreferences.Editor editor;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    FirebaseRemoteConfigSettings configSettings;
    private Context context;
    private int versionCode;
    /**
     * Set only by the two-argument constructor; null with the one-argument one.
     */
    private SplashInterface splashInterface;

    /**
     * Starts the fetch at once, so the context must be an Activity that implements
     * SplashInterface, or the casts here and in getRemoteConfig throw ClassCastException.
     */
    public GetData(Context context, int versionCode) {
        this.context = context;
        this.versionCode = versionCode;
        // The context must be the splash activity, which implements SplashInterface to receive the fetch result.
        splashInterface = (SplashInterface) context;
        // Every instance uses the same "DATA" preferences file in private mode, so flags
        // written after a fetch survive restarts and can be read offline.
        preferences = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        editor = preferences.edit();
        getRemoteConfig();
    }

    // This is the constructor without 2 arguments, it can be used if data from firebase is not required but only shared preference data is required for use.
    public GetData(Context context) {
        // No fetch and no callback: flags come from preferences, and the static JSON fields hold
        // whatever an earlier two-argument instance loaded, or null.
        this.context = context;
        preferences = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        editor = preferences.edit();


    }

    /**
     * Reads the UPDATE flag saved by the last fetch that reached the version check; false before
     * any such fetch.
     */
    public boolean checkOfflineUpdate() {
        return preferences.getBoolean("UPDATE", false);
    }

    /**
     * Stays true on later launches after a maintenance result until a successful non-maintenance
     * fetch saves false.
     */
    public boolean checkOfflineMaintenance() {
        return preferences.getBoolean("MAINTENANCE", false);
    }

    /**
     * Defaults to -1, so the first successful fetch stores the config's custom_ad_flag and loads
     * ad data unless that flag is itself -1.
     */
    private int getCustomAdsFlag() {
        return preferences.getInt("CUSTOM_ADS", -1);
    }

    /**
     * Copies name, url and logo from the CUSTOM_ADS_DATA JSON into preferences, or empty strings
     * for null data; a missing key throws before apply, so apply is skipped in this call.
     */
    private void setCustomAds(String data) {
        try {
            if (data == null) {
                // Set logic in which if the data can't be fetched from remote config, set it to empty strings.
                editor.putString("ad_name", "");
                editor.putString("ad_url", "");
                editor.putString("ad_logo", "");
            } else {
                JSONObject jsonObject = new JSONObject(data);
                editor.putString("ad_name", jsonObject.getString("name"));
                editor.putString("ad_url", jsonObject.getString("url"));
                editor.putString("ad_logo", jsonObject.getString("logo"));
            }
            editor.apply();
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Index 0 is the name, 1 the URL and 2 the logo of the custom ad.
    ArrayList<String> getCustomAdsData() {
        // Each entry stays an empty string until setCustomAds has stored ad data, and again after
        // it stored null data.
        ArrayList<String> data = new ArrayList<>();
        data.add(preferences.getString("ad_name", ""));
        data.add(preferences.getString("ad_url", ""));
        data.add(preferences.getString("ad_logo", ""));
        return data;
    }

    /**
     * Written by the start path and the catch path of the fetch; false until one of them has run.
     */
    public boolean isMoreApps() {
        return preferences.getBoolean("isMoreApps", false);
    }

    /**
     * Configures Remote Config, then fetches and activates asynchronously; all decisions happen in
     * the completion listener.
     */
    private void getRemoteConfig() {
        // Initialize Remote Config
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Set configSettings (minimum fetch interval of 1 second)
        configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        //Fetch and Activate the data from Firebase remote config.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) context, task -> {
                    // The listener is tied to the Activity, so the Tasks API removes it when that
                    // Activity stops; when the task fails, no SplashInterface method is called and
                    // the statics keep their old values.
                    if (task.isSuccessful()) {
                        APP_CONFIG = mFirebaseRemoteConfig.getString("APP_CONFIG");
                        MORE_APPS = mFirebaseRemoteConfig.getString("MORE_APPS");
                        URL = mFirebaseRemoteConfig.getString("URL");
                        // Maintenance wins over everything: APP_CONFIG "0", MORE_APPS "0" or
                        // MAINTENANCE "1" (for example MAINTENANCE "1" with valid JSON) saves
                        // MAINTENANCE true, clears both parsed fields and leaves UPDATE unchanged.
                        if (APP_CONFIG.equals("0") || MORE_APPS.equals("0") || mFirebaseRemoteConfig.getString("MAINTENANCE").equals("1")) {
                            editor.putBoolean("MAINTENANCE", true);
                            editor.apply();
                            editor.commit();
                            APP_CONFIG_JSON = null;
                            MORE_APPS_ARRAY = null;
                            splashInterface.handleShowMaintenanceDialog();
                        } else {
                            try {
                                // Only staged here; the apply in whichever branch follows, catch
                                // included, saves it.
                                editor.putBoolean("MAINTENANCE", false);
                                APP_CONFIG_JSON = new JSONObject(APP_CONFIG);
                                MORE_APPS_ARRAY = new JSONArray(MORE_APPS);
                                // When the remote version code differs from the installed one, set the update flag and don't start the app
                                if (versionCode != APP_CONFIG_JSON.getInt("version_code")) {
                                    editor.putBoolean("UPDATE", true);
                                    editor.apply();
                                    editor.commit();
                                    // If the package key is missing, getString throws and the
                                    // catch block starts the app, with UPDATE true already saved.
                                    splashInterface.handleShowUpdateDialog(APP_CONFIG_JSON.getString("package"));
                                    Log.e("CUSTOM---->", "ERROR");
                                }
                                    // Otherwise start the app normally with no update flag set

                                 else {
                                    editor.putBoolean("UPDATE", false);
                                    // Must be nonzero, because the interstitial checks divide by
                                    // it.
                                    AdsManager.interstitialDisplayModulo = APP_CONFIG_JSON.getJSONObject("ads").getInt("interstitial_display_modulo");
                                    if (MORE_APPS_ARRAY == null || MORE_APPS == null) {
                                        editor.putBoolean("isMoreApps", false);
                                    } else {
                                        editor.putBoolean("isMoreApps", true);
                                    }
                                    editor.apply();
                                    editor.commit();
                                    // Custom ad data is reloaded only when the flag changes:
                                    // stored 2 and config 2 skips it, while config 3 stages 3 and
                                    // rewrites the ad strings; that staged value is saved by the
                                    // apply inside setCustomAds.
                                    if (getCustomAdsFlag() != APP_CONFIG_JSON.getInt("custom_ad_flag")) {
                                        editor.putInt("CUSTOM_ADS", APP_CONFIG_JSON.getInt("custom_ad_flag"));
                                        setCustomAds(mFirebaseRemoteConfig.getString("CUSTOM_ADS_DATA"));
                                    }
                                    splashInterface.handleStartApp();
                                }
                            } catch (JSONException e) {
                                // Any missing key or malformed JSON above ends here and the app
                                // still starts; puts staged before the failure, such as
                                // MAINTENANCE false, are saved by the apply below.
                                Log.e("CUSTOM---->", e.getMessage() + "___D");
                                e.printStackTrace();
                                // MORE_APPS_ARRAY is static, so when APP_CONFIG fails to parse it
                                // still holds the array from an earlier fetch, or null.
                                if (MORE_APPS_ARRAY == null || MORE_APPS == null) {
                                    editor.putBoolean("isMoreApps", false);
                                } else {
                                    editor.putBoolean("isMoreApps", true);
                                }
                                editor.apply();
                                editor.commit();
                                splashInterface.handleStartApp();
                            }
                        }
                    }
                });
    }

    /* Reads the more-apps JSON array fetched from Remote Config and returns the name, package and logo of each app */
    public ArrayList<MoreAppsAdapter> getMoreAppsData() {
        ArrayList<MoreAppsAdapter> data = new ArrayList<>();
        // Null before a successful fetch and after maintenance, so the list is empty.
        if (MORE_APPS_ARRAY == null) {
            return data;
        }
        for (int n = 0; n < MORE_APPS_ARRAY.length(); n++) {

            // An entry lacking name, package or logo is skipped and the loop moves to the next
            // index.
            try {

                data.add(new MoreAppsAdapter(MORE_APPS_ARRAY.getJSONObject(n).getString("name"),
                        MORE_APPS_ARRAY.getJSONObject(n).getString("package"),
                        MORE_APPS_ARRAY.getJSONObject(n).getString("logo")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return data;
    }

    public boolean checkAds() throws JSONException {
        // Null means no usable config, never fetched or under maintenance, and turns all ads off.
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        // Only the exact string "1" enables ads.
        return APP_CONFIG_JSON.getJSONObject("ads").getString("ads_status").equals("1");
    }

    /**
     * The three priority checks have no null guard, so they need APP_CONFIG_JSON from a successful
     * non-maintenance fetch; "1", "2" and "3" select Facebook, AdMob and AppLovin.
     */
    public boolean isApplovin() throws JSONException {
        return APP_CONFIG_JSON.getJSONObject("ads").getString("ads_priority").equals("3");
    }

    public boolean isAdmob() throws JSONException {
        return APP_CONFIG_JSON.getJSONObject("ads").getString("ads_priority").equals("2");
    }

    public boolean isFacebook() throws JSONException {

        return APP_CONFIG_JSON.getJSONObject("ads").getString("ads_priority").equals("1");
    }

    boolean checkFacebookBanner() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        // Like checkAds, a status of "1" in fb_banner turns the Facebook banner on.
        return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_banner").getString("status").equals("1");
    }

    boolean checkFacebookInterstitial() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        // nextInt(100) gives 0 to 99; with a modulo of 3 the 34 multiples of 3 pass, so the ad
        // shows on about 34% of calls when its status is "1".
        if (randomNumber % AdsManager.interstitialDisplayModulo == 0) {
            return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_interstitial").getString("status").equals("1");
        }
        return false;
    }

    public boolean checkFacebookNative() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_native").getString("status").equals("1");
    }

    /**
     * Collects the fb_banner id array and returns one entry chosen uniformly, for example index 0,
     * 1 or 2 of three ids. It needs APP_CONFIG_JSON set, and a missing array leaves the list
     * empty, in which case nextInt throws IllegalArgumentException.
     */
    public String getFacebookBannerId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_banner").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * Same random pick over the fb_interstitial ids.
     */
    public String getFacebookInterstitialId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_interstitial").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * Same random pick over the fb_native ids.
     */
    public String getFacebookNativeId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("fb_native").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    boolean checkAdmobBanner() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        // Null config turns the AdMob banner off; otherwise its status must be "1".
        return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_banner").getString("status").equals("1");
    }

    boolean checkAdmobInterstitial() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        // Same sampling as checkFacebookInterstitial, with the same modulo shared across networks.
        if (randomNumber % AdsManager.interstitialDisplayModulo == 0) {
            return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_interstitial").getString("status").equals("1");
        }
        return false;
    }

    public boolean checkAdmobNative() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_native").getString("status").equals("1");
    }

    /**
     * Picks one AdMob banner id at random, under the same rules as getFacebookBannerId.
     */
    public String getAdmobBannerId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_banner").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * Random pick over the admob_interstitial ids.
     */
    public String getAdmobInterstitialId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_interstitial").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * Random pick over the admob_native ids.
     */
    public String getAdmobNativeId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("admob_native").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    boolean checkApplovinBanner() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        // AppLovin has banner and interstitial checks only, both following the null-means-off
        // rule.
        return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("applovin_banner").getString("status").equals("1");
    }

    boolean checkApplovinInterstitial() throws JSONException {
        if (APP_CONFIG_JSON == null) {
            return false;
        }
        Random random = new Random();
        int randomNumber = random.nextInt(100);
        // Same one-in-modulo sampling before the applovin_interstitial status is read.
        if (randomNumber % AdsManager.interstitialDisplayModulo == 0) {
            return APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("applovin_interstitial").getString("status").equals("1");
        }
        return false;
    }

    /**
     * Random pick over the applovin_banner ids; an empty list makes nextInt throw.
     */
    public String getApplovinBannerId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("applovin_banner").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * Random pick over the applovin_interstitial ids.
     */
    public String getApplovinInterstitialId() {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray jArr = APP_CONFIG_JSON.getJSONObject("ads").getJSONObject("applovin_interstitial").getJSONArray("id");
            for (int i = 0; i < jArr.length(); i++) {
                ids.add(jArr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        int randomNumber = random.nextInt(ids.size());
        return ids.get(randomNumber);
    }

    /**
     * On a successful fetch the listener calls one of these: maintenance, update with the config's
     * package name, or start, which the catch path also ends in. On a failed fetch none is called.
     */
    public interface SplashInterface {
        public void handleStartApp();

        public void handleShowUpdateDialog(String packageName);

        public void handleShowMaintenanceDialog();
    }
}
