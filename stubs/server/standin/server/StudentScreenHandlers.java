package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

/**
 * The student/parent screens' endpoints: password change, profile info and its updates, homework,
 * timetable files, syllabus, teacher remarks, birthdays, classmates, teachers, calendar, survey,
 * live classes with attendance, leave applications and the school-visit (sale) records.
 */
public final class StudentScreenHandlers implements Module {
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    String s = "/api_new/student/";
    server.route(s + "app-change-password.php", this::changePassword);
    server.route(s + "get_student_profile_info.php", this::profileInfo);
    server.route(s + "app_email_update.php", this::updateEmail);
    server.route(s + "app_update_student_info.php", this::updateInfo);
    server.route(s + "app-homework.php", this::homework);
    server.route(s + "app-timetable-view.php", r -> files(r, true, "timetables", "class_timetables"));
    server.route(s + "app-syllabus-view.php", r -> files(r, false, "syllabus"));
    server.route(s + "app-performance-view-student.php", this::performance);
    server.route(s + "app-birthday-view.php", this::birthdays);
    server.route(s + "app-myclass-mate.php", this::classmates);
    server.route(s + "app-class-teacher-view.php", this::classTeachers);
    server.route(s + "app-new-calendar.php", this::calendar);
    server.route(s + "app-survey-data.php", this::survey);
    server.route("/api_new/liveclass-stu-wise.php", this::liveClasses);
    server.route("/api_new/meet_attendance.php", this::meetAttendance);
    server.route(s + "get_student_leave.php", this::leaves);
    server.route(s + "post_save_student_leave.php", this::saveLeave);
    server.route(s + "api_get_sale_data.php", this::saleData);
    server.route(s + "api_save_sale_data.php", this::saveSaleData);
  }

  private JsonObject student(String idno, String session) {
    JsonObject row = store.first("students", x -> Store.str(x, "idno").equals(idno)
        && Store.str(x, "session").equals(session));
    if (row == null) {
      throw new ApiError("Student not found in session " + session);
    }
    return row;
  }

  private static JsonObject data(JsonElement data) {
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** POST {json: base64 {id, session, old_pass, new_pass}}: the password is the family's, so every session row changes. */
  private Object changePassword(Request r) {
    String raw = r.require("json");
    JsonObject js;
    try {
      js = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8))
          .getAsJsonObject();
    } catch (RuntimeException e) {
      throw new ApiError("Invalid json");
    }
    JsonObject row = student(Request.require(js, "id"), Request.require(js, "session"));
    String newPass = Request.require(js, "new_pass");
    if (!Store.str(row, "password").equals(Request.require(js, "old_pass"))) {
      throw new ApiError("Old password is not correct");
    }
    for (JsonObject x : store.find("students", Store.eq("admissionno", Store.str(row, "admissionno")))) {
      x.addProperty("password", newPass);
    }
    return SchoolServer.ok("Password changed successfully");
  }

  /** GET ?idno=&session=: the JSON names the app's StudentProfileModel reads (cast = religion, hygiene = caste, height = Aadhaar). */
  private Object profileInfo(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    JsonObject o = new JsonObject();
    for (String k : new String[] {"name", "photo", "admissionno", "fincome", "dob", "fname", "mname", "session",
        "address", "mobile", "email", "height"}) {
      o.addProperty(k, Store.str(row, k));
    }
    o.addProperty("cast", Store.str(row, "religion"));
    o.addProperty("hygiene", Store.str(row, "cast"));
    o.addProperty("class_section", Store.str(row, "class") + "-" + Store.str(row, "section"));
    return data(o);
  }

  /** POST {idno, session, email}. */
  private Object updateEmail(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    String email = r.require("email");
    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw new ApiError("Invalid e-mail");
    }
    row.addProperty("email", email);
    JsonObject out = SchoolServer.ok("E-mail updated");
    out.addProperty("email", email);
    return out;
  }

  /** POST {idno, session, field (height | hygiene | cast, as the profile's JSON names them), value}. */
  private Object updateInfo(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    String value = r.require("value");
    switch (r.require("field")) {
      case "height":
        if (!value.matches("\\d{12}")) {
          throw new ApiError("Aadhaar number must have 12 digits");
        }
        row.addProperty("height", value);
        break;
      case "hygiene":
        row.addProperty("cast", value);
        break;
      case "cast":
        row.addProperty("religion", value);
        break;
      default:
        throw new ApiError("Unknown field");
    }
    return SchoolServer.ok("Updated successfully");
  }

  /** GET ?class=&section=&session=&date=: rows of "homework" {class, section, session, date, subject, assignment, homework_detail, download}. */
  private Object homework(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    String session = r.require("session");
    String date = r.require("date");
    JsonArray out = new JsonArray();
    for (JsonObject h : store.find("homework", x -> Store.str(x, "class").equals(cls)
        && Store.str(x, "session").equals(session) && Store.str(x, "date").equals(date)
        && (Store.str(x, "section").isEmpty() || Store.str(x, "section").equals(sec)))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"id", "subject", "assignment"}) {
        o.addProperty(k, Store.str(h, k));
      }
      o.addProperty("detail", Store.str(h, "homework_detail"));
      o.addProperty("img", Store.str(h, "download"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No homework for " + date);
    }
    return data(out);
  }

  /**
   * GET ?session=&class=&section=: the file paths uploaded for the class (timetable or syllabus),
   * kept in the tables' "timetable" member.
   */
  private Object files(Request r, boolean timetable, String... tables) {
    String cls = r.require("class");
    String session = r.require("session");
    String sec = r.param("section", "");
    JsonArray out = new JsonArray();
    for (String table : tables) {
      for (JsonObject f : store.find(table, x -> Store.str(x, "class").equals(cls)
          && Store.str(x, "session").equals(session)
          && (Store.str(x, "section").isEmpty() || Store.str(x, "section").equals(sec)))) {
        out.add(Store.str(f, "timetable"));
      }
    }
    JsonObject res = out.size() == 0 ? new JsonObject() : data(out);
    if (out.size() == 0) {
      res.addProperty("status", 0);
      res.addProperty("msg", "Nothing uploaded yet");
    }
    if (timetable) {
      res.addProperty("module_name", "Time Table");
      res.addProperty("module_name2", "Day Wise");
    }
    return res;
  }

  /** GET ?idno=&session=: the teachers' remarks on the student, newest first. */
  private Object performance(Request r) {
    String idno = r.require("idno");
    String session = r.require("session");
    List<JsonObject> rows = store.find("performance", x -> Store.str(x, "idno").equals(idno)
        && Store.str(x, "session").equals(session));
    rows.sort((a, b) -> Store.str(b, "date").compareTo(Store.str(a, "date")));
    JsonArray out = new JsonArray();
    for (JsonObject p : rows) {
      JsonObject o = new JsonObject();
      o.addProperty("date", Store.str(p, "date"));
      o.addProperty("detail", Store.str(p, "detail"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No remark yet");
    }
    return data(out);
  }

  /** GET ?session=: students of the session born on today's day and month, by class. */
  private Object birthdays(Request r) {
    String session = r.require("session");
    String today = LocalDate.now().toString().substring(5);
    List<JsonObject> rows = store.find("students", x -> Store.str(x, "session").equals(session)
        && Store.str(x, "dob").length() == 10 && Store.str(x, "dob").substring(5).equals(today));
    rows.sort((a, b) -> Store.str(a, "class").compareTo(Store.str(b, "class")));
    JsonArray out = new JsonArray();
    for (JsonObject s : rows) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"class", "section", "name", "dob", "photo"}) {
        o.addProperty(k, Store.str(s, k));
      }
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No birthday today");
    }
    return data(out);
  }

  /** GET ?class=&section=&session=: the students of the class and section. */
  private Object classmates(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("students", x -> Store.str(x, "class").equals(cls)
        && Store.str(x, "section").equals(sec) && Store.str(x, "session").equals(session))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"name", "class", "section", "photo"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("rollno", Store.str(s, "fincome"));
      out.add(o);
    }
    return data(out);
  }

  /** GET ?class=&session=&section=: data{class_teacher{id,name,photo}, subject_teacher[]{id,name,subject,photo}}. */
  private Object classTeachers(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    r.require("session");
    JsonObject data = new JsonObject();
    for (JsonObject t : store.find("teachers", x -> x.has("class_teacher_of")
        && x.get("class_teacher_of").isJsonObject())) {
      JsonObject of = t.getAsJsonObject("class_teacher_of");
      if (Store.str(of, "class").equals(cls) && Store.str(of, "section").equals(sec)) {
        data.add("class_teacher", teacher(t, null));
      }
    }
    JsonArray subjects = new JsonArray();
    for (JsonObject st : store.find("subject_teachers", x -> Store.str(x, "class").equals(cls)
        && (Store.str(x, "section").isEmpty() || Store.str(x, "section").equals(sec)))) {
      JsonObject t = store.first("teachers", Store.eq("idno", Store.str(st, "teacher_id")));
      if (t != null) {
        subjects.add(teacher(t, Store.str(st, "subject")));
      }
    }
    data.add("subject_teacher", subjects);
    if (!data.has("class_teacher") && subjects.size() == 0) {
      throw new ApiError("No teacher assigned to this class");
    }
    return data(data);
  }

  private static JsonObject teacher(JsonObject t, String subject) {
    JsonObject o = new JsonObject();
    o.addProperty("id", Store.str(t, "idno"));
    o.addProperty("name", Store.str(t, "name"));
    o.addProperty("photo", Store.str(t, "photo"));
    if (subject != null) {
      o.addProperty("subject", subject);
    }
    return o;
  }

  /** GET ?session=: the holidays and events entered for the session. */
  private Object calendar(Request r) {
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject c : store.find("calendar", Store.eq("session", session))) {
      JsonObject o = c.deepCopy();
      String date = Store.str(c, "date");
      if (date.length() == 10) {
        o.addProperty("year", Integer.parseInt(date.substring(0, 4)));
        o.addProperty("month", Integer.parseInt(date.substring(5, 7)));
      }
      out.add(o);
    }
    return data(out);
  }

  /** POST the survey form; phone and is_satisfied are required, a "no" needs its reason. */
  private Object survey(Request r) {
    JsonObject row = new JsonObject();
    row.addProperty("idno", r.require("idno"));
    row.addProperty("session", r.require("session"));
    String phone = r.require("phone");
    if (!phone.matches("\\d{10,}")) {
      throw new ApiError("Invalid phone number");
    }
    String satisfied = r.require("is_satisfied");
    if (satisfied.equals("0") && r.param("not_satisfied", "").trim().isEmpty()) {
      throw new ApiError("Please tell us why you are not satisfied");
    }
    for (String k : new String[] {"name", "class", "guardian", "not_satisfied", "hrd", "send_month", "suggestion"}) {
      row.addProperty(k, r.param(k, ""));
    }
    row.addProperty("phone", phone);
    row.addProperty("is_satisfied", satisfied);
    store.insert("surveys", "id", row);
    return SchoolServer.ok("Thank you for your feedback");
  }

  /** POST {class, section, session, uid}: the class's live classes (rows of "live_classes"). */
  private Object liveClasses(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    String session = r.require("session");
    r.require("uid");
    JsonArray out = new JsonArray();
    for (JsonObject l : store.find("live_classes", x -> Store.str(x, "class").equals(cls)
        && Store.str(x, "session").equals(session)
        && (Store.str(x, "section").isEmpty() || Store.str(x, "section").equals(sec)))) {
      out.add(l.deepCopy());
    }
    if (out.size() == 0) {
      throw new ApiError("No live class scheduled");
    }
    return data(out);
  }

  /** POST {student_id, class, section, chapter, topic, teacher_id, session, user_email}. */
  private Object meetAttendance(Request r) {
    JsonObject row = new JsonObject();
    for (String k : new String[] {"student_id", "class", "teacher_id", "session"}) {
      row.addProperty(k, r.require(k));
    }
    for (String k : new String[] {"section", "chapter", "topic", "user_email"}) {
      row.addProperty(k, r.param(k, ""));
    }
    row.addProperty("date", LocalDate.now().toString());
    store.insert("meet_attendance", "id", row);
    return SchoolServer.ok("Attendance marked");
  }

  /** GET ?session=&student_id=: the student's applications; leave_date is a JSON text of [{date, leave_status}]. */
  private Object leaves(Request r) {
    String session = r.require("session");
    String id = r.require("student_id");
    JsonArray out = new JsonArray();
    for (JsonObject l : store.find("student_leaves", x -> Store.str(x, "student_id").equals(id)
        && Store.str(x, "session").equals(session))) {
      out.add(l.deepCopy());
    }
    return data(out);
  }

  /**
   * POST {json: {student_id, session, class, section, subject, details, date_list[{leave_date}], image_name}}:
   * one application (content_id) with its days, each pending (leave_status 0) until the class teacher decides.
   */
  private Object saveLeave(Request r) {
    JsonObject js = r.json();
    String id = Request.require(js, "student_id");
    String session = Request.require(js, "session");
    student(id, session);
    String subject = Request.require(js, "subject");
    String details = Request.require(js, "details");
    JsonArray dates = js.has("date_list") && js.get("date_list").isJsonArray() ? js.getAsJsonArray("date_list")
        : new JsonArray();
    if (dates.size() == 0) {
      throw new ApiError("Please add leave date");
    }
    JsonArray days = new JsonArray();
    for (JsonElement d : dates) {
      JsonObject day = new JsonObject();
      day.addProperty("date", Request.require(d.getAsJsonObject(), "leave_date"));
      day.addProperty("leave_status", 0);
      days.add(day);
    }
    JsonObject row = new JsonObject();
    row.addProperty("content_id", String.valueOf(store.find("student_leaves", x -> true).size() + 1));
    row.addProperty("student_id", id);
    row.addProperty("session", session);
    row.addProperty("subject", subject);
    row.addProperty("details", details);
    row.addProperty("leave_date", days.toString());
    row.addProperty("image_name", Store.str(js, "image_name").isEmpty() ? "NA" : Store.str(js, "image_name"));
    row.addProperty("date", LocalDate.now().toString());
    store.insert("student_leaves", "id", row);
    return SchoolServer.ok("Leave applied successfully");
  }

  /** GET ?user_id=: the visit records the user entered. */
  private Object saleData(Request r) {
    String userId = r.require("user_id");
    JsonArray out = new JsonArray();
    for (JsonObject x : store.find("sale_data", Store.eq("user_id", userId))) {
      out.add(x.deepCopy());
    }
    if (out.size() == 0) {
      throw new ApiError("No data found");
    }
    return data(out);
  }

  /** POST {json: {user_id, school_name, director_contact, visit_date, ... the SaleDataModel fields}}. */
  private Object saveSaleData(Request r) {
    JsonObject js = r.json();
    Request.require(js, "user_id");
    Request.require(js, "school_name");
    Request.require(js, "visit_date");
    if (!Request.require(js, "director_contact").matches("\\d{10,}")) {
      throw new ApiError("Invalid director contact");
    }
    store.insert("sale_data", "id", js.deepCopy());
    return SchoolServer.ok("Data saved successfully");
  }
}
