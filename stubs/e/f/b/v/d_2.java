package e.f.b.v;

/** Stand-in for a Wi-Fi connect library's error codes (not served by any registry). */
public enum d_2 {
    TIMEOUT_OCCURRED, COULD_NOT_CONNECT
}
