package com.drarevan.core.retrofit;

/**
 * Response from Retrofit
 *
 * @param <T> type of data of the response
 */
public interface RetrofitResponse<T> {

    /**
     * Callback method for success answer from the api-response
     *
     * @param data type of data, it can be any POJO class
     */
    void onSuccess(T data);

    /**
     * Callback method for failure answer from the api-response
     *
     * @param error the description error from the service answer
     */
    void onFailure(String error);

}
