/*
 * Holds an immutable pairing of a MethodAccess.Level with a set of string values, and a builder
 * for assembling one. Two instances are equal, and hash alike, when both properties match,
 * whatever MethodAccess class either one is. Each builder setter rejects null, and build refuses
 * to produce an instance until both properties are set.
 */
package fi.evrivan.snoozy;

import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "AutoValue"})
public class AutoValue_MethodAccess extends MethodAccess {
  private final MethodAccess.Level level;
  private final Set<String> values;
  // Stores both arguments as given, with no null check and no copy, so the set is kept by
  // reference.
  public AutoValue_MethodAccess(MethodAccess.Level level, Set<String> values) {
    this.level = level;
    this.values = values;
  }
  @Override
  public MethodAccess.Level level() {
    return level;
  }
  @Override
  public Set<String> values() {
    return values;
  }
  @Override
  public String toString() {
    return "fi.evrivan.snoozy.MethodAccess{"
        + "level=" + level + ", "
        + "values=" + values
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any MethodAccess implementation with equal
    // properties counts as equal.
    if (o instanceof MethodAccess) {
      MethodAccess that = (MethodAccess) o;
      return Objects.equals(this.level, that.level())
           && Objects.equals(this.values, that.values());
    }
    return false;
  }
  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash: 1 becomes
    // 1000003, then level's hash is mixed in, then the next multiply wraps in int arithmetic
    // before values' hash is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= level().hashCode();
    h *= 1000003;
    h ^= values().hashCode();
    return h;
  }
  // Setters leave this builder untouched and return a new builder holding the updated value.
  static class Builder {
    private MethodAccess.Level level;
    private Set<String> values;
    public Builder() {
    }
    private Builder(MethodAccess.Level level, Set<String> values) {
      this.level = level;
      this.values = values;
    }
    /**
     * Copies both properties straight from an existing instance, without null checks, as a
     * starting point for building a modified copy.
     */
    public static MethodAccess.Builder fromSource(MethodAccess source) {
      AutoValue_MethodAccess.Builder builder = new MethodAccess.Builder();
      builder.level = source.level();
      builder.values = source.values();
      return (MethodAccess.Builder) builder;
    }
    public MethodAccess.Builder setLevel(MethodAccess.Level level) {
      AutoValue_MethodAccess.Builder builder = new MethodAccess.Builder();
      if (level == null) {
        throw new NullPointerException("Null level");
      }
      builder.level = level;
      builder.values = this.values;
      return (MethodAccess.Builder) builder;
    }
    public MethodAccess.Builder setValues(Set<String> values) {
      AutoValue_MethodAccess.Builder builder = new MethodAccess.Builder();
      if (values == null) {
        throw new NullPointerException("Null values");
      }
      builder.level = this.level;
      builder.values = values;
      return (MethodAccess.Builder) builder;
    }
    /**
     * Each of these reads the partial state, which stays null until the matching setter has
     * supplied a value.
     */
    protected MethodAccess.Level level() {
      return level;
    }
    protected Set<String> values() {
      return values;
    }
    public MethodAccess build() {
      // Absent property names are appended in field order, so with neither set the message reads
      // "Missing required properties: level values".
      String missing = "";
      if (level == null) {
        missing += " level";
      }
      if (values == null) {
        missing += " values";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MethodAccess(
          this.level,
          this.values);
    }
  }
}
