package fi.evrivan.snoozy.mappers.exceptions;

/**
 * The JSON body of every error: the HTTP status and a message.
 */
public abstract class ExceptionView {
    public abstract int code();

    public abstract String message();

    public static class Builder extends AutoValue_ExceptionView.Builder {
    }
}
