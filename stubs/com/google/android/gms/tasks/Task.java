// Replacement for Google Play services' Task: a result or a failure that arrives once. Listeners
// run when it completes, or at once when it already has; a continuation's failure or throw fails
// the task that follows it.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    Task() {}

    /** Completes the task once; returns false when it was already complete. */
    boolean complete(T result, Exception exception) {
        if (complete) return false;
        complete = true;
        this.result = result;
        this.exception = exception;
        for (OnCompleteListener<T> listener : listeners) listener.onComplete(this);
        listeners.clear();
        return true;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null for a failed or unfinished task in this stub, unlike Play services, which throws.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(task -> {
            try {
                next.complete(continuation.then(task), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    public <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(task -> {
            try {
                continuation.then(task).addOnCompleteListener(t -> next.complete(t.result, t.exception));
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }
}
