// Stand-in for a media library's listener list (outside code): the JDK's CopyOnWriteArrayList.
package support;

import java.util.concurrent.CopyOnWriteArrayList;

public class Registry extends CopyOnWriteArrayList<Object> {
}
