/*
 * Checks that a Worker runs its startup task once, runs cron tasks from both interfaces
 * repeatedly, and refuses registration after start.
 */
package fi.evrivan.snoozy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class WorkerTest {
    @Test
    void runsStartupTasksOnceAndCronTasksAgainAndAgain() throws Exception {
        AtomicInteger startups = new AtomicInteger();
        // A count of two needs at least two firings of the every-second cron, which proves it
        // repeats.
        CountDownLatch cronRuns = new CountDownLatch(2);
        CountDownLatch easyRuns = new CountDownLatch(1);
        Worker worker = new Worker();
        // Through this interface type, only the snoozy overloads are visible to the method
        // references below.
        TaskScheduler scheduler = worker;
        scheduler.registerStartupTask(startups::incrementAndGet)
                .registerTask("* * * * * ?", cronRuns::countDown);
        ((fi.evrivan.easyschedule.TaskScheduler) worker).registerTask("* * * * * ?", easyRuns::countDown);
        worker.start();

        assertTrue(cronRuns.await(5, TimeUnit.SECONDS));
        assertTrue(easyRuns.await(5, TimeUnit.SECONDS));
        // Checked after repeated cron firings, so any second startup run would have shown.
        assertEquals(1, startups.get());
        assertThrows(IllegalStateException.class, () -> scheduler.registerStartupTask(startups::incrementAndGet));
        assertThrows(IllegalStateException.class, () -> scheduler.registerTask("* * * * * ?", startups::incrementAndGet));
    }
}
