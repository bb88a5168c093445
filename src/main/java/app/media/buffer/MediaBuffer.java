/*
 * Holds one of several unrelated roles in the same three fields, and the constructor fixes the
 * role: size, type and data mean different things in each. The int-array constructor stores
 * compatible brands (type 8), and the Context constructors store dialog parameters with a theme
 * (type 5). A long array grows as a list (type 9), and the byte constructor sets up an 8-byte
 * scratch buffer for varint reads (type 7). Char-array data with a length serves the text methods,
 * and toString treats it as text when type is 6. The SampleStream methods read data as a Player
 * and size as a track index, and onClick reads data as a BottomSheetBehavior and size as a target
 * state. Each method casts data to the class its role expects, so calling it on an instance built
 * for another role throws ClassCastException.
 */
package app.media.buffer;

import kotlin.collections.ArrayDeque;

import errors.SavedError;

import playback.Player;
import playback.Track;

import source.Sampler;
import source.SampleStream;

import kotlin.jvm.internal.Intrinsics;

import commands.Readable;

import extractor.ExtractorInput;
import extractor.Loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import pooling.SharedCharArrays;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pichillilorenzo.flutter_inappwebview_android.webview.StringHelpers;

import dialog.DialogAdapter;
import dialog.DialogBuilder;
import dialog.DialogController;
import dialog.DialogItemClickListener;
import dialog.DialogParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import brands.CompatibleBrands;

import pooling.CharArrayPool;
import pooling.PoolLimits;

import mp4.atom.DecoderInput;

import android.content.DialogInterface;

import common.AudioUtil;
import common.ByteHolder;

import buffers.SampleBuffer;

import checks.Preconditions;

public final class MediaBuffer implements SampleStream, Readable, Loader {
    public int size;
    public int type;
    public Object data;

    public MediaBuffer(boolean z, boolean z2, boolean z3) {
        this.type = 1;
        // The size is 1 if any flag is set and 0 otherwise.
        this.size = (z || z2 || z3) ? 1 : 0;
    }

    /**
     * The caller chooses the type, and data and size are kept as given.
     */
    public MediaBuffer(int i, int i2, Object playerInternal) {
        this.type = i2;
        this.data = playerInternal;
        this.size = i;
    }

    public MediaBuffer(Context context) {
        // Resolves a theme from 0 and passes the result on, where it is resolved again for the
        // wrapper.
        this(context, DialogBuilder.resolveTheme(context, 0));
    }

    public MediaBuffer(Context context, int theme) {
        this.type = 5;
        this.data = new DialogParams(new ContextThemeWrapper(context, DialogBuilder.resolveTheme(context, theme)));
        // The theme id kept in size is what buildDialog passes to DialogBuilder.
        this.size = theme;
    }

    public MediaBuffer(int[] iArr, int i) {
        this.type = 8;
        this.size = i;
        // Null and empty input share CompatibleBrands.EMPTY, and other arrays are copied so later
        // changes by the caller do not show here.
        this.data = iArr != null ? iArr.length == 0 ? CompatibleBrands.EMPTY : new CompatibleBrands(Arrays.copyOf(iArr, iArr.length)) : CompatibleBrands.EMPTY;
    }

    public MediaBuffer(int i, Serializable serializable, int i2) {
        this.type = i2;
        this.size = i;
        this.data = serializable;
    }

    /**
     * The byte argument is not used, and only types 7 and 11 get data; every other type keeps null
     * data and size 0.
     */
    public MediaBuffer(int i, byte b2) {
        this.type = i;
        if (i == 7) {
            // Eight bytes fit the longest varint readVarint accepts: a first byte of 0x01 gives 7
            // extra bytes, for 8 in all.
            this.data = new ByteHolder(8);
        } else {
            if (i != 11) {
                return;
            }
            this.data = new ArrayList();
            // Starts the type-11 size at 128 with an empty list.
            this.size = 128;
        }
    }

    public MediaBuffer(int i) {
        this.type = 9;
        // The size starts at 0 with room for i values.
        this.data = new long[i];
    }

    public final void addLong(long j) {
        int i = this.size;
        long[] jArr = (long[]) this.data;
        // Doubles a full array, so capacity 4 with size 4 becomes 8.
        if (i == jArr.length) {
            this.data = Arrays.copyOf(jArr, i * 2);
        }
        long[] jArr2 = (long[]) this.data;
        int i2 = this.size;
        this.size = i2 + 1;
        jArr2[i2] = j;
    }

