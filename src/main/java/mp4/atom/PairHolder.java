/*
 * Gives two untyped slots, primary and secondary, a different meaning depending on which
 * constructor built the instance. Each method casts the slots to the types it expects, so it must
 * only run on an instance built for it. The roles are parameter tracking (map plus ParameterMap),
 * a data source (Context plus ResourceProvider), an SMS retriever binder call, a marker file, an
 * audio offload query (Context plus a cached Boolean), and lookup of motion events by timestamp
 * (LongSparseArray plus PriorityQueue).
 */
package mp4.atom;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import lists.SourceConfig;
import lists.SourceHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import media.EventListenerWrapper;
import media.MimeTypes;
import media.RequestParams;

import common.AudioUtil;

import messages.ChannelMessage;

import datasource.ContextDataSourceFactory;
import datasource.DataSourceFactory;
import datasource.DataSourceProvider;

import remote.EventAcceptor;

import playback.OffloadInfo;

import offload.OffloadBuilder;

import parcel.ParcelWriter;

import service.BaseProxy;
import service.ClientSettings;
import service.ParcelHelper;
import sms.retriever.SmsRetrieverClient;
import sms.retriever.SmsRetrieverProxy;

import com.google.android.gms.tasks.TaskCompletionSource;

import binder.TaskBinder;

import upstream.ResourceProvider;

import audio.ParameterReader;

import params.ParameterMap;

