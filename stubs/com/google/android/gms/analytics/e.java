// Stand-in for Google Analytics' hit builders holder; only the screen-view hit builder (nested class c).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {

    // Screen-view hit builder.
    public static class c {

        // Builds the screen-view hit.
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
