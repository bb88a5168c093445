// Stand-in for Material's tinted drawable callback (outside code), written from its callers.
package drawables;

public class TintCallback {
    public final DrawableState state;

    public TintCallback(DrawableState state) {
        this.state = state;
    }
}
