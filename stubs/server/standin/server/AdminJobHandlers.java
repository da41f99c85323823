/*
 * Routes the admin app's URLs to handlers that read and write the server's Store, which register()
 * fetches first, so no handler may run before register(). Each handler returns either a JSON reply
 * begun with SchoolServer.ok() or, for the report pages, an HTML string, several built through
 * AdminScreensHandlers.table; missing rows and several empty results throw an ApiError. Many
 * handlers first pass the request through session(), which rejects a session the Store does not
 * list. SMS and push requests are handled by inserting a row into "sms" or "pushes" and answering
 * ok.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.AdminScreensHandlers.table;
import static standin.server.AdminScreensHandlers.within;

/**
 * The admin jobs' endpoints: student and teacher lists (portals), departments, student and staff
 * circulars (list, add, delete), today's teacher attendance (list, submit), the SMS and push
 * gateways, and the web reports of student and staff attendance (day, all classes, date range,
 * month, teacher, leaves), fee collection, transport (vehicle, route, pickup, class), stock
 * (stock, in, out, supplier) and the inventory issued (to students, to staff).
 *
 * Also the admin's password change, the students' appointment requests ("gate_passes", as the
 * student's screen stores them, status Pending|Present|Absent) and the approval of teachers' leaves ("teacher_leaves", as
 * the teacher's leave screen stores them).
 *
 * Tables: "student_circulars" {id, session, date, notice_detail, added_by, classes (comma list) with sections {class: [section]}
 * or student_type with students (comma list of names), file}, "staff_circulars" {id, session,
 * date, notice_detail, added_by, teachers (comma list of ids), file}, "teacher_attendance" {date, idno, status A}, "attendance" {date, idno, status P|A},
 * "task_reports" (as the teacher's task screen stores them), "daily_activities" {date, teacher_id,
 * activity}, "web_roles" {id, name, status, make_discount_status, reset_discount_status}, "stock"
 * {session, id, head, name, quantity, unit, price, amount, location, remaining, allotted_amount,
 * allotted, date, supplier}, "vehicles" {id, type bus|route|pickup, name} (a student's bus, route and pickup: its "bus_id",
 * "route_id", "pickup_id"), "teacher_inventory" and "student_inventory" (as the teacher's and student's screens read them), "marks" {session, term, idno, subject, type, obtain, total}, "sms" {mobile, str, page}, "pushes" {path, id, class, title, msg}.
 */
