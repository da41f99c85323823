package standin.server;

/** A refused request: answered with HTTP 200 and {"status":0,"msg":message}, the shape the app checks. */
public class ApiError extends RuntimeException {
  public ApiError(String message) {
    super(message);
  }
}
