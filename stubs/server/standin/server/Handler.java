package standin.server;

/**
 * Answers one path. Returns a Gson JsonElement (sent as JSON), a String (sent as text/html) or a
 * Response; throws ApiError for the app's failure shape {"status":0,"msg":...}.
 */
public interface Handler {
  Object handle(Request request) throws Exception;
}
