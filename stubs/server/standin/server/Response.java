package standin.server;

import java.nio.charset.StandardCharsets;

/** A raw answer: HTTP status, content type and body bytes. */
public final class Response {
  final int status;
  final String contentType;
  final byte[] body;

  public Response(int status, String contentType, byte[] body) {
    this.status = status;
    this.contentType = contentType;
    this.body = body;
  }

  public static Response text(int status, String text) {
    return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
  }
}
