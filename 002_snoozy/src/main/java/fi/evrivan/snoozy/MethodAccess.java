package fi.evrivan.snoozy;

import java.util.Set;

/**
 * Who may call a resource method or fetch static files: everyone, any signed-in user, or the users
 * that the application's Authorizer lets through for {@link #values()}.
 */
public abstract class MethodAccess {
    public abstract Level level();

    public abstract Set<String> values();

    public enum Level {
        PUBLIC,
        AUTHENTICATED,
        AUTHORIZED
    }

    public static class Builder extends AutoValue_MethodAccess.Builder {
    }
}
