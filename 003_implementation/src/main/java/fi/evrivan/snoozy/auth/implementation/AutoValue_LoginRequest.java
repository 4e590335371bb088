/*
 * Holds a login request's username and password as an immutable value, built through a
 * copy-on-write builder that Jackson also uses for JSON objects with "username" and "password"
 * keys. Each builder setter returns a new builder that keeps the other field, and build checks
 * that both fields are set before calling the private constructor. toBuilder turns a value back
 * into a builder holding the same two fields.
 */
package fi.evrivan.snoozy.auth.implementation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Objects;

@JsonDeserialize( builder = AutoValue_LoginRequest.Builder.class )
public class AutoValue_LoginRequest
        extends LoginRequest
{

    private final String username;
    private final String password;

    /**
     * Only build calls this, after rejecting null fields, so both fields are non-null here.
     */
    private AutoValue_LoginRequest(
            String username,
            String password
    )
    {
        this.username = username;
        this.password = password;
    }

    @Override
    @JsonProperty( "username" )
    public String username()
    {
        return username;
    }

    @Override
    @JsonProperty( "password" )
    public String password()
    {
        return password;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder( "\"fi.evrivan.snoozy.auth.implementation.LoginRequest\"{" );
        sb.append( "username=" ).append( username ).append( ", " );
        sb.append( "password=" ).append( password );
        sb.append( "}" );
        return sb.toString();
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( obj == this )
        {
            return true;
        }
        // Accepts any LoginRequest and reads the other side through its accessors, so a different
        // subclass holding the same two strings counts as equal.
        if ( obj instanceof LoginRequest )
        {
            LoginRequest that = (LoginRequest) obj;
            return (Objects.equals( this.username, that.username() ))
                    && (Objects.equals( this.password, that.password() ));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Multiplies then xors over both fields in order, with int overflow wrapping, giving
        // ((1*1000003) ^ usernameHash) * 1000003 ^ passwordHash. Instances come only from build,
        // so both fields are non-null when their hashCode is called.
        int hash = 1;
        hash *= 1000003;
        hash ^= username().hashCode();
        hash *= 1000003;
        hash ^= password().hashCode();
        return hash;
    }

    @Override
    public LoginRequest.Builder toBuilder()
    {
        return Builder.fromSource( this );
    }

    // LoginRequest.Builder extends this class; every setter returns a fresh copy.
    public static class Builder
    {

        private String username;
        private String password;

        public Builder()
        {
        }

        private Builder(
                String username,
                String password
        )
        {
            this.username = username;
            this.password = password;
        }

        public static LoginRequest.Builder fromSource( LoginRequest source )
        {
            // Creates the subclass instance so that the cast on return holds. The fields are
            // assigned directly, skipping the setters' null checks.
            AutoValue_LoginRequest.Builder builder = new LoginRequest.Builder();
            builder.username = source.username();
            builder.password = source.password();
            return (LoginRequest.Builder) builder;
        }

        @JsonProperty( "username" )
        public LoginRequest.Builder setUsername( String username )
        {
            // Makes a new builder rather than changing this one, so an earlier builder can still
            // be reused. A null argument throws before anything is returned.
            AutoValue_LoginRequest.Builder builder = new LoginRequest.Builder();
            if ( username == null )
            {
                throw new NullPointerException( "Null username" );
            }
            builder.username = username;
            builder.password = this.password;
            return (LoginRequest.Builder) builder;
        }

        @JsonProperty( "password" )
        public LoginRequest.Builder setPassword( String password )
        {
            AutoValue_LoginRequest.Builder builder = new LoginRequest.Builder();
            if ( password == null )
            {
                throw new NullPointerException( "Null password" );
            }
            builder.username = this.username;
            builder.password = password;
            return (LoginRequest.Builder) builder;
        }

        protected String username()
        {
            return username;
        }

        protected String password()
        {
            return password;
        }

        public LoginRequest build()
        {
            // Adds each missing name with a leading space, so with both fields unset the message
            // reads "Missing required properties: username password".
            String missing = "";
            if ( username == null )
            {
                missing += " username";
            }
            if ( password == null )
            {
                missing += " password";
            }
            if ( !missing.isEmpty() )
            {
                throw new IllegalStateException( "Missing required properties:" + missing );
            }
            return new AutoValue_LoginRequest(
                    this.username,
                    this.password
            );
        }

    }

}
