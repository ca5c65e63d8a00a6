// Stand-in for the Google Mobile Ads AdRequest: holds the network extras bundles keyed by adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    // Network extras of this request, keyed by the mediation adapter class.
    public final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = Collections.unmodifiableMap(new HashMap<Class<?>, Bundle>(extras));
    }

    public static class Builder {

        private final Map<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

        // Adds network extras for the given adapter class.
        public Builder a(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        // Builds the request.
        public AdRequest a() {
            return new AdRequest(extras);
        }
    }
}
