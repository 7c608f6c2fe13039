// Stand-in for the Facebook SDK's FacebookCallback (obfuscated m).
package com.facebook;

public interface m<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(o error);
}
