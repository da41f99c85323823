package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Endpoints every role uses: app-info (school name, logo, sessions, settings), the one login
 * endpoint for students, teachers and admins, the admin's password-less student login, and the
 * single-device-login record.
 */
public final class CommonHandlers implements Module {
  /** The login "data" members ActivityNewLogin stores, per user type. */
  static final String[] STUDENT_KEYS = {"idno", "admissionno", "name", "class", "section", "mobile", "fname",
      "mname", "dob", "fincome", "gender", "address", "session", "password", "school_id", "photo", "email",
      "fcm_token", "sibling_id", "cast", "religion", "medium", "height", "device_name"};
  static final String[] TEACHER_KEYS = {"idno", "department", "designation", "salery", "shift", "medium", "sex",
      "experience", "doj", "name", "dob", "fname", "mname", "foccupation", "qualification", "email", "mobile",
      "address", "photo", "session", "status", "udate", "password", "school_id", "added_by", "channel_id",
      "device_name"};
  static final String[] ADMIN_KEYS = {"id", "login_id", "password", "name", "photo", "mobile", "school_id",
      "session", "device_name"};

  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/app-info.php", this::appInfo);
    server.route("/api_new/student/app-login.php", r -> login(r, true));
    server.route("/api_new/admin/app-login-admin.php", r -> login(r, false));
    server.route("/api_new/sdl_update.php", this::sdlUpdate);
  }

  private Object appInfo(Request r) {
    JsonObject school = store.school();
    JsonObject data = new JsonObject();
    data.addProperty("site_name", Store.str(school, "site_name"));
    data.addProperty("logo", Store.str(school, "logo"));
    data.addProperty("address", Store.str(school, "address"));
    data.add("ftp", school.getAsJsonObject("ftp").deepCopy());
    JsonArray sessions = new JsonArray();
    for (String s : store.sessions()) {
      sessions.add(s);
    }
    data.add("session", sessions);
    data.add("status-info", school.getAsJsonObject("status_info").deepCopy());
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /**
   * GET ?user_type=&login_id=&password=&session= (with password) or ?user_type=student|teacher&login_id=&session=
   * (the admin's direct student or teacher login, no password).
   */
  private Object login(Request r, boolean withPassword) {
    String userType = r.require("user_type");
    String loginId = r.require("login_id");
    String password = withPassword ? r.require("password") : null;
    String session = r.require("session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    JsonObject school = store.school();
    JsonObject data = new JsonObject();
    String sibling = "";
    switch (userType) {
      case "student": {
        List<JsonObject> all = store.find("students", Store.eq("admissionno", loginId));
        JsonObject row = null;
        for (JsonObject s : all) {
          if (Store.str(s, "session").equals(session)) {
            row = s;
          }
        }
        if (all.isEmpty() || (password != null && !Store.str(all.get(0), "password").equals(password))) {
          throw new ApiError("Invalid login id or password");
        }
        if (row == null) {
          throw new ApiError("You are not promoted to session " + session);
        }
        copy(row, data, STUDENT_KEYS);
        data.addProperty("status", row.has("status") ? row.get("status").getAsInt() : 1);
        data.addProperty("fee_display_type", row.has("fee_display_type") ? row.get("fee_display_type").getAsInt() : 0);
        data.addProperty("is_app_login", appLogin(row));
        StringBuilder sb = new StringBuilder();
        for (JsonObject s : siblings(row)) {
          sb.append(sb.length() == 0 ? "" : ",").append(Store.str(s, "admissionno"));
        }
        sibling = sb.toString();
        break;
      }
      case "teacher": {
        JsonObject row = store.first("teachers", Store.eq("login_id", loginId));
        if (row == null || (password != null && !Store.str(row, "password").equals(password))) {
          throw new ApiError("Invalid login id or password");
        }
        copy(row, data, TEACHER_KEYS);
        data.addProperty("session", session);
        data.addProperty("is_app_login", appLogin(row));
        break;
      }
      case "admin": {
        JsonObject row = store.first("admins", Store.eq("login_id", loginId));
        if (row == null || password == null || !Store.str(row, "password").equals(password)) {
          throw new ApiError("Invalid login id or password");
        }
        copy(row, data, ADMIN_KEYS);
        data.addProperty("session", session);
        data.addProperty("is_app_login", appLogin(row));
        break;
      }
      default:
        throw new ApiError("Invalid user type " + userType);
    }
    JsonObject out = SchoolServer.ok();
    out.addProperty("allow_login", school.get("allow_login").getAsInt());
    out.addProperty("login_message", Store.str(school, "login_message"));
    out.addProperty("is_sdl_enable", school.get("is_sdl_enable").getAsInt());
    out.addProperty("sibling", sibling);
    out.add("data", data);
    return out;
  }

  /** POST {user_id, is_mob_login, mob_identifier, device_name, user_type}: records (or ends) the device login. */
  private Object sdlUpdate(Request r) {
    String userId = r.require("user_id");
    String userType = r.require("user_type");
    String isMobLogin = r.require("is_mob_login");
    JsonObject row = user(store, userType, userId);
    if (row == null) {
      throw new ApiError("User not found");
    }
    for (JsonObject same : sameLogin(store, userType, row)) {
      same.addProperty("is_app_login", isMobLogin.equals("1") ? 1 : 0);
      same.addProperty("mob_identifier", r.param("mob_identifier", ""));
      same.addProperty("device_name", r.param("device_name", ""));
    }
    return SchoolServer.ok("Login device updated");
  }

  /** The record of a user by the id the app sends back (idno for students/teachers, id for admins). */
  static JsonObject user(Store store, String userType, String id) {
    switch (userType) {
      case "student":
        return store.first("students", Store.eq("idno", id));
      case "teacher":
        return store.first("teachers", Store.eq("idno", id));
      case "admin":
        return store.first("admins", Store.eq("id", id));
      default:
        throw new ApiError("Invalid user type " + userType);
    }
  }

  /** All records of the same login: a student has one per session under one admission number. */
  static List<JsonObject> sameLogin(Store store, String userType, JsonObject row) {
    if (userType.equals("student")) {
      return store.find("students", Store.eq("admissionno", Store.str(row, "admissionno")));
    }
    return List.of(row);
  }

  /**
   * 0 when the app's device token is the one recorded at login (or no device login is recorded),
   * 1 when another device logged in since.
   */
  static int tokenMatch(JsonObject row, String token) {
    if (!Store.str(row, "is_app_login").equals("1")) {
      return 0;
    }
    return Store.str(row, "mob_identifier").equals(token == null ? "" : token) ? 0 : 1;
  }

  /** Other students of the same family (same non-empty sibling_id) in the row's session. */
  static List<JsonObject> siblings(Store store, JsonObject row) {
    String family = Store.str(row, "sibling_id");
    String session = Store.str(row, "session");
    return store.find("students", s -> !family.isEmpty() && Store.str(s, "sibling_id").equals(family)
        && Store.str(s, "session").equals(session) && !Store.str(s, "idno").equals(Store.str(row, "idno")));
  }

  private List<JsonObject> siblings(JsonObject row) {
    return siblings(store, row);
  }

  private static int appLogin(JsonObject row) {
    return Store.str(row, "is_app_login").equals("1") ? 1 : 0;
  }

  private static void copy(JsonObject from, JsonObject to, String[] keys) {
    for (String k : keys) {
      to.addProperty(k, Store.str(from, k));
    }
  }

}
