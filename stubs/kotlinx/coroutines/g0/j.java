package kotlinx.coroutines.g0;

/**
 * Stand-in for the coroutine scheduler's task context, under the shortened name that i_2 uses.
 */
public interface j {
}
