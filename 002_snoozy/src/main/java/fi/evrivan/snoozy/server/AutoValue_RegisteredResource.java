/*
 * Immutable value naming an HTTP-style method, a path and a resource string, with value-based
 * equality and hashing and a JSON property name on each accessor. The JsonDeserialize annotation
 * directs Jackson to the nested Builder, whose setMethod, setPath and setResource carry the
 * matching "method", "path" and "resource" names. Each setter rejects null and returns a new
 * builder that copies the two other fields across. build() requires all three to be set before it
 * creates the value. fromSource copies an existing RegisteredResource into a builder so that
 * individual fields can be replaced.
 */
package fi.evrivan.snoozy.server;

import java.util.Objects;

@com.fasterxml.jackson.databind.annotation.JsonDeserialize(builder = fi.evrivan.snoozy.server.AutoValue_RegisteredResource.Builder.class)
public class AutoValue_RegisteredResource
    extends fi.evrivan.snoozy.server.RegisteredResource
{

    public AutoValue_RegisteredResource(
            String method,
            String path,
            String resource) {
        this.method = method;
        this.path = path;
        this.resource = resource;
    }

    private final String method;
    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("method")
    public String method() {
        return method;
    }

    private final String path;
    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("path")
    public String path() {
        return path;
    }

    private final String resource;
    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("resource")
    public String resource() {
        return resource;
    }

    /**
     * Any RegisteredResource matches when all three fields are equal, read through the other
     * object's accessors. Objects.equals lets matching null fields compare as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof fi.evrivan.snoozy.server.RegisteredResource) {
            fi.evrivan.snoozy.server.RegisteredResource that = (fi.evrivan.snoozy.server.RegisteredResource) o;
            return (Objects.equals(this.method, that.method()))
                 && (Objects.equals(this.path, that.path()))
                 && (Objects.equals(this.resource, that.resource()));
        }
        return false;
    }

    /**
     * Folds the three fields in declaration order: h starts at 1 and, per field, is multiplied by
     * 1000003 and then XORed with that field's hash. Reordering the fields therefore changes the
     * result.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= method().hashCode();
        h$ *= 1000003;
        h$ ^= path().hashCode();
        h$ *= 1000003;
        h$ ^= resource().hashCode();
        return h$;
    }

    // Each setter returns a fresh builder and leaves the current one unchanged.
    public static class Builder {
        /**
         * These stay null until a setter or fromSource fills them. build() relies on null to mean
         * a field was never supplied.
         */
        private String method;
        private String path;
        private String resource;
        public Builder() {
        }
        private Builder(String method, String path, String resource) {
            this.method = method;
            this.path = path;
            this.resource = resource;
        }
        /**
         * Reads all three values through the source's accessors, so any RegisteredResource can
         * seed a builder, not only this class.
         */
        public static fi.evrivan.snoozy.server.RegisteredResource.Builder fromSource(fi.evrivan.snoozy.server.RegisteredResource source) {
            AutoValue_RegisteredResource.Builder builder = new fi.evrivan.snoozy.server.RegisteredResource.Builder();
            builder.method = source.method();
            builder.path = source.path();
            builder.resource = source.resource();
            return (fi.evrivan.snoozy.server.RegisteredResource.Builder) builder;
        }
        /**
         * The JsonProperty name links the JSON key "method" to this setter. The returned builder,
         * not the receiver, holds the new method together with the copied path and resource.
         */
        @com.fasterxml.jackson.annotation.JsonProperty("method")
        public fi.evrivan.snoozy.server.RegisteredResource.Builder setMethod(String method) {
            AutoValue_RegisteredResource.Builder builder = new fi.evrivan.snoozy.server.RegisteredResource.Builder();
            if (method == null) {
                throw new NullPointerException("Null method");
            }
            builder.method = method;
            builder.path = this.path;
            builder.resource = this.resource;
            return (fi.evrivan.snoozy.server.RegisteredResource.Builder) builder;
        }
        @com.fasterxml.jackson.annotation.JsonProperty("path")
        public fi.evrivan.snoozy.server.RegisteredResource.Builder setPath(String path) {
            AutoValue_RegisteredResource.Builder builder = new fi.evrivan.snoozy.server.RegisteredResource.Builder();
            if (path == null) {
                throw new NullPointerException("Null path");
            }
            builder.method = this.method;
            builder.path = path;
            builder.resource = this.resource;
            return (fi.evrivan.snoozy.server.RegisteredResource.Builder) builder;
        }
        @com.fasterxml.jackson.annotation.JsonProperty("resource")
        public fi.evrivan.snoozy.server.RegisteredResource.Builder setResource(String resource) {
            AutoValue_RegisteredResource.Builder builder = new fi.evrivan.snoozy.server.RegisteredResource.Builder();
            if (resource == null) {
                throw new NullPointerException("Null resource");
            }
            builder.method = this.method;
            builder.path = this.path;
            builder.resource = resource;
            return (fi.evrivan.snoozy.server.RegisteredResource.Builder) builder;
        }
        protected String method() {
            return this.method;
        }
        protected String path() {
            return this.path;
        }
        protected String resource() {
            return this.resource;
        }
        /**
         * Each missing field's name is appended in declaration order before the check. For
         * example, a builder given only setMethod("GET") throws "Missing required properties: path
         * resource", and nothing is built until all three are present.
         */
        public fi.evrivan.snoozy.server.RegisteredResource build() {
            String missing = "";
            if (this.method == null) {
                missing += " method";
            }
            if (this.path == null) {
                missing += " path";
            }
            if (this.resource == null) {
                missing += " resource";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RegisteredResource(
                this.method,
                this.path,
                this.resource);
        }
    }

}
