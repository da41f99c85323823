package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * More admin screens' endpoints: the face kiosk's photo upload, the gallery's new images of an
 * event (an "Other" event adds its head) and their files, a new guard and his photo, a guard's
 * edit, the old-format calendar's images and their files, and the app intro's image. (The
 * objective-exam attempts of a paper and their deletion are TeacherExamHandlers'; the GPS vendor's
 * vehicles by status are TeacherRecordsHandlers'.)
 */
public final class AdminMoreHandlers implements Module {
  private static final String ADMIN = "/api_new/admin/";

  @Override
  public void register(SchoolServer server) {
    Store store = server.store();
    server.route("/api_new/faculty/face_att_file_upload.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/face/")));
    server.route(ADMIN + "app-gallery-insert.php", r -> addImages(store, r.json()));
    server.route(ADMIN + "image_file_uploader.php", r -> SchoolServer.ok(server.saveUpload(r, "uploads/gallery/")));
    server.route(ADMIN + "app-security-save.php", r -> addGuard(store, r));
    server.route(ADMIN + "security_image_upload.php", r -> SchoolServer.ok(server.saveUpload(r, "uploads/security/")));
    server.route(ADMIN + "app-security-update.php", r -> updateGuard(store, r));
    server.route(ADMIN + "app-calendar-insert.php", r -> addCalendarImages(store, r.json()));
    server.route(ADMIN + "calendar_image_file_uploader.php", r -> SchoolServer.ok(server.saveUpload(r, "uploads/calendar/")));
    server.route(ADMIN + "intro_image_upload.php", r -> SchoolServer.ok(server.saveUpload(r, "media/logo/")));
  }

  /** json {session, image_list[]}: one "calendar_images" {id, image_name} row per image. */
  private static JsonObject addCalendarImages(Store store, JsonObject js) {
    Request.require(js, "session");
    com.google.gson.JsonArray names = js.getAsJsonArray("image_list");
    if (names == null || names.size() == 0) {
      throw new ApiError("Select at least one image");
    }
    for (JsonElement name : names) {
      JsonObject row = new JsonObject();
      row.addProperty("image_name", "uploads/calendar/" + name.getAsString());
      store.insert("calendar_images", "id", row);
    }
    return SchoolServer.ok("Calendar added successfully");
  }

  /** json {is_new_head, head, head_id, session, image_list[]}: one gallery row per image. */
  private static JsonObject addImages(Store store, JsonObject js) {
    String head = Request.require(js, "head");
    if ("1".equals(Store.str(js, "is_new_head"))) {
      JsonObject row = new JsonObject();
      row.addProperty("head", head);
      store.insert("image_heads", "id", row);
    }
    for (JsonElement name : js.getAsJsonArray("image_list")) {
      JsonObject row = new JsonObject();
      row.addProperty("head", head);
      row.addProperty("image_name", "uploads/gallery/" + name.getAsString());
      row.addProperty("session", Store.str(js, "session"));
      store.insert("gallery", "id", row);
    }
    return SchoolServer.ok("Images added successfully");
  }

  /** POST name, mobile, address, image (the uploaded photo's name): the guard, entered now. */
  private static JsonObject addGuard(Store store, Request r) {
    JsonObject row = new JsonObject();
    for (String key : new String[] {"name", "mobile", "address"}) {
      row.addProperty(key, r.require(key));
    }
    row.addProperty("image", "uploads/security/" + r.require("image"));
    row.addProperty("visit_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    store.insert("security", "id", row);
    return SchoolServer.ok("Security added successfully");
  }

  /** POST id, name, mobile, address, image (the photo's file name, new or kept): the guard's new details. */
  private static JsonObject updateGuard(Store store, Request r) {
    JsonObject row = store.first("security", Store.eq("id", r.require("id")));
    if (row == null) {
      throw new ApiError("Security entry not found");
    }
    for (String key : new String[] {"name", "mobile", "address"}) {
      row.addProperty(key, r.require(key));
    }
    if (!r.param("image", "").isEmpty()) {
      row.addProperty("image", "uploads/security/" + r.param("image"));
    }
    return SchoolServer.ok("Security updated successfully");
  }
}
