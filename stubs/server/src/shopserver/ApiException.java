// The shop server's stand-in (local test server for the app): a failure answered as {"status":<code>,"message":<msg>}.
package shopserver;

public class ApiException extends RuntimeException {
    public final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    /** A plain business failure (status 500) with the message shown to the user. */
    public ApiException(String message) {
        this(500, message);
    }
}
