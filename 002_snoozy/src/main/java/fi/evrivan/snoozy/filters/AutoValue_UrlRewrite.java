/*
 * Immutable value holding a pair of strings, from and to, with value-based equality, hashing and a
 * readable string form, plus a builder that creates it. Callers start either from an empty Builder
 * or from toBuilder() on an existing value, then chain setFrom and setTo. Each setter rejects null
 * and returns a new builder that carries the other field over. build() then checks that both
 * fields are present before constructing the value, so callers must keep and use the builder each
 * setter returns.
 */
package fi.evrivan.snoozy.filters;

import java.util.Objects;

public class AutoValue_UrlRewrite
    extends fi.evrivan.snoozy.filters.UrlRewrite
{

    public AutoValue_UrlRewrite(
            String from,
            String to ) {
        this.from = from;
        this.to = to;
    }

    private final String from;
    @Override
    public String from() {
        return from;
    }

    private final String to;
    @Override
    public String to() {
        return to;
    }

    @Override
    public String toString() {
        return "fi.evrivan.snoozy.filters.UrlRewrite{"
             + "from=" + from
             + ", to=" + to
             + "}";
    }

    /**
     * Any UrlRewrite counts, not only this class, because the other side is read through its
     * accessors; Objects.equals lets two null fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof fi.evrivan.snoozy.filters.UrlRewrite) {
            fi.evrivan.snoozy.filters.UrlRewrite that = (fi.evrivan.snoozy.filters.UrlRewrite) o;
            return (Objects.equals(this.from, that.from()))
                 && (Objects.equals(this.to, that.to()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
     * that field's hash, so swapping from and to usually changes the result.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= from().hashCode();
        h$ *= 1000003;
        h$ ^= to().hashCode();
        return h$;
    }

    /**
     * Copies both current values into a new builder through fromSource, so
     * toBuilder().setTo(x).build() yields a changed copy while this value stays as it is.
     */
    @Override
    public fi.evrivan.snoozy.filters.UrlRewrite.Builder toBuilder() {
        return AutoValue_UrlRewrite.Builder.fromSource(this);
    }

    // Each setter returns a fresh builder and leaves the current one unchanged.
    public static class Builder {
        private String from;
        private String to;
        public Builder() {
        }
        private Builder(String from, String to) {
            this.from = from;
            this.to = to;
        }
        public static fi.evrivan.snoozy.filters.UrlRewrite.Builder fromSource(fi.evrivan.snoozy.filters.UrlRewrite source) {
            AutoValue_UrlRewrite.Builder builder = new fi.evrivan.snoozy.filters.UrlRewrite.Builder();
            builder.from = source.from();
            builder.to = source.to();
            return (fi.evrivan.snoozy.filters.UrlRewrite.Builder) builder;
        }
        public fi.evrivan.snoozy.filters.UrlRewrite.Builder setFrom(String from) {
            AutoValue_UrlRewrite.Builder builder = new fi.evrivan.snoozy.filters.UrlRewrite.Builder();
            if (from == null) {
                throw new NullPointerException("Null from");
            }
            builder.from = from;
            builder.to = this.to;
            return (fi.evrivan.snoozy.filters.UrlRewrite.Builder) builder;
        }
        public fi.evrivan.snoozy.filters.UrlRewrite.Builder setTo(String to) {
            AutoValue_UrlRewrite.Builder builder = new fi.evrivan.snoozy.filters.UrlRewrite.Builder();
            if (to == null) {
                throw new NullPointerException("Null to");
            }
            builder.from = this.from;
            builder.to = to;
            return (fi.evrivan.snoozy.filters.UrlRewrite.Builder) builder;
        }
        protected String from() {
            return this.from;
        }
        protected String to() {
            return this.to;
        }
        /**
         * Appends the name of each unset property in field order, so a builder with neither field
         * set fails with "Missing required properties: from to". Only when both are present is the
         * value created.
         */
        public fi.evrivan.snoozy.filters.UrlRewrite build() {
            String missing = "";
            if (this.from == null) {
                missing += " from";
            }
            if (this.to == null) {
                missing += " to";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_UrlRewrite(
                this.from,
                this.to);
        }
    }

}
