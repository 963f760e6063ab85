// A stand-in for Google Play services' Task (play-services-tasks), for local runs and tests (not
// the library): a finished task with its result, or a failed one with none.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        if (result == null) throw new IllegalStateException("the task failed");
        return result;
    }
}
