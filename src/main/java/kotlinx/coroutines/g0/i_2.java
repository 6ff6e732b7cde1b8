package kotlinx.coroutines.g0;

/**
 * No-argument form starts with a zero and h_2.b.
 */
public abstract class i_2 implements Runnable {

    public long a;

    public j b_4;

    public i_2() {
        this(0L, h_2.b);
    }

    public i_2(long a, j b_4) {
        this.a = a;
        this.b_4 = b_4;
    }
}
