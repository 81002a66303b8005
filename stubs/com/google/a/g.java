// Stand-in for GsonBuilder under its short name; hands on to com.google.gson.GsonBuilder.
package com.google.a;

import com.google.gson.GsonBuilder;

public class g {
    private final GsonBuilder builder = new GsonBuilder();

    /**
     * serializeNulls.
     */
    public g a() {
        builder.serializeNulls();
        return this;
    }

    /**
     * create.
     */
    public f b() {
        return new f(builder.create());
    }
}
