package session;

/** The base of the app's task sessions; subclasses say what they run with. */
public abstract class BaseSession {
}
