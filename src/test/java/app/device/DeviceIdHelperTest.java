/*
 * Checks DeviceIdHelper's id: 30 lowercase hex characters, stored under phoneUniqueCode in its own
 * preferences file and returned unchanged by later helpers.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    @Test
    public void deviceIdIsPersistedAndReplacedWhenMalformed() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("prinovex_device_id_helper", 0);
        String id = new DeviceIdHelper(context).getDeviceId();
        assertTrue(id, id.matches("[a-f0-9]{30}"));
        // A new helper reads the stored id instead of making another.
        assertEquals(id, new DeviceIdHelper(context).getDeviceId());
        assertEquals(id, prefs.getString("phoneUniqueCode", null));
        // An uppercase copy no longer matches the lowercase form, so the next helper replaces it
        // with a new id and stores that one.
        prefs.edit().putString("phoneUniqueCode", id.toUpperCase()).commit();
        String replaced = new DeviceIdHelper(context).getDeviceId();
        assertTrue(replaced, replaced.matches("[a-f0-9]{30}"));
        assertNotEquals(id, replaced);
        assertEquals(replaced, prefs.getString("phoneUniqueCode", null));
    }
}
