// Stand-in for Google Play services' Tasks API (not available here): the listener that a Task
// calls with its result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
