// Stand-in for AppCompat's AlertController (outside code), written from its callers.
package dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** What an alert dialog shows. The views stay null until the dialog builds its content. */
public class DialogController {
    /** AppCompat's list layout is not packaged here: DialogParams' inflater builds it in code. */
    public static final int LIST_LAYOUT = 0x7f0b0001;
    public final int listLayout = LIST_LAYOUT;
    public final int listItemLayout = android.R.layout.simple_list_item_1;
    public final int singleChoiceItemLayout = android.R.layout.simple_list_item_single_choice;
    public final DialogBuilder dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public CharSequence message;
    public TextView messageView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public DialogController(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    /** which is -1 (positive) or -2 (negative). */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (which == -1) {
            positiveText = text;
            positiveListener = listener;
        } else if (which == -2) {
            negativeText = text;
            negativeListener = listener;
        } else {
            // Neutral (-3) is rejected here, while AppCompat's AlertController accepts it as a
            // third button.
            throw new IllegalArgumentException("Button does not exist");
        }
    }
}
