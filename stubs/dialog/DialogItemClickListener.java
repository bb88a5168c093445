// Stand-in for AppCompat's alert dialog list click listener (outside code), written from its callers.
package dialog;

import android.view.View;
import android.widget.AdapterView;

/** Tells the item listener which item was clicked; a plain list then closes the dialog. */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final DialogController controller;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.itemClickListener.onClick(controller.dialog, position);
        if (!params.singleChoice) {
            controller.dialog.dismiss();
        }
    }
}
