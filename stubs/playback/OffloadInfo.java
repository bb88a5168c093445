// Stand-in for a media player's audio offload support description (outside code), written from its callers.
package playback;

public final class OffloadInfo {
    public static final OffloadInfo NONE = new OffloadInfo(false, false, false);
    public final boolean supported;
    public final boolean gaplessSupported;
    public final boolean variableRateSupported;

    public OffloadInfo(boolean supported, boolean gaplessSupported, boolean variableRateSupported) {
        this.supported = supported;
        this.gaplessSupported = gaplessSupported;
        this.variableRateSupported = variableRateSupported;
    }
}
