/** Stand-in for the RxHttp library's cache mode (not served by any registry): network first, the cached body when the network fails. */
package i.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
