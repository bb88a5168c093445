// Stand-in for an animated transition (outside code), written from its callers.
package animation;

public class Transition {
    /** How many times the transition ended. */
    public int endCount;

    /** Ends the transition. */
    public void end() {
        endCount++;
    }
}
