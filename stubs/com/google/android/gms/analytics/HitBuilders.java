// Stand-in for Google Analytics' HitBuilders: each builder makes a hit's field map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private static Map<String, String> hit(String type) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", type);
        return fields;
    }

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return hit("appview");
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return hit("screenview");
        }
    }
}
