package fi.evrivan.snoozy;

import fi.evrivan.snoozy.filters.UrlRewrite;

/**
 * Serves the class loader resources under {@link #prefix()} at the URL path {@link #path()}.
 */
public abstract class StaticFiles {
    public abstract String path();

    public abstract String prefix();

    public abstract ClassLoader classLoader();

    public abstract MethodAccess methodAccess();

    /**
     * @return the rewrite applied to request paths before matching, or null
     */
    public abstract UrlRewrite rewrite();

    public abstract Builder toBuilder();

    public static class Builder extends AutoValue_StaticFiles.Builder {
    }
}
