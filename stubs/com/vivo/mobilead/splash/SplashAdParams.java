// Stand-in for the vivo ad SDK's splash ad settings: with no ad server here, only the position id
// is kept (for the "no ad" answer); the other settings are taken and dropped.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String posId;

    private SplashAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setFetchTimeout(int fetchTimeout) {
        }

        public void setAppTitle(String appTitle) {
        }

        public void setAppDesc(String appDesc) {
        }

        public void setSplashOrientation(int splashOrientation) {
        }

        public SplashAdParams build() {
            return new SplashAdParams(posId);
        }
    }
}
