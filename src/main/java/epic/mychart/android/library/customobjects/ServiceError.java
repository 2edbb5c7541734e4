package epic.mychart.android.library.customobjects;

/**
 * Why a web service call failed: an HTTP status the server answered with, or the exception that
 * kept the call from completing (status 0).
 */
public class ServiceError {

    private final int statusCode;
    private final String message;

    public ServiceError(Exception exception) {
        this(0, exception.toString());
    }

    public ServiceError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
