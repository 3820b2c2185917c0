/*
 * Drives the exit screen that Back on the main screen opens, after a launch has loaded the config.
 * It checks the native ad chosen by ads_priority, the more-apps grid and its clicks, the Yes, No
 * and Back buttons, and the cases where the screen closes at once.
 */
package com.zenrenor.mobilerepairinginhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenrenor.mobilerepairinginhindi.activity.ExitActivity;
import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

/** The exit screen that Back on the main screen opens. */
public class ExitTest extends AppTest {

    /**
     * Config changes apply only to this launch. The exit screen is opened from the intent that
     * MainActivity's onBackPressed started.
     */
    private ExitActivity exit(Object... changes) throws Exception {
        config(changes);
        main().onBackPressed();
        return open(ExitActivity.class, nextStarted());
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void exitScreenShowsANativeAdAndTheAppsAndItsButtonsAct() throws Exception {
        // The sample config with no changes gives the AdMob native view and hides Facebook's.
        ExitActivity exit = exit();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.nativeAdmobAdView).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.nativeFacebookAdView).getVisibility());
        assertEquals("Test ad", text(exit.getWindow().getDecorView(), R.id.ad_headline));
        GridView apps = exit.findViewById(R.id.gvMain);
        // The sample MORE_APPS list has two entries; position 1 is the second app, whose click
        // opens its store page.
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("Electronics in Hindi", text(apps.getAdapter().getView(1, null, apps), R.id.tvAppName));
        shadowOf(apps).performItemClick(1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.electronics", nextStarted().getDataString());

        // No starts a new main screen and finishes the exit screen.
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A plain intent works here only because the earlier launch filled the static GetData
        // state in this same test; without it the screen closes at once.
        exit = open(ExitActivity.class, new Intent(app, ExitActivity.class));
        exit.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        exit = open(ExitActivity.class, new Intent(app, ExitActivity.class));
        // Yes only finishes and starts nothing, so nextStarted is null.
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * This Robolectric shadow makes the AdMob native ad report no images, and only the test
     * annotated with it uses it.
     */
    @Implements(UnifiedNativeAd.class)
    public static class AdWithNoImages {
        @Implementation
        public List<UnifiedNativeAd.Image> getImages() {
            return Collections.emptyList();
        }
    }

    @Test
    @Config(shadows = AdWithNoImages.class)
    public void admobAdWithNoImageOrVideoStillShows() throws Exception {
        ExitActivity exit = exit();
        assertFalse(exit.isFinishing());
        assertEquals("Test ad", text(exit.getWindow().getDecorView(), R.id.ad_headline));
        // With an empty image list, the image view is hidden instead of the screen failing.
        assertEquals(View.GONE, exit.findViewById(R.id.ad_image).getVisibility());
    }

    @Test
    public void facebookNativeAdComesFirst() throws Exception {
        // ads_priority 1 selects Facebook's native ad, so AdMob's view is hidden.
        ExitActivity exit = exit("APP_CONFIG.ads.ads_priority", "1");
        assertEquals(View.VISIBLE, exit.findViewById(R.id.nativeFacebookAdView).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.nativeAdmobAdView).getVisibility());
        assertEquals("Test advertiser", text(exit.getWindow().getDecorView(), R.id.native_ad_title));
        // The ad-choices container gets exactly one child view from the Facebook ad.
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void appEntryLackingAFieldIsSkipped() throws Exception {
        // The first entry has no logo, so it is dropped. The remaining entry, b, moves to position
        // 0.
        GridView apps = exit("MORE_APPS", "[{\"name\":\"A\",\"package\":\"a\"},{\"name\":\"B\",\"package\":\"b\",\"logo\":\"l\"}]")
                .findViewById(R.id.gvMain);
        assertEquals(1, apps.getAdapter().getCount());
        shadowOf(apps).performItemClick(0);
        assertEquals("https://play.google.com/store/apps/details?id=b", nextStarted().getDataString());
    }

    @Test
    public void closesAtOnceWithNoConfigNoAppsOrNoNetwork() throws Exception {
        // Before any launch the static config is null, so the screen finishes.
        assertTrue(open(ExitActivity.class, new Intent(app, ExitActivity.class)).isFinishing());
        // An empty MORE_APPS list also finishes it.
        assertTrue(exit("MORE_APPS", "[]").isFinishing());
        // This case loads a config and then goes offline, so only the missing network closes the
        // screen.
        config();
        launch();
        offline();
        assertTrue(open(ExitActivity.class, new Intent(app, ExitActivity.class)).isFinishing());
    }
}
