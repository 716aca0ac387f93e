package de.obdeto.feble.droid;

/**
 * Class for internal Asynchronous response handling. It integrates the errorcode as well as the
 * value in one object.
 */
public class Response<T> {

    private int errorCode;
    private T value;

    /**
     * An error code of zero means success.
     */
    public static <T> Response<T> success(T value) {
        return new Response<>(0, value);
    }

    /**
     * The value is null for every error response, so callers must check the error code before
     * using the value.
     */
    public static <T> Response<T> error(FeBleErrorCodes errorCode) {
        return new Response<>(errorCode.getErrorCode(), null);
    }

    public static <T> Response<T> error(int errorCode) {
        return new Response<>(errorCode, null);
    }

    public Response(int errorCode, T value) {
        this.errorCode = errorCode;
        this.value = value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getValue() {
        return value;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
