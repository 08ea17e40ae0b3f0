// Stand-in for Play Core's own task type, backed by the Tasks replacement.
package com.google.android.play.core.tasks;

public class Task<ResultT> {
    private final com.google.android.gms.tasks.Task<ResultT> task;

    public Task(com.google.android.gms.tasks.Task<ResultT> task) {
        this.task = task;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        task.addOnCompleteListener(t -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    /**
     * Gives null for a failed or unfinished task in this stub, unlike Play Core's Task, which
     * throws.
     */
    public ResultT getResult() {
        return task.getResult();
    }

    public Exception getException() {
        return task.getException();
    }
}
