// Stand-in for a media extractor's varint reader interface (outside code), written from its callers.
package extractor;

import java.io.IOException;

public interface Loader {
    long readVarint(ExtractorInput input) throws IOException;
}
