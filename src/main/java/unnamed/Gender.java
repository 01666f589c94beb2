package unnamed;

/**
 * Specifies a gender.
 *
 */
public enum Gender {

  /**
   * Gender is unknown or unspecified.
   *
   */
  UNKNOWN,

  /**
   * Male gender.
   *
   */
  MALE,

  /**
   * Female gender.
   *
   */
  FEMALE;

  private Gender() {}
}
