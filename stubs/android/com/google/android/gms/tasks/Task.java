// Stand-in for Google Play services' Tasks API (not available here): a result that is set once
// by the stand-ins that make it, and handed to each success listener on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public synchronized void setResult(T result) {
        this.result = result;
        complete = true;
        for (OnSuccessListener<? super T> listener : listeners) {
            deliver(listener);
        }
        listeners.clear();
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            deliver(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void deliver(final OnSuccessListener<? super T> listener) {
        final T value = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(value);
            }
        });
    }
}
