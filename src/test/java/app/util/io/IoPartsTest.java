/*
 * Checks three small I/O helpers: the defaults of a new UriRequest, the messages ParcelException
 * builds from an API level or from a parcel's position and size, and that the shared empty
 * closeable can be closed repeatedly.
 */
package app.util.io;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;

import net.torvalio.UriRequest;
import policy.DefaultPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IoPartsTest {

    @Test
    public void requestDefaultsParcelMessagesAndEmptyClose() throws Exception {
        Uri uri = Uri.parse("https://site.example/a.mp4");
        UriRequest request = new UriRequest(uri);
        assertSame(uri, request.uri);
        assertNull(request.tracks);
        assertEquals(0, request.retryCount);
        // The default loader is a DefaultPolicy that allows zero retries.
        assertEquals(0, ((DefaultPolicy) request.loader).minRetryCount);
        assertTrue(request.listeners.isEmpty());

        assertEquals("Requires API level 33", new ParcelException(33).getMessage());
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(7);
        parcel.writeInt(8);
        // Two ints fill 8 bytes. Moving back to byte 4 makes the message report pos=4 against
        // size=8.
        parcel.setDataPosition(4);
        assertEquals("bad tag Parcel: pos=4 size=8", new ParcelException("bad tag", parcel).getMessage());
        parcel.recycle();

        // The second close shows that closing the shared instance again does not throw.
        EmptyCloseable.EMPTY.close();
        EmptyCloseable.EMPTY.close();
    }
}
