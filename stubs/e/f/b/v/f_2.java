package e.f.b.v;

/** Stand-in for a Wi-Fi connect library's result callback (not served by any registry). */
public interface f_2 {
    void success();

    void a(d_2 error);
}
