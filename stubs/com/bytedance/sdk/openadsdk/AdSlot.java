/** Stand-in for the ad SDK's ad request (not served by any registry): only the express size is used, by the banner placeholder. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The real builder keeps the code id for the request; this one drops it.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
