// Compile stand-in for a Gson-shaped internal (TypeToken); nothing runs it.
package unnamed;

import java.lang.reflect.Type;

public class TypeKey<T> {
    public Class<? super T> rawType;

    /**
     * The type argument is ignored and rawType stays null, unlike Gson's TypeToken, which derives
     * rawType from it.
     */
    public TypeKey(Type type) { }
}
