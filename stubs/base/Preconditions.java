// Stand-in for the maps library's Preconditions under another name: the same class as checks.Preconditions.
package base;

public class Preconditions extends checks.Preconditions {
}
