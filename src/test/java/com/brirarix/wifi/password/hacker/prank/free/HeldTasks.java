/*
 * A test executor that queues every AsyncTask instead of running it, and installs itself through
 * ShadowPausedAsyncTask when constructed. Tests create it before starting an activity, then call
 * finishSleeps to run the queue on the test thread.
 */
package com.brirarix.wifi.password.hacker.prank.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Holds every AsyncTask the activities start, so no timer of the machine's decides when a task's
 * sleep is over: the test does, with {@link #finishSleeps()}.
 */
public class HeldTasks implements Executor {

    private final List<Runnable> held = new ArrayList<>();

    public HeldTasks() {
        ShadowPausedAsyncTask.overrideExecutor(this);
    }

    @Override
    public void execute(Runnable task) {
        held.add(task);
    }

    /** Runs the held tasks with their sleep interrupted at once, then delivers their results. */
    public void finishSleeps() {
        // The list is copied and cleared first, so tasks queued while these run wait for the next
        // call instead of altering the list being iterated.
        List<Runnable> tasks = new ArrayList<>(held);
        held.clear();
        for (Runnable task : tasks) {
            // Setting the interrupt flag before run makes a Thread.sleep inside the task throw
            // InterruptedException at once.
            Thread.currentThread().interrupt();
            task.run();
            // Clears the flag so it does not carry into the next task or back into the test.
            Thread.interrupted();
        }
        // Idling the main looper delivers what the tasks posted there, such as their onPostExecute
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
