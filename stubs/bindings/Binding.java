// Stand-in for the dependency-injection binding type kept in class maps (outside code), written from its callers.
package bindings;

/** Marks a binding kept per class; its callers only store it. */
public interface Binding {
}
