/*
 * PairHolder takes several unrelated roles, chosen by the constructor used: an int selector or a
 * particular set of argument types decides what primary and secondary hold. The tests cover
 * matching parameter maps, queuing motion events by time, creating a marker file, picking an audio
 * offload preset by API level, and writing an SMS retriever service call into a parcel. primary
 * and secondary are cast according to the role, so each test has to use the constructor that
 * creates those types.
 */
package mp4.atom;

import static org.junit.Assert.*;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import binder.TaskBinder;

import media.EventListenerWrapper;
import media.RequestParams;
import messages.ChannelMessage;
import params.ParameterMap;
import parcel.ParcelWriter;
import playback.OffloadInfo;
import service.ClientSettings;
import sms.retriever.SmsRetrieverClient;
import storage.FileStore;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioSystem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PairHolderTest {

    @Test
    public void matchesParametersAndQueuesMotionEventsAndMarksFiles() {
        PairHolder holder = new PairHolder(0);
        ((HashMap) holder.primary).put(null, Arrays.asList("rate"));
        ParameterMap first = new ParameterMap(Map.of("volume", 3));
        // A map without "rate" is accepted and becomes secondary; a map with "rate" throws
        // NullPointerException and leaves secondary unchanged.
        PairHolder.applyIfKeysMatch(holder, first);
        assertSame(first, holder.secondary);
        assertThrows(NullPointerException.class, () -> PairHolder.applyIfKeysMatch(holder, new ParameterMap(Map.of("rate", 2))));
        assertSame(first, holder.secondary);

        // With 6, primary is a LongSparseArray of events keyed by time and secondary a
        // PriorityQueue of those times.
        PairHolder events = new PairHolder(6);
        for (long time : new long[] {10, 20, 30}) {
            ((LongSparseArray) events.primary).put(time, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
            ((PriorityQueue) events.secondary).add(time);
        }
        // Polling for 20 returns that event and also drops the earlier 10: a second poll for 20
        // and a poll for 10 both find nothing, leaving one event with 30 at the head of the queue.
        assertEquals(20, events.pollMotionEvent(new ChannelMessage(20)).getEventTime());
        assertNull(events.pollMotionEvent(new ChannelMessage(20)));
        assertNull(events.pollMotionEvent(new ChannelMessage(10)));
        assertEquals(1, ((LongSparseArray) events.primary).size());
        assertEquals(30L, ((PriorityQueue) events.secondary).peek());

        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash");
        // The FileStore is rooted at the crash directory, and createMarkerFile makes the named
        // file inside it.
        new PairHolder("crash.marker", new FileStore(root)).createMarkerFile();
        assertTrue(new File(root, "crash.marker").isFile());
        // The missing subdirectory is not created, so creating the file fails; the failure is
        // logged rather than thrown.
        new PairHolder("missing/crash.marker", new FileStore(root)).createMarkerFile();
        assertEquals("Error creating marker: missing/crash.marker", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    @Test
    public void offloadPresetFollowsApiLevel() {
        EventListenerWrapper mp3 = new EventListenerWrapper("audio/mpeg", 44100, 2, 0);
        RequestParams params = new RequestParams(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC);
        AudioFormat format = new AudioFormat.Builder().setSampleRate(44100).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(AudioFormat.ENCODING_MP3).build();
        ShadowAudioSystem.setOffloadSupported(format, params.getAudioAttributes(), true);
        ShadowAudioSystem.setOffloadPlaybackSupport(format, params.getAudioAttributes(), 2);
        // With a context and 5, the holder picks offload presets; secondary is filled by the first
        // lookup at API 30 and read by later ones.
        PairHolder holder = new PairHolder(RuntimeEnvironment.getApplication(), 5);
        try {
            // At API 28 no offload is reported.
            assertSame(OffloadInfo.NONE, offloadAt(28, holder, mp3, params));
            OffloadInfo at30 = offloadAt(30, holder, mp3, params);
            // At API 30, offload is supported but without gapless playback or variable rate.
            assertTrue(at30.supported && !at30.gaplessSupported && !at30.variableRateSupported);
            assertEquals(Boolean.FALSE, holder.secondary);
            holder.secondary = Boolean.TRUE;
            // Setting secondary to TRUE still gives no gapless support before API 33.
            assertFalse(offloadAt(32, holder, mp3, params).gaplessSupported);
            OffloadInfo at33 = offloadAt(33, holder, mp3, params);
            assertTrue(at33.gaplessSupported && at33.variableRateSupported);
            // Three channels get NONE even at API 33.
            assertSame(OffloadInfo.NONE, offloadAt(33, holder, new EventListenerWrapper("audio/mpeg", 44100, 3, 0), params));
            // Opus came with API 30.
            assertSame(OffloadInfo.NONE, offloadAt(29, holder, new EventListenerWrapper("audio/opus", 48000, 2, 0), params));
        } finally {
            // Reset in finally so that a failed assertion does not leave later tests at a changed
            // API level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private static OffloadInfo offloadAt(int sdk, PairHolder holder, EventListenerWrapper format, RequestParams params) {
        // Sets Build.VERSION.SDK_INT by reflection so that getOffloadPreset sees this API level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return holder.getOffloadPreset(format, params);
    }

    @Test
    public void smsRetrieverCallWritesParcelInOrder() {
        // Built with no service connection, so calls fail until onServiceConnected is called.
        SmsRetrieverClient client = new SmsRetrieverClient(RuntimeEnvironment.getApplication(), null, 1, null, null, null, 0);
        Object[] read = new Object[5];
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails unless the caller wrote the client's descriptor first, which checks the
                // interface token.
                data.enforceInterface(client.getServiceDescriptor());
                read[0] = code;
                read[1] = data.readStrongBinder() instanceof TaskBinder;
                read[2] = data.readInt();
                read[3] = data.readString();
                read[4] = data.readString();
                return true;
            }
        };
        TaskCompletionSource completion = new TaskCompletionSource();
        PairHolder call = new PairHolder(new ClientSettings("ir.prinovex.farsi1"), (ParcelWriter) (dest, flags) -> dest.writeString("request"));
        // accept throws IllegalStateException while no service is connected.
        assertThrows(IllegalStateException.class, () -> call.accept(client, completion));
        client.onServiceConnected(null, service);
        call.accept(client, completion);
        // The call uses code 4 and writes, in order, a TaskBinder callback, the int 1, what the
        // ParcelWriter wrote, and the package name from ClientSettings.
        assertEquals(Arrays.asList(4, true, 1, "request", "ir.prinovex.farsi1"), Arrays.asList(read));
    }
}
