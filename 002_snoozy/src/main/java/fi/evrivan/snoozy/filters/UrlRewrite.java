package fi.evrivan.snoozy.filters;

/**
 * Replaces a request path that matches the regular expression {@link #from()} as a whole with
 * {@link #to()}, which may refer to its groups as $1.
 */
public abstract class UrlRewrite {
    public abstract String from();

    public abstract String to();

    public abstract Builder toBuilder();

    public static class Builder extends AutoValue_UrlRewrite.Builder {
    }
}
