/*
 * Hands back a single result of type T, with no separate error path.
 */
package cn.mibetia.supersdk.open;

public interface SimpleCallback<T> {

    void onResult(T result);
}
