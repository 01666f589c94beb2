/*
 * Adapter factory that decides per type, separately for writing and for reading, whether values
 * are dropped. A class is dropped in both directions by its version annotations or by being inner,
 * anonymous or local, and in one direction when a filter in that direction's list accepts it.
 * Dropped values are skipped and read as null, and written as JSON null. Types dropped in neither
 * direction get no adapter from here.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * {@link MessageAdapterFactory} that excludes classes by their version annotations, inner,
 * anonymous and local classes, and classes accepted by the configured type filters.
 */
public final class Excluder implements MessageAdapterFactory , Cloneable {
    /**
     * Shared instance with version checks off, inner classes kept and no filters.
     */
    public static final Excluder DEFAULT = new Excluder();

    public boolean strict;
    /**
     * A value of -1.0 means no version is set, which turns the version annotation checks off.
     */
    public double version = -1.0D;
    public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    public boolean serializeInnerClasses = true;

    public List<TypeFilter> serializationStrategies = Collections.emptyList();
    public List<TypeFilter> deserializationStrategies = Collections.emptyList();

    @Override
    public <T> MessageAdapter<T> create(final AdapterRegistry gson, final TypeKey<T> type) {
        Class<? super T> rawType = type.rawType;
        final boolean skipSerialize;
        if(excludeClass(rawType) || this.excludeClassChecks(rawType, true)) {
            skipSerialize = true;
        } else {
            skipSerialize = false;
        }
        final boolean skipDeserialize;
        if(excludeClass(rawType) || this.excludeClassChecks(rawType, false)) {
            skipDeserialize = true;
        } else {
            skipDeserialize = false;
        }
        if(!skipSerialize && !skipDeserialize) {
            // Returning null leaves the type to the registry's other factories.
            return null;
        }
        return new MessageAdapter<T>() {
            private MessageAdapter<T> delegate;
            @Override public T read(JsonReader in) throws IOException {
                if(skipDeserialize) {
                    in.skipValue();
                    return null;
                }
                // The delegate is the adapter the registry finds after this factory. It is looked
                // up on first use and cached, so a direction that only skips never looks it up.
                MessageAdapter<T> delegate = this.delegate;
                if(delegate == null) {
                    delegate = gson.getDelegateAdapter(Excluder.this , type);
                    this.delegate = delegate;
                }
                return delegate.read(in);
            }

            @Override public void write(JsonWriter out , T value) throws IOException {
                if(skipSerialize) {
                    out.nullValue();
                    return;
                }
                MessageAdapter<T> delegate = this.delegate;
                if(delegate == null) {
                    delegate = gson.getDelegateAdapter(Excluder.this , type);
                    this.delegate = delegate;
                }
                delegate.write(out , value);
            }
        };
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            // This is a shallow copy, so the filter lists are shared with the clone;
            // AssertionError marks the catch as unreachable because the class implements
            // Cloneable.
            return super.clone();
        } catch(CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final boolean excludeClass(Class<?> clazz) {
        if(version != -1.0D && !this.isValidVersion(clazz.getAnnotation(SinceVersion.class) , clazz.getAnnotation(UntilVersion.class)))
            return true;
        // Because && binds tighter than ||, anonymous and local classes are excluded even when
        // serializeInnerClasses is true.
        return !serializeInnerClasses && this.isInnerClass(clazz) || this.isAnonymousOrLocal(clazz);
    }

    public final boolean isAnonymousOrLocal(final Class<?> clazz) {
        // Enums are exempt because an enum constant with its own body is an anonymous class.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public final boolean isInnerClass(final Class<?> clazz) {
        return clazz.isMemberClass() && (clazz.getModifiers() & Modifier.STATIC) == 0;
    }

    public final boolean excludeClassChecks(final Class<?> clazz, final boolean serialize) {
        final List<TypeFilter> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        for(final TypeFilter filter : list) {
            if(filter.accepts(clazz)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isValidVersion(final SinceVersion since, final UntilVersion until) {
        // Since is inclusive and Until is exclusive. At version 1.5, Since(1.0) and Since(1.5)
        // pass, Until(1.5) fails and Until(2.0) passes.
        return (since == null || since.value() <= version)
                && (until == null || until.value() > version);
    }
}
