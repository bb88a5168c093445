// Stand-in for Material's tinted drawable callback (outside code), written from its callers.
package O3;

public class a_2 {
    public final c_2 b;

    public a_2(c_2 state) {
        this.b = state;
    }
}
