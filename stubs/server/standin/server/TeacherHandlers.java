package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The teacher dashboard's endpoints: the granted tiles (staff role), push token and login check. */
public final class TeacherHandlers implements Module {
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/faculty/app-staff-role.php", this::staffRole);
    server.route("/api_new/faculty/app-fcm-token-update_teacher.php",
        r -> StudentHandlers.fcmToken(store, "teacher", r));
    server.route("/api_new/faculty/login_validation.php", this::loginValidation);
  }

  /** GET ?staff_id=&session= */
  private Object staffRole(Request r) {
    String id = r.require("staff_id");
    String session = r.require("session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    JsonObject row = store.first("teachers", Store.eq("idno", id));
    if (row == null) {
      throw new ApiError("Staff not found");
    }
    JsonObject school = store.school();
    JsonObject info = school.getAsJsonObject("status_info");
    JsonObject out = SchoolServer.ok();
    out.addProperty("staff_status", Integer.parseInt(Store.str(row, "status")));
    out.add("data", row.has("roles") ? row.getAsJsonArray("roles").deepCopy() : new JsonArray());
    out.addProperty("app_theme_color", Store.str(info, "app_theme_color"));
    out.addProperty("teacher_attendance_period", school.get("teacher_attendance_period").getAsInt());
    out.addProperty("online_study_server", Store.str(info, "online_study_server"));
    String[] loc = Store.str(school, "loc").split(",");
    out.addProperty("school_loc_lat", loc[0].trim());
    out.addProperty("school_loc_lng", loc.length > 1 ? loc[1].trim() : "");
    out.addProperty("loc_radius", school.get("loc_radius").getAsInt());
    out.addProperty("face_att_system", school.get("face_att_system").getAsInt());
    out.addProperty("sdk_key", Store.str(school, "sdk_key"));
    out.addProperty("sdk_secret", Store.str(school, "sdk_secret"));
    out.addProperty("mail", Store.str(school, "zoom_mail"));
    out.addProperty("pass", Store.str(school, "zoom_pass"));
    out.addProperty("school_message", Store.str(school, "school_message"));
    return out;
  }

  /** GET ?idno=&token= : whether the school lets the app in and the device is still the logged-in one. */
  private Object loginValidation(Request r) {
    String id = r.require("idno");
    JsonObject row = store.first("teachers", Store.eq("idno", id));
    if (row == null) {
      throw new ApiError("Staff not found");
    }
    JsonObject school = store.school();
    JsonObject out = SchoolServer.ok();
    out.addProperty("allow_login", school.get("allow_login").getAsInt());
    out.addProperty("login_message", Store.str(school, "login_message"));
    out.addProperty("token_match", CommonHandlers.tokenMatch(row, r.param("token", "")));
    return out;
  }
}
