package ir.dorravo.referrer;

import android.os.Bundle;

/** A way to Bazaar's referrer answer: its bound service or its broadcast. */
public interface Communicator {
    /** Bazaar's answer, or null when there is none. */
    Bundle getReferrer();
}
