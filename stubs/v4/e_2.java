// Stand-in for Play Core's own task type, backed by the Tasks replacement.
package v4;

import com.google.android.gms.tasks.Task;

public class e_2 {
    public interface OnCompleteListener {
        void onComplete(e_2 task);
    }

    private final Task<?> task;

    public e_2(Task<?> task) {
        this.task = task;
    }

    /** Adds a completion listener. */
    public e_2 a(OnCompleteListener listener) {
        task.addOnCompleteListener(t -> listener.onComplete(this));
        return this;
    }

    /** Whether it succeeded. */
    public boolean g() {
        return task.isSuccessful();
    }

    /** The result. */
    public Object e() {
        return task.getResult();
    }

    /** The failure. */
    public Exception d() {
        return task.getException();
    }
}
