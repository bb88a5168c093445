// Stand-in for an animated transition (outside code), written from its callers.
package T1;

public class o_2 {
    /** How many times the transition ended. */
    public int endCount;

    /** Ends the transition. */
    public void l() {
        endCount++;
    }
}