    public final void addLongs(long[] jArr) {
        int length = this.size + jArr.length;
        long[] jArr2 = (long[]) this.data;
        if (length > jArr2.length) {
            // Grows to the larger of double and needed. For example, capacity 4 holding 3 values
            // plus 10 more needs 13, and max(8, 13) gives 13.
            this.data = Arrays.copyOf(jArr2, Math.max(jArr2.length * 2, length));
        }
        System.arraycopy(jArr, 0, (long[]) this.data, this.size, jArr.length);
        this.size = length;
    }

    public final DialogBuilder buildDialog() {
        DialogParams dialogParams = (DialogParams) this.data;
        DialogBuilder dialog = new DialogBuilder(dialogParams.context, this.size);
        View view = dialogParams.customTitle;
        // A custom title view takes precedence, so the title text and icon are ignored when it is
        // set.
        if (view != null) {
            dialog.controller.customTitleView = view;
        } else {
            CharSequence charSequence = dialogParams.title;
            if (charSequence != null) {
                DialogController dialogController = dialog.controller;
                dialogController.title = charSequence;
                TextView textView = dialogController.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = dialogParams.icon;
            if (drawable != null) {
                DialogController dialogController2 = dialog.controller;
                dialogController2.icon = drawable;
                ImageView imageView = dialogController2.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown before the drawable is set.
                    imageView.setVisibility(0);
                    dialogController2.iconView.setImageDrawable(drawable);
                }
            }
        }
        String str = dialogParams.message;
        if (str != null) {
            DialogController dialogController3 = dialog.controller;
            dialogController3.message = str;
            TextView textView2 = dialogController3.messageView;
            if (textView2 != null) {
                textView2.setText(str);
            }
        }
        CharSequence charSequence2 = dialogParams.positiveText;
        if (charSequence2 != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            dialog.controller.setButton(-1, charSequence2, dialogParams.positiveListener);
        }
        CharSequence charSequence3 = dialogParams.negativeText;
        if (charSequence3 != null) {
            dialog.controller.setButton(-2, charSequence3, dialogParams.negativeListener);
        }
        if (dialogParams.adapter != null) {
            AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView) dialogParams.inflater.inflate(dialog.controller.listLayout, null);
            // Single-choice lists use the radio item layout, and other lists use the plain one.
            int i = dialogParams.singleChoice ? dialog.controller.singleChoiceItemLayout : dialog.controller.listItemLayout;
            ListAdapter listAdapter = (ListAdapter) dialogParams.adapter;
            if (listAdapter == null) {
                listAdapter = new DialogAdapter(dialogParams.context, i, android.R.id.text1, null);
            }
            DialogController dialogController4 = dialog.controller;
            dialogController4.adapter = listAdapter;
            dialogController4.checkedItem = dialogParams.checkedItem;
            if (dialogParams.itemClickListener != null) {
                alertController$RecycleListView.setOnItemClickListener(new DialogItemClickListener(dialogParams, dialogController4));
            }
            if (dialogParams.singleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                alertController$RecycleListView.setChoiceMode(1);
            }
            dialog.controller.listView = alertController$RecycleListView;
        }
        // The dialog is always cancelable by back and by outside touch, and any dismiss listener
        // is cleared.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(dialogParams.cancelListener);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = dialogParams.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public final void ensureCharCapacity(int length, int i) {
        // The required size is the current length plus the added count.
        int i2 = i + length;
        char[] cArr = (char[]) this.data;
        // Growth happens when capacity is at most the required size, to the larger of that size
        // and twice the current length. For example, capacity 16 with length 10 and 8 more chars
        // gives max(18, 20) = 20.
        if (cArr.length <= i2) {
            int i7 = length * 2;
            if (i2 < i7) {
                i2 = i7;
            }
            char[] copyOf = Arrays.copyOf(cArr, i2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.data = copyOf;
        }
    }

