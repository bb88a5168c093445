// Stand-in for kotlinx.coroutines' DisposableHandle (outside code), written from its callers.
package V6;

/** Something that can be let go of, such as a registration. */
public interface D_2 {
    void dispose();
}
