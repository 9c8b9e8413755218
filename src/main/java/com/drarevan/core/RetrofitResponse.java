/*
 * Callback contract that receives either a typed result or a failure message.
 */
package com.drarevan.core;

public interface RetrofitResponse<T> {

    void onSuccess(T data);

    void onFailure(String message);

}
