package resume;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks kept until the next resume. Used on the main thread only.
 */
public class ResumeTaskHelper {

    public interface Task {
        void run();
    }

    private final List<Task> mTasks = new ArrayList<>();

    /** With replace, a pending task of the same class is dropped first. */
    public void add(Task task, boolean replace) {
        if (replace) {
            for (int i = mTasks.size() - 1; i >= 0; i--) {
                if (mTasks.get(i).getClass() == task.getClass()) {
                    mTasks.remove(i);
                }
            }
        }
        mTasks.add(task);
    }

    public void runPending() {
        List<Task> tasks = new ArrayList<>(mTasks);
        mTasks.clear();
        for (Task task : tasks) {
            task.run();
        }
    }

    public void clear() {
        mTasks.clear();
    }
}
