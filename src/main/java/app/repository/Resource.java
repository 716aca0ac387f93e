/*
 * Wraps an operation outcome as a status with optional data, message, code and sub code, built
 * through static factories. Equality and hash use only status, message and data.
 */
package app.repository;

public class Resource {
    private final ResultStatus status;
    private int code;
    private int subCode;
    private String message;
    private Object data;

    /**
     * Stores the String as message; code and subCode stay 0.
     */
    public Resource(ResultStatus status, Object data, String resId) {
        this.status = status;
        this.data = data;
        this.message = resId;
    }

    public Resource(ResultStatus status, Object data, int errorCode) {
        this.status = status;
        this.data = data;
        this.code = errorCode;
    }

    /**
     * The int arguments are stored crosswise: errorCode goes to subCode and errorSubCode goes to
     * code.
     */
    public Resource(ResultStatus status, Object data, int errorCode, int errorSubCode) {
        this.status = status;
        this.data = data;
        this.code = errorSubCode;
        this.subCode = errorCode;
    }

    public Resource(ResultStatus status, Object data, int errorSubCode, String errorMsg) {
        this.status = status;
        this.data = data;
        this.message = errorMsg;
        this.subCode = errorSubCode;
    }

    /**
     * The int goes to code and message stays null.
     */
    public static Resource error(int resId) {
        return new Resource(ResultStatus.ERROR, null, resId);
    }

    /**
     * Passing through the crosswise constructor puts the arguments back in place.
     * errorWithSubCode(5, 7) gives code 7 and subCode 5, so getCode returns the errorCode
     * argument.
     */
    public static Resource errorWithSubCode(int errorSubCode, int errorCode) {
        return new Resource(ResultStatus.ERROR, null, errorSubCode, errorCode);
    }

    /**
     * The code lands in subCode, so errorWithCodeAndMessage(404, "x") leaves getCode at 0.
     */
    public static Resource errorWithCodeAndMessage(int errorCode, String errorMessage) {
        return new Resource(ResultStatus.ERROR, null, errorCode, errorMessage);
    }

    public static Resource errorWithMessage(String errorMessage) {
        return new Resource(ResultStatus.ERROR, null, errorMessage);
    }

    /**
     * The message is the four-letter string "null", not a null reference, so success() does not
     * equal successWithData(null).
     */
    public static Resource success() {
        return new Resource(ResultStatus.SUCCESS, null, "null");
    }

    public static Resource successWithData(Object data) {
        return new Resource(ResultStatus.SUCCESS, data, null);
    }

    public static Resource successWithDataAndMessage(Object data, String message) {
        return new Resource(ResultStatus.SUCCESS, data, message);
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Resource resource = (Resource) object;

        if (status != resource.status) {
            return false;
        }
        // Code and subCode are not compared, so error(1) equals error(2) and both hash alike.
        if (message != null ? !message.equals(resource.message) : resource.message != null) {
            return false;
        }
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public ResultStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
