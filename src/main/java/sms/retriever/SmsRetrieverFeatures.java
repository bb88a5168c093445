package sms.retriever;

import h3.d_2;

public abstract class SmsRetrieverFeatures {
    public static final d_2 smsRetrieveFeature;
    /**
     * Returned as this same array, not a copy, by SmsRetrieverClient.n(); entries are created once
     * at class load.
     */
    public static final d_2[] features;

    static {
        d_2 autofill = new d_2(2L, "sms_code_autofill");
        d_2 browser = new d_2(2L, "sms_code_browser");
        smsRetrieveFeature = new d_2(1L, "sms_retrieve");
        // The list holds the same instance as smsRetrieveFeature.
        features = new d_2[]{autofill, browser, smsRetrieveFeature, new d_2(3L, "user_consent")};
    }
}
