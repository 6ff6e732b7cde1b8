/** Stand-in for the RxHttp library's global settings (not served by any registry): the response cache folder and the form keys left out of the cache key. */
package i;

import i.f.b.b;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public static File dir;
    public static long maxSize;
    public static Set<String> excludedKeys = new HashSet<>();

    /**
     * The mode argument is ignored here, unlike RxHttp, which applies it; this stub always reads
     * the network first and the cache only when the call fails.
     */
    public static void h(File cacheDir, long cacheMaxSize, b mode) {
        dir = cacheDir;
        maxSize = cacheMaxSize;
    }

    public static void j(String... keys) {
        excludedKeys = new HashSet<>(Arrays.asList(keys));
    }
}
