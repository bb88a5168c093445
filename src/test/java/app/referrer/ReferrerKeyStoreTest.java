/*
 * Checks the data-store edits that file referrer keys under string-set keys and keep a count, the
 * last key and an expiry beside them. Every edit goes through one StoreEditor, so each assertion
 * sees the result of all earlier edits. The last part checks that a callback removes a pending
 * runnable from a handler before it can run.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import datastore.KeyFactory;

import coroutines.CallbackRunnable;
import coroutines.ReferrerOwner;

import datastore.StoreEditor;
import datastore.StoreKey;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ReferrerKeyStoreTest {
    private final ReferrerStore store = new ReferrerStore();
    private final StoreEditor editor = new StoreEditor();
    private final StoreKey a = KeyFactory.stringSetKey("a");
    private final StoreKey b = KeyFactory.stringSetKey("b");

    /**
     * Passes the set's own name to KeyIndexUpdater and applies the update to the shared editor.
     */
    private void file(String key, StoreKey index) {
        new KeyIndexUpdater(store, key, index.name, index).invoke(editor);
    }

    private Set<?> set(StoreKey key) {
        return (Set<?>) editor.get(key);
    }

    @Test
    public void keysAreIndexedTheSmallestIsEvictedAt30AndCallbacksEditTheStore() {
        // Files k10 to k38, even numbers under a and odd ones under b: 29 keys, one short of the
        // eviction point.
        for (int i = 10; i < 39; i++) {
            file("k" + i, i % 2 == 0 ? a : b);
        }
        assertEquals(29L, editor.get(ReferrerStore.countKey));
        file("k09", b); // the 30th entry evicts the smallest key of any set, k10 in a
        assertEquals(29L, editor.get(ReferrerStore.countKey));
        assertFalse(set(a).contains("k10"));
        assertEquals("k09", editor.get(ReferrerStore.lastKey));
        // The last key filed again under another set moves there and is not counted again.
        file("k09", a);
        assertTrue(set(a).contains("k09") && !set(b).contains("k09"));
        assertEquals(29L, editor.get(ReferrerStore.countKey));

        new ExpiryWriter(1234L).invoke(editor);
        assertEquals(1234L, editor.get(ReferrerStore.expiryKey));
        // Callback kind 0 records k12 as the last key and removes it from set a.
        new ReferrerCallback(0, store, "k12").invoke(editor);
        assertEquals("k12", editor.get(ReferrerStore.lastKey));
        assertFalse(set(a).contains("k12"));

        boolean[] ran = {false};
        Handler handler = new Handler(Looper.getMainLooper());
        CallbackRunnable pending = () -> ran[0] = true;
        // The runnable is posted with a 100 ms delay. Idling for a full second afterwards shows
        // that the kind 1 callback, invoked with any throwable, removed it; that callback returns
        // Unit.
        handler.postDelayed(pending, 100);
        assertEquals(Unit.INSTANCE, new ReferrerCallback(1, new ReferrerOwner(handler), pending).invoke(new RuntimeException()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ran[0]);
    }
}
