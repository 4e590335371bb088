package fi.evrivan.snoozy;

/**
 * {@link Task} can be run asynchronously or scheduled using {@link TaskScheduler}.
 * {@link Task} must be thread safe if ran asynchronously.
 *
 */
public interface Task {
    /**
     * Periodic tasks call this repeatedly, so each run must tolerate reruns.
     */
    void run();
}
