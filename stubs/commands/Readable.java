// Stand-in for an accessibility view command (outside code), written from its callers.
package commands;

import android.view.View;

public interface Readable {
    /** Performs the command on the view; true when handled. */
    boolean onClick(View view);
}
