/*
 * Registers three admin routes: adminRole checks the session, then returns the admin's roles with
 * school settings; loginCheck reports whether the token matches; the push-token route reuses
 * StudentHandlers.fcmToken.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The admin dashboard's endpoints: the granted tiles (admin role), push token and login check. */
public final class AdminHandlers implements Module {
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/admin/app-admin-role.php", this::adminRole);
    server.route("/api_new/admin/app-fcm-token-update_admin.php", r -> StudentHandlers.fcmToken(store, "admin", r));
    server.route("/api_new/admin/login_check.php", this::loginCheck);
  }

  /** GET ?admin_id=&session= */
  private Object adminRole(Request r) {
    String id = r.require("admin_id");
    String session = r.require("session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    JsonObject row = store.first("admins", Store.eq("id", id));
    if (row == null) {
      throw new ApiError("Admin not found");
    }
    JsonObject school = store.school();
    JsonObject out = SchoolServer.ok();
    out.add("data", row.has("roles") ? row.getAsJsonArray("roles").deepCopy() : new JsonArray());
    out.addProperty("app_theme_color", Store.str(school.getAsJsonObject("status_info"), "app_theme_color"));
    out.addProperty("school_message", Store.str(school, "school_message"));
    out.addProperty("school_info", Store.str(school, "school_info"));
    out.addProperty("face_req_delay", school.get("face_req_delay").getAsLong());
    return out;
  }

  /** GET ?idno=<admin id>&token= */
  private Object loginCheck(Request r) {
    String id = r.require("idno");
    JsonObject row = store.first("admins", Store.eq("id", id));
    if (row == null) {
      throw new ApiError("Admin not found");
    }
    JsonObject out = SchoolServer.ok();
    out.addProperty("token_match", CommonHandlers.tokenMatch(row, r.param("token", "")));
    return out;
  }
}
