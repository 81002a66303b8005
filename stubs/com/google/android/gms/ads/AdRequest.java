// Stand-in for Google Play services' AdRequest and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Names a test device; nothing is requested here.
         */
        public Builder c(String device) {
            return this;
        }

        /**
         * Builds the request.
         */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
