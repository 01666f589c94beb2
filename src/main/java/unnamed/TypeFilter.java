package unnamed;

/**
 * Decides whether a class or an {@link FieldAttributes} descriptor is accepted.
 */
public interface TypeFilter {

  /**
   * Returns whether the given descriptor is accepted.
   *
   * @param descriptor the descriptor to check
   */
  boolean accepts(FieldAttributes descriptor);

  /**
   * Returns whether the given class is accepted.
   *
   * @param rawClass the class to check
   */
  boolean accepts(Class<?> rawClass);
}
