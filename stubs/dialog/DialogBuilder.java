// Stand-in for AppCompat's AlertDialog (outside code), written from its callers: a real android Dialog.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class DialogBuilder extends Dialog {
    public final DialogController controller;

    public DialogBuilder(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        this.controller = new DialogController(this);
    }

    /** Shows the list, when there is one, with its adapter and checked item. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
            }
            setContentView(controller.listView);
        }
    }

    /** A theme resource id is kept; 0 (or any value without a package byte) takes the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int theme) {
        if ((theme >>> 24) >= 1) {
            return theme;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