    public final long getLong(int i) {
        // Checks against the logical size, not the array capacity.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringHelpers.startBuilder(i, "Invalid index ", ", size is ").append(this.size).toString());
        }
        return ((long[]) this.data)[i];
    }

    // Reads a variable-length integer whose byte count is marked by the first set bit of its first byte.
    public final long readVarint(ExtractorInput extractorInput) throws IOException {
        int intValue2 = 0;
        // Reads the first byte into slot 0 of the scratch buffer.
        extractorInput.readFully(((ByteHolder) this.data).data, 0, 1, false);
        int intValue3 = ((ByteHolder) this.data).data[0] & 0xff;
        // A zero byte has no marker bit, so the method returns Long.MIN_VALUE as a sentinel
        // without reading further.
        if (intValue3 == 0) {
            return Long.MIN_VALUE;
        }
        int i = 128;
        // Each zero bit before the marker adds one more byte to read.
        while ((intValue3 & i) == 0) {
            i >>= 1;
            intValue2++;
        }
        // Clears the marker bit and keeps the value bits. For example, 0x41 has its marker at
        // 0x40, so one more byte follows with value bits 1, and a next byte of 0x23 gives (1 << 8)
        // + 0x23 = 291.
        long intValue4 = (i ^ (-1)) & intValue3;
        extractorInput.readFully(((ByteHolder) this.data).data, 1, intValue2, false);
        for (int i2 = 0; i2 < intValue2; i2++) {
            intValue4 = (((ByteHolder) this.data).data[i2 + 1] & 0xff) + (intValue4 << 8);
        }
        // size accumulates the total bytes consumed across calls: 2 in the example above.
        this.size = intValue2 + 1 + this.size;
        return intValue4;
    }

    public final void recycle() {
        SharedCharArrays charArrayPool = CharArrayPool.instance;
        char[] array = (char[]) this.data;
        charArrayPool.getClass();
        Intrinsics.checkNotNullParameter(array, "array");
        // The pool's a field tracks the total chars it holds, and an array that would reach
        // PoolLimits.maxTotalChars is dropped instead of pooled.
        synchronized (charArrayPool) {
            int i = charArrayPool.a;
            if (array.length + i < PoolLimits.maxTotalChars) {
                charArrayPool.a = i + array.length;
                ((ArrayDeque) charArrayPool.b).addLast(array);
            }
        }
    }

    public final void appendText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int length = text.length();
        // Empty text returns early, leaving capacity and size unchanged.
        if (length == 0) {
            return;
        }
        ensureCharCapacity(this.size, length);
        char[] cArr = (char[]) this.data;
        int length2 = text.length();
        int i = this.size;
        // Copies the chars in at the current size.
        text.getChars(0, length2, cArr, i);
        this.size += length;
    }

    @Override // SampleStream
    public final void checkError() {
        try {
            // A saved error from the Player is thrown here, checked or not, through sneakyRethrow.
            SavedError savedError = ((Player) this.data).error;
            if (savedError != null) {
                throw savedError;
            }
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // SampleStream
    public final boolean isReady() {
        Player player = (Player) this.data;
        int index = this.size;
        // While the Player suppresses reads, the stream always reports not ready.
        if (!player.readSuppressed) {
            Track track = (Track) player.tracks.get(index);
            // The track's queue decides, told whether that track has finished loading.
            if (track.queue.isReady(track.loadingFinished)) {
                return true;
            }
        }
        return false;
    }

    @Override // SampleStream
    public final int readData(DecoderInput decoderInput, SampleBuffer sampleBuffer, int i) {
        Player player = (Player) this.data;
        int index = this.size;
        if (player.readSuppressed) {
            // Returns -3 without touching the buffer while reads are suppressed.
            return -3;
        }
        Track track = (Track) player.tracks.get(index);
        return track.queue.read(decoderInput, sampleBuffer, i, track.loadingFinished);
    }

    @Override // SampleStream
    public final int seekTo(long j) {
        Player player = (Player) this.data;
        int index = this.size;
        if (player.readSuppressed) {
            return -3;
        }
        Track track = (Track) player.tracks.get(index);
        Sampler sampler = track.queue;
        // Counts the queued samples to skip for time j, skips them and returns that count.
        int skipCount = sampler.skipCount(j, track.loadingFinished);
        sampler.skip(skipCount);
        return skipCount;
    }

    @Override
    public final String toString() {
        int i = this.type;
        if (i == 6) {
            // The text is the first size chars of the array, not the whole capacity.
            return new String((char[]) this.data, 0, this.size);
        }
        if (i != 8) {
            // Types other than 6 and 8 use Object's default text.
            return super.toString();
        }
        ArrayList arrayList = new ArrayList(((CompatibleBrands) this.data).length);
        int i2 = 0;
        while (true) {
            CompatibleBrands compatibleBrands = (CompatibleBrands) this.data;
            if (i2 >= compatibleBrands.length) {
                // The major brand comes from size, and the compatible brands come from the stored
                // list.
                return "UnsupportedBrands{major=" + AudioUtil.brandName(this.size) + ", compatible=" + arrayList + "}";
            }
            Preconditions.checkIndex(i2, compatibleBrands.length);
            arrayList.add(AudioUtil.brandName(compatibleBrands.values[i2]));
            i2++;
        }
    }

    @Override
    public final boolean onClick(View view) {
        ((BottomSheetBehavior) this.data).setState(this.size);
        return true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
