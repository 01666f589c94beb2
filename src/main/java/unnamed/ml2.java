package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Table of extensions keyed by an (object, field number) pair.
 */
public class ml2 {

  public ml2() {
    this.extensionsByKey = new HashMap<ObjectIntPair, yl2.f<?, ?>>();
  }

  /** Returns the shared empty registry, setting it up on first use. */
  public static ml2 getInstance() {
    ml2 local = globalInstance;
    if (local == null) {
      synchronized (ml2.class) {
        local = globalInstance;
        if (local == null) {
          globalInstance = local = EMPTY_REGISTRY;
        }
      }
    }
    return local;
  }

  /**
   * Returns the generated registry, loading it on first use.
   */
  public static ml2 getGeneratedInstance() {
    ml2 local = fullInstance;
    if (local == null) {
      synchronized (ml2.class) {
        local = fullInstance;
        if (local == null) {
          local = ExtensionLoader.load(ml2.class);
          fullInstance = local;
        }
      }
    }
    return local;
  }

  /**
   * Constructs a registry backed by an empty, immutable map.
   */
  public ml2(boolean empty) {
    this.extensionsByKey = Collections.emptyMap();
  }

  public static volatile ml2 globalInstance;

  public static volatile ml2 fullInstance;
  public static final ml2 EMPTY_REGISTRY = new ml2(true);

  /** A (Object, int) pair, used as a map key. */
  public static final class ObjectIntPair {
    public final Object object;
    public final int number;

    public ObjectIntPair(final Object object, final int number) {
      this.object = object;
      this.number = number;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (!(obj instanceof ObjectIntPair)) {
        return false;
      }
      final ObjectIntPair other = (ObjectIntPair) obj;
      return object == other.object && number == other.number;
    }

    @Override
    public final int hashCode() {
      return System.identityHashCode(object) * ((1 << 16) - 1) + number;
    }
  }

  public final Map<ObjectIntPair, yl2.f<?, ?>> extensionsByKey;
}
