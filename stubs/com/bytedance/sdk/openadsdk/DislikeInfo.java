/** Stand-in for the ad SDK's dislike reasons (not served by any registry): a fixed set of plain reasons. */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    /**
     * Fixed here; the real SDK takes these reasons from the ad.
     */
    private final List<FilterWord> filterWords = Arrays.asList(
            new FilterWord("不感兴趣"),
            new FilterWord("内容重复"),
            new FilterWord("屏蔽", new FilterWord("屏蔽此类广告"), new FilterWord("屏蔽该广告主")));

    DislikeInfo() {}

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return new PersonalizationPrompt();
    }
}
