package ir.dorravo;

/** Told the SDK's user id, now and on each change. */
public interface b_2 {
    void onUserIdReceived(String userId);
}
