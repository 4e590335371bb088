package fi.evrivan.snoozy.server;

/**
 * A resource method that the server serves: its HTTP method, path and Java method.
 */
public abstract class RegisteredResource {
    public abstract String method();

    public abstract String path();

    public abstract String resource();

    public static class Builder extends AutoValue_RegisteredResource.Builder {
    }
}
