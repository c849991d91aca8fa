package com.dtf.face.network;

/** The answer to one call: a value, or an error status with its message. */
public interface APICallback<T> {
    void onSuccess(T response);

    void onError(String status, String message, String reply);
}
