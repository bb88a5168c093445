// Stand-in for a media player's stored load error (outside code), written from its callers.
package errors;

import java.io.IOException;

public class SavedError extends IOException {
    public SavedError(String message) {
        super(message);
    }
}
