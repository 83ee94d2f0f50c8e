// Stand-in for Google Play services' Task (see auth.api.signin.GoogleSignIn): an already finished task.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) { this.result = result; }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X { return result; }
}
