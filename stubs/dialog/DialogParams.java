// Stand-in for AppCompat's AlertController.AlertParams (outside code), written from its callers.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

/** The parameters collected for an alert dialog before it is built. */
public class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customTitle;
    public CharSequence title;
    public Drawable icon;
    public String message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public ListAdapter adapter;
    public boolean singleChoice;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context) {
        this.context = context;
        // AppCompat's AlertParams takes the context's own LayoutInflater here; this stub swaps in
        // ListInflater for the list layout.
        this.inflater = new ListInflater(context);
    }

    /** Builds the dialog list layout in code; any other layout comes from the context's resources. */
    static final class ListInflater extends LayoutInflater {
        ListInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context context) {
            return new ListInflater(context);
        }

        @Override
        public View inflate(int resource, ViewGroup root) {
            if (resource == DialogController.LIST_LAYOUT) {
                return new AlertController$RecycleListView(getContext());
            }
            return LayoutInflater.from(getContext()).inflate(resource, root);
        }
    }
}
