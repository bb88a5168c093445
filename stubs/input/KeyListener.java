// Stand-in for AppCompat's dialog key listener type (outside code): the platform's DialogInterface.OnKeyListener.
package input;

import android.content.DialogInterface;

public interface KeyListener extends DialogInterface.OnKeyListener {
}
