package unnamed;

import java.util.Map;

/** Map entry whose value is held by a lazily evaluated field. */
public final class mm2<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, km2> entry;

  public mm2(Map.Entry<K, km2> entry) {
    this.entry = entry;
  }

  @Override
  public final K getKey() {
    return entry.getKey();
  }

  @Override
  public final Object getValue() {
    if (entry.getValue() != null) {
      km2.c();
      return entry.getValue().a;
    }
    return null;
  }

  @Override
  public final Object setValue(Object value) {
    if (!(value instanceof jn2)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, "
              + "and the value of MessageSet must be an instance of MessageLite");
    }
    om2 field = entry.getValue();
    jn2 newValue = (jn2) value;
    jn2 previous = field.a;
    field.b = null;
    field.a = newValue;
    return previous;
  }
}
