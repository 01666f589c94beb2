/*
 * Mapper that discards any exception passed to it and returns an empty string.
 */
package unnamed;

public final class ExceptionToEmptyString implements Mapper {
  public static final Mapper INSTANCE = new ExceptionToEmptyString();

  @Override
  public final Object apply(Object input) {
    Exception exception = (Exception) input;
    return "";
  }
}
