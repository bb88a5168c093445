package b6;

/** A user's gender. */
public enum c_2 {
    MALE, FEMALE, OTHER
}
