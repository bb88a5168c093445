// Stand-in for a media player's offload support builder (outside code), written from its callers.
package offload;

import playback.OffloadInfo;

public class OffloadBuilder {
    public boolean supported;
    public boolean gaplessSupported;
    public boolean variableRateSupported;

    public OffloadInfo build() {
        return new OffloadInfo(supported, gaplessSupported, variableRateSupported);
    }
}
