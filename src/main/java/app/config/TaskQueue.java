package app.config;

import com.lb.library.MainHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs config tasks one after another on a background thread.
 */
public class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ConfigTask> tasks = new CopyOnWriteArrayList<>();

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public void submit(ConfigTask task) {
        tasks.add(task);
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                // after the task's results, so a cancel still silences one that wasn't delivered
                MainHandler.getInstance().post(() -> tasks.remove(task));
            }
        });
    }

    /** Drops the queued tasks of this tag and silences the running one. */
    public void cancel(String tag) {
        for (ConfigTask task : tasks) {
            if (tag.equals(task.getTag())) {
                task.cancel();
                tasks.remove(task);
            }
        }
    }
}
