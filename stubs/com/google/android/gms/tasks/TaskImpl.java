// Stand-in for play-services-tasks' internal Task implementation behind TaskCompletionSource: keeps the outcome
// and runs each listener once the task is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    boolean trySet(TResult result, Exception exception, boolean canceled) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private Task<TResult> whenComplete(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) pending.add(dispatch);
        }
        if (now) dispatch.run();
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return whenComplete(executor, () -> listener.onComplete(this));
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            if (isSuccessful()) listener.onSuccess(getResult());
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            Exception e = getException();
            if (e != null) listener.onFailure(e);
        });
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(TaskExecutors.MAIN_THREAD, () -> follow(source, () -> continuation.then(this)));
        return source.getTask();
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            if (isCanceled()) source.trySetCanceled();
            else if (getException() != null) source.trySetException(getException());
            else follow(source, () -> continuation.then(getResult()));
        });
        return source.getTask();
    }

    private interface NextTask<R> {
        Task<R> get() throws Exception;
    }

    /** Completes source the way the task the continuation returns completes. */
    private static <R> void follow(TaskCompletionSource<R> source, NextTask<R> next) {
        Task<R> task;
        try {
            task = next.get();
        } catch (Exception e) {
            // A RuntimeExecutionException from the continuation stays wrapped here, as when it
            // calls getResult() on a failed task; the real library fails the next task with its
            // cause.
            source.trySetException(e);
            return;
        }
        if (task == null) {
            source.trySetException(new NullPointerException("Continuation returned null"));
            return;
        }
        task.addOnCompleteListener(Runnable::run, t -> {
            if (t.isCanceled()) source.trySetCanceled();
            else if (t.getException() != null) source.trySetException(t.getException());
            else source.trySetResult(t.getResult());
        });
    }
}
