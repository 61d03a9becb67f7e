/*
 * A generic result callback: onSuccess receives the typed data, and onFail receives an int code
 * and a message string.
 */
package com.example.base;

public interface Callback<K> {
    void onSuccess(K data);
    void onFail(int code,String data);
}
