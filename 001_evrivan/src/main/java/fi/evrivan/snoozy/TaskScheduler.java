package fi.evrivan.snoozy;

/**
 * {@link TaskScheduler} allows scheduling {@link Task} objects to periodically run in time.
 *
 */
public interface TaskScheduler {
    /**
     * Registers a {@link Task} that is called exactly once after starting the Worker.
     * Tasks can be registered only before starting the Worker.
     *
     * @param task the task
     * @return for chaining
     */
    TaskScheduler registerStartupTask(Task task);

    /**
     * Registers a {@link Task} that is called periodically according to the cron.
     * Tasks can be registered only before starting the Worker.
     *
     * @param cron cron expression, eg. "*\/5 * * * * ?" as every 5 seconds
     * @param task timed task
     * @return for chaining
     */
    TaskScheduler registerTask(String cron, Task task);

    /**
     * Starts the scheduler.
     */
    void start();
}
