// Replacement for Google Play services' Tasks: completed tasks, and a task with a time limit
// measured on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.complete(null, exception);
        return task;
    }

    /** Fails with a TimeoutException when the task is not done in time; a later result is dropped. */
    public static <T> Task<T> withTimeout(Task<T> task, long timeout, TimeUnit unit) {
        Task<T> limited = new Task<>();
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable expire = () -> limited.complete(null, new TimeoutException("Timed out waiting for Task"));
        handler.postDelayed(expire, unit.toMillis(timeout));
        task.addOnCompleteListener(t -> {
            handler.removeCallbacks(expire);
            limited.complete(t.getResult(), t.getException());
        });
        return limited;
    }
}