public final class AdminJobHandlers implements Module {
  private static final String ADMIN = "/api_new/admin/";
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/faculty/app-student-list.php", this::students);
    server.route("/api_new/faculty/app-teacher-list.php", this::teachers);
    server.route(ADMIN + "get_teachers_deparment.php", this::departments);
    server.route(ADMIN + "student_circular_view.php", r -> circulars(r, "student_circulars"));
    server.route(ADMIN + "teacher_circular_view.php", r -> circulars(r, "staff_circulars"));
    server.route(ADMIN + "delete_teacher_circular.php", this::deleteCircular);
    server.route(ADMIN + "app-notice_student_insert.php", r -> addCircular(r, "student_circulars"));
    server.route(ADMIN + "app-notice_teacher_insert.php", r -> addCircular(r, "staff_circulars"));
    server.route(ADMIN + "post_add_student_circular.php", r -> addCircular(r, "student_circulars"));
    server.route(ADMIN + "get_student_by_type.php", this::studentsByType);
    server.route(ADMIN + "app-teacher-att-list.php", this::teacherAttendance);
    server.route(ADMIN + "app-teacher-att-insert.php", this::saveTeacherAttendance);
    server.route(ADMIN + "class_wise_att_report.php", this::classAttendancePage);
    server.route(ADMIN + "single_day_att_report.php", this::staffAttendancePage);
    server.route(ADMIN + "collection_sheet.php", this::collectionPage);
    server.route(ADMIN + "app_student_result.php", this::classResult);
    server.route(ADMIN + "app-change-password.php", this::changePassword);
    server.route(ADMIN + "app-leave-view-admin.php", this::leaves);
    server.route(ADMIN + "get_teacher_task_report.php", this::taskReports);
    server.route(ADMIN + "app-teacher-report.php", this::teacherRoles);
    server.route(ADMIN + "app-classteacher.php", r -> classTeachers(r, false));
    server.route(ADMIN + "app-subjectteacher.php", r -> classTeachers(r, true));
    server.route(ADMIN + "get_admin_roles.php", r -> rows("web_roles", null));
    server.route(ADMIN + "post_change_role_permission.php", this::changeRolePermission);
    server.route(ADMIN + "get_stock_report.php", this::stock);
    server.route(ADMIN + "get_inventory_data.php", this::inventoryLists);
    server.route(ADMIN + "stock_report.php", this::stockPage);
    server.route(ADMIN + "get_all_gatepass_entry.php", this::gatePasses);
    server.route(ADMIN + "get_bus_list.php", this::transportLists);
    server.route(ADMIN + "get_vehicle_list.php", r -> rows("vehicle_info", null));
    server.route(ADMIN + "app-security-view.php", r -> rows("security", null));
    server.route(ADMIN + "app-calendar-view.php", this::calendarMonth);
    server.route(ADMIN + "liveclass-stu-wise.php", r -> rows("live_classes", null));
    server.route("/api_new/google_meet_attendance.php", this::meetAttendance);
    server.route(ADMIN + "delete_meet_attendace.php", r -> {
      if (store.delete("meet_attendance", Store.eq("id", r.require("eid"))) == 0) {
        throw new ApiError("Entry not found");
      }
      return SchoolServer.ok("Entry deleted");
    });
    server.route(ADMIN + "app-calendar.php", this::saveCalendar);
    server.route(ADMIN + "app-security-delete.php", this::deleteGuard);
    server.route(ADMIN + "vehicle_wise_bus_report.php", this::vehiclePage);
    server.route(ADMIN + "update_gate_pass_entry.php", this::updateGatePasses);
    server.route(ADMIN + "daily_activity_report.php", this::dailyActivityPage);
    server.route(ADMIN + "update_teacher_leave_approve.php", r -> decideLeave(r, true));
    server.route(ADMIN + "update_teacher_leave.php", r -> decideLeave(r, false));
    server.route(ADMIN + "overall_class_att_report.php", this::overallAttendancePage);
    server.route(ADMIN + "student_date_wise_att_report.php", this::studentDateWisePage);
    server.route(ADMIN + "monthly_att_report.php", r -> staffMonthPage(r, ""));
    server.route(ADMIN + "teacher_wise_att_report.php", r -> staffMonthPage(r, r.require("idno")));
    server.route(ADMIN + "date_wise_att_report.php", r -> staffAbsencePage(session(r), "", r.require("fdate"), r.require("tdate")));
    server.route(ADMIN + "teacher_leave_report.php", this::leavePage);
    server.route(ADMIN + "route_wise_bus_report.php", r -> transportPage(r, "Route", "route_id", r.param("route", ""), "month"));
    server.route(ADMIN + "pickup_wise_bus_report.php", r -> transportPage(r, "Pickup", "pickup_id", r.param("bus", ""), "fmonth"));
    server.route(ADMIN + "class_wise_bus_report.php", r -> transportPage(r, "Bus", "bus_id", "", "fmonth"));
    server.route(ADMIN + "stock_in_report.php", this::stockInPage);
    server.route(ADMIN + "stock_out_report.php", this::stockOutPage);
    server.route(ADMIN + "supplier_report.php", this::supplierPage);
    server.route(ADMIN + "api-student-inventory.php", r -> inventoryDcrPage(r, "student_inventory", "idno", "students"));
    server.route(ADMIN + "api-faculty-inventory.php", r -> inventoryDcrPage(r, "teacher_inventory", "teacher_idno", "teachers"));
    server.route(ADMIN + "app-leave-remarks-insert.php", this::leaveRemarks);
    server.route("/api_new/app_message.php", this::sms);
    server.route("/api_new/app-info-setting.php", this::smsSetting);
    server.route(ADMIN + "api_app_setting.php", this::appSettings);
    server.route(ADMIN + "app_notification_control.php", r -> {
      JsonObject out = SchoolServer.ok();
      out.add("data", notificationControl());
      return out;
    });
    server.route(ADMIN + "update_notification_control.php", this::updateNotificationControl);
    server.route(ADMIN + "update_app_setting.php", this::updateAppSettings);
    for (String p : new String[] {"school_push.php", "push-notification-without-class.php",
        "push-notification-stu-wise.php", "push_notice_teacher.php"}) {
      server.route("/api_new/" + p, r -> push(p, r));
    }
  }

  private String session(Request r) {
    String session = r.require("session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    return session;
  }

  private static JsonObject copy(JsonObject from, String... keys) {
    JsonObject o = new JsonObject();
    for (String k : keys) {
      o.addProperty(k, Store.str(from, k));
    }
    return o;
  }

  /** GET ?session=: data.student[] {idno, admissionno, name, fname, fincome, class, section, mobile, photo}. */
  private JsonObject students(Request r) {
    String session = session(r);
    JsonArray list = new JsonArray();
    for (JsonObject s : store.find("students", Store.eq("session", session))) {
      list.add(copy(s, "idno", "admissionno", "name", "fname", "fincome", "class", "section", "mobile", "photo"));
    }
    if (list.size() == 0) {
      throw new ApiError("No student found");
    }
    JsonObject data = new JsonObject();
    data.add("student", list);
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /**
   * GET ?session=&type=hosteler|day_scholar|transport|non_transport: data[] {idno, name, admissionno,
   * photo}, the students whose "hosteler" or "transport" is (or is not) "1".
   */
  private JsonObject studentsByType(Request r) {
    String session = session(r);
    String type = r.require("type");
    if (!List.of("hosteler", "day_scholar", "transport", "non_transport").contains(type)) {
      throw new ApiError("Invalid type " + type);
    }
    String key = type.endsWith("transport") ? "transport" : "hosteler";
    JsonArray list = new JsonArray();
    for (JsonObject s : store.find("students", Store.eq("session", session))) {
      if (Store.str(s, key).equals("1") == (type.equals(key))) {
        list.add(copy(s, "idno", "name", "admissionno", "photo"));
      }
    }
    if (list.size() == 0) {
      throw new ApiError("No student found");
    }
    return SchoolServer.data(list);
  }

  /** GET ?session=: data[] {idno, id, name, fname, subject, mobile, photo, department}. */
  private JsonObject teachers(Request r) {
    session(r);
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      JsonObject o = copy(t, "idno", "name", "fname", "subject", "mobile", "photo", "department");
      o.addProperty("id", Store.str(t, "idno"));
      list.add(o);
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** GET: data[] the staff's departments. */
  private JsonObject departments(Request r) {
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      JsonElement d = t.get("department");
      if (d != null && !list.contains(d)) {
        list.add(d);
      }
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /**
   * GET ?session=: data[] {date, notice_detail, sender_name, content_id, file, and class_list[] +
   * student_id + type_student 0 (students) or teacher_list[] {name, mobile} (staff)}.
   */
  private JsonObject circulars(Request r, String table) {
    String session = session(r);
    JsonArray list = new JsonArray();
    for (JsonObject c : store.find(table, Store.eq("session", session))) {
      JsonObject o = copy(c, "date", "notice_detail");
      o.addProperty("content_id", Store.str(c, "id"));
      o.addProperty("sender_name", Store.str(store.first("admins", Store.eq("id", Store.str(c, "added_by"))), "name"));
      o.addProperty("file", Store.str(c, "file").isEmpty() ? "na" : Store.str(c, "file"));
      if (table.equals("student_circulars")) {
        JsonArray classes = new JsonArray();
        JsonArray names = new JsonArray();
        boolean toStudents = c.has("student_type");
        for (String to : Store.str(c, toStudents ? "students" : "classes").split(",")) {
          (toStudents ? names : classes).add(to);
        }
        o.add("class_list", classes);
        JsonObject students = new JsonObject();
        students.addProperty("student_type", Store.str(c, "student_type"));
        students.add("data", names);
        o.add("student_id", students);
        o.addProperty("type_student", toStudents ? 1 : 0);
        o.addProperty("view_action", "");
      } else {
        JsonArray teachers = new JsonArray();
        for (String id : Store.str(c, "teachers").split(",")) {
          JsonObject t = store.first("teachers", Store.eq("idno", id));
          if (t != null) {
            teachers.add(copy(t, "name", "mobile"));
          }
        }
        o.add("teacher_list", teachers);
      }
      list.add(o);
    }
    if (list.size() == 0) {
      throw new ApiError("No circular found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** GET ?cid=: removes the student or staff circular with that content id. */
  private JsonObject deleteCircular(Request r) {
    String id = r.require("cid");
    if (store.delete("student_circulars", Store.eq("id", id)) + store.delete("staff_circulars", Store.eq("id", id)) == 0) {
      throw new ApiError("Circular not found");
    }
    return SchoolServer.ok("Circular deleted");
  }

  /**
   * POST json={session, school_id, notice_detail, Added_by, image_name, and class[] {class_name,
   * section_list[]} or teacher_id[] or student_list {student_type, data[] (names)}}: data = the message.
   * The chosen sections are kept as "sections" {class: [section, ...]}.
   */
  private JsonObject addCircular(Request r, String table) {
    JsonObject in = r.json();
    String session = Request.require(in, "session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    JsonObject row = new JsonObject();
    row.addProperty("session", session);
    row.addProperty("date", LocalDate.now().toString());
    row.addProperty("notice_detail", Request.require(in, "notice_detail"));
    row.addProperty("added_by", Store.str(in, "Added_by"));
    String file = Store.str(in, "image_name");
    row.addProperty("file", file.isEmpty() || file.equals("NA") ? "" : "https://vvrs.portal-beta.example/media/circular/" + file);
    StringBuilder to = new StringBuilder();
    JsonObject students = in.has("student_list") ? in.getAsJsonObject("student_list") : null;
    JsonArray targets = students != null ? students.getAsJsonArray("data")
        : in.has("class") ? in.getAsJsonArray("class") : in.getAsJsonArray("teacher_id");
    if (targets == null || targets.size() == 0) {
      throw new ApiError("Select at least one recipient");
    }
    JsonObject sections = new JsonObject();
    for (JsonElement e : targets) {
      String name = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "class_name") : e.getAsString();
      to.append(to.length() == 0 ? "" : ",").append(name);
      if (e.isJsonObject() && e.getAsJsonObject().has("section_list")) {
        sections.add(name, e.getAsJsonObject().get("section_list"));
      }
    }
    row.addProperty(students != null ? "students" : table.equals("student_circulars") ? "classes" : "teachers", to.toString());
    if (sections.size() > 0) {
      row.add("sections", sections);
    }
    if (students != null) {
      row.addProperty("student_type", Request.require(students, "student_type"));
    }
    store.insert(table, "id", row);
    JsonObject out = SchoolServer.ok("Circular sent successfully");
    out.addProperty("data", "Circular sent successfully");
    return out;
  }

  /**
   * GET ?session=&school_id=: data {att_date (today), student[] {idno, name, fname, designation,
   * experience, dob, mobile, photo}, att_status[] {idno} (marked absent today)}, holiday[].
   */
  private JsonObject teacherAttendance(Request r) {
    session(r);
    String today = LocalDate.now().toString();
    JsonArray staff = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      staff.add(copy(t, "idno", "name", "fname", "designation", "experience", "dob", "mobile", "photo"));
    }
    JsonArray absent = new JsonArray();
    for (JsonObject a : store.find("teacher_attendance", o -> Store.str(o, "date").equals(today))) {
      absent.add(copy(a, "idno"));
    }
    JsonObject data = new JsonObject();
    data.addProperty("att_date", today);
    data.add("student", staff);
    data.add("att_status", absent);
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    out.add("holiday", new JsonArray());
    return out;
  }

  /** POST json={idno[] absent, delete_entry[] | 0 (present again), session, school_id, added_by, date}. */
  private JsonObject saveTeacherAttendance(Request r) {
    JsonObject in = r.json();
    String date = Request.require(in, "date");
    JsonElement delete = in.get("delete_entry");
    if (delete != null && delete.isJsonArray()) {
      for (JsonElement id : delete.getAsJsonArray()) {
        store.delete("teacher_attendance", o -> Store.str(o, "date").equals(date) && Store.str(o, "idno").equals(id.getAsString()));
      }
    }
    for (JsonElement id : in.getAsJsonArray("idno")) {
      store.delete("teacher_attendance", o -> Store.str(o, "date").equals(date) && Store.str(o, "idno").equals(id.getAsString()));
      JsonObject row = new JsonObject();
      row.addProperty("date", date);
      row.addProperty("idno", id.getAsString());
      row.addProperty("status", "A");
      store.insert("teacher_attendance", "id", row);
    }
    JsonObject out = SchoolServer.ok("Attendance submitted");
    out.addProperty("data", "Attendance submitted successfully");
    return out;
  }

  /** GET ?date=&class=&section=&session= (yyyy-MM-dd): each student's mark of the day (HTML). */
  private String classAttendancePage(Request r) {
    String session = session(r);
    String date = r.require("date");
    String cls = r.require("class");
    String section = r.param("section", "");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Name</th><th>Status</th></tr>");
    List<JsonObject> rows = store.find("students", s -> Store.str(s, "session").equals(session)
        && Store.str(s, "class").equals(cls) && (section.isEmpty() || Store.str(s, "section").equals(section)));
    for (JsonObject s : rows) {
      JsonObject a = store.first("attendance", o -> Store.str(o, "date").equals(date)
          && Store.str(o, "idno").equals(Store.str(s, "idno")));
      sb.append("<tr><td>").append(Store.str(s, "name")).append("</td><td>")
          .append(a == null ? "-" : Store.str(a, "status")).append("</td></tr>");
    }
    return "<html><body><h3>Attendance " + cls + " " + section + " " + date + "</h3>" + sb + "</table></body></html>";
  }

  /** GET ?date=&session= (yyyy-MM-dd): each teacher present or absent that day (HTML). */
  private String staffAttendancePage(Request r) {
    session(r);
    String date = r.require("date");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Name</th><th>Status</th></tr>");
    for (JsonObject t : store.find("teachers", o -> true)) {
      boolean absent = store.first("teacher_attendance", o -> Store.str(o, "date").equals(date)
          && Store.str(o, "idno").equals(Store.str(t, "idno"))) != null;
      sb.append("<tr><td>").append(Store.str(t, "name")).append("</td><td>").append(absent ? "A" : "P").append("</td></tr>");
    }
    return "<html><body><h3>Staff Attendance " + date + "</h3>" + sb + "</table></body></html>";
  }

  /** GET ?fdate&fmonth&fyear&tdate&tmonth&tyear&session&school_id: the fees paid in the range (HTML). */
  private String collectionPage(Request r) {
    String session = session(r);
    LocalDate from = LocalDate.of(Integer.parseInt(r.require("fyear")), Integer.parseInt(r.require("fmonth")),
        Integer.parseInt(r.require("fdate")));
    LocalDate to = LocalDate.of(Integer.parseInt(r.require("tyear")), Integer.parseInt(r.require("tmonth")),
        Integer.parseInt(r.require("tdate")));
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Date</th><th>Name</th><th>Head</th><th>Mode</th><th>Amount</th></tr>");
    double total = 0;
    for (JsonObject p : store.find("fee_payments", Store.eq("session", session))) {
      LocalDate d = LocalDate.parse(Store.str(p, "date"));
      if (!d.isBefore(from) && !d.isAfter(to)) {
        JsonObject s = store.first("students", Store.eq("idno", Store.str(p, "idno")));
        sb.append("<tr><td>").append(d).append("</td><td>").append(Store.str(s, "name")).append("</td><td>")
            .append(Store.str(p, "head")).append("</td><td>").append(Store.str(p, "mode")).append("</td><td>")
            .append(Store.str(p, "amount")).append("</td></tr>");
        total += Double.parseDouble(Store.str(p, "amount"));
      }
    }
    sb.append("<tr><td colspan=4>Total</td><td>").append(Math.round(total)).append("</td></tr>");
    return "<html><body><h3>Fee Collection " + from + " to " + to + "</h3>" + sb + "</table></body></html>";
  }

  /**
   * POST class, session, term, section: data[] {idno, name, rollno, admissionno, fname, photo,
   * sub_total_obt, grand_total, marks[] {name, obtain, total, type}} of the students with marks in
   * the term, term_mark {type: maximum}.
   */
  private JsonObject classResult(Request r) {
    String session = session(r);
    String term = r.require("term");
    String cls = r.require("class");
    String section = r.param("section", "");
    JsonArray list = new JsonArray();
    JsonObject maxima = new JsonObject();
    for (JsonObject s : store.find("students", o -> Store.str(o, "session").equals(session)
        && Store.str(o, "class").equals(cls) && (section.isEmpty() || Store.str(o, "section").equals(section)))) {
      JsonArray marks = new JsonArray();
      double obtained = 0;
      double total = 0;
      for (JsonObject m : store.find("marks", o -> Store.str(o, "session").equals(session)
          && Store.str(o, "term").equals(term) && Store.str(o, "idno").equals(Store.str(s, "idno")))) {
        JsonObject o = copy(m, "obtain", "total", "type");
        o.addProperty("name", Store.str(m, "subject"));
        marks.add(o);
        obtained += Double.parseDouble(Store.str(m, "obtain"));
        total += Double.parseDouble(Store.str(m, "total"));
        maxima.addProperty(Store.str(m, "type"), Store.str(m, "total"));
      }
      if (marks.size() > 0) {
        JsonObject o = copy(s, "idno", "name", "admissionno", "fname", "photo");
        o.addProperty("rollno", Store.str(s, "fincome"));
        o.addProperty("sub_total_obt", String.valueOf(Math.round(obtained)));
        o.addProperty("grand_total", String.valueOf(Math.round(total)));
        o.add("marks", marks);
        list.add(o);
      }
    }
    if (list.size() == 0) {
      throw new ApiError("Result not found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    out.add("term_mark", maxima);
    return out;
  }

  /** POST json=&lt;Base64 of {id (login id), session, old_pass, new_pass}&gt;. */
  private JsonObject changePassword(Request r) {
    JsonObject js = r.base64Json();
    JsonObject row = store.first("admins", Store.eq("login_id", Request.require(js, "id")));
    if (row == null) {
      throw new ApiError("Admin not found");
    }
    if (!Store.str(row, "password").equals(Request.require(js, "old_pass"))) {
      throw new ApiError("Old password is not correct");
    }
    row.addProperty("password", Request.require(js, "new_pass"));
    return SchoolServer.ok("Password changed successfully");
  }

  /**
   * GET ?session=&school_id=: data[] {id, teacher_id, name, mobile, designation, photo, subject,
   * details, date, image, leave_status, remarks, content_id, leave_date[] {id, date, leave_status,
   * is_half_day}}.
   */
  private JsonObject leaves(Request r) {
    String session = session(r);
    JsonArray list = new JsonArray();
    for (JsonObject l : store.find("teacher_leaves", Store.eq("session", session))) {
      JsonObject t = store.first("teachers", Store.eq("idno", Store.str(l, "teacher_id")));
      JsonObject o = copy(l, "id", "teacher_id", "subject", "details", "date", "image", "remarks");
      for (String k : new String[] {"name", "mobile", "designation", "photo"}) {
        o.addProperty(k, Store.str(t, k));
      }
      o.addProperty("leave_status", Store.str(l, "leave_status").isEmpty() ? 0 : l.get("leave_status").getAsInt());
      o.addProperty("content_id", Store.str(l, "id"));
      o.add("leave_date", JsonParser.parseString(Store.str(l, "leave_date")));
      list.add(o);
    }
    if (list.size() == 0) {
      throw new ApiError("No leave found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** POST ct_id, remark, admin_id[, date_list [{date, status 1|2}], session]: approve (per date) or reject. */
  private JsonObject decideLeave(Request r, boolean approve) {
    JsonObject row = store.first("teacher_leaves", Store.eq("id", r.require("ct_id")));
    if (row == null) {
      throw new ApiError("Leave not found");
    }
    JsonArray days = JsonParser.parseString(Store.str(row, "leave_date")).getAsJsonArray();
    JsonArray decided = approve ? r.jsonArray("date_list") : new JsonArray();
    boolean any = false;
    for (JsonElement e : days) {
      JsonObject d = e.getAsJsonObject();
      int status = 2;
      for (JsonElement x : decided) {
        if (Store.str(x.getAsJsonObject(), "date").equals(Store.str(d, "date"))) {
          status = x.getAsJsonObject().get("status").getAsInt();
        }
      }
      d.addProperty("leave_status", status);
      any |= status == 1;
    }
    row.addProperty("leave_date", days.toString());
    row.addProperty("leave_status", any ? 1 : 2);
    row.addProperty("remarks", r.param("remark", ""));
    return SchoolServer.ok(any ? "Leave approved" : "Leave rejected");
  }

  /** POST json=[{id, admin_id, remarks, leave_status, update_value 1 (the remarks) or 2 (the status)}]. */
  private JsonObject leaveRemarks(Request r) {
    JsonArray rows = r.jsonArray("json");
    for (JsonElement e : rows) {
      JsonObject u = e.getAsJsonObject();
      JsonObject leave = store.first("teacher_leaves", Store.eq("id", Store.str(u, "id")));
      if (leave == null) {
        throw new ApiError("Leave " + Store.str(u, "id") + " not found");
      }
      String key = Store.str(u, "update_value").equals("1") ? "remarks" : "leave_status";
      leave.addProperty(key, Store.str(u, key));
    }
    return SchoolServer.ok("Leave updated successfully");
  }

  /**
   * GET ?session=: the staff by their roles: attendance_role (MarkAttendance), homework_role
   * (AssignHomework), class_teacher (class_teacher_of) {name, image, mobile, designation, class},
   * and subject_teacher, cbse_exam, board_exam (none kept here).
   */
  private JsonObject teacherRoles(Request r) {
    session(r);
    JsonObject out = SchoolServer.ok();
    for (String key : new String[] {"attendance_role", "homework_role", "class_teacher", "subject_teacher", "cbse_exam", "board_exam"}) {
      out.add(key, new JsonArray());
    }
    for (JsonObject t : store.find("teachers", o -> true)) {
      JsonObject o = copy(t, "name", "mobile", "designation");
      o.addProperty("image", Store.str(t, "photo"));
      JsonObject of = t.getAsJsonObject("class_teacher_of");
      o.addProperty("class", of == null ? "" : Store.str(of, "class") + " " + Store.str(of, "section"));
      JsonArray roles = t.getAsJsonArray("roles");
      if (roles != null && roles.contains(new com.google.gson.JsonPrimitive("MarkAttendance"))) {
        out.getAsJsonArray("attendance_role").add(o);
      }
      if (roles != null && roles.contains(new com.google.gson.JsonPrimitive("AssignHomework"))) {
        out.getAsJsonArray("homework_role").add(o);
      }
      if (of != null) {
        out.getAsJsonArray("class_teacher").add(o);
      }
    }
    return out;
  }

  /**
   * GET ?session=&class=[&section=]: class_teacher[] {name, image, mobile, designation, class[,
   * subject]}: the class's class teachers, or (subjects) its "subject_teachers" {class, section,
   * teacher_id, subject}.
   */
  private JsonObject classTeachers(Request r, boolean subjects) {
    session(r);
    String cls = r.require("class");
    String section = r.param("section", "");
    java.util.function.Predicate<JsonObject> inClass = o -> Store.str(o, "class").equals(cls)
        && (section.isEmpty() || Store.str(o, "section").isEmpty() || Store.str(o, "section").equals(section));
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      JsonObject of = t.getAsJsonObject("class_teacher_of");
      List<JsonObject> held = subjects ? store.find("subject_teachers", inClass.and(Store.eq("teacher_id", Store.str(t, "idno"))))
          : of != null && inClass.test(of) ? List.of(of) : List.of();
      for (JsonObject h : held) {
        JsonObject o = copy(t, "name", "mobile", "designation");
        o.addProperty("image", Store.str(t, "photo"));
        o.addProperty("class", (Store.str(h, "class") + " " + Store.str(h, "section")).trim());
        if (subjects) {
          o.addProperty("subject", Store.str(h, "subject"));
        }
        list.add(o);
      }
    }
    JsonObject out = SchoolServer.ok();
    out.add("class_teacher", list);
    return out;
  }

  private static final String[] PASS_STATUS = {"Pending", "Present", "Absent"};

  /**
   * GET ?user_id=<admin id>: data[] {id, reason, session, idno, date, status 0|1|2, status_name,
   * remark, added_by, entry_timestamp, roll_no, name, fname, mobile, class}.
   */
  private JsonObject gatePasses(Request r) {
    r.require("user_id");
    JsonArray list = new JsonArray();
    for (JsonObject g : store.find("gate_passes", o -> true)) {
      JsonObject s = store.first("students", Store.eq("idno", Store.str(g, "idno")));
      JsonObject o = copy(g, "reason", "session", "idno", "date", "remark", "added_by", "entry_timestamp");
      o.addProperty("id", Integer.parseInt(Store.str(g, "id")));
      o.addProperty("status", java.util.Arrays.asList(PASS_STATUS).indexOf(Store.str(g, "status")));
      o.addProperty("status_name", Store.str(g, "status"));
      o.addProperty("roll_no", Store.str(s, "fincome"));
      o.addProperty("class", Store.str(s, "class") + " " + Store.str(s, "section"));
      for (String k : new String[] {"name", "fname", "mobile"}) {
        o.addProperty(k, Store.str(s, k));
      }
      list.add(o);
    }
    if (list.size() == 0) {
      throw new ApiError("No request found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** POST json=[{row_id, remark, check_status 0|1|2, new_date dd-MM-yyyy|null}], admin_id. */
  private JsonObject updateGatePasses(Request r) {
    JsonArray rows = r.jsonArray("json");
    for (JsonElement e : rows) {
      JsonObject u = e.getAsJsonObject();
      JsonObject g = store.first("gate_passes", Store.eq("id", Store.str(u, "row_id")));
      if (g == null) {
        throw new ApiError("Request " + Store.str(u, "row_id") + " not found");
      }
      g.addProperty("status", PASS_STATUS[u.get("check_status").getAsInt()]);
      g.addProperty("remark", Store.str(u, "remark"));
      if (!Store.str(u, "new_date").isEmpty()) {
        g.addProperty("date", Store.str(u, "new_date"));
      }
    }
    return SchoolServer.ok("Updated successfully");
  }

  /** GET ?session=: bus, route, pickup: each the JSON text of [{id, name}], "All" (id 0) first. */
  private JsonObject transportLists(Request r) {
    session(r);
    JsonObject out = SchoolServer.ok();
    for (String type : new String[] {"bus", "route", "pickup"}) {
      JsonArray list = new JsonArray();
      JsonObject all = new JsonObject();
      all.addProperty("id", 0);
      all.addProperty("name", "All");
      list.add(all);
      for (JsonObject v : store.find("vehicles", Store.eq("type", type))) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Store.str(v, "id")));
        o.addProperty("name", Store.str(v, "name"));
        list.add(o);
      }
      out.addProperty(type, list.toString());
    }
    return out;
  }

  /** GET ?fmonth=&old_school=<bus id, empty for all>&session=: the students each bus carries (HTML). */
  private String vehiclePage(Request r) {
    String session = session(r);
    String month = r.require("fmonth");
    String bus = r.param("old_school", "");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Bus</th><th>Name</th><th>Class</th></tr>");
    for (JsonObject s : store.find("students", o -> Store.str(o, "session").equals(session) && !Store.str(o, "bus_id").isEmpty()
        && (bus.isEmpty() || Store.str(o, "bus_id").equals(bus)))) {
      JsonObject v = store.first("vehicles", Store.eq("id", Store.str(s, "bus_id")));
      sb.append("<tr><td>").append(Store.str(v, "name")).append("</td><td>").append(Store.str(s, "name")).append("</td><td>")
          .append(Store.str(s, "class")).append(" ").append(Store.str(s, "section")).append("</td></tr>");
    }
    return "<html><body><h3>Vehicle-wise Report, month " + month + "</h3>" + sb + "</table></body></html>";
  }

  /** GET ?id=: removes the guard. */
  private JsonObject deleteGuard(Request r) {
    if (store.delete("security", Store.eq("id", r.require("id"))) == 0) {
      throw new ApiError("Entry not found");
    }
    return SchoolServer.ok("Entry deleted successfully");
  }

  /** GET ?month=1-12&year=: data[] {date, type, remark} of the month's marked days. */
  private JsonObject calendarMonth(Request r) {
    String prefix = String.format("%s-%02d-", r.require("year"), Integer.parseInt(r.require("month")));
    JsonArray list = new JsonArray();
    for (JsonObject c : store.find("calendar", o -> Store.str(o, "date").startsWith(prefix))) {
      list.add(copy(c, "date", "type", "remark"));
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** POST json={session, data[] {date, month, year, type, remark}}: each day replaces its earlier mark. */
  private JsonObject saveCalendar(Request r) {
    JsonObject in = r.json();
    String session = Request.require(in, "session");
    for (JsonElement e : in.getAsJsonArray("data")) {
      JsonObject d = e.getAsJsonObject();
      String date = Request.require(d, "date");
      store.delete("calendar", Store.eq("date", date));
      JsonObject row = copy(d, "date", "type", "remark");
      row.addProperty("session", session);
      store.insert("calendar", "id", row);
    }
    return SchoolServer.ok("Calendar saved successfully");
  }

  /**
   * GET ?session=: inventory_head[] and supplier[] (each "All" first), inventory_name (the JSON text
   * of [{name, head_name}]).
   */
  private JsonObject inventoryLists(Request r) {
    String session = session(r);
    JsonArray heads = new JsonArray();
    heads.add("All");
    JsonArray names = new JsonArray();
    JsonArray suppliers = new JsonArray();
    suppliers.add("All");
    for (JsonObject o : store.find("stock", Store.eq("session", session))) {
      if (!heads.contains(o.get("head"))) {
        heads.add(o.get("head"));
      }
      JsonObject n = copy(o, "name");
      n.addProperty("head_name", Store.str(o, "head"));
      names.add(n);
      if (o.has("supplier") && !suppliers.contains(o.get("supplier"))) {
        suppliers.add(o.get("supplier"));
      }
    }
    JsonObject out = SchoolServer.ok();
    out.add("inventory_head", heads);
    out.addProperty("inventory_name", names.toString());
    out.add("supplier", suppliers);
    return out;
  }

  /** GET ?head=&name=&session= (empty head or name: all): the stock items (HTML). */
  private String stockPage(Request r) {
    String session = session(r);
    String head = r.param("head", "");
    String name = r.param("name", "");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Head</th><th>Item</th><th>Quantity</th><th>Remaining</th></tr>");
    for (JsonObject o : store.find("stock", x -> Store.str(x, "session").equals(session)
        && (head.isEmpty() || Store.str(x, "head").equals(head)) && (name.isEmpty() || Store.str(x, "name").equals(name)))) {
      sb.append("<tr><td>").append(Store.str(o, "head")).append("</td><td>").append(Store.str(o, "name")).append("</td><td>")
          .append(Store.str(o, "quantity")).append("</td><td>").append(Store.str(o, "remaining")).append("</td></tr>");
    }
    return "<html><body><h3>Stock Report</h3>" + sb + "</table></body></html>";
  }

  /**
   * GET ?class=&section=&fdate=&tdate=&session= (yyyy-MM-dd; empty class or section: all): data[]
   * {idno, sname, admissionno, fincome, id, class, section, chapter, topic, teacher_id, timestamp, tname}.
   */
  private JsonObject meetAttendance(Request r) {
    String session = session(r);
    String cls = r.param("class", "");
    String section = r.param("section", "");
    String from = r.require("fdate");
    String to = r.require("tdate");
    JsonArray list = new JsonArray();
    for (JsonObject a : store.find("meet_attendance", o -> Store.str(o, "session").equals(session)
        && (cls.isEmpty() || Store.str(o, "class").equals(cls)) && (section.isEmpty() || Store.str(o, "section").equals(section))
        && Store.str(o, "date").compareTo(from) >= 0 && Store.str(o, "date").compareTo(to) <= 0)) {
      JsonObject s = store.first("students", Store.eq("idno", Store.str(a, "student_id")));
      JsonObject o = copy(a, "id", "class", "section", "chapter", "topic", "teacher_id");
      o.addProperty("idno", Store.str(a, "student_id"));
      o.addProperty("sname", Store.str(s, "name"));
      o.addProperty("admissionno", Store.str(s, "admissionno"));
      o.addProperty("fincome", Store.str(s, "fincome"));
      o.addProperty("timestamp", Store.str(a, "date"));
      o.addProperty("tname", Store.str(store.first("teachers", Store.eq("idno", Store.str(a, "teacher_id"))), "name"));
      list.add(o);
    }
    if (list.size() == 0) {
      throw new ApiError("No attendance found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** GET: data[] the table's rows (of the session, when one is given). */
  private JsonObject rows(String table, String session) {
    JsonArray list = new JsonArray();
    for (JsonObject o : store.find(table, o -> session == null || Store.str(o, "session").equals(session))) {
      list.add(o.deepCopy());
    }
    if (list.size() == 0) {
      throw new ApiError("No data found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** POST role_id, permission_name MakeDiscount|ResetDiscount, roll_status 1|0, admin_id. */
  private JsonObject changeRolePermission(Request r) {
    JsonObject role = store.first("web_roles", Store.eq("id", r.require("role_id")));
    if (role == null) {
      throw new ApiError("Role not found");
    }
    String name = r.require("permission_name");
    if (!name.equals("MakeDiscount") && !name.equals("ResetDiscount")) {
      throw new ApiError("Unknown permission " + name);
    }
    role.addProperty(name.equals("MakeDiscount") ? "make_discount_status" : "reset_discount_status", r.require("roll_status"));
    return SchoolServer.ok("Permission updated");
  }

  /** GET ?session=: data[] the stock rows, grand_total (allotted amounts), head_list[]. */
  private JsonObject stock(Request r) {
    JsonObject out = rows("stock", session(r));
    long total = 0;
    JsonArray heads = new JsonArray();
    for (JsonElement e : out.getAsJsonArray("data")) {
      total += Long.parseLong(Store.str(e.getAsJsonObject(), "allotted_amount"));
      if (!heads.contains(e.getAsJsonObject().get("head"))) {
        heads.add(e.getAsJsonObject().get("head"));
      }
    }
    out.addProperty("grand_total", String.valueOf(total));
    out.add("head_list", heads);
    return out;
  }

  /** GET ?session=: data[] every teacher's task reports {id, date, teacher_id, content, session, timestamp, teacher_name}. */
  private JsonObject taskReports(Request r) {
    String session = session(r);
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("task_reports", Store.eq("session", session))) {
      list.add(t.deepCopy());
    }
    if (list.size() == 0) {
      throw new ApiError("No report found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", list);
    return out;
  }

  /** GET ?date=&teacher= (yyyy-MM-dd; teacher id or empty for all): the day's activities (HTML). */
  private String dailyActivityPage(Request r) {
    String date = r.require("date");
    String teacher = r.param("teacher", "");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Teacher</th><th>Activity</th></tr>");
    for (JsonObject a : store.find("daily_activities", o -> Store.str(o, "date").equals(date)
        && (teacher.isEmpty() || Store.str(o, "teacher_id").equals(teacher)))) {
      JsonObject t = store.first("teachers", Store.eq("idno", Store.str(a, "teacher_id")));
      sb.append("<tr><td>").append(Store.str(t, "name")).append("</td><td>").append(Store.str(a, "activity")).append("</td></tr>");
    }
    return "<html><body><h3>Daily Activity " + date + "</h3>" + sb + "</table></body></html>";
  }

  /** GET ?setting_type=homework_sms_status|st_circular_sms_status|att_pre_status|att_abs_status&status=1|2. */
  private JsonObject smsSetting(Request r) {
    String type = r.require("setting_type");
    JsonObject info = store.school().getAsJsonObject("status_info");
    if (!java.util.Arrays.asList("homework_sms_status", "st_circular_sms_status", "att_pre_status", "att_abs_status").contains(type)) {
      throw new ApiError("Unknown setting " + type);
    }
    info.addProperty(type, r.require("status"));
    return SchoolServer.ok("Setting updated");
  }

  /** GET: data = the school's settings (status_info), as the settings screen reads them. */
  private JsonObject appSettings(Request r) {
    JsonObject data = store.school().getAsJsonObject("status_info").deepCopy();
    for (String k : new String[] {"due_month", "staff_login_start_time", "staff_login_end_time", "intro_image", "intro_content", "school_location"}) {
      if (!data.has(k)) {
        data.addProperty(k, "");
      }
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** POST one or a few setting fields: each is stored among the school's settings. */
  private JsonObject updateAppSettings(Request r) {
    if (r.form.isEmpty()) {
      throw new ApiError("Nothing to update");
    }
    JsonObject info = store.school().getAsJsonObject("status_info");
    r.form.forEach(info::addProperty);
    return SchoolServer.ok("Setting updated successfully");
  }

  private static final String[] PUSH_KINDS = {"gallery", "student_notice", "live_class_google", "teacher_notice",
      "homework", "syllabus", "performance", "attendance", "timetable", "exam", "chat"};

  /** The school's push-notification switches {id, gallery, …, chat}, 0 = on (all on at first). */
  private JsonObject notificationControl() {
    JsonObject school = store.school();
    if (!school.has("notification_control")) {
      JsonObject c = new JsonObject();
      c.addProperty("id", 1);
      for (String k : PUSH_KINDS) {
        c.addProperty(k, 0);
      }
      school.add("notification_control", c);
    }
    return school.getAsJsonObject("notification_control");
  }

  /** POST &lt;kind&gt;=0 (on)|1 (off), one or more kinds. */
  private JsonObject updateNotificationControl(Request r) {
    JsonObject c = notificationControl();
    int n = 0;
    for (String k : PUSH_KINDS) {
      if (r.param(k) != null) {
        c.addProperty(k, Integer.parseInt(r.param(k)));
        n++;
      }
    }
    if (n == 0) {
      throw new ApiError("Nothing to update");
    }
    return SchoolServer.ok("Notification setting updated");
  }

  /** POST json={mobile, str, session, page, school_id, Added_by}. */
  private JsonObject sms(Request r) {
    JsonObject in = r.json();
    store.insert("sms", "id", copy(in, "mobile", "str", "page"));
    JsonObject out = SchoolServer.ok("SMS sent");
    out.addProperty("data", "SMS sent");
    return out;
  }

  private JsonObject push(String path, Request r) {
    JsonObject row = new JsonObject();
    row.addProperty("path", path);
    for (String k : new String[] {"id", "class", "section", "title", "msg"}) {
      row.addProperty(k, r.param(k, ""));
    }
    store.insert("pushes", "id", row);
    return SchoolServer.ok();
  }

  /** The student's mark of the day (P, A or LATE), "-" when none. */
  private String mark(String idno, String date) {
    JsonObject a = store.first("attendance", o -> Store.str(o, "date").equals(date) && Store.str(o, "idno").equals(idno));
    return a == null ? "-" : Store.str(a, "status");
  }

  /** GET ?date=&session= (yyyy-MM-dd): each class-section's students, and how many were marked present (P, LATE) and absent (HTML). */
  private String overallAttendancePage(Request r) {
    String session = session(r);
    String date = r.require("date");
    Map<String, int[]> counts = new LinkedHashMap<>();
    for (JsonObject s : AdminScreensHandlers.students(store, session, "", "")) {
      int[] n = counts.computeIfAbsent(Store.str(s, "class") + " " + Store.str(s, "section"), k -> new int[3]);
      String mark = mark(Store.str(s, "idno"), date);
      n[0]++;
      if (mark.equals("A")) {
        n[2]++;
      } else if (!mark.equals("-")) {
        n[1]++;
      }
    }
    List<String[]> rows = new ArrayList<>();
    counts.forEach((k, n) -> rows.add(new String[] {k, String.valueOf(n[0]), String.valueOf(n[1]), String.valueOf(n[2])}));
    return table("Overall Attendance " + date, rows, "Class", "Students", "Present", "Absent");
  }

  /** GET ?class=&section=&fdate=&tdate=&session= (yyyy-MM-dd): each student's mark on each day of the range, days present and absent (HTML). */
  private String studentDateWisePage(Request r) {
    String session = session(r);
    String cls = r.require("class");
    String section = r.param("section", "");
    List<String> head = new ArrayList<>(List.of("Name"));
    for (LocalDate d = LocalDate.parse(r.require("fdate")); !d.isAfter(LocalDate.parse(r.require("tdate"))); d = d.plusDays(1)) {
      head.add(d.toString());
    }
    List<String[]> rows = new ArrayList<>();
    for (JsonObject s : AdminScreensHandlers.students(store, session, cls, section)) {
      List<String> row = new ArrayList<>(List.of(Store.str(s, "name")));
      int present = 0;
      int absent = 0;
      for (String d : head.subList(1, head.size())) {
        String mark = mark(Store.str(s, "idno"), d);
        row.add(mark);
        present += mark.equals("P") || mark.equals("LATE") ? 1 : 0;
        absent += mark.equals("A") ? 1 : 0;
      }
      row.add(String.valueOf(present));
      row.add(String.valueOf(absent));
      rows.add(row.toArray(new String[0]));
    }
    head.add("Present");
    head.add("Absent");
    return table("Attendance " + cls + " " + section + " " + r.require("fdate") + " to " + r.require("tdate"), rows, head.toArray(new String[0]));
  }

  /** The teachers (all, or the one idno) with the days in [from, to] (yyyy-MM-dd) they were marked absent (HTML). */
  private String staffAbsencePage(String session, String idno, String from, String to) {
    List<String[]> rows = new ArrayList<>();
    for (JsonObject t : store.find("teachers", o -> idno.isEmpty() || Store.str(o, "idno").equals(idno))) {
      List<String> days = new ArrayList<>();
      for (JsonObject a : store.find("teacher_attendance", Store.eq("idno", Store.str(t, "idno")))) {
        if (within(Store.str(a, "date"), from, to)) {
          days.add(Store.str(a, "date"));
        }
      }
      Collections.sort(days);
      rows.add(new String[] {Store.str(t, "name"), String.valueOf(days.size()), String.join(", ", days)});
    }
    return table("Staff Attendance " + session + " " + from + " to " + to, rows, "Name", "Days absent", "Dates");
  }

  /** GET ?month=1-12[&idno=]&session=: the staff's (or the teacher's) absences in the month of the session (HTML). */
  private String staffMonthPage(Request r, String idno) {
    String session = session(r);
    YearMonth m = AdminScreensHandlers.month(session, r.require("month"));
    return staffAbsencePage(session, idno, m.atDay(1).toString(), m.atEndOfMonth().toString());
  }

  /** GET ?month=1-12&session=: each leave day in the month, its teacher and its status (HTML). */
  private String leavePage(Request r) {
    String session = session(r);
    String month = AdminScreensHandlers.month(session, r.require("month")).toString();
    List<String[]> rows = new ArrayList<>();
    for (JsonObject l : store.find("teacher_leaves", Store.eq("session", session))) {
      JsonObject t = store.first("teachers", Store.eq("idno", Store.str(l, "teacher_id")));
      for (JsonElement e : JsonParser.parseString(Store.str(l, "leave_date")).getAsJsonArray()) {
        JsonObject d = e.getAsJsonObject();
        if (Store.str(d, "date").startsWith(month)) {
          rows.add(new String[] {Store.str(t, "name"), Store.str(d, "date"),
              new String[] {"Pending", "Approved", "Rejected"}[d.get("leave_status").getAsInt()]});
        }
      }
    }
    return table("Leave Report " + month, rows, "Name", "Date", "Status");
  }

  /**
   * GET month (the [month] parameter), [&class=&section=], session: the students with the [key]
   * ("route_id", "pickup_id" or "bus_id") vehicle row, only those of vehicle [id] when not empty (HTML).
   */
  private String transportPage(Request r, String kind, String key, String id, String month) {
    String session = session(r);
    List<String[]> rows = new ArrayList<>();
    for (JsonObject s : AdminScreensHandlers.students(store, session, r.param("class", ""), r.param("section", ""))) {
      if (!Store.str(s, key).isEmpty() && (id.isEmpty() || Store.str(s, key).equals(id))) {
        JsonObject v = store.first("vehicles", Store.eq("id", Store.str(s, key)));
        rows.add(new String[] {Store.str(v, "name"), Store.str(s, "name"), Store.str(s, "class") + " " + Store.str(s, "section")});
      }
    }
    return table(kind + "-wise Report, month " + r.require(month), rows, kind, "Name", "Class");
  }

  /** GET ?fdate=&tdate=&session= (yyyy-MM-dd): the stock rows bought in the range, by their "date" (HTML). */
  private String stockInPage(Request r) {
    String session = session(r);
    String from = r.require("fdate");
    String to = r.require("tdate");
    List<String[]> rows = new ArrayList<>();
    for (JsonObject o : store.find("stock", x -> Store.str(x, "session").equals(session) && within(Store.str(x, "date"), from, to))) {
      rows.add(new String[] {Store.str(o, "date"), Store.str(o, "head"), Store.str(o, "name"), Store.str(o, "supplier"),
          Store.str(o, "quantity"), Store.str(o, "amount")});
    }
    return table("Stock In " + from + " to " + to, rows, "Date", "Head", "Item", "Supplier", "Quantity", "Amount");
  }

  /** The items of [table] (issue_date, name, total_amount, session) issued in [from, to]: date, receiver, item, amount. */
  private List<String[]> issued(String table, String who, String people, String session, String from, String to) {
    List<String[]> rows = new ArrayList<>();
    for (JsonObject i : store.find(table, x -> Store.str(x, "session").equals(session) && within(Store.str(x, "issue_date"), from, to))) {
      JsonObject p = store.first(people, Store.eq("idno", Store.str(i, who)));
      rows.add(new String[] {Store.str(i, "issue_date"), Store.str(p, "name"), Store.str(i, "name"), Store.str(i, "total_amount")});
    }
    return rows;
  }

  /** GET ?fdate=&tdate=&session= (yyyy-MM-dd): the items issued to staff and students in the range (HTML). */
  private String stockOutPage(Request r) {
    String session = session(r);
    String from = r.require("fdate");
    String to = r.require("tdate");
    List<String[]> rows = issued("teacher_inventory", "teacher_idno", "teachers", session, from, to);
    rows.addAll(issued("student_inventory", "idno", "students", session, from, to));
    return table("Stock Out " + from + " to " + to, rows, "Date", "Issued to", "Item", "Amount");
  }

  /** GET ?session&fdate..tyear: the items of [table] issued in the range and their total (HTML). */
  private String inventoryDcrPage(Request r, String table, String who, String people) {
    String session = session(r);
    String[] range = AdminScreensHandlers.range(r);
    return table("Inventory DCR " + range[0] + " to " + range[1],
        AdminScreensHandlers.total(issued(table, who, people, session, range[0], range[1]), 4), "Date", "Issued to", "Item", "Amount");
  }

  /** GET ?supplier=&session= (empty or "All": every supplier): the stock rows bought from the supplier (HTML). */
  private String supplierPage(Request r) {
    String session = session(r);
    String supplier = r.param("supplier", "");
    List<String[]> rows = new ArrayList<>();
    for (JsonObject o : store.find("stock", x -> Store.str(x, "session").equals(session)
        && (supplier.isEmpty() || supplier.equals("All") || Store.str(x, "supplier").equals(supplier)))) {
      rows.add(new String[] {Store.str(o, "supplier"), Store.str(o, "head"), Store.str(o, "name"), Store.str(o, "quantity"),
          Store.str(o, "amount")});
    }
    return table("Supplier Report " + supplier, rows, "Supplier", "Head", "Item", "Quantity", "Amount");
  }
}
