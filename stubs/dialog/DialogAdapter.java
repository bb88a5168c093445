// Stand-in for AppCompat's alert dialog item adapter (outside code), written from its callers.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogAdapter extends ArrayAdapter<CharSequence> {
    /** No items (null) gives an empty list. */
    public DialogAdapter(Context context, int resource, int textViewResourceId, CharSequence[] items) {
        super(context, resource, textViewResourceId, items == null ? new ArrayList<>() : Arrays.asList(items));
    }
}
