/* Stand-in for the Pangle ad SDK (not served by any registry): every load answers "no ad" unless a test has called TTAdSdk.fillForTests(true); then it fills with a blank view. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        /**
         * The code id is dropped. Pangle's builder keeps it so the load asks for that ad unit.
         */
        public Builder setCodeId(String codeId) { return this; }

        public AdSlot build() { return new AdSlot(); }
    }
}