import storage.FileStore;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class PairHolder implements DataSourceProvider, EventAcceptor {
    public static PairHolder sInstance;
    public final Object primary;
    /**
     * This slot is mutable because applyIfKeysMatch replaces it and getOffloadPreset uses it as a
     * lazily filled cache.
     */
    public Object secondary;

    public PairHolder(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Each entry's value lists parameter keys. The new map must agree with the stored one on those
     * keys, otherwise the method throws.
     */
    public static void applyIfKeysMatch(PairHolder pairHolder, ParameterMap parameterMap) {
        pairHolder.getClass();
        for (Map.Entry entry : new HashMap<Object, Object>((HashMap) pairHolder.primary).entrySet()) {
            if (entry.getKey() != null) {
                throw new ClassCastException();
            }
            List keys = (List) entry.getValue();
            if (!filterByKeys(parameterMap, keys).equals(filterByKeys((ParameterMap) pairHolder.secondary, keys))) {
                // Fails with a NullPointerException when the filtered values differ
                throw null;
            }
        }
        // Assigned only after every entry has been checked, so a failed check leaves the
        // previously stored map in place.
        pairHolder.secondary = parameterMap;
    }

    /**
     * Builds a new map holding only the listed keys and leaves the input untouched. For example,
     * values {a=1, b=2} with list [a, c] give {a=1}, because listed keys that are absent are not
     * added.
     */
    public static ParameterMap filterByKeys(ParameterMap parameterMap, List list) {
        parameterMap.getClass();
        HashMap hashMap = new HashMap(parameterMap.values);
        HashSet hashSet = new HashSet(list);
        for (String str : (Set<String>) parameterMap.values.keySet()) {
            if (!hashSet.contains(str)) {
                hashMap.remove(str);
            }
        }
        return new ParameterMap(hashMap);
    }

    @Override
    public DataSourceFactory createDataSource() {
        // Pairs the application context with the resource provider's own data source factory.
        return new ContextDataSourceFactory((Context) this.primary, ((ResourceProvider) this.secondary).createDataSource());
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ClientSettings clientSettings = (ClientSettings) this.primary;
        ParcelWriter parcelWriter = (ParcelWriter) this.secondary;
        BaseGmsClient client = (SmsRetrieverClient) obj;
        TaskCompletionSource taskCompletion = (TaskCompletionSource) obj2;
        TaskBinder binder = new TaskBinder(taskCompletion);
        BaseProxy proxy = (SmsRetrieverProxy) client.getService();
        String name = clientSettings.name;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        int flag = ParcelHelper.FLAG;
        parcel.writeStrongBinder(binder);
        // Following the AIDL convention, a leading 1 marks the parcelable that follows as present.
        parcel.writeInt(1);
        parcelWriter.writeToParcel(parcel, 0);
        parcel.writeString(name);
        proxy.transact(parcel, 4);
    }

    public void createMarkerFile() {
        // Creates an empty file, named by primary, in the store's root directory. createNewFile
        // returns false when the file already exists, and that result is ignored. An IOException
        // is logged, not rethrown.
        String str = (String) this.primary;
        try {
            ((FileStore) this.secondary).getClass();
            new File((File) ((FileStore) this.secondary).rootDir, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(str), e);
        }
    }

    public OffloadInfo getOffloadPreset(EventListenerWrapper eventListenerWrapper, RequestParams requestParams) {
        eventListenerWrapper.getClass();
        int sampleRate = eventListenerWrapper.sampleRate;
        requestParams.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        // Offload is only queried on API 29 and above, and only when the sample rate is known,
        // with -1 meaning unset. Otherwise the result is NONE.
        if (sdkInt >= 29 && sampleRate != -1) {
            Context context = (Context) this.primary;
            // Holds null until the platform has been asked, and the answer is then kept for later
            // calls.
            Boolean cachedVariableRate = (Boolean) this.secondary;
            boolean gapless = true;
            boolean variableRateSupported;
            if (cachedVariableRate != null) {
                variableRateSupported = cachedVariableRate;
            } else {
                // Queried once from the platform and cached in secondary
                if (context != null) {
                    String parameters = ParameterReader.getAudioManager(context).getParameters("offloadVariableRateSupported");
                    // Only the exact reply "offloadVariableRateSupported=1" counts as support. A
                    // null context caches false without asking the platform.
                    this.secondary = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                } else {
                    this.secondary = Boolean.FALSE;
                }
                variableRateSupported = (Boolean) this.secondary;
            }
            String mimeType = eventListenerWrapper.mimeType;
            mimeType.getClass();
            int encoding = MimeTypes.getEncoding(mimeType, eventListenerWrapper.encoding);
            // An encoding of 0, or one whose minimum SDK is above the running one, yields NONE.
            if (encoding != 0 && sdkInt >= AudioUtil.minSdkForEncoding(encoding)) {
                int channelMask = AudioUtil.channelMaskForCount(eventListenerWrapper.channelCount);
                if (channelMask == 0) {
                    return OffloadInfo.NONE;
                }
                AudioFormat format;
                try {
                    // The builder rejects some combinations of rate, mask and encoding with
                    // IllegalArgumentException. That is treated as no offload, not as an error.
                    format = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
                } catch (IllegalArgumentException unused) {
                    return OffloadInfo.NONE;
                }
                if (sdkInt >= 31) {
                    // The returned value is 0 for not supported, 1 for supported and 2 for gapless
                    // supported.
                    int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(format, requestParams.getAudioAttributes());
                    if (playbackOffloadSupport == 0) {
                        return OffloadInfo.NONE;
                    }
                    OffloadBuilder offloadBuilder = new OffloadBuilder();
                    // Gapless is reported only on API 33 and above with a value of 2. On API 32,
                    // for example, a value of 2 still gives gapless false.
                    if (sdkInt <= 32 || playbackOffloadSupport != 2) {
                        gapless = false;
                    }
                    offloadBuilder.supported = true;
                    offloadBuilder.gaplessSupported = gapless;
                    offloadBuilder.variableRateSupported = variableRateSupported;
                    return offloadBuilder.build();
                }
                // API 29 and 30 use the older yes/no query, so gapless is never set on this path.
                if (!AudioManager.isOffloadedPlaybackSupported(format, requestParams.getAudioAttributes())) {
                    return OffloadInfo.NONE;
                }
                OffloadBuilder offloadBuilder2 = new OffloadBuilder();
                offloadBuilder2.supported = true;
                offloadBuilder2.variableRateSupported = variableRateSupported;
                return offloadBuilder2.build();
            }
            return OffloadInfo.NONE;
        }
        return OffloadInfo.NONE;
    }

    public MotionEvent pollMotionEvent(ChannelMessage channelMessage) {
        long timestamp = channelMessage.timestamp;
        LongSparseArray sparseArray = (LongSparseArray) this.primary;
        PriorityQueue queue = (PriorityQueue) this.secondary;
        // The priority queue yields the smallest timestamp first. Every stored event older than
        // the requested timestamp is dropped from both structures.
        while (!queue.isEmpty() && ((Long) queue.peek()).longValue() < timestamp) {
            sparseArray.remove(((Long) queue.poll()).longValue());
        }
        if (!queue.isEmpty() && ((Long) queue.peek()).longValue() == timestamp) {
            queue.poll();
        }
        // For example, with queued times [5, 8, 12] and a request for 8, time 5 is discarded and
        // time 8 is returned and removed, leaving [12]. A later request for 5 returns null.
        MotionEvent motionEvent = (MotionEvent) sparseArray.get(timestamp);
        sparseArray.remove(timestamp);
        return motionEvent;
    }

    /**
     * Kind 5 keeps only the application context, accepts a null context, and leaves secondary null
     * as the unqueried offload cache. Other kinds require a non-null context and pair it with a
     * new ResourceProvider for createDataSource.
     */
    public PairHolder(Context context, int kind) {
        switch (kind) {
            case 5:
                if (context != null) {
                    this.primary = context.getApplicationContext();
                    return;
                } else {
                    this.primary = null;
                    return;
                }
            default:
                this.primary = context.getApplicationContext();
                this.secondary = new ResourceProvider(1);
                return;
        }
    }

    public PairHolder(Context context, ResourceProvider resourceProvider) {
        this.primary = context.getApplicationContext();
        this.secondary = resourceProvider;
    }

    public PairHolder(SourceConfig sourceConfig, int[] iArr) {
        this.primary = SourceHelper.copyOf(sourceConfig);
        this.secondary = iArr;
    }

    /**
     * Kind 6 prepares the motion-event store. Other kinds start parameter tracking with an empty
     * key map and ParameterMap.DEFAULT.
     */
    public PairHolder(int kind) {
        switch (kind) {
            case 6:
                this.primary = new LongSparseArray();
                this.secondary = new PriorityQueue();
                return;
            default:
                this.primary = new HashMap();
                this.secondary = ParameterMap.DEFAULT;
                return;
        }
    }
}
