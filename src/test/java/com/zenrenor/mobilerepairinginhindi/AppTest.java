package com.zenrenor.mobilerepairinginhindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;
import com.zenrenor.mobilerepairinginhindi.activity.SplashActivity;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.AdsManager;
import com.zenrenor.mobilerepairinginhindi.firebaseandadsutils.GetData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Runs the app as a user does: from the launcher, with the Remote Config stand-in on a config file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        // static state of one app process; a new process starts with these
        GetData.APP_CONFIG_JSON = null;
        GetData.MORE_APPS_ARRAY = null;
        AdsManager.interstitialDisplayModulo = 2;
        System.clearProperty("remote.config.url");
    }

    /**
     * Points Remote Config at the sample config with changes: pairs of a key and its value, where a
     * key such as "APP_CONFIG.ads.ads_priority" changes a field of the APP_CONFIG JSON.
     */
    protected void config(Object... changes) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remote-config.json")), StandardCharsets.UTF_8));
        JSONObject appConfig = new JSONObject(config.getString("APP_CONFIG"));
        for (int i = 0; i < changes.length; i += 2) {
            String[] path = ((String) changes[i]).split("\\.");
            JSONObject target = path.length == 1 ? config : appConfig;
            for (int j = 1; j < path.length - 1; j++) {
                target = target.getJSONObject(path[j]);
            }
            target.put(path[path.length - 1], changes[i + 1]);
            if (path.length > 1) {
                config.put("APP_CONFIG", appConfig.toString());
            }
        }
        File file = folder.newFile();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config.url", file.toURI().toString());
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the manifest's launcher activity and lets the config fetch answer. */
    protected SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        return splash;
    }

    /** Launches the app and opens the main screen that the splash starts. */
    protected MainActivity main() {
        launch();
        return open(MainActivity.class, nextStarted());
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
