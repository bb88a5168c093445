/*
 * Checks that two ContentUriTriggers are equal, with equal hash codes, only when both the URI and
 * the descendants flag match, and that a trigger never equals a bare Uri or null. The Robolectric
 * runner is needed because Uri.parse does not work in a plain JVM unit test.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentUriTriggerTest {
    @Test
    public void triggersAreEqualOnlyWhenUriAndDescendantsMatch() {
        ContentUriTrigger trigger = new ContentUriTrigger(true, Uri.parse("content://media/images"));
        ContentUriTrigger same = new ContentUriTrigger(true, Uri.parse("content://media/images"));
        assertEquals(trigger, same);
        assertEquals(trigger.hashCode(), same.hashCode());
        assertNotEquals(trigger, new ContentUriTrigger(false, Uri.parse("content://media/images")));
        assertNotEquals(trigger, new ContentUriTrigger(true, Uri.parse("content://media/video")));
        assertNotEquals(trigger, Uri.parse("content://media/images"));
        assertNotEquals(trigger, null);
    }
}
