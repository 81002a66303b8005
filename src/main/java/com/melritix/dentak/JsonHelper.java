/*
 * Converts calculator lists to and from JSON text with Gson. Nulls are written out so that list
 * positions survive a round trip.
 */
package com.melritix.dentak;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonHelper {

    private Gson gson = new GsonBuilder().serializeNulls().create();

    public String toJson(ArrayList<Object> list){
        return gson.toJson(list);
    }

    public ArrayList<Object>  fromJsonList(String json){
        // Elements are read as strings, so numbers come back as their text.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<ArrayList<Object>> fromJsonNestedList(String list){
        // Untyped elements follow Gson's defaults, so numbers come back as Double, not BigDecimal.
        Type type = new TypeToken<ArrayList<ArrayList<Object>>>() {
        }.getType();
        return gson.fromJson(list, type);
    }

    public String toJsonObject(Object list){
        return gson.toJson(list);
    }

}
