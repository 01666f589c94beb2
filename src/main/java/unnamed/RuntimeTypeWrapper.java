/*
 * Reads always go through the delegate, while writes may switch to the adapter for the value's
 * runtime class. Only a non-null value whose declared type is a Class or a type variable can
 * trigger the switch, so parameterized declared types keep the delegate.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Resolve a message adapter based on the runtime type of the object.
 */
public final class RuntimeTypeWrapper<T> extends MessageAdapter<T> {

    public final AdapterRegistry gson;
    public final MessageAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeWrapper(AdapterRegistry gson, MessageAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        MessageAdapter<T> chosen = delegate;
        Type runtimeType = declaredType;
        if (value != null
                && (runtimeType == Object.class || runtimeType instanceof TypeVariable<?> || runtimeType instanceof Class<?>)) {
            runtimeType = value.getClass();
        }
        // If the runtime class is the declared one, the delegate is kept. Otherwise a
        // non-reflective runtime adapter wins, then a non-reflective delegate, else the reflective
        // runtime one. For example, declared Animal with a custom adapter and a Dog value that has
        // none keeps the custom adapter.
        if (runtimeType != declaredType) {
            MessageAdapter<T> runtimeTypeAdapter = gson.getAdapter(new TypeKey<T>(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveAdapterFactory.Adapter)) {
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveAdapterFactory.Adapter)) {
                chosen = delegate;
            } else {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
