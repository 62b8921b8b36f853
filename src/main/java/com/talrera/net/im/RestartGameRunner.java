/*
 * Runs queued tasks on the main thread after per-task delays. addTask records a task with its
 * delay in seconds, and execute posts each recorded task that is not already posted. Each posted
 * wrapper removes its own task before running it, then tells the listener once no recorded task
 * remains. removeTask and clear cancel pending posts, so a removed task does not run.
 */
package com.talrera.net.im;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Runs the added tasks once, each after its delay in seconds; when none is left, tells its listener. */
public class RestartGameRunner {
    public interface TaskListener {
        void taskFinished();
    }

    /**
     * Insertion-ordered. Adding the same task again replaces its delay and keeps its place in the
     * order.
     */
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    /**
     * Maps each task to the wrapper actually posted, so removeTask can cancel that exact callback
     * and execute can skip tasks already waiting.
     */
    private final Map<Runnable, Runnable> posted = new HashMap<>();
    private Handler handler;
    private TaskListener listener;

    public void addTask(Runnable task, long delaySecs) {
        tasks.put(task, delaySecs);
    }

    public void removeTask(Runnable task) {
        tasks.remove(task);
        Runnable run = posted.remove(task);
        if (run != null) {
            handler().removeCallbacks(run);
        }
    }

    public void clear() {
        handler().removeCallbacksAndMessages(null);
        tasks.clear();
        posted.clear();
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call repeatedly: tasks already posted are skipped, and tasks added later wait for
     * the next call. The loop runs over a copy of the entries so the map can change while they are
     * posted. A delay of 3 seconds posts after 3 * 1000 = 3000 ms.
     */
    public void execute() {
        for (Map.Entry<Runnable, Long> entry : new ArrayList<>(tasks.entrySet())) {
            Runnable task = entry.getKey();
            if (posted.containsKey(task)) {
                continue;
            }
            Runnable run = () -> {
                // Removing the task first means the isEmpty check below already counts this task
                // as done. The listener therefore fires right after the last remaining task runs,
                // but not while any added task is still recorded.
                removeTask(task);
                task.run();
                if (tasks.isEmpty() && listener != null) {
                    listener.taskFinished();
                }
            };
            posted.put(task, run);
            handler().postDelayed(run, entry.getValue() * 1000);
        }
    }

    /**
     * Created lazily on the main looper, so every posted task runs on the main thread whichever
     * thread called execute.
     */
    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
