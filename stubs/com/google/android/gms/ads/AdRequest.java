// Stand-in for Google Play services' AdRequest and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Names the software that asks for the ad; nothing is requested here.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
