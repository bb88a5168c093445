/*
 * Exercises MediaBuffer through several constructors, each giving the object a different job: a
 * growable long array, a pooled char buffer, a dialog builder, a sheet-state click handler, a
 * varint reader, a brand-list printer and a sample stream over a player track. The char test
 * shares the process-wide CharArrayPool. So it measures the pool's held count against its value at
 * the start of the test, not as an absolute number. The stream test steers read results through
 * the player's flags and the track's sample queue.
 */
package app.media.buffer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import pooling.SharedCharArrays;

import buffers.SampleBuffer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import dialog.DialogBuilder;
import dialog.DialogParams;
import errors.SavedError;
import extractor.ExtractorInput;
import mp4.atom.DecoderInput;
import playback.Player;
import playback.Track;
import pooling.CharArrayPool;
import pooling.PoolLimits;

import java.io.EOFException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaBufferTest {

    @Test
    public void arraysGrowAndTextIsRecycled() {
        // Capacity starts at 2, and after six values the backing array has length 8. So the array
        // outgrows the size, and the bound check must use the count, not the array length.
        MediaBuffer longs = new MediaBuffer(2);
        longs.addLong(5);
        longs.addLong(6);
        longs.addLong(7);
        longs.addLongs(new long[] {8, 9, 10});
        assertEquals(10, longs.getLong(5));
        assertEquals(8, ((long[]) longs.data).length);
        // Index 6 equals the size, so it is the first invalid index; the message reports both
        // numbers.
        try {
            longs.getLong(6);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("Invalid index 6, size is 6", e.getMessage());
        }

        SharedCharArrays pool = CharArrayPool.instance;
        // The buffer begins on a 4-char array, too small for the eight characters appended below.
        MediaBuffer text = new MediaBuffer(0, 6, new char[4]);
        text.appendText("abc");
        text.appendText("defgh");
        assertEquals("abcdefgh", text.toString());
        // Growth takes at least double the length: 3 + 5 needs 8, more than 6.
        char[] array = (char[]) text.data;
        assertEquals(8, array.length);
        // pool.a counts the chars the pool holds; reading it first makes the checks independent of
        // what earlier tests left in the shared pool.
        int held = pool.a;
        text.recycle();
        assertEquals(held + 8, pool.a);
        // A request for 4 is served by the recycled 8-char array, so a pooled array larger than
        // asked for can be handed out.
        assertSame(array, pool.take(4));
        // An array that would fill the pool to its limit is dropped.
        new MediaBuffer(0, 6, new char[PoolLimits.maxTotalChars - pool.a]).recycle();
        // The held count is unchanged because the oversized array was not added.
        assertEquals(held, pool.a);
    }

    @Test
    public void buildsDialogAndSetsSheetStateOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // builder.data exposes the DialogParams that buildDialog reads, so each later buildDialog
        // call picks up the fields changed before it.
        MediaBuffer builder = new MediaBuffer(activity);
        DialogParams params = (DialogParams) builder.data;
        params.title = "Title";
        params.message = "Body";
        params.positiveText = "OK";
        int[] clicked = {-1};
        params.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"});
        params.itemClickListener = (dialog, which) -> clicked[0] = which;
        DialogBuilder dialog = builder.buildDialog();
        assertEquals("Title", dialog.controller.title);
        assertEquals("Body", dialog.controller.message);
        assertEquals("OK", dialog.controller.positiveText);
        dialog.show();
        // Clicking list position 1 reports 1 to the item listener and dismisses the dialog.
        dialog.controller.listView.performItemClick(null, 1, 1);
        assertEquals(1, clicked[0]);
        assertFalse(dialog.isShowing());
        // A custom title replaces the title text.
        params.customTitle = new View(activity);
        DialogBuilder titled = builder.buildDialog();
        assertSame(params.customTitle, titled.controller.customTitleView);
        assertNull(titled.controller.title);
        // The positive button calls its listener with (dialog, -1), then dismisses.
        Object[] got = new Object[2];
        params.positiveListener = (d, which) -> { got[0] = d; got[1] = which; };
        titled = builder.buildDialog();
        titled.show();
        titled.findViewById(android.R.id.button1).performClick();
        assertArrayEquals(new Object[] {titled, -1}, got);
        assertFalse(titled.isShowing());

        BottomSheetBehavior sheet = new BottomSheetBehavior();
        // The first constructor argument is the state the click applies; onClick returns true.
        assertTrue(new MediaBuffer(3, 0, sheet).onClick(null));
        assertEquals(3, sheet.state);
    }

    @Test
    public void readsVarintsAndNamesBrands() throws Exception {
        MediaBuffer varint = new MediaBuffer(7, (byte) 0);
        // 0x81 has its top bit set, marking a one-byte value; with that marker removed the value
        // is 1.
        assertEquals(1, varint.readVarint(new ExtractorInput(new byte[] {(byte) 0x81})));
        // 0x41 has the second-highest bit set, marking two bytes; without the marker it leaves
        // 0x01, and with 0x02 appended the value is 0x0102 = 258.
        assertEquals(258, varint.readVarint(new ExtractorInput(new byte[] {0x41, 0x02})));
        // A zero first byte carries no length marker, and the reader returns Long.MIN_VALUE
        // instead of throwing.
        assertEquals(Long.MIN_VALUE, varint.readVarint(new ExtractorInput(new byte[] {0})));
        assertEquals(3, varint.size);
        // 0x01 marks eight bytes; with the marker removed, the seven 0xFF bytes give 56 set bits.
        assertEquals(0xFF_FFFF_FFFF_FFFFL, varint.readVarint(new ExtractorInput(new byte[] {0x01, -1, -1, -1, -1, -1, -1, -1})));
        try {
            // 0x40 announces two bytes but the input holds only one, so the read fails with
            // EOFException.
            varint.readVarint(new ExtractorInput(new byte[] {0x40}));
            fail();
        } catch (EOFException expected) {
        }

        int isom = 0x69736f6d;
        // Each brand int prints as four characters, and a null compatible array prints as an empty
        // list.
        assertEquals("UnsupportedBrands{major=isom, compatible=[mp41, iso2]}", new MediaBuffer(new int[] {0x6d703431, 0x69736f32}, isom).toString());
        assertEquals("UnsupportedBrands{major=isom, compatible=[]}", new MediaBuffer((int[]) null, isom).toString());
    }

    @Test
    public void sampleStreamReadsAndSkipsTrackSamples() {
        // The first track stays empty; the samples at 0, 10, 20 and 30 go to the second track,
        // which is the one the stream below reads.
        Player player = new Player();
        player.tracks.add(new Track());
        Track track = new Track();
        player.tracks.add(track);
        track.queue.format = "audio/opus";
        for (long time = 0; time < 40; time += 10) {
            track.queue.append(time, new byte[] {(byte) time});
        }
        MediaBuffer stream = new MediaBuffer(1, 0, player);
        DecoderInput input = new DecoderInput();
        SampleBuffer buffer = new SampleBuffer();
        assertTrue(stream.isReady());
        // The first read returns -5 before any sample; the second returns -4 with the sample at
        // time 0 in the buffer.
        assertEquals(-5, stream.readData(input, buffer, 0));
        assertEquals(-4, stream.readData(input, buffer, 0));
        assertEquals(0, buffer.timeUs);
        // After sample 0 has been read, seeking to 25 skips the samples at 10 and 20. So it
        // returns 2, and the next read delivers 30.
        assertEquals(2, stream.seekTo(25));
        // While reads are suppressed, the stream is not ready, and both reads and seeks return -3.
        player.readSuppressed = true;
        assertFalse(stream.isReady());
        assertEquals(-3, stream.readData(input, buffer, 0));
        assertEquals(-3, stream.seekTo(100));
        player.readSuppressed = false;
        assertEquals(-4, stream.readData(input, buffer, 0));
        assertEquals(30, buffer.timeUs);
        // The queue is empty but loading has not finished, so nothing is read; once
        // loadingFinished is set, the read returns -4 with endOfStream.
        assertEquals(-3, stream.readData(input, buffer, 0));
        track.loadingFinished = true;
        assertEquals(-4, stream.readData(input, buffer, 0));
        assertTrue(buffer.endOfStream);
        // With no saved error, checkError returns normally; after one is set, it throws that same
        // error instance.
        stream.checkError();
        player.error = new SavedError("source gone");
        try {
            stream.checkError();
            fail();
        } catch (Exception e) {
            assertSame(player.error, e);
        }
    }
}
