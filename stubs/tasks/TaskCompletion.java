// Stand-in for Google Play services' TaskCompletionSource under another name: the same class as F3.j_2.
package tasks;

public class TaskCompletion extends F3.j_2 {
}
