/*
 * Declares scheduler registration for startup tasks and expression-scheduled tasks, each returning
 * a TaskScheduler for chaining, plus start.
 */
package fi.evrivan.easyschedule;

public interface TaskScheduler {

    TaskScheduler registerStartupTask(Task startupTask);

    TaskScheduler registerTask(String scheduleExpression, Task task);

    void start();

}
