package com.melritix.dentak;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Converts calculator lists to and from JSON through one shared gson instance.
 */
public class JsonHelper {

    private com.google.a.f gson = new com.google.a.g().a().b();

    public String toJson(ArrayList<Object> list){
        return gson.a(list);
    }

    public ArrayList<Object>  fromJsonList(String json){
        // An anonymous subclass keeps the generic type arguments available at run time despite
        // erasure.
        Type type = new com.google.a.c.a<ArrayList<String>>() {
        }.b();
        return gson.a(json, type);
    }

    public ArrayList<ArrayList<Object>> fromJsonNestedList(String list){
        Type type = new com.google.a.c.a<ArrayList<ArrayList<Object>>>() {
        }.b();
        return gson.a(list, type);
    }

    public String toJsonObject(Object list){
        return gson.a(list);
    }

}
