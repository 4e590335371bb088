/*
 * Holds an immutable bundle of the four collaborators used to authenticate users of principal type
 * P: an authenticator, an authorizer, a token parser and the principal's Class. Equality and
 * hashing cover all four, and the principal type is only told apart at runtime by comparing
 * userClass. The builder never changes in place: each setter null-checks its argument and returns
 * a fresh builder that also carries the other three values, and build throws unless all four are
 * present.
 */
package fi.evrivan.snoozy.auth;

import java.util.Objects;

@SuppressWarnings({"unchecked", "AutoValue"})
public class AutoValue_Authentication<P extends UserPrincipal> extends Authentication<P> {
  private final Authenticator<P> authenticator;
  private final Authorizer<P> authorizer;
  private final TokenParser tokenParser;
  private final Class<P> userClass;
  // Stores the four arguments with no null checks; nulls are rejected only on the builder path.
  public AutoValue_Authentication(Authenticator<P> authenticator, Authorizer<P> authorizer, TokenParser tokenParser, Class<P> userClass) {
    this.authenticator = authenticator;
    this.authorizer = authorizer;
    this.tokenParser = tokenParser;
    this.userClass = userClass;
  }
  @Override
  public Authenticator<P> authenticator() {
    return authenticator;
  }
  @Override
  public Authorizer<P> authorizer() {
    return authorizer;
  }
  @Override
  public TokenParser tokenParser() {
    return tokenParser;
  }
  @Override
  public Class<P> userClass() {
    return userClass;
  }
  @Override
  public String toString() {
    return "fi.evrivan.snoozy.auth.Authentication{"
        + "authenticator=" + authenticator + ", "
        + "authorizer=" + authorizer + ", "
        + "tokenParser=" + tokenParser + ", "
        + "userClass=" + userClass
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Authentication) {
      // This cast is unchecked because P is erased at runtime, so an Authentication of any
      // principal type reaches the comparisons, and differing userClass values are what make such
      // objects unequal.
      Authentication<P> that = (Authentication<P>) o;
      return Objects.equals(this.authenticator, that.authenticator())
           && Objects.equals(this.authorizer, that.authorizer())
           && Objects.equals(this.tokenParser, that.tokenParser())
           && Objects.equals(this.userClass, that.userClass());
    }
    return false;
  }
  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over four fields in declaration order, so
    // reordering the steps changes every hash even for identical field values.
    int h = 1;
    h *= 1000003;
    h ^= authenticator().hashCode();
    h *= 1000003;
    h ^= authorizer().hashCode();
    h *= 1000003;
    h ^= tokenParser().hashCode();
    h *= 1000003;
    h ^= userClass().hashCode();
    return h;
  }
  // Setters leave this builder untouched and return a new builder holding the updated value.
  public static class Builder<P extends UserPrincipal> {
    private Authenticator<P> authenticator;
    private Authorizer<P> authorizer;
    private TokenParser tokenParser;
    private Class<P> userClass;
    public Builder() {
    }
    private Builder(Authenticator<P> authenticator, Authorizer<P> authorizer, TokenParser tokenParser, Class<P> userClass) {
      this.authenticator = authenticator;
      this.authorizer = authorizer;
      this.tokenParser = tokenParser;
      this.userClass = userClass;
    }
    /**
     * Fills a raw builder from the source's accessors, without null checks, and then casts it back
     * to the typed builder.
     */
    public static <P extends UserPrincipal> Authentication.Builder<P> fromSource(Authentication<P> source) {
      AutoValue_Authentication.Builder builder = new Authentication.Builder<>();
      builder.authenticator = source.authenticator();
      builder.authorizer = source.authorizer();
      builder.tokenParser = source.tokenParser();
      builder.userClass = source.userClass();
      return (Authentication.Builder<P>) builder;
    }
    /**
     * Each setter throws NullPointerException naming the property before anything is carried over,
     * and it copies the other three values from this builder unchanged, so in new
     * Builder().setAuthenticator(a).setAuthorizer(z) the second result still holds a.
     */
    public Authentication.Builder<P> setAuthenticator(Authenticator<P> authenticator) {
      AutoValue_Authentication.Builder builder = new Authentication.Builder<>();
      if (authenticator == null) {
        throw new NullPointerException("Null authenticator");
      }
      builder.authenticator = authenticator;
      builder.authorizer = this.authorizer;
      builder.tokenParser = this.tokenParser;
      builder.userClass = this.userClass;
      return (Authentication.Builder<P>) builder;
    }
    public Authentication.Builder<P> setAuthorizer(Authorizer<P> authorizer) {
      AutoValue_Authentication.Builder builder = new Authentication.Builder<>();
      if (authorizer == null) {
        throw new NullPointerException("Null authorizer");
      }
      builder.authenticator = this.authenticator;
      builder.authorizer = authorizer;
      builder.tokenParser = this.tokenParser;
      builder.userClass = this.userClass;
      return (Authentication.Builder<P>) builder;
    }
    public Authentication.Builder<P> setTokenParser(TokenParser tokenParser) {
      AutoValue_Authentication.Builder builder = new Authentication.Builder<>();
      if (tokenParser == null) {
        throw new NullPointerException("Null tokenParser");
      }
      builder.authenticator = this.authenticator;
      builder.authorizer = this.authorizer;
      builder.tokenParser = tokenParser;
      builder.userClass = this.userClass;
      return (Authentication.Builder<P>) builder;
    }
    public Authentication.Builder<P> setUserClass(Class<P> userClass) {
      AutoValue_Authentication.Builder builder = new Authentication.Builder<>();
      if (userClass == null) {
        throw new NullPointerException("Null userClass");
      }
      builder.authenticator = this.authenticator;
      builder.authorizer = this.authorizer;
      builder.tokenParser = this.tokenParser;
      builder.userClass = userClass;
      return (Authentication.Builder<P>) builder;
    }
    /**
     * These reads return the partial state, which is null for any property not yet set.
     */
    protected Authenticator<P> authenticator() {
      return authenticator;
    }
    protected Authorizer<P> authorizer() {
      return authorizer;
    }
    protected TokenParser tokenParser() {
      return tokenParser;
    }
    protected Class<P> userClass() {
      return userClass;
    }
    public Authentication<P> build() {
      // Checks properties in declaration order and appends each missing name: with only
      // tokenParser and userClass set, the message becomes "Missing required properties:
      // authenticator authorizer".
      String missing = "";
      if (authenticator == null) {
        missing += " authenticator";
      }
      if (authorizer == null) {
        missing += " authorizer";
      }
      if (tokenParser == null) {
        missing += " tokenParser";
      }
      if (userClass == null) {
        missing += " userClass";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all four properties are non-null, so an instance built this way never
      // holds a null collaborator.
      return new AutoValue_Authentication<P>(
          this.authenticator,
          this.authorizer,
          this.tokenParser,
          this.userClass);
    }
  }
}
