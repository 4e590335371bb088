/*
 * Holds the username and password of a login body; Jackson fills it through the builder, which
 * refuses null values and builds only when both fields are set.
 */
package fi.evrivan.snoozy.auth.implementation;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The JSON body of {@code POST /login}.
 */
@JsonDeserialize(builder = AutoValue_LoginRequest.Builder.class)
public abstract class LoginRequest {
    public abstract String username();

    public abstract String password();

    public abstract Builder toBuilder();

    public static class Builder extends AutoValue_LoginRequest.Builder {
    }
}
