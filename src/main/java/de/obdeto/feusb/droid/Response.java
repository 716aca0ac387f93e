/*
 * Pairs an integer code with a value of any type, both of which can be changed through setters.
 * success wraps a value with the code fixed at 0.
 */
package de.obdeto.feusb.droid;

public class Response<T> {

    private int code;
    private T value;

    public Response(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public static <T> Response<T> success(T value) {
        return new Response<>(0, value);
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
