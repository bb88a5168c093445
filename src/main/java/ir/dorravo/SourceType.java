/*
 * Declaration order fixes each constant's ordinal, so reordering the constants changes their
 * ordinal() values.
 */
package ir.dorravo;

/** The stores an install referrer can come from; main is Google Play. */
public enum SourceType {
    GOOGLE_PLAY, HUAWEI, CAFEBAZAAR, MYKET
}
