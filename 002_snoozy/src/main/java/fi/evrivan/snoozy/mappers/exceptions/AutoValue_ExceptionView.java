/*
 * Immutable value pairing an integer code with a message, with value-based equality, hashing and a
 * readable string form, and JSON property names on its accessors. For reading JSON, the
 * JsonDeserialize annotation points Jackson at the nested Builder, whose setCode and setMessage
 * carry the same "code" and "message" names. Each setter produces a new builder that copies the
 * other field. build() turns the finished builder into the value and requires only the message.
 */
package fi.evrivan.snoozy.mappers.exceptions;

import java.util.Objects;

@com.fasterxml.jackson.databind.annotation.JsonDeserialize(builder = fi.evrivan.snoozy.mappers.exceptions.AutoValue_ExceptionView.Builder.class)
public class AutoValue_ExceptionView
    extends fi.evrivan.snoozy.mappers.exceptions.ExceptionView
{

    public AutoValue_ExceptionView(
            int code,
            String message) {
        this.code = code;
        this.message = message;
    }

    private final int code;
    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("code")
    public int code() {
        return code;
    }

    private final String message;
    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("message")
    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "fi.evrivan.snoozy.mappers.exceptions.ExceptionView{"
             + "code=" + code
             + ", message=" + message
             + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ExceptionView is accepted and read through its accessors. code is compared with ==
        // because it is a primitive, and message is compared with Objects.equals.
        if (o instanceof fi.evrivan.snoozy.mappers.exceptions.ExceptionView) {
            fi.evrivan.snoozy.mappers.exceptions.ExceptionView that = (fi.evrivan.snoozy.mappers.exceptions.ExceptionView) o;
            return (this.code == that.code())
                 && (Objects.equals(this.message, that.message()));
        }
        return false;
    }

    /**
     * The int code is XORed in as its own value rather than through a hash call. The steps are h =
     * 1 * 1000003 ^ code, then h * 1000003 ^ message hash.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= code();
        h$ *= 1000003;
        h$ ^= message().hashCode();
        return h$;
    }

    // Each setter returns a fresh builder and leaves the current one unchanged.
    public static class Builder {
        /**
         * Being a primitive, code holds 0 on a builder that was never given one. build() therefore
         * cannot tell a missing code from an explicit 0.
         */
        private int code;
        private String message;
        public Builder() {
        }
        private Builder(int code, String message) {
            this.code = code;
            this.message = message;
        }
        public static fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder fromSource(fi.evrivan.snoozy.mappers.exceptions.ExceptionView source) {
            AutoValue_ExceptionView.Builder builder = new fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder();
            builder.code = source.code();
            builder.message = source.message();
            return (fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder) builder;
        }
        /**
         * Needs no null check because an int can never be null; only setMessage guards its
         * argument.
         */
        @com.fasterxml.jackson.annotation.JsonProperty("code")
        public fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder setCode(int code) {
            AutoValue_ExceptionView.Builder builder = new fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder();
            builder.code = code;
            builder.message = this.message;
            return (fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder) builder;
        }
        @com.fasterxml.jackson.annotation.JsonProperty("message")
        public fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder setMessage(String message) {
            AutoValue_ExceptionView.Builder builder = new fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder();
            if (message == null) {
                throw new NullPointerException("Null message");
            }
            builder.code = this.code;
            builder.message = message;
            return (fi.evrivan.snoozy.mappers.exceptions.ExceptionView.Builder) builder;
        }
        protected int code() {
            return this.code;
        }
        protected String message() {
            return this.message;
        }
        /**
         * Only message is checked. A builder given setCode(500) but no message throws "Missing
         * required properties: message", while one given only a message builds with code 0.
         */
        public fi.evrivan.snoozy.mappers.exceptions.ExceptionView build() {
            String missing = "";
            if (this.message == null) {
                missing += " message";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ExceptionView(
                this.code,
                this.message);
        }
    }

}
