package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The student dashboard's endpoints: its module list, the push-token record and the sibling list. */
public final class StudentHandlers implements Module {
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/student/app_student_module.php", this::modules);
    server.route("/api_new/student/app-fcm-token-update.php", r -> fcmToken(store, "student", r));
    server.route("/api_new/student/get_sibling.php", this::siblings);
  }

  /** GET ?idno=&token=&last_record_id=&session=&class= */
  private Object modules(Request r) {
    String idno = r.require("idno");
    String session = r.require("session");
    JsonObject row = store.first("students", Store.eq("idno", idno));
    if (row == null || !Store.str(row, "session").equals(session)) {
      throw new ApiError("Student not found in session " + session);
    }
    JsonObject school = store.school();
    JsonObject info = school.getAsJsonObject("status_info");
    JsonObject out = SchoolServer.ok();
    out.addProperty("student_status", row.has("status") ? row.get("status").getAsInt() : 1);
    out.addProperty("token_match", CommonHandlers.tokenMatch(row, r.param("token", "")));
    out.addProperty("loc", Store.str(school, "loc"));
    out.addProperty("res_mode", school.get("res_mode").getAsInt());
    out.addProperty("new_notification_count", newNotifications(row, r.param("last_record_id", "0")));
    out.addProperty("school_website", Store.str(info, "school_website"));
    out.addProperty("fee_display_type", row.has("fee_display_type") ? row.get("fee_display_type").getAsInt() : 0);
    out.addProperty("student_house", Store.str(row, "medium"));
    out.addProperty("house_color", Store.str(row, "house_color"));
    out.addProperty("app_theme_color", Store.str(info, "app_theme_color"));
    out.addProperty("online_study_server", Store.str(info, "online_study_server"));
    out.addProperty("is_cls_same", info.get("is_cls_same").getAsInt());
    out.add("modules", school.getAsJsonArray("student_modules").deepCopy());
    String enforced = Store.str(school, "enforced_session");
    boolean enforce = !enforced.isEmpty() && !enforced.equals(session);
    out.addProperty("enforce_session_change", enforce ? 1 : 0);
    out.addProperty("enforced_session", enforce ? enforced : "");
    out.addProperty("student_message", Store.str(school, "student_message"));
    out.addProperty("sibling_mode", school.get("sibling_mode").getAsInt());
    out.addProperty("sibling_count", CommonHandlers.siblings(store, row).size());
    out.addProperty("nav_item", school.get("nav_item").getAsInt());
    for (String k : new String[] {"about_us", "contact_us", "refund", "privacy", "terms"}) {
      out.addProperty(k, Store.str(school, k));
    }
    return out;
  }

  /** Notices of the student's session for everyone or the student's class/section, newer than lastId. */
  private int newNotifications(JsonObject student, String lastId) {
    long last;
    try {
      last = Long.parseLong(lastId);
    } catch (NumberFormatException e) {
      throw new ApiError("Invalid last_record_id");
    }
    int n = 0;
    for (JsonObject x : store.find("notifications", Store.eq("session", Store.str(student, "session")))) {
      String cls = Store.str(x, "class");
      String sec = Store.str(x, "section");
      boolean mine = cls.equals("all") || (cls.equals(Store.str(student, "class"))
          && (sec.isEmpty() || sec.equals(Store.str(student, "section"))));
      if (mine && Long.parseLong(Store.str(x, "id")) > last) {
        n++;
      }
    }
    return n;
  }

  /** GET ?idno=&session= : the other children of the family in that session. */
  private Object siblings(Request r) {
    String idno = r.require("idno");
    String session = r.require("session");
    JsonObject row = store.first("students", s -> Store.str(s, "idno").equals(idno)
        && Store.str(s, "session").equals(session));
    if (row == null) {
      throw new ApiError("Student not found in session " + session);
    }
    JsonArray data = new JsonArray();
    for (JsonObject s : CommonHandlers.siblings(store, row)) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"name", "class", "section", "admissionno", "idno"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("photo", "media/photo/" + Store.str(s, "photo"));
      data.add(o);
    }
    if (data.size() == 0) {
      throw new ApiError("No sibling found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** POST {id, token}: keeps the user's push token (shared by the three roles' token endpoints). */
  static Object fcmToken(Store store, String userType, Request r) {
    String id = r.require("id");
    String token = r.param("token", "");
    JsonObject row = CommonHandlers.user(store, userType, id);
    if (row == null) {
      throw new ApiError("User not found");
    }
    row.addProperty("fcm_token", token);
    return SchoolServer.ok("Token updated");
  }

}
