/*
 * Exposes a map entry holding a LazyField as an entry holding the field's message, so callers
 * iterate plain values.
 */
package unnamed;

import java.util.Map;

/** Map entry whose value is held by a lazily evaluated field. */
public final class LazyEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyField> entry;

  public LazyEntry(Map.Entry<K, LazyField> entry) {
    this.entry = entry;
  }

  @Override
  public final K getKey() {
    return entry.getKey();
  }

  @Override
  public final Object getValue() {
    // A null field gives a null value instead of an exception.
    if (entry.getValue() != null) {
      LazyField.ensureInitialized();
      return entry.getValue().value;
    }
    return null;
  }

  @Override
  public final Object setValue(Object value) {
    // Null also fails this check, so it throws too.
    if (!(value instanceof MessageLite)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, "
              + "and the value of MessageSet must be an instance of MessageLite");
    }
    LazyFieldLite field = entry.getValue();
    MessageLite newValue = (MessageLite) value;
    MessageLite previous = field.value;
    // Clearing delayedBytes leaves the new message as the field's only content; the old message is
    // returned.
    field.delayedBytes = null;
    field.value = newValue;
    return previous;
  }
}
