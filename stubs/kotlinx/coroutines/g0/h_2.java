package kotlinx.coroutines.g0;

/**
 * Stand-in for the coroutine scheduler's non-blocking task context, under the shortened name that
 * i_2 uses: b is its one instance.
 */
public final class h_2 implements j {

    public static final h_2 b = new h_2();
}
