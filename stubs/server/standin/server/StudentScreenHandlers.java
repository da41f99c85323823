/*
 * Serves the student and parent screens' endpoints from the in-memory Store in place of the
 * school's backend, so its answers show only what these handlers build, not what that backend
 * returns. register must run before any handler, because it fills the store field that every
 * handler reads, and it maps each path to a handler or lambda. Most handlers read required or
 * defaulted request parameters, filter Store tables by class, section, session or student id, and
 * wrap the matching rows with SchoolServer.data or ok; many throw ApiError when nothing matches.
 * Writes go through store.insert and store.delete or set properties on rows that store.first or
 * store.find returned, and resultPage and smsLog answer with HTML text.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.List;

import static standin.server.SchoolServer.data;

/**
 * The student/parent screens' endpoints: password change, profile info and its updates, homework,
 * timetable files, syllabus, teacher remarks, birthdays, classmates, teachers, calendar, survey,
 * live classes with attendance, leave applications, the school-visit (sale) records, notifications,
 * gate passes, issued inventory, transport, the admission enquiry, YouTube live classes, admit cards,
 * exam results, the SMS log, the teacher feedback, the school exam papers, fees and receipts,
 * attendance, circulars, the day-wise timetable, the vendor GPS feed, the school's e-content, the
 * pocket-money dues and the teachers' YouTube channels.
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
    server.route(s + "api_notifications.php", this::notifications);
    server.route(s + "get_app_gatepass.php", this::gatePasses);
    server.route(s + "post_save_gatepass.php", this::saveGatePass);
    server.route(s + "get_student_inventory.php", this::inventory);
    server.route(s + "app-transport-detail.php", this::transport);
    server.route("/api_new/faculty/app-student-class.php", this::classSection);
    server.route("/api_new/app-enquiry.php", this::enquiry);
    server.route("/api_new/liveclass_list_classwise.php", this::youtubeLive);
    server.route("/api_new/liveclass-stu-wise-mlbarh.php", this::liveClassesWithDues);
    server.route(s + "get_ac_type.php", this::admitCardTypes);
    server.route(s + "app_validate_ac.php", this::validateAdmitCard);
    server.route(s + "get_exam_term.php", this::examTerms);
    server.route(s + "app_validate_result.php", r -> validateResult(r, "exam"));
    server.route(s + "app_validate_result_by_term.php", r -> validateResult(r, "term"));
    server.route(s + "result_unified.php", r -> resultPage(r, r.require("term_name")));
    server.route(s + "term_wise_result.php", r -> resultPage(r, r.require("term")));
    server.route(s + "sms_log_api.php", this::smsLog);
    server.route(s + "get_feedback_shown_status.php", r -> feedbackShown());
    server.route(s + "get_teachers_feedback.php", this::teacherFeedback);
    server.route(s + "post_save_teachers_feedback.php", this::saveTeacherFeedback);
    server.route(s + "api-get-exam-paper.php", this::examPapers);
    server.route(s + "validate_exam.php", this::validateExam);
    server.route(s + "get_fee_months.php", r -> feeMonths());
    server.route(s + "app-feeRecord.php", this::feeRecord);
    server.route(s + "app-student-receipt.php", this::receipts);
    server.route(s + "api_student_attendance.php", this::attendance);
    server.route(s + "get_student_attendance.php", this::attendance);
    server.route(s + "api_attendance_period_detail.php", this::periodAttendance);
    server.route(s + "app-notice-new.php", r -> circulars(r, false));
    server.route(s + "app-notice-new_multi.php", r -> circulars(r, true));
    server.route(s + "app-class-timetable.php", this::dayWiseTimetable);
    server.route(s + "get_transport_info.php", r -> data(store.table("vehicles").deepCopy()));
    server.route("/api_new/get_transport_by_vehicle_number.php", this::vehicle);
    server.route(s + "get_school_econtent.php", this::econtentSubjects);
    server.route(s + "get_school_econent_by_subject.php", this::econtent);
    server.route(s + "get_transport_fee_receipt.php", this::transportReceipts);
    server.route(s + "get_pocket_due_vvrs.php", this::pocketDueVvrs);
    server.route(s + "get_pocket_due.php", this::pocketDue);
    server.route("/api_new/admin/upcomingclass-teacherlist.php", this::teacherChannels);
  }

  private JsonObject student(String idno, String session) {
    JsonObject row = store.first("students", x -> Store.str(x, "idno").equals(idno)
        && Store.str(x, "session").equals(session));
    if (row == null) {
      throw new ApiError("Student not found in session " + session);
    }
    return row;
  }

  /** POST {json: base64 {id, session, old_pass, new_pass}}: the password is the family's, so every session row changes. */
  private Object changePassword(Request r) {
    JsonObject js = r.base64Json();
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

  /** GET ?uid=&session=&class=: the notices of the session for everyone or the student's class, newest first. */
  private Object notifications(Request r) {
    JsonObject row = student(r.require("uid"), r.require("session"));
    List<JsonObject> rows = store.find("notifications", x -> Store.str(x, "session").equals(Store.str(row, "session"))
        && (Store.str(x, "class").equals("all") || (Store.str(x, "class").equals(Store.str(row, "class"))
        && (Store.str(x, "section").isEmpty() || Store.str(x, "section").equals(Store.str(row, "section"))))));
    rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "id")), Long.parseLong(Store.str(a, "id"))));
    JsonArray out = new JsonArray();
    for (JsonObject n : rows) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(Store.str(n, "id")));
      o.addProperty("content", Store.str(n, "title") + "\n" + Store.str(n, "msg"));
      o.addProperty("date", Store.str(n, "date"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No notification");
    }
    return data(out);
  }

  /** GET ?user_id=: the student's gate-pass (appointment) requests. */
  private Object gatePasses(Request r) {
    String id = r.require("user_id");
    JsonArray out = new JsonArray();
    for (JsonObject g : store.find("gate_passes", Store.eq("idno", id))) {
      JsonObject o = g.deepCopy();
      o.addProperty("id", Integer.parseInt(Store.str(g, "id")));
      o.addProperty("idno", Integer.parseInt(Store.str(g, "idno")));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No request yet");
    }
    return data(out);
  }

  /** POST {reason, session, student_id, date}. */
  private Object saveGatePass(Request r) {
    String id = r.require("student_id");
    String session = r.require("session");
    student(id, session);
    String date = r.require("date");
    try {
      LocalDate.parse(date);
    } catch (RuntimeException e) {
      throw new ApiError("Invalid date");
    }
    JsonObject row = new JsonObject();
    row.addProperty("idno", id);
    row.addProperty("session", session);
    row.addProperty("reason", r.require("reason"));
    row.addProperty("date", date);
    row.addProperty("status", "Pending");
    row.addProperty("remark", "");
    row.addProperty("added_by", "student");
    row.addProperty("entry_timestamp", LocalDate.now().toString());
    store.insert("gate_passes", "id", row);
    JsonObject out = SchoolServer.ok();
    out.addProperty("data", "Request sent successfully");
    return out;
  }

  /** GET ?session=&idno=: items issued to the student, one row per item of a request (rid). */
  private Object inventory(Request r) {
    String idno = r.require("idno");
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject i : store.find("student_inventory", x -> Store.str(x, "idno").equals(idno)
        && Store.str(x, "session").equals(session))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(Store.str(i, "id")));
      o.addProperty("rid", Integer.parseInt(Store.str(i, "rid")));
      o.addProperty("total_amount", Integer.parseInt(Store.str(i, "total_amount")));
      for (String k : new String[] {"issue_date", "name", "rec_status"}) {
        o.addProperty(k, Store.str(i, k));
      }
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No item issued");
    }
    return data(out);
  }

  /** GET ?id=&session=: the bus of the student's route (students.transport = transport.id). */
  private Object transport(Request r) {
    JsonObject row = student(r.require("id"), r.require("session"));
    JsonObject t = store.first("transport", Store.eq("id", Store.str(row, "transport")));
    if (t == null) {
      throw new ApiError("Transport is not assigned");
    }
    return data(t.deepCopy());
  }

  /** GET: every class and section name of the school. */
  private Object classSection(Request r) {
    JsonArray classes = new JsonArray();
    java.util.TreeSet<String> sections = new java.util.TreeSet<>();
    for (JsonObject c : store.find("classes", x -> true)) {
      classes.add(Store.str(c, "class"));
      for (JsonElement e : c.getAsJsonArray("sections")) {
        sections.add(e.getAsString());
      }
    }
    JsonArray sec = new JsonArray();
    sections.forEach(sec::add);
    JsonObject data = new JsonObject();
    data.add("class", classes);
    data.add("section", sec);
    // the grade screen's co-scholastic criteria (TeacherAttendanceMarksHandlers' "grade_criteria")
    java.util.TreeSet<String> criteria = new java.util.TreeSet<>();
    store.find("grade_criteria", x -> true).forEach(c -> criteria.add(Store.str(c, "criteria")));
    JsonArray cr = new JsonArray();
    criteria.forEach(cr::add);
    data.add("criteria", cr);
    return data(data);
  }

  /** POST {class, name, fname, mname, mobile}: an admission enquiry, read by the admin's enquiry report. */
  private Object enquiry(Request r) {
    JsonObject row = new JsonObject();
    for (String k : new String[] {"class", "name", "mobile"}) {
      row.addProperty(k, r.require(k));
    }
    if (!Store.str(row, "mobile").matches("\\d{10}")) {
      throw new ApiError("Invalid mobile number");
    }
    row.addProperty("fname", r.param("fname", ""));
    row.addProperty("mname", r.param("mname", ""));
    row.addProperty("date", LocalDate.now().toString());
    store.insert("enquiries", "id", row);
    JsonObject out = SchoolServer.ok();
    out.addProperty("data", "Thank you, the school will contact you soon");
    return out;
  }

  /** POST {class, section}: the YouTube live classes of the class ("youtube_live" rows, section a list). */
  private Object youtubeLive(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    JsonArray out = new JsonArray();
    for (JsonObject y : store.find("youtube_live", Store.eq("class", cls))) {
      JsonArray sections = y.has("section") && y.get("section").isJsonArray() ? y.getAsJsonArray("section") : new JsonArray();
      boolean mine = sections.size() == 0;
      for (JsonElement e : sections) {
        mine |= e.getAsString().equals(sec);
      }
      if (mine) {
        out.add(y.deepCopy());
      }
    }
    if (out.size() == 0) {
      throw new ApiError("No live class");
    }
    return data(out);
  }

  /** POST {class, section, session, uid}: the live classes with the student's dues (unpaid months of the session). */
  private Object liveClassesWithDues(Request r) {
    JsonObject out = (JsonObject) liveClasses(r);
    JsonObject row = student(r.require("uid"), r.require("session"));
    int due = Store.str(row, "fee_due").isEmpty() ? 0 : Integer.parseInt(Store.str(row, "fee_due"));
    out.addProperty("due", due);
    out.addProperty("due_msg", due == 0 ? "" : "Dear Student,\nPlease clear your dues to join class");
    out.addProperty("class_notice", Store.str(store.school(), "student_message"));
    return out;
  }

  /** GET ?session=&class=: the exams with an admit card for the class. */
  private Object admitCardTypes(Request r) {
    String session = r.require("session");
    String cls = r.require("class");
    JsonArray out = new JsonArray();
    for (JsonObject a : store.find("admit_cards", x -> Store.str(x, "session").equals(session)
        && Store.str(x, "class").equals(cls))) {
      out.add(Store.str(a, "exam"));
    }
    if (out.size() == 0) {
      throw new ApiError("No admit card");
    }
    return data(out);
  }

  /** GET ?class=&section=&uid=&session=&exam=: status 0 with admit_card_url once published; dues block it. */
  private Object validateAdmitCard(Request r) {
    JsonObject row = student(r.require("uid"), r.require("session"));
    String exam = r.require("exam");
    JsonObject a = store.first("admit_cards", x -> Store.str(x, "session").equals(Store.str(row, "session"))
        && Store.str(x, "class").equals(Store.str(row, "class")) && Store.str(x, "exam").equals(exam));
    JsonObject out = new JsonObject();
    if (a == null || !Store.str(a, "published").equals("1")) {
      out.addProperty("status", 1);
      out.addProperty("msg", "Admit card is not available now");
    } else if (!Store.str(row, "fee_due").isEmpty() && !Store.str(row, "fee_due").equals("0")) {
      out.addProperty("status", 1);
      out.addProperty("msg", "Please clear your dues to download the admit card");
    } else {
      out.addProperty("status", 0);
      out.addProperty("admit_card_url", "https://" + r.host + "/" + Store.str(a, "file") + "?idno=" + Store.str(row, "idno"));
    }
    return out;
  }

  /** GET ?session=&class=&idno=: the result terms of the session ("terms" {session, term, id, term_type}). */
  private Object examTerms(Request r) {
    String session = r.require("session");
    String cls = r.require("class");
    student(r.require("idno"), session);
    JsonArray data = new JsonArray();
    JsonArray names = new JsonArray();
    int n = 0;
    for (JsonObject t : store.find("terms", Store.eq("session", session))) {
      n++;
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(t, "id").isEmpty() ? n : Integer.parseInt(Store.str(t, "id")));
      o.addProperty("term_name", Store.str(t, "term"));
      o.addProperty("term_type", Store.str(t, "term_type").isEmpty() ? 1 : Integer.parseInt(Store.str(t, "term_type")));
      data.add(o);
      names.add(Store.str(t, "term"));
    }
    if (data.size() == 0) {
      throw new ApiError("No result term");
    }
    JsonObject out = data(data);
    out.add("term_list", names);
    out.addProperty("class_msg", "Results of class " + cls);
    return out;
  }

  /** status 0 and show 1 when the student's result of that exam/term is published ("results" rows). */
  private Object validateResult(Request r, String key) {
    JsonObject row = student(r.require("uid"), r.require("session"));
    String term = r.require(key);
    JsonObject res = result(row, term);
    JsonObject out = new JsonObject();
    if (res == null) {
      out.addProperty("status", 1);
      out.addProperty("msg", "Result of " + term + " is not declared yet");
    } else {
      out.addProperty("status", 0);
      out.addProperty("show", Store.str(res, "published").equals("0") ? 0 : 1);
    }
    return out;
  }

  private JsonObject result(JsonObject student, String term) {
    return store.first("results", x -> Store.str(x, "idno").equals(Store.str(student, "idno"))
        && Store.str(x, "session").equals(Store.str(student, "session")) && Store.str(x, "term").equals(term));
  }

  /** The result card (HTML): one row per subject of "results".marks {subject: mark}. */
  private String resultPage(Request r, String term) {
    String idno = r.param("idno") != null ? r.param("idno") : r.require("uid");
    JsonObject row = student(idno, r.require("session"));
    JsonObject res = result(row, term);
    if (res == null) {
      throw new ApiError("Result of " + term + " is not declared yet");
    }
    StringBuilder sb = new StringBuilder("<html><body><h3>").append(esc(Store.str(row, "name"))).append(" - ")
        .append(esc(term)).append("</h3><table border=1><tr><th>Subject</th><th>Marks</th></tr>");
    JsonObject marks = res.getAsJsonObject("marks");
    int total = 0;
    for (String subject : marks.keySet()) {
      total += marks.get(subject).getAsInt();
      sb.append("<tr><td>").append(esc(subject)).append("</td><td>").append(marks.get(subject).getAsInt()).append("</td></tr>");
    }
    return sb.append("<tr><th>Total</th><th>").append(total).append("</th></tr></table></body></html>").toString();
  }

  /** GET ?idno=&session= (HTML): the SMS sent to the student's number ("sms_log" rows). */
  private String smsLog(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    StringBuilder sb = new StringBuilder("<html><body><table border=1><tr><th>Date</th><th>Message</th></tr>");
    for (JsonObject m : store.find("sms_log", Store.eq("mobile", Store.str(row, "mobile")))) {
      sb.append("<tr><td>").append(esc(Store.str(m, "date"))).append("</td><td>").append(esc(Store.str(m, "msg")))
          .append("</td></tr>");
    }
    return sb.append("</table></body></html>").toString();
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** GET: whether students may give feedback now (school setting feedback_shown, on unless 0). */
  private Object feedbackShown() {
    JsonObject out = SchoolServer.ok();
    out.addProperty("is_feedback_shown", Store.str(store.school(), "feedback_shown").equals("0") ? 0 : 1);
    return out;
  }

  /** GET ?student_id=&teacher_id=&session=: the feedback the student gave that teacher. */
  private Object teacherFeedback(Request r) {
    String sid = r.require("student_id");
    String tid = r.require("teacher_id");
    String session = r.require("session");
    JsonObject f = store.first("teacher_feedback", x -> Store.str(x, "student_id").equals(sid)
        && Store.str(x, "teacher_id").equals(tid) && Store.str(x, "session").equals(session));
    if (f == null) {
      throw new ApiError("No feedback given yet");
    }
    return data(f.deepCopy());
  }

  /** POST {json: {24 ratings 1-5, student_id, teacher_id, session, addition_remark}}: one feedback per teacher and session. */
  private Object saveTeacherFeedback(Request r) {
    JsonObject js = r.json();
    String sid = Request.require(js, "student_id");
    String tid = Request.require(js, "teacher_id");
    String session = Request.require(js, "session");
    student(sid, session);
    if (store.first("teachers", Store.eq("idno", tid)) == null) {
      throw new ApiError("Teacher not found");
    }
    for (String k : js.keySet()) {
      JsonElement v = js.get(k);
      if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && (v.getAsInt() < 0 || v.getAsInt() > 5)) {
        throw new ApiError("Invalid rating for " + k);
      }
    }
    store.delete("teacher_feedback", x -> Store.str(x, "student_id").equals(sid)
        && Store.str(x, "teacher_id").equals(tid) && Store.str(x, "session").equals(session));
    store.insert("teacher_feedback", "id", js.deepCopy());
    return SchoolServer.ok("Feedback saved successfully");
  }

  /** GET ?class=&uid=&session=&section=: the school exam papers of the class ("os_papers" rows with exam_class). */
  private Object examPapers(Request r) {
    String cls = r.require("class");
    JsonObject row = student(r.require("uid"), r.require("session"));
    JsonArray objective = new JsonArray();
    JsonArray subjective = new JsonArray();
    for (JsonObject p : store.find("os_papers", Store.eq("exam_class", cls))) {
      (Store.str(p, "paper_type").equals("Objective") ? objective : subjective).add(p.deepCopy());
    }
    JsonObject out = SchoolServer.ok();
    out.addProperty("month", Store.str(row, "fee_due_month"));
    out.addProperty("viewresult", 1);
    out.addProperty("resultsetting", 0);
    out.add("objective", objective);
    out.add("subjective", subjective);
    out.addProperty("time_delay", 0);
    out.addProperty("server_time", System.currentTimeMillis());
    return out;
  }

  /** GET ?class=&section=&uid=&session=: status 0 and due 0 let the student sit the exam. */
  private Object validateExam(Request r) {
    JsonObject row = store.first("students", x -> Store.str(x, "idno").equals(r.require("uid"))
        && Store.str(x, "session").equals(r.require("session")));
    JsonObject out = new JsonObject();
    if (row == null || !Store.str(row, "class").equals(r.param("class", ""))) {
      out.addProperty("status", 1);
      out.addProperty("due", 0);
      out.addProperty("msg", "Student not found in this class");
      return out;
    }
    boolean due = !Store.str(row, "fee_due").isEmpty() && !Store.str(row, "fee_due").equals("0");
    out.addProperty("status", 0);
    out.addProperty("due", due ? 1 : 0);
    out.addProperty("msg", due ? "Please clear your dues to sit the exam" : "");
    return out;
  }

  private static final String[] MONTHS = {"April", "May", "June", "July", "August", "September", "October",
      "November", "December", "January", "February", "March"};

  /** The session's fee months, April first. */
  private Object feeMonths() {
    JsonArray out = new JsonArray();
    for (int i = 0; i < MONTHS.length; i++) {
      JsonObject m = new JsonObject();
      m.addProperty("name", MONTHS[i]);
      m.addProperty("month", i + 1);
      out.add(m);
    }
    return data(out);
  }

  /**
   * GET ?idno=&session=&school_id=: one entry per monthly fee head (fee_heads), each month with its
   * amount, what was paid ("student_fees" rows {idno, session, head, month, given, date}) and Paid/Due.
   */
  private Object feeRecord(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    JsonArray out = new JsonArray();
    for (JsonObject head : store.find("fee_heads", x -> Store.str(x, "frequency").equals("monthly"))) {
      int amount = Integer.parseInt(Store.str(head, "amount"));
      JsonObject months = new JsonObject();
      for (int i = 0; i < MONTHS.length; i++) {
        String month = MONTHS[i];
        int given = 0;
        String date = "";
        for (JsonObject f : store.find("student_fees", x -> Store.str(x, "idno").equals(Store.str(row, "idno"))
            && Store.str(x, "session").equals(Store.str(row, "session"))
            && Store.str(x, "head").equals(Store.str(head, "head")) && Store.str(x, "month").equals(month))) {
          given += Integer.parseInt(Store.str(f, "given"));
          date = Store.str(f, "date");
        }
        JsonObject m = new JsonObject();
        m.addProperty("order", String.valueOf(i + 1));
        m.addProperty("month", month);
        m.addProperty("amount", String.valueOf(amount));
        m.addProperty("total_amount", String.valueOf(amount));
        m.addProperty("given", String.valueOf(given));
        m.addProperty("date", date);
        m.addProperty("status", given >= amount ? "Paid" : "Due");
        m.addProperty("month1", (i + 3) % 12 + 1);
        m.addProperty("lastMonth", i == MONTHS.length - 1 ? 1 : 0);
        months.add(String.valueOf(i + 1), m);
      }
      JsonObject o = new JsonObject();
      o.addProperty("subject", Store.str(head, "head"));
      o.add("months", months);
      out.add(o);
    }
    return data(out);
  }

  /** GET ?idno=&session=: the receipts ("receipts" rows, type tution or hostel). */
  private Object receipts(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    JsonArray tuition = new JsonArray();
    JsonArray hostel = new JsonArray();
    for (JsonObject x : store.find("receipts", y -> Store.str(y, "idno").equals(Store.str(row, "idno"))
        && Store.str(y, "session").equals(Store.str(row, "session")))) {
      (Store.str(x, "type").equals("hostel") ? hostel : tuition).add(x.deepCopy());
    }
    if (tuition.size() + hostel.size() == 0) {
      throw new ApiError("No receipt found");
    }
    JsonObject data = new JsonObject();
    data.add("tution", tuition);
    data.add("hostel", hostel);
    return data(data);
  }

  /**
   * GET ?idno=&session=&school_id=&class=: the month-wise attendance ("attendance" {date, idno, status
   * P|A|L|H|LATE}), with the counts and percentage of each month.
   */
  private Object attendance(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    java.util.TreeMap<String, JsonObject> byMonth = new java.util.TreeMap<>();
    for (JsonObject a : store.find("attendance", Store.eq("idno", Store.str(row, "idno")))) {
      LocalDate d = LocalDate.parse(Store.str(a, "date"));
      String key = d.toString().substring(0, 7);
      JsonObject m = byMonth.computeIfAbsent(key, k -> {
        JsonObject o = new JsonObject();
        o.addProperty("year", String.valueOf(d.getYear()));
        o.addProperty("month", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        o.add("days", new JsonObject());
        return o;
      });
      JsonObject att = new JsonObject();
      att.addProperty("att", Store.str(a, "status"));
      m.getAsJsonObject("days").add(String.valueOf(d.getDayOfMonth()), att);
    }
    if (byMonth.isEmpty()) {
      throw new ApiError("Attendance not found");
    }
    JsonObject data = new JsonObject();
    for (java.util.Map.Entry<String, JsonObject> e : byMonth.entrySet()) {
      int present = 0, absent = 0, leave = 0, holidays = 0;
      for (String day : e.getValue().getAsJsonObject("days").keySet()) {
        switch (Store.str(e.getValue().getAsJsonObject("days").getAsJsonObject(day), "att")) {
          case "P": case "LATE": present++; break;
          case "A": absent++; break;
          case "L": leave++; break;
          default: holidays++;
        }
      }
      int working = present + absent + leave;
      JsonObject counts = new JsonObject();
      counts.addProperty("present", present);
      counts.addProperty("absent", absent);
      counts.addProperty("leave", leave);
      counts.addProperty("holidays", holidays);
      counts.addProperty("total", working + holidays);
      counts.addProperty("working_days", working);
      counts.addProperty("att_percent", working == 0 ? 0.0 : Math.round(present * 10000.0 / working) / 100.0);
      e.getValue().add("attendance_counts", counts);
      data.add(e.getKey(), e.getValue());
    }
    JsonObject out = data(data);
    out.addProperty("is_att_period", store.find("period_attendance", x -> true).isEmpty() ? 0 : 1);
    return out;
  }

  /** GET ?date=&idno=&session=&month=: the periods the student missed that day ("period_attendance" rows). */
  private Object periodAttendance(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    String date = r.require("date");
    JsonArray periods = new JsonArray();
    for (JsonObject p : store.find("period_attendance", x -> Store.str(x, "idno").equals(Store.str(row, "idno"))
        && Store.str(x, "date").equals(date))) {
      periods.add(Integer.parseInt(Store.str(p, "period")));
    }
    JsonObject data = new JsonObject();
    data.add("period", periods);
    JsonObject out = data(data);
    out.addProperty("message", periods.size() == 0 ? "Present in every period" : "");
    return out;
  }

  /**
   * GET ?idno=&type=2&status=1&session=&school_id=: the circulars the admin sent to the student's class
   * (and section, when sections were chosen) or to this student by name (the admin side's
   * "student_circulars"), grouped by date.
   */
  private Object circulars(Request r, boolean multi) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    java.util.TreeMap<String, JsonArray> byDate = new java.util.TreeMap<>();
    for (JsonObject c : store.find("student_circulars", x -> Store.str(x, "session").equals(Store.str(row, "session")))) {
      JsonArray sections = c.has("sections") && c.getAsJsonObject("sections").has(Store.str(row, "class"))
          ? c.getAsJsonObject("sections").getAsJsonArray(Store.str(row, "class")) : new JsonArray();
      boolean toStudent = c.has("student_type")
          ? java.util.Arrays.asList(Store.str(c, "students").split(",")).contains(Store.str(row, "name"))
          : java.util.Arrays.asList(Store.str(c, "classes").split(",")).contains(Store.str(row, "class"))
              && (sections.size() == 0 || sections.contains(new com.google.gson.JsonPrimitive(Store.str(row, "section"))));
      if (!toStudent) {
        continue;
      }
      JsonObject d = new JsonObject();
      d.addProperty("notice_head", "Circular");
      d.addProperty("notice_detail", Store.str(c, "notice_detail"));
      if (multi) {
        JsonArray photos = new JsonArray();
        if (!Store.str(c, "file").isEmpty()) {
          photos.add(Store.str(c, "file"));
        }
        d.add("photo", photos);
      } else {
        d.addProperty("photo", Store.str(c, "file"));
        d.addProperty("sender_name", Store.str(store.first("admins", Store.eq("id", Store.str(c, "added_by"))), "name"));
      }
      byDate.computeIfAbsent(Store.str(c, "date"), k -> new JsonArray()).add(d);
    }
    if (byDate.isEmpty()) {
      throw new ApiError("No circular found");
    }
    JsonArray out = new JsonArray();
    for (java.util.Map.Entry<String, JsonArray> e : byDate.entrySet()) {
      JsonObject o = new JsonObject();
      o.addProperty("date", e.getKey());
      o.add("details", e.getValue());
      out.add(o);
    }
    return data(out);
  }

  /** POST {class, section, session}: the class's periods by day ("class_periods" {class, section, session, day, period, subject, teacher_id}). */
  private Object dayWiseTimetable(Request r) {
    String cls = r.require("class");
    String sec = r.param("section", "");
    String session = r.require("session");
    JsonObject days = new JsonObject();
    for (JsonObject p : store.find("class_periods", x -> Store.str(x, "class").equals(cls)
        && Store.str(x, "section").equals(sec) && Store.str(x, "session").equals(session))) {
      JsonObject t = store.first("teachers", Store.eq("idno", Store.str(p, "teacher_id")));
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(p, "id"));
      o.addProperty("teacher_id", Store.str(p, "teacher_id"));
      o.addProperty("teacher_name", t == null ? "" : Store.str(t, "name"));
      o.addProperty("photo", t == null ? "" : Store.str(t, "photo"));
      o.addProperty("subject", Store.str(p, "subject"));
      o.addProperty("period", Store.str(p, "period"));
      String day = Store.str(p, "day");
      if (!days.has(day)) {
        days.add(day, new JsonArray());
      }
      days.getAsJsonArray(day).add(o);
    }
    if (days.size() == 0) {
      throw new ApiError("Timetable not found");
    }
    JsonObject out = data(days);
    out.addProperty("current_day", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
    return out;
  }

  /** GET ?vehicle_number=: one vehicle of the vendor feed ("vehicles" rows, Vehicle_No). */
  private Object vehicle(Request r) {
    String number = r.require("vehicle_number");
    JsonObject v = store.first("vehicles", Store.eq("Vehicle_No", number));
    if (v == null) {
      throw new ApiError("Vehicle not found");
    }
    return data(v.deepCopy());
  }

  /** GET ?class=&session=: the subjects with school e-content ("econtent_subjects" {id, class, session, subject, subject_image}). */
  private Object econtentSubjects(Request r) {
    String cls = r.require("class");
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject x : store.find("econtent_subjects", y -> Store.str(y, "class").equals(cls)
        && Store.str(y, "session").equals(session))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(Store.str(x, "id")));
      o.addProperty("subject", Store.str(x, "subject"));
      o.addProperty("subject_image", Store.str(x, "subject_image"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No content found");
    }
    return data(out);
  }

  /** GET ?subject_id=&session=: the subject's videos and documents ("econtent" {subject_id, name, type, description}). */
  private Object econtent(Request r) {
    String id = r.require("subject_id");
    r.require("session");
    JsonArray videos = new JsonArray();
    JsonArray docs = new JsonArray();
    for (JsonObject x : store.find("econtent", Store.eq("subject_id", id))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"name", "type", "description"}) {
        o.addProperty(k, Store.str(x, k));
      }
      (Store.str(x, "type").equals("youtube") ? videos : docs).add(o);
    }
    if (videos.size() + docs.size() == 0) {
      throw new ApiError("No content found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("youtube_data", videos);
    out.add("doc_data", docs);
    return out;
  }

  /** GET ?idno=&session=: the transport receipts ("receipts" rows of type transport). */
  private Object transportReceipts(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    JsonArray transport = new JsonArray();
    for (JsonObject x : store.find("receipts", y -> Store.str(y, "idno").equals(Store.str(row, "idno"))
        && Store.str(y, "session").equals(Store.str(row, "session")) && Store.str(y, "type").equals("transport"))) {
      transport.add(x.deepCopy());
    }
    if (transport.size() == 0) {
      throw new ApiError("No receipt found");
    }
    JsonObject data = new JsonObject();
    data.add("transport", transport);
    return data(data);
  }

  /** The student's pocket-money entries ("pocket_money" {idno, session, credit, debit}): {credit, debit}. */
  private double[] pocket(JsonObject row) {
    double credit = 0;
    double debit = 0;
    for (JsonObject p : store.find("pocket_money", x -> Store.str(x, "idno").equals(Store.str(row, "idno"))
        && Store.str(x, "session").equals(Store.str(row, "session")))) {
      credit += Store.str(p, "credit").isEmpty() ? 0 : Double.parseDouble(Store.str(p, "credit"));
      debit += Store.str(p, "debit").isEmpty() ? 0 : Double.parseDouble(Store.str(p, "debit"));
    }
    return new double[] {credit, debit};
  }

  /** GET ?adm_no=&idno=&session=: outstanding = spent - deposited. */
  private Object pocketDueVvrs(Request r) {
    JsonObject row = student(r.require("idno"), r.require("session"));
    if (!Store.str(row, "admissionno").equals(r.require("adm_no"))) {
      throw new ApiError("Student not found");
    }
    double[] p = pocket(row);
    JsonObject out = SchoolServer.ok();
    out.addProperty("outstanding", p[1] - p[0]);
    return out;
  }

  /** GET ?uid=&session=: credit, debit and total_due. */
  private Object pocketDue(Request r) {
    double[] p = pocket(student(r.require("uid"), r.require("session")));
    JsonObject out = SchoolServer.ok();
    out.addProperty("credit", p[0]);
    out.addProperty("debit", p[1]);
    out.addProperty("total_due", p[1] - p[0]);
    return out;
  }

  /**
   * GET ?session=: the teachers with a YouTube channel, each with its live class and its upcoming
   * ("upcoming_classes") and previous ("channel_videos") classes.
   */
  private Object teacherChannels(Request r) {
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject t : store.find("teachers", x -> !Store.str(x, "channel_id").isEmpty())) {
      String id = Store.str(t, "idno");
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "fname", "mobile", "photo", "channel_id"}) {
        o.addProperty(k, Store.str(t, k));
      }
      o.addProperty("subject", Store.str(t, "designation"));
      JsonArray upcoming = new JsonArray();
      for (JsonObject u : store.find("upcoming_classes", x -> Store.str(x, "teacher_id").equals(id)
          && Store.str(x, "session").equals(session))) {
        JsonObject c = new JsonObject();
        for (String k : new String[] {"id", "date", "time", "class", "chapter", "topic"}) {
          c.addProperty(k, Store.str(u, k));
        }
        upcoming.add(c);
      }
      JsonArray previous = new JsonArray();
      JsonObject live = null;
      for (JsonObject v : store.find("channel_videos", Store.eq("teacher_id", id))) {
        JsonObject c = new JsonObject();
        for (String k : new String[] {"id", "name", "detail", "video_id", "status", "video_url"}) {
          c.addProperty(k, Store.str(v, k));
        }
        if (live == null && Store.str(v, "status").equals("1")) {
          live = c;
        } else {
          previous.add(c);
        }
      }
      if (live == null) {
        live = new JsonObject();
        for (String k : new String[] {"id", "name", "detail", "video_id", "status", "video_url"}) {
          live.addProperty(k, k.equals("status") ? "0" : "");
        }
      }
      o.add("live_class", live);
      o.add("upcoming_class", upcoming);
      o.add("previous_classes", previous);
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No teacher channel");
    }
    return data(out);
  }
}
