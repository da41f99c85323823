package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, query and form fields (form-urlencoded or
 * multipart text parts) and uploaded files (multipart parts with a filename).
 */
public final class Request {
  /** An uploaded file: the part's field name, the name it was sent under and its bytes. */
  public static final class Part {
    public final String field;
    public final String filename;
    public final byte[] bytes;

    Part(String field, String filename, byte[] bytes) {
      this.field = field;
      this.filename = filename;
      this.bytes = bytes;
    }

    /** The file's own name: the app often sends the full device path as filename. */
    public String baseName() {
      String n = filename.replace('\\', '/');
      return n.substring(n.lastIndexOf('/') + 1);
    }
  }

  public final String method;
  public final String host;
  public final String path;
  public final Map<String, String> query = new LinkedHashMap<>();
  public final Map<String, String> form = new LinkedHashMap<>();
  public final Map<String, Part> files = new LinkedHashMap<>();
  public final byte[] body;

  Request(HttpExchange ex) throws IOException {
    method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
    String h = ex.getRequestHeaders().getFirst("Host");
    host = h == null ? "" : h.replaceFirst(":\\d+$", "");
    path = ex.getRequestURI().getPath();
    parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
    try (InputStream in = ex.getRequestBody()) {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      in.transferTo(buf);
      body = buf.toByteArray();
    }
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
      parseMultipart(type);
    } else if (body.length > 0 && (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded"))) {
      parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
    }
  }

  /** A field from the query string or the form body; null when absent. */
  public String param(String name) {
    String v = query.get(name);
    return v != null ? v : form.get(name);
  }

  /** A field's value, or fallback when absent. */
  public String param(String name, String fallback) {
    String v = param(name);
    return v == null ? fallback : v;
  }

  /** A field that must be present and not blank, else the app's error shape. */
  public String require(String name) {
    String v = param(name);
    if (v == null || v.trim().isEmpty()) {
      throw new ApiError("Parameter " + name + " is required");
    }
    return v.trim();
  }

  /** The form field "json" (or the raw body) parsed as a JSON object, as most save screens send it. */
  public JsonObject json() {
    String text = param("json");
    if (text == null && body.length > 0 && form.isEmpty()) {
      text = new String(body, StandardCharsets.UTF_8);
    }
    if (text == null || text.trim().isEmpty()) {
      throw new ApiError("Parameter json is required");
    }
    try {
      return JsonParser.parseString(text).getAsJsonObject();
    } catch (RuntimeException e) {
      throw new ApiError("Invalid json");
    }
  }

  /** The form field "json" as Base64 of a JSON object, as the change-password screens send it. */
  public JsonObject base64Json() {
    String raw = require("json");
    try {
      return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8))
          .getAsJsonObject();
    } catch (RuntimeException e) {
      throw new ApiError("Invalid json");
    }
  }

  /** The form field with this name parsed as a JSON array, as the list-saving screens send it. */
  public JsonArray jsonArray(String name) {
    String text = require(name);
    try {
      return JsonParser.parseString(text).getAsJsonArray();
    } catch (RuntimeException e) {
      throw new ApiError("Invalid json");
    }
  }

  /** A string member of a JSON object that must be present and not blank. */
  public static String require(JsonObject o, String name) {
    if (!o.has(name) || o.get(name).isJsonNull() || o.get(name).getAsString().trim().isEmpty()) {
      throw new ApiError("Parameter " + name + " is required");
    }
    return o.get(name).getAsString().trim();
  }

  /** The uploaded file in the given part (the app uses "uploaded_file"); null when absent. */
  public Part file(String field) {
    return files.get(field);
  }

  private static void parseUrlEncoded(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(decode(k), decode(v));
    }
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
      return s; // many screens send values without encoding them
    }
  }

  private void parseMultipart(String contentType) {
    String boundary = null;
    for (String p : contentType.split(";")) {
      p = p.trim();
      if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
        boundary = p.substring(9).replace("\"", "");
      }
    }
    if (boundary == null) {
      return;
    }
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
        break; // closing delimiter
      }
      int next = indexOf(body, delim, start);
      if (next < 0) {
        next = body.length;
      }
      readPart(start, next);
      pos = next < body.length ? next : -1;
    }
  }

  private void readPart(int from, int to) {
    byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    int headerEnd = indexOf(body, sep, from);
    if (headerEnd < 0 || headerEnd > to) {
      return;
    }
    String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
    int dataStart = headerEnd + sep.length;
    int dataEnd = to;
    if (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
      dataEnd -= 2;
    }
    byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
    System.arraycopy(body, dataStart, data, 0, data.length);
    String name = headerValue(headers, "name");
    String filename = headerValue(headers, "filename");
    if (name == null) {
      return;
    }
    if (filename != null) {
      files.put(name, new Part(name, filename, data));
    } else {
      form.put(name, new String(data, StandardCharsets.UTF_8));
    }
  }

  /** name="x" or name=x from a Content-Disposition header (the app sometimes leaves quotes out). */
  private static String headerValue(String headers, String key) {
    for (String line : headers.split("\r\n")) {
      if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
        continue;
      }
      for (String p : line.split(";")) {
        p = p.trim();
        if (p.startsWith(key + "=")) {
          String v = p.substring(key.length() + 1).trim();
          if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
            v = v.substring(1, v.length() - 1);
          }
          return v;
        }
      }
    }
    return null;
  }

  private static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) {
        if (hay[i + j] != needle[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
