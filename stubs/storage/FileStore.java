// Stand-in for a crash reporter's file store (outside code), written from its callers.
package storage;

import java.io.File;

public class FileStore {
    public final File rootDir;

    /** Makes the directory if it is missing. */
    public FileStore(File rootDir) {
        rootDir.mkdirs();
        this.rootDir = rootDir;
    }
}
