/*
 * Unchecked exception whose constructors take a message, a cause or both. One constructor builds
 * an API-level message from a number, and another appends a Parcel's current position and data
 * size to the message.
 */
package app.util.io;

import android.os.Parcel;

import com.pichillilorenzo.flutter_inappwebview_android.webview.StringHelpers;

public class ParcelException extends RuntimeException {
    public ParcelException() {
    }

    public ParcelException(int i) {
        super(StringHelpers.concat(i, "Requires API level "));
    }

    public ParcelException(String str) {
        super(str);
    }

    public ParcelException(String str, Parcel parcel) {
        super(str + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }

    public ParcelException(String str, Throwable th) {
        super(str, th);
    }

    public ParcelException(Throwable th) {
        super(th);
    }
}
