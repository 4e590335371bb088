/*
 * Marks a Runnable as a unit of work accepted by TaskScheduler.
 */
package fi.evrivan.easyschedule;

public interface Task extends Runnable {
}
