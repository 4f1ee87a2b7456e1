package reflection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type at run time: a subclass names it as GenericType's type argument, and
 * getCapturedType() reads it back from the instance's class chain (so a subclass of a subclass works too).
 */
public abstract class GenericType<T> {
    protected GenericType() {
    }

    public Type getCapturedType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != GenericType.class) {
            cls = cls.getSuperclass();
        }
        return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
