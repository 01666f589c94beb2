/*
 * Holds a map from an (object, number) pair to a generated extension. getInstance hands out the
 * shared EMPTY_REGISTRY, and getGeneratedInstance caches whatever ExtensionLoader.load returns.
 * Both use double-checked locking on the class with volatile fields, so the assignment or load
 * happens once and later calls skip the lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Table of extensions keyed by an (object, field number) pair.
 */
public class ExtensionRegistryLite {

  public ExtensionRegistryLite() {
    this.extensionsByKey = new HashMap<ObjectIntPair, GeneratedMessageLite.GeneratedExtension<?, ?>>();
  }

  /** Returns the shared empty registry, setting it up on first use. */
  public static ExtensionRegistryLite getInstance() {
    ExtensionRegistryLite local = globalInstance;
    if (local == null) {
      synchronized (ExtensionRegistryLite.class) {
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
  public static ExtensionRegistryLite getGeneratedInstance() {
    ExtensionRegistryLite local = fullInstance;
    if (local == null) {
      synchronized (ExtensionRegistryLite.class) {
        local = fullInstance;
        if (local == null) {
          local = ExtensionLoader.load(ExtensionRegistryLite.class);
          fullInstance = local;
        }
      }
    }
    return local;
  }

  /**
   * Constructs a registry backed by an empty, immutable map.
   */
  public ExtensionRegistryLite(boolean empty) {
    // The flag is not read; this form only gives the empty-map registry used for EMPTY_REGISTRY.
    this.extensionsByKey = Collections.emptyMap();
  }

  public static volatile ExtensionRegistryLite globalInstance;

  public static volatile ExtensionRegistryLite fullInstance;
  /**
   * Built during class initialisation, so getInstance always finds it non-null.
   */
  public static final ExtensionRegistryLite EMPTY_REGISTRY = new ExtensionRegistryLite(true);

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
      // The object is compared by identity, not equals, matching identityHashCode below.
      return object == other.object && number == other.number;
    }

    @Override
    public final int hashCode() {
      // Example: identity hash 2 and number 3 give 2 * 65535 + 3 = 131073; overflow simply wraps.
      return System.identityHashCode(object) * ((1 << 16) - 1) + number;
    }
  }

  public final Map<ObjectIntPair, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByKey;
}
