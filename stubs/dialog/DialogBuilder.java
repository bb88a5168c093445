// Stand-in for AppCompat's AlertDialog (outside code), written from its callers: a real android Dialog.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBuilder extends Dialog {
    public final DialogController controller;

    public DialogBuilder(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        this.controller = new DialogController(this);
    }

    /**
     * Shows what the controller holds, top to bottom: the custom title, or else the icon and title;
     * the message; the list, with its adapter and checked item; and the negative and positive buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (controller.customTitleView != null) {
            content.addView(controller.customTitleView);
        } else if (controller.title != null || controller.icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            if (controller.icon != null) {
                controller.iconView = new ImageView(context);
                controller.iconView.setImageDrawable(controller.icon);
                titleRow.addView(controller.iconView);
            }
            if (controller.title != null) {
                controller.titleView = new TextView(context);
                controller.titleView.setText(controller.title);
                titleRow.addView(controller.titleView);
            }
            content.addView(titleRow);
        }
        if (controller.message != null) {
            // A plain TextView here; AppCompat puts the message in a scroll view, so a long
            // message scrolls.
            controller.messageView = new TextView(context);
            controller.messageView.setText(controller.message);
            content.addView(controller.messageView);
        }
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
            }
            // Weight 1 lets a long list shrink so the buttons stay on screen.
            content.addView(controller.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        // Only negative and positive buttons; AppCompat also shows a neutral button and a custom
        // view set with setView, and this stub builds neither.
        addButton(buttonRow, -2, controller.negativeText, controller.negativeListener);
        addButton(buttonRow, -1, controller.positiveText, controller.positiveListener);
        content.addView(buttonRow);
        setContentView(content);
    }

    /** Adds nothing without text; a click calls the listener with (this, which), then dismisses. Ids are the platform's button1 (-1) and button2 (-2). */
    private void addButton(LinearLayout row, int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setId(which == -1 ? android.R.id.button1 : android.R.id.button2);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        row.addView(button);
    }

    /** A theme resource id is kept; 0 (or any value without a package byte) takes the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int theme) {
        if ((theme >>> 24) >= 1) {
            return theme;
        }
        TypedValue value = new TypedValue();
        // Reads the platform's alertDialogTheme attribute, where AppCompat reads its own library
        // attribute of the same name.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
