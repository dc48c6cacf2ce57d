/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

public class AdUnionParams {
    final String appId;

    private AdUnionParams(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private final String appId;

        public Builder(String appId) {
            this.appId = appId;
        }

        /** The stand-in logs nothing either way. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(appId);
        }
    }
}
