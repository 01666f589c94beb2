/*
 * The shared stateless INSTANCE casts each source to ResultSourceImpl and returns the value from
 * its holder's provider.
 */
package unnamed;

public final class ValueResolver implements ValueExtractor {

    public static final ValueExtractor INSTANCE = new ValueResolver();

    @Override
    public final Object resolve(ResultSource resultFuture) {
        return ((ResultSourceImpl) resultFuture).holder.provider.get();
    }

}
