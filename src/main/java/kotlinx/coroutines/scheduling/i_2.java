package kotlinx.coroutines.scheduling;

/**
 * No-argument form starts with a zero and the non-blocking context.
 */
public abstract class i_2 implements Runnable {

    public long submissionTime;

    public TaskContext taskContext;

    public i_2() {
        this(0L, TasksKt.NonBlockingContext);
    }

    public i_2(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
