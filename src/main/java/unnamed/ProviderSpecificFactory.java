package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Provider-specific factory.
 *
 * @param <T> target type
 */
public interface ProviderSpecificFactory<T> {
  /**
   * Creates a new object.
   */
  public T create(String key, Provider provider)
      throws GeneralSecurityException;
}
