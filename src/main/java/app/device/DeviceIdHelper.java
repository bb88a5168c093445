/*
 * Keeps one random device id in a private preferences file. The stored id is reused while it
 * matches a 30-character lowercase hex pattern; otherwise a new one is generated, persisted and
 * read back.
 */
package app.device;

import format.ByteFormatter;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

import java.security.SecureRandom;

public final class DeviceIdHelper {
    /**
     * 30 hex characters match the 15 random bytes below when each byte is written as two hex
     * characters.
     */
    public static final Regex DEVICE_ID_PATTERN = new Regex("^[a-f0-9]{30}$");
    public final SharedPreferences prefs;
    public final SecureRandom random;

    public DeviceIdHelper(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("prinovex_device_id_helper", 0);
        this.random = new SecureRandom();
    }

    /** Returns the stored device id, creating and persisting a new random one if none is valid. */
    public final synchronized String getDeviceId() {
        // A missing or malformed stored value is replaced rather than returned.
        String storedId = this.prefs.getString("phoneUniqueCode", null);
        if (storedId != null && DEVICE_ID_PATTERN.matches(storedId)) {
            return storedId;
        }
        // Up to three attempts are made. An id is returned only if commit succeeds and the re-read
        // value matches the pattern; after three failures the method throws.
        for (int attempt = 0; attempt < 3; attempt++) {
            byte[] bytes = new byte[15];
            this.random.nextBytes(bytes);
            // An empty separator, prefix and postfix with limit -1 join every byte without
            // truncation.
            String generatedId = ArraysKt.joinToString(bytes, "", "", "", -1, "...", new ByteFormatter(2));
            if (this.prefs.edit().putString("phoneUniqueCode", generatedId).commit()) {
                String persistedId = this.prefs.getString("phoneUniqueCode", null);
                if (persistedId != null && DEVICE_ID_PATTERN.matches(persistedId)) {
                    return persistedId;
                }
            }
        }
        throw new IllegalStateException("Device ID preference could not be persisted.");
    }
}
