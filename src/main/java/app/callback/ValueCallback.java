/*
 * Callback contract that receives one int value through logValue.
 */
package app.callback;

public interface ValueCallback {
    void logValue(int value);
}
