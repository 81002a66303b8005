// Stand-in for Google Analytics' HitBuilders: each builder makes a hit's field map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class f {

    private static Map<String, String> hit(String type) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", type);
        return fields;
    }

    public static class a {
        public Map<String, String> a() {
            return hit("appview");
        }
    }

    public static class d {
        public Map<String, String> a() {
            return hit("screenview");
        }
    }
}
