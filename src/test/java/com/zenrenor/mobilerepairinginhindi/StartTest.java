package com.zenrenor.mobilerepairinginhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zenrenor.mobilerepairinginhindi.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherWithSampleConfigEndsOnMainScreen() throws Exception {
        config();
        MainActivity main = main();
        ListView list = main.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(app.getSharedPreferences("DATA", 0).getBoolean("isMoreApps", false));
    }
}
