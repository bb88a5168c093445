/*
 * Declares the named, versioned features of the SMS retriever API once, in a static array that
 * SmsRetrieverClient returns from getApiFeatures.
 */
package sms.retriever;

import com.google.android.gms.common.Feature;

public abstract class SmsRetrieverFeatures {
    public static final Feature smsRetrieveFeature;
    public static final Feature[] features;

    static {
        Feature autofill = new Feature(2L, "sms_code_autofill");
        Feature browser = new Feature(2L, "sms_code_browser");
        smsRetrieveFeature = new Feature(1L, "sms_retrieve");
        // The list holds the same instance as smsRetrieveFeature.
        features = new Feature[]{autofill, browser, smsRetrieveFeature, new Feature(3L, "user_consent")};
    }
}
