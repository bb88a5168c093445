// Stand-in for a media library's list of source entries (outside code), written from its callers.
package lists;

import java.util.ArrayList;

public class SourceConfig extends ArrayList<Object> {
}
