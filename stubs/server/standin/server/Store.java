package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The school's data in memory, seeded from the data file (school.json): the "school" object with its
 * settings and one array ("table") per kind of record. Uploaded files are kept by their URL path.
 * SchoolServer runs one handler at a time, so handlers may read and change rows directly.
 */
public final class Store {
  private final JsonObject root;
  private final Map<String, byte[]> files = new LinkedHashMap<>();

  public Store(Path dataFile) throws IOException {
    root = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
        .getAsJsonObject();
  }

  /** The school's own settings (name, app-info values, module grants...). */
  public JsonObject school() {
    return root.getAsJsonObject("school");
  }

  /** The session names, newest first as the data file lists them. */
  public List<String> sessions() {
    List<String> out = new ArrayList<>();
    for (JsonElement e : table("sessions")) {
      out.add(e.getAsString());
    }
    return out;
  }

  /** A table's rows (made empty when the data file has none), changed in place by inserts/deletes. */
  public JsonArray table(String name) {
    if (!root.has(name)) {
      root.add(name, new JsonArray());
    }
    return root.getAsJsonArray(name);
  }

  public List<JsonObject> find(String table, Predicate<JsonObject> where) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : table(table)) {
      if (e.isJsonObject() && where.test(e.getAsJsonObject())) {
        out.add(e.getAsJsonObject());
      }
    }
    return out;
  }

  public JsonObject first(String table, Predicate<JsonObject> where) {
    List<JsonObject> all = find(table, where);
    return all.isEmpty() ? null : all.get(0);
  }

  /** Adds a row; when it has no idKey member it gets the next number after the table's highest. */
  public JsonObject insert(String table, String idKey, JsonObject row) {
    if (!row.has(idKey)) {
      long max = 0;
      for (JsonElement e : table(table)) {
        try {
          max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idKey)));
        } catch (NumberFormatException ignored) {
          // non-numeric ids do not take part in numbering
        }
      }
      row.addProperty(idKey, String.valueOf(max + 1));
    }
    table(table).add(row);
    return row;
  }

  /** Removes the matching rows; returns how many went. */
  public int delete(String table, Predicate<JsonObject> where) {
    JsonArray rows = table(table);
    int removed = 0;
    for (int i = rows.size() - 1; i >= 0; i--) {
      if (rows.get(i).isJsonObject() && where.test(rows.get(i).getAsJsonObject())) {
        rows.remove(i);
        removed++;
      }
    }
    return removed;
  }

  /** Keeps an uploaded file to be served at /path (e.g. "media/photo/101.jpg"). */
  public void putFile(String path, byte[] bytes) {
    files.put(path.replaceFirst("^/+", ""), bytes);
  }

  public byte[] file(String path) {
    return files.get(path.replaceFirst("^/+", ""));
  }

  /** A member as text ("" when absent or null). */
  public static String str(JsonObject o, String key) {
    if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
      return "";
    }
    JsonElement e = o.get(key);
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** Whether a row's member equals the value (as text). */
  public static Predicate<JsonObject> eq(String key, String value) {
    return o -> str(o, key).equals(value);
  }
}
