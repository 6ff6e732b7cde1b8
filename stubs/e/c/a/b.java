package e.c.a;

import java.util.List;

/** Stand-in for a runtime-permission library's result callback (not served by any registry). */
public interface b {
    void b(List<String> granted, boolean all);

    void a(List<String> denied, boolean never);
}
