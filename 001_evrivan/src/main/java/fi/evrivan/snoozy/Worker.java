/*
 * Wraps one Quartz scheduler so tasks can be registered through either TaskScheduler interface and
 * run after start. Each registration stores the Task in a job's data map and pairs the job with a
 * one-shot or cron trigger; TaskJob takes the task back out when the job fires. Registration must
 * come before start, since schedule refuses once the scheduler has started.
 */
package fi.evrivan.snoozy;

import java.util.Properties;
import java.util.UUID;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Runs {@link Task}s on Quartz: startup tasks once right after {@link #start()}, the others on
 * their cron expressions.
 */
public class Worker implements TaskScheduler, fi.evrivan.easyschedule.TaskScheduler {
    private static final String TASK = "task";

    private final Scheduler scheduler;

    public Worker() {
        Properties properties = new Properties();
        // StdSchedulerFactory hands back an existing scheduler registered under the same instance
        // name, so a random name keeps each Worker's jobs apart.
        properties.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, "Worker-" + UUID.randomUUID());
        // At most four tasks run at the same time.
        properties.setProperty("org.quartz.threadPool.threadCount", "4");
        try {
            scheduler = new StdSchedulerFactory(properties).getScheduler();
        } catch (SchedulerException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public TaskScheduler registerStartupTask(Task task) {
        // A trigger without a schedule fires once, as soon as start runs.
        return schedule(task, TriggerBuilder.newTrigger().startNow().build());
    }

    @Override
    public TaskScheduler registerTask(String cron, Task task) {
        // Quartz cron has a leading seconds field, so "* * * * * ?" fires every second.
        return schedule(task, TriggerBuilder.newTrigger().withSchedule(CronScheduleBuilder.cronSchedule(cron)).build());
    }

    @Override
    public fi.evrivan.easyschedule.TaskScheduler registerStartupTask(fi.evrivan.easyschedule.Task startupTask) {
        // Casting to Task picks the snoozy overload of registerStartupTask.
        registerStartupTask((Task) startupTask::run);
        return this;
    }

    @Override
    public fi.evrivan.easyschedule.TaskScheduler registerTask(String scheduleExpression, fi.evrivan.easyschedule.Task task) {
        registerTask(scheduleExpression, (Task) task::run);
        return this;
    }

    @Override
    public void start() {
        try {
            scheduler.start();
        } catch (SchedulerException e) {
            throw new IllegalStateException(e);
        }
    }

    private TaskScheduler schedule(Task task, Trigger trigger) {
        try {
            if (scheduler.isStarted()) {
                throw new IllegalStateException("Tasks can be registered only before starting the Worker");
            }
            JobDataMap data = new JobDataMap();
            data.put(TASK, task);
            // Without an identity, JobBuilder generates a unique job key, so repeated
            // registrations get distinct keys.
            scheduler.scheduleJob(JobBuilder.newJob(TaskJob.class).usingJobData(data).build(), trigger);
        } catch (SchedulerException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Runs the task that the job's data holds.
     */
    public static class TaskJob implements Job {
        @Override
        public void execute(JobExecutionContext context) {
            ((Task) context.getMergedJobDataMap().get(TASK)).run();
        }
    }
}
