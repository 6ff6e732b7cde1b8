/** Stand-in for the ad SDK's personalization prompt (not served by any registry): carries nothing. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    PersonalizationPrompt() {}
}
