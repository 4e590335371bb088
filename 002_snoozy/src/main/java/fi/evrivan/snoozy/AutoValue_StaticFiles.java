/*
 * Immutable value behind StaticFiles, plus its builder. The builder is the checked way in: each
 * setter copies every field into a fresh builder, and build refuses when path, prefix, classLoader
 * or methodAccess is missing, while rewrite may stay null. Values compare and hash field by field
 * through the accessors, and toBuilder turns a value back into a builder for changing one field.
 * The public constructor stores its arguments without any checks.
 */
package fi.evrivan.snoozy;

import fi.evrivan.snoozy.filters.UrlRewrite;

import java.util.Objects;

@SuppressWarnings({"unchecked", "AutoValue"})
public class AutoValue_StaticFiles extends StaticFiles {
  private final String path;
  private final String prefix;
  // Compared with equals, which ClassLoader does not override, so values holding different loaders
  // are unequal even when path and prefix match.
  private final ClassLoader classLoader;
  private final MethodAccess methodAccess;
  // The only field that build lets stay null, which equals, hashCode and toString each handle.
  private final UrlRewrite rewrite;
  // Stores the arguments as given, with none of the builder's null checks; StaticFiles.Builder is
  // the path that enforces the required fields.
  public AutoValue_StaticFiles(
      String path,
      String prefix,
      ClassLoader classLoader,
      MethodAccess methodAccess,
      UrlRewrite rewrite) {
    this.path = path;
    this.prefix = prefix;
    this.classLoader = classLoader;
    this.methodAccess = methodAccess;
    this.rewrite = rewrite;
  }
  @Override
  public String path() {
    return path;
  }
  @Override
  public String prefix() {
    return prefix;
  }
  @Override
  public ClassLoader classLoader() {
    return classLoader;
  }
  @Override
  public MethodAccess methodAccess() {
    return methodAccess;
  }
  @Override
  public UrlRewrite rewrite() {
    return rewrite;
  }
  @Override
  public StaticFiles.Builder toBuilder() {
    // The copy goes through fromSource, which skips null checks. A value made by the public
    // constructor with a null required field gives a builder whose build throws.
    return AutoValue_StaticFiles.Builder.fromSource(this);
  }
  @Override
  public String toString() {
    // Reads the fields directly, so null ones print as "null" rather than throwing, unlike
    // hashCode.
    return "fi.evrivan.snoozy.StaticFiles{"
        + "path=" + path + ", "
        + "prefix=" + prefix + ", "
        + "classLoader=" + classLoader + ", "
        + "methodAccess=" + methodAccess + ", "
        + "rewrite=" + rewrite
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    // The identity shortcut skips the field comparisons when a value is compared with itself.
    if (o == this) {
      return true;
    }
    // Any StaticFiles implementation can be equal to this one, because comparison goes through its
    // accessors.
    if (o instanceof StaticFiles) {
      StaticFiles that = (StaticFiles) o;
      // Objects.equals lets rewrite be null on either side; the rewrites match only when both are
      // null or both are equal.
      return Objects.equals(this.path, that.path())
           && Objects.equals(this.prefix, that.prefix())
           && Objects.equals(this.classLoader, that.classLoader())
           && Objects.equals(this.methodAccess, that.methodAccess())
           && Objects.equals(this.rewrite, that.rewrite());
    }
    // Anything that is not a StaticFiles, null included, is unequal.
    return false;
  }
  @Override
  public int hashCode() {
    // Only rewrite is null-guarded. A null path, prefix, classLoader or methodAccess throws
    // NullPointerException here. The result depends on field order, so reordering these steps
    // changes every hash value.
    int h = 1;
    // Worked start: 1 * 1000003 = 1000003, then the path hash is XORed in; each later multiply
    // wraps in int arithmetic.
    h *= 1000003;
    h ^= path().hashCode();
    h *= 1000003;
    h ^= prefix().hashCode();
    h *= 1000003;
    h ^= classLoader().hashCode();
    h *= 1000003;
    h ^= methodAccess().hashCode();
    h *= 1000003;
    // A null rewrite adds 0, which XOR leaves unchanged, so h is just the product from the
    // previous multiply.
    h ^= (rewrite() == null) ? 0 : rewrite().hashCode();
    return h;
  }
  // Setters leave this builder untouched and return a new builder holding the updated value.
  public static class Builder {
    private String path;
    private String prefix;
    private ClassLoader classLoader;
    private MethodAccess methodAccess;
    private UrlRewrite rewrite;
    /**
     * Starts with every field null; build fails until the four required ones are set.
     */
    public Builder() {
    }
    private Builder(
        String path,
        String prefix,
        ClassLoader classLoader,
        MethodAccess methodAccess,
        UrlRewrite rewrite) {
      this.path = path;
      this.prefix = prefix;
      this.classLoader = classLoader;
      this.methodAccess = methodAccess;
      this.rewrite = rewrite;
    }
    public static StaticFiles.Builder fromSource(StaticFiles source) {
      // The subtype relation holds here too: StaticFiles.Builder must extend this Builder for the
      // assignment to compile.
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      builder.path = source.path();
      builder.prefix = source.prefix();
      builder.classLoader = source.classLoader();
      builder.methodAccess = source.methodAccess();
      builder.rewrite = source.rewrite();
      return (StaticFiles.Builder) builder;
    }
    public StaticFiles.Builder setPath(String path) {
      // On a null argument this throws and the receiver stays as it was, since only the copy would
      // have changed.
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      if (path == null) {
        throw new NullPointerException("Null path");
      }
      // Every field is copied by hand; a new field must be added here, in each other setter and in
      // fromSource, or that setter silently drops it.
      builder.path = path;
      builder.prefix = this.prefix;
      builder.classLoader = this.classLoader;
      builder.methodAccess = this.methodAccess;
      builder.rewrite = this.rewrite;
      return (StaticFiles.Builder) builder;
    }
    public StaticFiles.Builder setPrefix(String prefix) {
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      if (prefix == null) {
        throw new NullPointerException("Null prefix");
      }
      builder.path = this.path;
      builder.prefix = prefix;
      builder.classLoader = this.classLoader;
      builder.methodAccess = this.methodAccess;
      builder.rewrite = this.rewrite;
      return (StaticFiles.Builder) builder;
    }
    public StaticFiles.Builder setClassLoader(ClassLoader classLoader) {
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      if (classLoader == null) {
        throw new NullPointerException("Null classLoader");
      }
      builder.path = this.path;
      builder.prefix = this.prefix;
      builder.classLoader = classLoader;
      builder.methodAccess = this.methodAccess;
      builder.rewrite = this.rewrite;
      return (StaticFiles.Builder) builder;
    }
    /**
     * methodAccess is required at build time, and checking here makes the failure point at this
     * setter call.
     */
    public StaticFiles.Builder setMethodAccess(MethodAccess methodAccess) {
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      if (methodAccess == null) {
        throw new NullPointerException("Null methodAccess");
      }
      builder.path = this.path;
      builder.prefix = this.prefix;
      builder.classLoader = this.classLoader;
      builder.methodAccess = methodAccess;
      builder.rewrite = this.rewrite;
      return (StaticFiles.Builder) builder;
    }
    public StaticFiles.Builder setRewrite(UrlRewrite rewrite) {
      // Unlike the other setters this has no null check, because rewrite may be absent.
      AutoValue_StaticFiles.Builder builder = new StaticFiles.Builder();
      // Passing null clears a rewrite set earlier on the source builder.
      builder.path = this.path;
      builder.prefix = this.prefix;
      builder.classLoader = this.classLoader;
      builder.methodAccess = this.methodAccess;
      builder.rewrite = rewrite;
      return (StaticFiles.Builder) builder;
    }
    /**
     * Visible to StaticFiles.Builder subclasses; each of these returns null while its field is
     * unset.
     */
    protected String path() {
      return path;
    }
    protected String prefix() {
      return prefix;
    }
    protected ClassLoader classLoader() {
      return classLoader;
    }
    protected MethodAccess methodAccess() {
      return methodAccess;
    }
    protected UrlRewrite rewrite() {
      return rewrite;
    }
    public StaticFiles build() {
      // Missing names are listed in field order: path, prefix, classLoader, methodAccess. rewrite
      // is never reported.
      String missing = "";
      if (path == null) {
        missing += " path";
      }
      if (prefix == null) {
        missing += " prefix";
      }
      if (classLoader == null) {
        missing += " classLoader";
      }
      if (methodAccess == null) {
        missing += " methodAccess";
      }
      if (!missing.isEmpty()) {
        // The names follow as a space-separated list: for example, with path and classLoader unset
        // the message is "Missing required properties: path classLoader".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StaticFiles(
          this.path,
          this.prefix,
          this.classLoader,
          this.methodAccess,
          this.rewrite);
    }
  }
}
