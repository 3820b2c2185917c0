/*
 * Launches the app through SplashActivity with variations of the sample config. It checks what the
 * splash stores in the DATA preferences and in AdsManager's static modulo, and when it opens the
 * main screen. It also checks when it instead shows a maintenance notice or an update prompt, and
 * when the house ad is rewritten.
 */
package com.zenrenor.mobilerepairinginhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;
import com.zenrenor.mobilerepairinginhindi.activity.SplashActivity;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.AdsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen's start, maintenance notice and update prompt. */
public class StartTest extends AppTest {
    /**
     * Mode 0 is MODE_PRIVATE. The splash writes its flags and the house-ad fields to this file,
     * and the file lasts across launches within a test.
     */
    private final SharedPreferences data = app.getSharedPreferences("DATA", 0);

    /** The README's start: the launcher with the sample config ends on the main screen. */
    @Test
    public void launcherWithSampleConfigEndsOnMainScreen() throws Exception {
        // With no changes, config() serves the sample config unchanged.
        config();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(data.getBoolean("UPDATE", true));
        assertTrue(data.getBoolean("isMoreApps", false));
        assertEquals(1, data.getInt("CUSTOM_ADS", -1));
        assertEquals("मोबाइल रिपेयरिंग कोर्स", data.getString("ad_name", ""));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.course", data.getString("ad_url", ""));
        assertEquals("http://127.0.0.1:8089/logo/course.png", data.getString("ad_logo", ""));
        // resetProcessState sets the modulo to 2 before each test, so reading 1 here shows the
        // splash set it from the config.
        assertEquals(1, AdsManager.interstitialDisplayModulo);
        ListView categories = open(MainActivity.class, next).findViewById(R.id.list);
        assertEquals(4, categories.getAdapter().getCount());
    }

    @Test
    public void offlineOrUnparsableConfigStillOpensMainScreen() throws Exception {
        // Unparsable APP_CONFIG still leads to the main screen. The default of true shows that
        // isMoreApps was actually written as false.
        config("APP_CONFIG", "{version_code");
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(data.getBoolean("isMoreApps", true));

        // With no config URL and no network, the main screen still opens.
        System.clearProperty("remote.config.url");
        offline();
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void maintenanceNoticeByEachTriggerClosesOnOkay() throws Exception {
        // Each of the three values triggers the notice: APP_CONFIG "0", MORE_APPS "0" or
        // MAINTENANCE "1". No activity starts until the notice is answered.
        for (String[] trigger : new String[][]{{"APP_CONFIG", "0"}, {"MORE_APPS", "0"}, {"MAINTENANCE", "1"}}) {
            config(trigger[0], trigger[1]);
            SplashActivity splash = launch();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.maintenance_text), shadowOf(dialog).getTitle().toString());
            assertEquals(app.getString(R.string.maintenance_note), shadowOf(dialog).getMessage().toString());
            assertTrue(data.getBoolean("MAINTENANCE", false));
            assertEquals(null, nextStarted());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted to the main looper by the click before the finish is
        // checked.
        idle();
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void otherVersionCodeShowsUpdatePrompt() throws Exception {
        // Version code 3 makes the splash show the update prompt. Confirming opens the store page
        // for the configured package, not the app's own package.
        config("APP_CONFIG.version_code", 3, "APP_CONFIG.package", "com.example.newer");
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_text), shadowOf(dialog).getTitle().toString());
        assertTrue(data.getBoolean("UPDATE", false));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newer", store.getDataString());

        // On a second launch, the cancel button finishes the splash without starting anything.
        SplashActivity splash = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void houseAdIsRewrittenOnlyWhenItsFlagChanges() throws Exception {
        config();
        launch();
        String other = "{\"name\":\"Other\",\"url\":\"u\",\"logo\":\"l\"}";
        // Only the data changed and the flag is still 1, so the stored house ad keeps its old
        // name.
        config("CUSTOM_ADS_DATA", other);
        launch();
        assertEquals("मोबाइल रिपेयरिंग कोर्स", data.getString("ad_name", ""));
        // Changing custom_ad_flag to 2 rewrites the ad's name and stores the new flag.
        config("CUSTOM_ADS_DATA", other, "APP_CONFIG.custom_ad_flag", 2);
        launch();
        assertEquals("Other", data.getString("ad_name", ""));
        assertEquals(2, data.getInt("CUSTOM_ADS", -1));
    }
}
