package fi.evrivan.snoozy.auth;

/**
 * The parts that find a request's user and decide what it may call.
 */
public abstract class Authentication<P extends UserPrincipal> {
    public abstract Authenticator<P> authenticator();

    public abstract Authorizer<P> authorizer();

    public abstract TokenParser tokenParser();

    public abstract Class<P> userClass();

    public static class Builder<P extends UserPrincipal> extends AutoValue_Authentication.Builder<P> {
    }
}
