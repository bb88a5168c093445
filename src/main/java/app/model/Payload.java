package app.model;

/** The app's data unit that flows carry inside a TransData; callers only pass it along. */
public class Payload {
}
