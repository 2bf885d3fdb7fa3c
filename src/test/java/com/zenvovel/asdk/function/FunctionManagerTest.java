/*
 * Tests how FunctionManager loads plugins from a JSON array and passes lifecycle calls to them, by
 * watching RecordingFunction instances. FIRST and SECOND are reused by FunctionHelperTest.
 */
package com.zenvovel.asdk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionManagerTest {

    /**
     * RecordingFunction reads tag for its items and sharePlatform for its share item; className
     * picks the class.
     */
    static final String FIRST = "{\"className\":\"com.zenvovel.asdk.function.RecordingFunction\",\"tag\":\"wx\",\"sharePlatform\":1}";
    /**
     * $Second is the binary name of the nested class, so a second, separate class is loaded.
     */
    static final String SECOND = "{\"className\":\"com.zenvovel.asdk.function.RecordingFunction$Second\",\"tag\":\"qq\",\"sharePlatform\":4}";

    private final FunctionManager manager = FunctionManager.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        RecordingFunction.instances.clear();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void setParamLoadsNamedPluginsAndSkipsBadEntries() throws Exception {
        // An entry naming a class that does not exist and an entry without className sit between
        // two good entries.
        manager.setParam(new JSONArray("[" + FIRST + ",{\"className\":\"com.zenvovel.asdk.NoSuchFunction\"},"
                + "{\"tag\":\"none\"}," + SECOND + "]"));

        // Both bad entries are skipped without stopping the rest; plugins load in array order, and
        // each gets its own JSON entry.
        assertEquals(2, RecordingFunction.instances.size());
        assertEquals("wx", RecordingFunction.instances.get(0).param.getString("tag"));
        assertEquals("qq", RecordingFunction.instances.get(1).param.getString("tag"));
    }

    @Test
    public void lifecycleReachesEveryPluginOfTheLastSetParam() throws Exception {
        manager.setParam(new JSONArray("[" + SECOND + "]"));
        // Takes out the plugin from the first setParam, so instances holds only the second call's
        // plugins.
        RecordingFunction dropped = RecordingFunction.instances.remove(0);
        manager.setParam(new JSONArray("[" + FIRST + "," + SECOND + "]"));

        manager.onApplicationOnCreate(activity.getApplication());
        manager.onCreate(activity);
        manager.onResume(activity);
        manager.onDestroy(activity);

        assertEquals(2, RecordingFunction.instances.size());
        for (RecordingFunction plugin : RecordingFunction.instances) {
            assertEquals(Arrays.asList("onApplicationOnCreate", "onCreate", "onResume", "onDestroy"), plugin.events);
        }
        // The replaced plugin sees none of the later lifecycle calls.
        assertTrue(dropped.events.isEmpty());
    }
}
