// Stand-in for Gson's TypeToken under its short name: an anonymous subclass captures its type
// argument.
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    private final Type type;

    protected a() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * The captured type.
     */
    public Type b() {
        return type;
    }
}
