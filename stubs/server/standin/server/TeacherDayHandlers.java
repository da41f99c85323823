package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.TreeSet;

import static standin.server.SchoolServer.data;

/**
 * The teacher's day-to-day endpoints. Tables, where the student and admin sides read them too:
 * "attendance" (idno, date, status P/A/LATE), "homework", "live_classes" (a row per section) and
 * "youtube_live" (sections as an array), "performance" (idno, session, date, detail), "syllabus"
 * (path in "timetable"), "class_periods", "teacher_attendance" (the teacher's absences), the admin
 * side's "staff_circulars" and "student_circulars", "marks" (a row per student, term and subject:
 * obtain, total, type = term), "daily_activities" (the admin side reads date, teacher_id, activity)
 * The teacher's own: "terms" (term,
 * max_mark, result_submission), "transport" rows as buses with "bus_attendance" (idno, bus, date),
 * "teacher_inventory" (an item per row, rid = receipt), "pocket_money" (idno, date, detail, user,
 * amount, type 1 deposit / 2 expense; hostelers have "hostel" 1), "houses" (name, color; a
 * student's house in "medium"), "exam_questions" (files under uploads/exam_question/), and the
 * attendance SMS in "messages".
 */
public final class TeacherDayHandlers implements Module {
  private static final String F = "/api_new/faculty/";
  private static final String[] STATUS = {"P", "A", "LATE"};
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/admin/app-syllabus-insert.php", this::addSyllabus);
    server.route("/api_new/admin/syllabus_image_file_uploader.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/syllabus/")));
    server.route(F + "app-attandance-role.php", this::classRole);
    server.route(F + "app-homework-role.php", this::classRole);
    server.route(F + "app-subject_assignment.php", r -> data(store.table("subjects").deepCopy()));
    server.route(F + "app-holiday-list.php", this::holiday);
    server.route(F + "get_student_list_with_att.php", this::studentsWithAttendance);
    server.route(F + "post_submit_attendance.php", this::submitAttendance);
    server.route(F + "post_submit_class_attendance.php", this::submitClassAttendance);
    server.route(F + "app-homework-assign.php", this::assignHomework);
    server.route(F + "app-homework-view.php", this::myHomework);
    server.route(F + "app-homework-delete.php", r -> {
      if (store.delete("homework", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Homework not found");
      }
      return SchoolServer.ok("Homework deleted");
    });
    server.route(F + "app-notice-teacher.php", this::circulars);
    server.route("/api_new/admin/student_circular_view_multi_file.php", this::studentCirculars);
    server.route(F + "app_result_cls_sec.php", this::resultClasses);
    server.route(F + "app-exam-subject.php", this::examSubjects);
    server.route(F + "app-exam-marks-view_test.php", r -> markSheet(store, r, "subjects", "marks"));
    server.route(F + "app-exam-marks-insert.php", r -> saveMarks(r, false));
    server.route(F + "app-exam-mp-subject.php", this::mpSubjects);
    server.route(F + "app-exam-view-mp.php", r -> markSheet(store, r, "subjects", "marks"));
    server.route(F + "app-marks-insert-mp.php", r -> saveMarks(r, true));
    server.route(F + "app-percentage-list.php", this::percentList);
    server.route(F + "get_school_buses.php", this::buses);
    server.route(F + "get_bus_attendance.php", this::busStudents);
    server.route(F + "post_save_bus_attendance.php", this::saveBusAttendance);
    server.route(F + "get_teacher_inventory.php", this::inventory);
    server.route(F + "approve_teacher_inventory.php", this::approveInventory);
    server.route(F + "app-performance-view.php", this::performance);
    server.route(F + "app-performance-insert.php", this::addPerformance);
    server.route(F + "app-delete-performance.php", r -> {
      if (store.delete("performance", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Remark not found");
      }
      return SchoolServer.ok("Remark deleted");
    });
    server.route(F + "update_student_section.php", this::moveSection);
    server.route(F + "get_hostel_student.php", this::hostelStudents);
    server.route(F + "get_student_pocket_money_detail.php", this::pocketMoney);
    server.route(F + "post_add_pocket_expense.php", this::addPocketExpense);
    server.route("/api_new/liveclass_list_get.php", this::myYoutubeLive);
    server.route("/api_new/liveclass_list_insert.php", r -> saveYoutubeLive(r, false));
    server.route("/api_new/liveclass_list_update.php", r -> saveYoutubeLive(r, true));
    server.route("/api_new/liveclass_list_delete.php", r -> {
      if (store.delete("youtube_live", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Live class not found");
      }
      return SchoolServer.ok("Live class deleted");
    });
    server.route(F + "api_student_list_classwise.php", this::classStudentsWithHouses);
    server.route(F + "api_update_house_color.php", this::updateHouses);
    server.route(F + "exam_question_file_uploader.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/exam_question/")));
    server.route(F + "post_save_exam_question.php", this::saveExamQuestion);
    server.route(F + "get_exam_question.php", this::examQuestions);
    server.route(F + "delete_exam_question.php", r -> {
      if (store.delete("exam_questions", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Question paper not found");
      }
      return SchoolServer.ok("Question paper deleted");
    });
    server.route("/api_new/admin/app-update-timetable.php", this::updatePeriods);
    server.route(F + "get_daily_activity.php", this::dailyActivity);
    server.route(F + "post_save_daily_activity.php", r -> saveDailyActivity(r, false));
    server.route(F + "post_update_daily_activity.php", r -> saveDailyActivity(r, true));
    server.route(F + "get_teacher_attendance_new.php", this::myAttendance);
    server.route("/api_new/liveclass_detail.php", this::myLiveClasses);
    server.route("/api_new/liveclass_meet_mlbarh.php", r -> saveLiveClass(r, false));
    server.route("/api_new/liveclass_meet.php", r -> saveLiveClass(r, false));
    server.route("/api_new/live_class_update.php", r -> saveLiveClass(r, true));
    server.route("/api_new/live_class_update_mlbarh.php", r -> saveLiveClass(r, true));
    server.route("/api_new/liveclass_delete.php", r -> {
      if (store.delete("live_classes", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Live class not found");
      }
      return SchoolServer.ok("Live class deleted");
    });
    server.route("/api_new/app_att_message.php", r -> {
      JsonObject row = r.json();
      row.addProperty("path", "app_att_message.php");
      store.insert("messages", "id", row);
      return SchoolServer.ok("Sent");
    });
  }

  private JsonObject teacher(String id) {
    JsonObject row = store.first("teachers", Store.eq("idno", id));
    if (row == null) {
      throw new ApiError("Staff not found");
    }
    return row;
  }

  /** GET ?id=: every class of the school, its sections per class (att_cl_ctr 2). */
  private Object classRole(Request r) {
    teacher(r.require("id"));
    return classesAndSections();
  }

  private JsonObject classesAndSections() {
    JsonArray classes = new JsonArray();
    JsonArray mapping = new JsonArray();
    TreeSet<String> sections = new TreeSet<>();
    for (JsonObject c : store.find("classes", x -> true)) {
      classes.add(Store.str(c, "class"));
      for (JsonElement e : c.getAsJsonArray("sections")) {
        sections.add(e.getAsString());
        JsonObject m = new JsonObject();
        m.addProperty("class", Store.str(c, "class"));
        m.addProperty("section", e.getAsString());
        mapping.add(m);
      }
    }
    JsonArray sec = new JsonArray();
    sections.forEach(sec::add);
    JsonObject d = new JsonObject();
    d.add("class", classes);
    d.add("section", sec);
    d.addProperty("att_cl_ctr", 2);
    JsonObject out = data(d);
    out.add("class_sec_mapping", mapping);
    return out;
  }

  /** GET ?date=&session=&school_id=&class=: the holiday of the date, if the school has one. */
  private Object holiday(Request r) {
    String date = r.require("date");
    JsonObject h = store.first("holidays", Store.eq("date", date));
    JsonObject d = new JsonObject();
    d.addProperty("reasion", h == null ? "" : Store.str(h, "reason"));
    d.addProperty("day", LocalDate.parse(date).getDayOfWeek().getDisplayName(
        java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
    return data(d);
  }

  /** GET ?session=&date=&class=&section=: the class's students with their status (0/1/2) of the date. */
  private Object studentsWithAttendance(Request r) {
    String session = r.require("session");
    String date = r.require("date");
    String cls = r.require("class");
    String sec = r.param("section", "");
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("students", Store.eq("session", session).and(Store.eq("class", cls)))) {
      if (!sec.isEmpty() && !Store.str(s, "section").equals(sec)) {
        continue;
      }
      JsonObject o = new JsonObject();
      for (String k : new String[] {"admissionno", "name", "fname", "fincome", "class", "section", "mobile", "photo"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("idno", Integer.parseInt(Store.str(s, "idno")));
      JsonObject a = store.first("attendance", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("date", date)));
      o.addProperty("att_status", a == null ? 0 : java.util.Arrays.asList(STATUS).indexOf(Store.str(a, "status")));
      o.addProperty("att_id", a == null ? 0 : Integer.parseInt(Store.str(a, "id")));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No student found");
    }
    JsonObject res = data(out);
    res.addProperty("holiday_flag", store.first("holidays", Store.eq("date", date)) == null ? "" : "1");
    res.addProperty("day_name", LocalDate.parse(date).getDayOfWeek().getDisplayName(
        java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
    return res;
  }

  /**
   * POST json={session, added_by, selected_date, student_record[]{student_id, att_status, att_id,
   * updated_att_status}}.
   */
  private Object submitAttendance(Request r) {
    JsonObject js = r.json();
    teacher(Request.require(js, "added_by"));
    String date = Request.require(js, "selected_date");
    if (!js.has("student_record") || js.getAsJsonArray("student_record").size() == 0) {
      throw new ApiError("No attendance to save");
    }
    for (JsonElement e : js.getAsJsonArray("student_record")) {
      JsonObject rec = e.getAsJsonObject();
      String id = Request.require(rec, "student_id");
      int status = rec.get("updated_att_status").getAsInt();
      JsonObject row = store.first("attendance", Store.eq("idno", id).and(Store.eq("date", date)));
      if (row == null) {
        row = new JsonObject();
        row.addProperty("idno", id);
        row.addProperty("date", date);
        row.addProperty("session", Request.require(js, "session"));
        store.insert("attendance", "id", row);
      }
      row.addProperty("status", STATUS[status]);
    }
    return SchoolServer.ok("Attendance saved successfully");
  }

  /** POST json={session, added_by, selected_date, class, section}: the whole class present where unmarked. */
  private Object submitClassAttendance(Request r) {
    JsonObject js = r.json();
    teacher(Request.require(js, "added_by"));
    String session = Request.require(js, "session");
    String date = Request.require(js, "selected_date");
    String cls = Request.require(js, "class");
    String sec = Store.str(js, "section");
    for (JsonObject s : store.find("students", Store.eq("session", session).and(Store.eq("class", cls)))) {
      if ((sec.isEmpty() || Store.str(s, "section").equals(sec))
          && store.first("attendance", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("date", date))) == null) {
        JsonObject row = new JsonObject();
        row.addProperty("idno", Store.str(s, "idno"));
        row.addProperty("date", date);
        row.addProperty("session", session);
        row.addProperty("status", "P");
        store.insert("attendance", "id", row);
      }
    }
    return SchoolServer.ok("Attendance saved successfully");
  }

  /** POST json={classname, section, subjectname, detail, session, school_id, Added_by, image_name}: dated today. */
  private Object assignHomework(Request r) {
    JsonObject js = r.json();
    JsonObject staff = teacher(Request.require(js, "Added_by"));
    JsonObject row = new JsonObject();
    row.addProperty("class", Request.require(js, "classname"));
    row.addProperty("section", Store.str(js, "section"));
    row.addProperty("subject", Request.require(js, "subjectname"));
    row.addProperty("homework_detail", Request.require(js, "detail"));
    row.addProperty("assignment", Request.require(js, "subjectname"));
    row.addProperty("session", Request.require(js, "session"));
    String image = Store.str(js, "image_name");
    row.addProperty("download", image.isEmpty() || image.equals("NA") ? "" : image);
    row.addProperty("date", LocalDate.now().toString());
    row.addProperty("added_by", Store.str(staff, "idno"));
    store.insert("homework", "id", row);
    JsonObject out = SchoolServer.ok();
    out.addProperty("data", "Homework assigned successfully");
    return out;
  }

  /** GET ?session=&school_id=&Added_by=: the homework this teacher set. */
  private Object myHomework(Request r) {
    String session = r.require("session");
    String by = r.require("Added_by");
    JsonArray out = new JsonArray();
    for (JsonObject h : store.find("homework", Store.eq("session", session).and(Store.eq("added_by", by)))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"id", "date", "subject", "class", "section"}) {
        o.addProperty(k, Store.str(h, k));
      }
      o.addProperty("detail", Store.str(h, "homework_detail"));
      o.addProperty("file", Store.str(h, "download").isEmpty() ? "NA" : Store.str(h, "download"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No homework found");
    }
    return data(out);
  }

  /**
   * GET ?idno=&session=&school_id=: the staff circulars of the session sent to this teacher (the
   * admin side's "staff_circulars": teachers = comma list of ids), grouped by date, newest first.
   */
  private Object circulars(Request r) {
    String id = Store.str(teacher(r.require("idno")), "idno");
    String session = r.require("session");
    java.util.TreeMap<String, JsonArray> byDate = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
    for (JsonObject c : store.find("staff_circulars", Store.eq("session", session))) {
      if (!java.util.Arrays.asList(Store.str(c, "teachers").split(",")).contains(id)) {
        continue;
      }
      JsonObject o = new JsonObject();
      o.addProperty("notice_head", "Circular");
      o.addProperty("notice_detail", Store.str(c, "notice_detail"));
      o.addProperty("photo", Store.str(c, "file").isEmpty() ? "na" : Store.str(c, "file"));
      o.addProperty("sender_name", Store.str(store.first("admins", Store.eq("id", Store.str(c, "added_by"))), "name"));
      byDate.computeIfAbsent(Store.str(c, "date"), k -> new JsonArray()).add(o);
    }
    if (byDate.isEmpty()) {
      throw new ApiError("No circular found");
    }
    JsonArray out = new JsonArray();
    byDate.forEach((date, details) -> {
      JsonObject o = new JsonObject();
      o.addProperty("date", date);
      o.add("details", details);
      out.add(o);
    });
    return data(out);
  }
  /**
   * GET ?teacher_id=: the teacher's live classes, the section as a JSON array's text (as the lists read it) or "";
   * flag 1 (may be started) for a class on today's date (dd-MM-yyyy, as the add screens send it), else 0.
   */
  private Object myLiveClasses(Request r) {
    String id = Store.str(teacher(r.require("teacher_id")), "idno");
    String today = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    JsonArray out = new JsonArray();
    for (JsonObject l : store.find("live_classes", Store.eq("teacher_id", id))) {
      JsonObject o = l.deepCopy();
      o.addProperty("flag", today.equals(Store.str(l, "date")) ? "1" : "0");
      JsonArray sec = new JsonArray();
      sec.add(Store.str(l, "section"));
      o.addProperty("section", Store.str(l, "section").isEmpty() ? "" : sec.toString());
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No live class found");
    }
    return data(out);
  }

  /**
   * POST {date, time, class, section ("[\"A\"]" or ""), chapter, topic, url, status, teacher_id,
   * zoom_meeting_id, endtime, duration}: in the current session, a row per section, the teacher by
   * number. An edit sends id instead of teacher_id: that row takes the first section, each further one
   * a new row; the fields an edit leaves out keep their values.
   */
  private Object saveLiveClass(Request r, boolean update) {
    JsonObject old = update ? store.first("live_classes", Store.eq("id", r.require("id"))) : null;
    if (update && old == null) {
      throw new ApiError("Live class not found");
    }
    String id = update ? Store.str(old, "teacher_id") : Store.str(teacher(r.require("teacher_id")), "idno");
    String raw = r.param("section", "");
    java.util.List<String> sections = new java.util.ArrayList<>();
    if (raw.isEmpty()) {
      sections.add("");
    } else {
      com.google.gson.JsonParser.parseString(raw).getAsJsonArray().forEach(e -> sections.add(e.getAsString()));
    }
    for (String sec : sections) {
      JsonObject row = old != null ? old : new JsonObject();
      row.addProperty("teacher_id", id);
      row.addProperty("section", sec);
      row.addProperty("session", store.sessions().get(0));
      for (String k : new String[] {"date", "time", "class", "chapter", "topic", "status"}) {
        row.addProperty(k, r.require(k));
      }
      for (String k : new String[] {"url", "endtime", "duration"}) {
        row.addProperty(k, r.param(k, Store.str(row, k)));
      }
      row.addProperty("zoom_id", r.param("zoom_meeting_id", Store.str(row, "zoom_id")));
      row.addProperty("flag", "0");
      if (row != old) {
        store.insert("live_classes", "id", row);
      }
      old = null;
    }
    return SchoolServer.ok(update ? "Live class updated" : "Live class added");
  }
  private JsonObject term(String session, String name) {
    JsonObject t = store.first("terms", Store.eq("session", session).and(Store.eq("term", name)));
    if (t == null) {
      throw new ApiError("Exam term not found");
    }
    return t;
  }

  private static String maxMark(JsonObject term) {
    return Store.str(term, "max_mark").isEmpty() ? "100" : Store.str(term, "max_mark");
  }

  /** GET ?teacher_id=&session=: the school's result pattern (res_mode), classes and sections, the session's terms. */
  private Object resultClasses(Request r) {
    teacher(r.require("teacher_id"));
    String session = r.require("session");
    JsonObject d = classesAndSections().getAsJsonObject("data");
    d.remove("att_cl_ctr");
    JsonArray terms = new JsonArray();
    for (JsonObject t : store.find("terms", Store.eq("session", session))) {
      JsonObject o = new JsonObject();
      o.addProperty("exam_name", Store.str(t, "term"));
      o.addProperty("max_mark", maxMark(t));
      o.addProperty("result_submission", Store.str(t, "result_submission").isEmpty() ? 0
          : Integer.parseInt(Store.str(t, "result_submission")));
      terms.add(o);
    }
    d.add("exam_term", terms);
    d.addProperty("res_msg", "Result entry is closed for this term");
    JsonObject out = data(d);
    out.addProperty("result_pattern", AdminScreensHandlers.resultPattern(store));
    out.addProperty("subject_ctrl", 1);
    out.addProperty("extra_mark", store.table("extra_subjects").size() == 0 ? 0 : 1);
    return out;
  }

  /** POST {teacher_id, class, session, type, section}: the class's subjects, each out of the term's maximum. */
  private Object examSubjects(Request r) {
    String max = maxMark(term(r.require("session"), r.require("type")));
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("subjects", Store.eq("class", r.require("class")))) {
      JsonObject o = new JsonObject();
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("total", Integer.parseInt(max));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("Subject not found");
    }
    return data(out);
  }

  /** POST {teacher_id, class, session, type, section}: MP board subjects {id, subject, max_mark (the term's maximum)}. */
  private Object mpSubjects(Request r) {
    String max = maxMark(term(r.require("session"), r.require("type")));
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("subjects", Store.eq("class", r.require("class")))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(s, "id"));
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("max_mark", max);
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("Subject not found");
    }
    return data(out);
  }

  /**
   * POST {class, section, session, type}: the students of the class, each subject of the subjects
   * table (subject, class) open for entry with its mark of the term from the marks table (idno,
   * term, subject, obtain). The plain and the extra marks screens list these.
   */
  static JsonObject markSheet(Store store, Request r, String subjects, String marks) {
    String session = r.require("session");
    String type = r.require("type");
    String sec = r.param("section", "");
    JsonArray students = new JsonArray();
    JsonArray records = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", session).and(Store.eq("class", r.require("class"))))) {
      if (!sec.isEmpty() && !Store.str(s, "section").equals(sec)) {
        continue;
      }
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "admissionno", "name", "fname", "fincome", "class", "section", "mobile"}) {
        o.addProperty(k, Store.str(s, k));
      }
      students.add(o);
      JsonArray subs = new JsonArray();
      for (JsonObject sub : store.find(subjects, Store.eq("class", Store.str(s, "class")))) {
        JsonObject m = store.first(marks, Store.eq("idno", Store.str(s, "idno")).and(Store.eq("term", type))
            .and(Store.eq("subject", Store.str(sub, "subject"))));
        JsonObject sm = new JsonObject();
        sm.addProperty("subject", Store.str(sub, "subject"));
        sm.addProperty("obtain", Store.str(m, "obtain"));
        sm.addProperty("enable", 1);
        subs.add(sm);
      }
      JsonObject rec = new JsonObject();
      rec.addProperty("idno", Store.str(s, "idno"));
      rec.add("sub_marks", subs);
      records.add(rec);
    }
    if (students.size() == 0) {
      throw new ApiError("No student found");
    }
    JsonObject d = new JsonObject();
    d.add("student", students);
    d.add("mark_record", records);
    return data(d);
  }

  /**
   * POST json={session, school_id, class, type, max_mark, student_mark[]{id_no, sub_mark[]{subject,
   * obtain, max_mark_sub}}}. With mp (MP board) each mark keeps the max_mark_sub the app sent as its total.
   */
  private Object saveMarks(Request r, boolean mp) {
    JsonObject js = r.json();
    String session = Request.require(js, "session");
    String type = Request.require(js, "type");
    term(session, type);
    for (JsonElement e : js.getAsJsonArray("student_mark")) {
      JsonObject st = e.getAsJsonObject();
      String id = Request.require(st, "id_no");
      if (store.first("students", Store.eq("idno", id).and(Store.eq("session", session))) == null) {
        throw new ApiError("Student " + id + " not found");
      }
      for (JsonElement m : st.getAsJsonArray("sub_mark")) {
        JsonObject sm = m.getAsJsonObject();
        String subject = Request.require(sm, "subject");
        JsonObject row = store.first("marks", Store.eq("idno", id).and(Store.eq("term", type))
            .and(Store.eq("subject", subject)));
        if (row == null) {
          row = new JsonObject();
          row.addProperty("idno", id);
          row.addProperty("session", session);
          row.addProperty("term", type);
          row.addProperty("subject", subject);
          row.addProperty("type", type);
          store.insert("marks", "id", row);
        }
        row.addProperty("obtain", Store.str(sm, "obtain"));
        String max = Store.str(sm, "max_mark_sub");
        row.addProperty("total", !mp && (max.isEmpty() || max.equals("0")) ? maxMark(term(session, type)) : max);
      }
    }
    return SchoolServer.ok("Result saved successfully");
  }
  /** POST json={class, section, session, school_id, image_list:[names]}: the files follow through the uploader. */
  private Object addSyllabus(Request r) {
    JsonObject js = r.json();
    JsonArray names = js.has("image_list") ? js.getAsJsonArray("image_list") : new JsonArray();
    if (names.size() == 0) {
      throw new ApiError("Please add file to upload");
    }
    for (JsonElement n : names) {
      JsonObject row = new JsonObject();
      row.addProperty("class", Request.require(js, "class"));
      row.addProperty("section", Store.str(js, "section"));
      row.addProperty("session", Request.require(js, "session"));
      row.addProperty("school_id", Store.str(js, "school_id"));
      row.addProperty("timetable", "uploads/syllabus/" + n.getAsString());
      store.insert("syllabus", "id", row);
    }
    return SchoolServer.ok("Syllabus added successfully");
  }
  /** GET ?session=: the school's buses (the "transport" rows) as {id, name}. */
  private Object buses(Request r) {
    r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject t : store.find("transport", x -> true)) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(Store.str(t, "id")));
      o.addProperty("name", Store.str(t, "root") + " (" + Store.str(t, "vehicle_no") + ")");
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No bus found");
    }
    return data(out);
  }

  /** GET ?bus_id=&session=&date=: the bus's students, and the ids marked on the date. */
  private Object busStudents(Request r) {
    String bus = r.require("bus_id");
    String date = r.require("date");
    JsonObject t = store.first("transport", Store.eq("id", bus));
    JsonArray out = new JsonArray();
    JsonArray marked = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", r.require("session")).and(Store.eq("transport", bus)))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "admissionno", "fname", "class", "section", "mobile", "fincome"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("bus", bus);
      o.addProperty("pickup_point", Store.str(t, "pickup_point"));
      out.add(o);
      if (store.first("bus_attendance", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("date", date))) != null) {
        marked.add(Store.str(s, "idno"));
      }
    }
    if (out.size() == 0) {
      throw new ApiError("No student found for this bus");
    }
    JsonObject res = data(out);
    res.add("att_list", marked);
    return res;
  }

  /** POST json={idno:[ids], delete_entry:[ids]|0, session, added_by, date, bus}. */
  private Object saveBusAttendance(Request r) {
    JsonObject js = r.json();
    teacher(Request.require(js, "added_by"));
    String date = Request.require(js, "date");
    String bus = Request.require(js, "bus");
    if (js.get("delete_entry").isJsonArray()) {
      for (JsonElement e : js.getAsJsonArray("delete_entry")) {
        store.delete("bus_attendance", Store.eq("idno", e.getAsString()).and(Store.eq("date", date)));
      }
    }
    for (JsonElement e : js.getAsJsonArray("idno")) {
      if (store.first("bus_attendance", Store.eq("idno", e.getAsString()).and(Store.eq("date", date))) == null) {
        JsonObject row = new JsonObject();
        row.addProperty("idno", e.getAsString());
        row.addProperty("bus", bus);
        row.addProperty("date", date);
        row.addProperty("session", Request.require(js, "session"));
        store.insert("bus_attendance", "id", row);
      }
    }
    JsonObject out = SchoolServer.ok("Bus attendance saved");
    out.addProperty("data", "Bus attendance saved");
    return out;
  }
  /** GET ?session=&idno=: the items issued to the teacher. */
  private Object inventory(Request r) {
    String id = Store.str(teacher(r.require("idno")), "idno");
    JsonArray out = new JsonArray();
    for (JsonObject i : store.find("teacher_inventory",
        Store.eq("teacher_idno", id).and(Store.eq("session", r.require("session"))))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"id", "rid", "total_amount"}) {
        o.addProperty(k, Integer.parseInt(Store.str(i, k)));
      }
      for (String k : new String[] {"issue_date", "name", "rec_status"}) {
        o.addProperty(k, Store.str(i, k));
      }
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No inventory issued");
    }
    return data(out);
  }

  /** GET ?receipt=: the teacher acknowledges the items of the receipt. */
  private Object approveInventory(Request r) {
    java.util.List<JsonObject> items = store.find("teacher_inventory", Store.eq("rid", r.require("receipt")));
    if (items.isEmpty()) {
      throw new ApiError("Receipt not found");
    }
    items.forEach(i -> i.addProperty("rec_status", "1"));
    return SchoolServer.ok("Receipt acknowledged");
  }
  /** POST json={idno:[absent ids], delete_entry:[ids]|0, session, school_id, added_by, date}. */
    /** GET ?class=&session=: the class's students, each with the remarks given so far. */
  private Object performance(Request r) {
    String session = r.require("session");
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", session).and(Store.eq("class", r.require("class"))))) {
      JsonObject st = new JsonObject();
      st.addProperty("idno", Store.str(s, "idno"));
      st.addProperty("admission", Store.str(s, "admissionno"));
      st.addProperty("name", Store.str(s, "name"));
      st.addProperty("section", Store.str(s, "section"));
      st.addProperty("father name", Store.str(s, "fname"));
      st.addProperty("rollno", Store.str(s, "fincome"));
      JsonArray remarks = new JsonArray();
      for (JsonObject p : store.find("performance",
          Store.eq("idno", Store.str(s, "idno")).and(Store.eq("session", session)))) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("details", Store.str(p, "detail"));
        remarks.add(o);
      }
      JsonObject o = new JsonObject();
      o.add("student", st);
      o.add("perfrm_detail", remarks);
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No student found");
    }
    return data(out);
  }

  /** POST json={id, session, school_id, comment, class, Added_by, section}: a remark dated today. */
  private Object addPerformance(Request r) {
    JsonObject js = r.json();
    teacher(Request.require(js, "Added_by"));
    String session = Request.require(js, "session");
    String id = Request.require(js, "id");
    if (store.first("students", Store.eq("idno", id).and(Store.eq("session", session))) == null) {
      throw new ApiError("Student not found");
    }
    JsonObject row = new JsonObject();
    row.addProperty("idno", id);
    row.addProperty("session", session);
    row.addProperty("date", LocalDate.now().toString());
    row.addProperty("detail", Request.require(js, "comment"));
    store.insert("performance", "id", row);
    return SchoolServer.ok("Remark saved");
  }
  /** POST json=[{student_id, new_section}]: the students move to the sections of their class. */
  private Object moveSection(Request r) {
    JsonArray moves = r.jsonArray("json");
    if (moves.size() == 0) {
      throw new ApiError("No change to save");
    }
    for (JsonElement e : moves) {
      JsonObject m = e.getAsJsonObject();
      String id = Request.require(m, "student_id");
      String sec = Request.require(m, "new_section");
      for (JsonObject s : store.find("students", Store.eq("idno", id))) {
        JsonObject c = store.first("classes", Store.eq("class", Store.str(s, "class")));
        if (c == null || !c.getAsJsonArray("sections").contains(new com.google.gson.JsonPrimitive(sec))) {
          throw new ApiError("Class " + Store.str(s, "class") + " has no section " + sec);
        }
        s.addProperty("section", sec);
      }
    }
    return SchoolServer.ok("Section updated successfully");
  }
  private int balance(String idno) {
    int total = 0;
    for (JsonObject p : store.find("pocket_money", Store.eq("idno", idno))) {
      int amount = Integer.parseInt(Store.str(p, "amount"));
      total += Store.str(p, "type").equals("2") ? -amount : amount;
    }
    return total;
  }

  /** POST {session}: the session's hostelers with their pocket-money balance. */
  private Object hostelStudents(Request r) {
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", r.require("session")).and(Store.eq("hostel", "1")))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "admissionno", "name", "class", "section", "photo"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("total_balance", String.valueOf(balance(Store.str(s, "idno"))));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No hosteler found");
    }
    return data(out);
  }

  /** GET ?session=&student_id=: the student's deposits and expenses. */
  private Object pocketMoney(Request r) {
    JsonArray out = new JsonArray();
    for (JsonObject p : store.find("pocket_money", Store.eq("idno", r.require("student_id")))) {
      JsonObject o = p.deepCopy();
      o.addProperty("type", Integer.parseInt(Store.str(p, "type")));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No record found");
    }
    return data(out);
  }

  /** POST json={student_id, remark, amount, session, teacher_id}: an expense dated today. */
  private Object addPocketExpense(Request r) {
    JsonObject js = r.json();
    JsonObject staff = teacher(Request.require(js, "teacher_id"));
    String id = Request.require(js, "student_id");
    String amount = Request.require(js, "amount");
    if (!amount.matches("\\d+")) {
      throw new ApiError("Invalid amount");
    }
    if (Integer.parseInt(amount) > balance(id)) {
      throw new ApiError("Amount is more than the balance");
    }
    JsonObject row = new JsonObject();
    row.addProperty("idno", id);
    row.addProperty("date", LocalDate.now().toString());
    row.addProperty("detail", Request.require(js, "remark"));
    row.addProperty("user", Store.str(staff, "name"));
    row.addProperty("amount", amount);
    row.addProperty("type", "2");
    store.insert("pocket_money", "id", row);
    return SchoolServer.ok("Expense added");
  }
  /** GET ?teacher_id=: the teacher's YouTube live classes. */
  private Object myYoutubeLive(Request r) {
    String id = Store.str(teacher(r.require("teacher_id")), "idno");
    JsonArray out = new JsonArray();
    for (JsonObject y : store.find("youtube_live", Store.eq("teacher_id", id))) {
      JsonObject o = y.deepCopy();
      o.addProperty("Status", Store.str(y, "status"));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No live class found");
    }
    return data(out);
  }

  /** POST {date, time, class, section ("[\"A\"]" or ""), subject, url, status, teacher_id}; an edit sends id instead of teacher_id. */
  private Object saveYoutubeLive(Request r, boolean update) {
    JsonObject row = update ? store.first("youtube_live", Store.eq("id", r.require("id"))) : new JsonObject();
    if (row == null) {
      throw new ApiError("Live class not found");
    }
    if (!update) {
      row.addProperty("teacher_id", Store.str(teacher(r.require("teacher_id")), "idno"));
    }
    for (String k : new String[] {"date", "time", "class", "subject", "url", "status"}) {
      row.addProperty(k, r.require(k));
    }
    String sec = r.param("section", "");
    row.add("section", sec.isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(sec));
    if (!update) {
      store.insert("youtube_live", "id", row);
    }
    return SchoolServer.ok(update ? "Live class updated" : "Live class added");
  }
  /** GET ?class=&session=: the class's students with their house, and the school's houses. */
  private Object classStudentsWithHouses(Request r) {
    JsonArray students = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", r.require("session")).and(Store.eq("class", r.require("class"))))) {
      JsonObject o = new JsonObject();
      o.addProperty("idno", Integer.parseInt(Store.str(s, "idno")));
      for (String k : new String[] {"admissionno", "name", "section", "fname", "fincome", "medium"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("omr", Store.str(s, "idno"));
      students.add(o);
    }
    if (students.size() == 0) {
      throw new ApiError("No student found");
    }
    JsonObject d = new JsonObject();
    d.add("students", students);
    d.add("house_color_code", store.table("houses").deepCopy());
    return data(d);
  }

  /** POST json=[{idno, selection}]: each student joins the chosen house. */
  private Object updateHouses(Request r) {
    JsonArray changes = r.jsonArray("json");
    if (changes.size() == 0) {
      throw new ApiError("No change to save");
    }
    for (JsonElement e : changes) {
      JsonObject c = e.getAsJsonObject();
      String house = Request.require(c, "selection");
      JsonObject h = store.first("houses", Store.eq("name", house));
      if (h == null) {
        throw new ApiError("House " + house + " not found");
      }
      for (JsonObject s : store.find("students", Store.eq("idno", Request.require(c, "idno")))) {
        s.addProperty("medium", house);
        s.addProperty("house_color", Store.str(h, "color"));
      }
    }
    return SchoolServer.ok("House color updated");
  }
  /** POST {class, section, exam_name, file_name, teacher_id, session, subject}: the file came through the uploader. */
  private Object saveExamQuestion(Request r) {
    JsonObject row = new JsonObject();
    row.addProperty("teacher_id", Store.str(teacher(r.require("teacher_id")), "idno"));
    term(r.require("session"), r.require("exam_name"));
    String file = r.require("file_name");
    if (store.file("uploads/exam_question/" + file) == null) {
      throw new ApiError("File " + file + " was not uploaded");
    }
    for (String k : new String[] {"class", "exam_name", "subject", "session"}) {
      row.addProperty(k, r.require(k));
    }
    row.addProperty("section", r.param("section", ""));
    row.addProperty("file_name", file);
    store.insert("exam_questions", "id", row);
    return SchoolServer.ok("Question paper saved");
  }

  /** GET ?teacher_id=&session=: the question papers the teacher uploaded. */
  private Object examQuestions(Request r) {
    String id = Store.str(teacher(r.require("teacher_id")), "idno");
    JsonArray out = new JsonArray();
    store.find("exam_questions", Store.eq("teacher_id", id).and(Store.eq("session", r.require("session"))))
        .forEach(q -> out.add(q.deepCopy()));
    if (out.size() == 0) {
      throw new ApiError("No question paper found");
    }
    return data(out);
  }
  /** POST {data: "[{id, subject, teacher_id}]"}: the periods get their new subject and teacher. */
  private Object updatePeriods(Request r) {
    JsonArray changes = r.jsonArray("data");
    for (JsonElement e : changes) {
      JsonObject c = e.getAsJsonObject();
      JsonObject period = store.first("class_periods", Store.eq("id", Request.require(c, "id")));
      if (period == null) {
        throw new ApiError("Period " + Store.str(c, "id") + " not found");
      }
      period.addProperty("subject", Request.require(c, "subject"));
      period.addProperty("teacher_id", Store.str(teacher(Request.require(c, "teacher_id")), "idno"));
    }
    return SchoolServer.ok("Timetable updated");
  }
  private static final String[] DAILY = {"date", "period", "class", "section", "subject", "classwork", "homework",
      "comment", "hw_defaulter"};

  /** GET ?teacher_id=&session=: the teacher's daily reports. */
  private Object dailyActivity(Request r) {
    String id = Store.str(teacher(r.require("teacher_id")), "idno");
    JsonArray out = new JsonArray();
    store.find("daily_activities", Store.eq("teacher_id", id).and(Store.eq("session", r.require("session"))))
        .forEach(d -> out.add(d.deepCopy()));
    if (out.size() == 0) {
      throw new ApiError("No daily activity found");
    }
    return data(out);
  }

  /**
   * POST json={teacher_id, date, period, class, subject, classwork, homework, comment, hw_defaulter,
   * session, section[, row_id]}.
   */
  private Object saveDailyActivity(Request r, boolean update) {
    JsonObject js = r.json();
    String id = Store.str(teacher(Request.require(js, "teacher_id")), "idno");
    JsonObject row = update
        ? store.first("daily_activities", Store.eq("id", Request.require(js, "row_id"))) : new JsonObject();
    if (row == null) {
      throw new ApiError("Entry not found");
    }
    for (String k : DAILY) {
      row.addProperty(k, Store.str(js, k));
    }
    for (String k : new String[] {"date", "class", "subject", "classwork"}) {
      Request.require(js, k);
    }
    row.addProperty("teacher_id", id);
    row.addProperty("session", Request.require(js, "session"));
    row.addProperty("activity", Store.str(js, "classwork"));
    row.addProperty("timestamp", java.time.LocalDateTime.now().toString());
    if (!update) {
      store.insert("daily_activities", "id", row);
    }
    return SchoolServer.ok(update ? "Activity updated" : "Activity saved");
  }
  /** GET ?idno=&session=&school_id=: the teacher's absences by month, with the month's counts. */
  private Object myAttendance(Request r) {
    String id = Store.str(teacher(r.require("idno")), "idno");
    r.require("session");
    java.util.TreeMap<String, JsonObject> months = new java.util.TreeMap<>();
    for (JsonObject a : store.find("teacher_attendance", Store.eq("idno", id))) {
      LocalDate d = LocalDate.parse(Store.str(a, "date"));
      JsonObject m = months.computeIfAbsent(d.toString().substring(0, 7), k -> {
        JsonObject o = new JsonObject();
        o.addProperty("year", String.valueOf(d.getYear()));
        o.addProperty("month", d.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
        o.add("days", new JsonObject());
        return o;
      });
      JsonObject att = new JsonObject();
      att.addProperty("att", "A");
      m.getAsJsonObject("days").add(String.valueOf(d.getDayOfMonth()), att);
    }
    if (months.isEmpty()) {
      throw new ApiError("Attendance not found");
    }
    JsonObject out = new JsonObject();
    months.forEach((key, m) -> {
      JsonObject counts = new JsonObject();
      String absent = String.valueOf(m.getAsJsonObject("days").size());
      for (String k : new String[] {"present", "leave", "od", "hf", "holidays", "sundays", "late", "early"}) {
        counts.addProperty(k, "0");
      }
      counts.addProperty("absent", absent);
      counts.addProperty("total", absent);
      counts.addProperty("working", absent);
      m.add("attendance_counts", counts);
      out.add(key, m);
    });
    return data(out);
  }
  /** GET ?session=: the circulars sent to students (the admin side's "student_circulars"), files as a list. */
  private Object studentCirculars(Request r) {
    JsonArray out = new JsonArray();
    for (JsonObject c : store.find("student_circulars", Store.eq("session", r.require("session")))) {
      JsonObject o = new JsonObject();
      o.addProperty("date", Store.str(c, "date"));
      o.addProperty("notice_detail", Store.str(c, "notice_detail"));
      o.addProperty("sender_name", Store.str(store.first("admins", Store.eq("id", Store.str(c, "added_by"))), "name"));
      o.addProperty("content_id", Store.str(c, "id"));
      JsonArray classes = new JsonArray();
      JsonArray files = new JsonArray();
      java.util.Arrays.stream(Store.str(c, "classes").split(",")).filter(x -> !x.isEmpty()).forEach(classes::add);
      if (!Store.str(c, "file").isEmpty()) {
        files.add(Store.str(c, "file"));
      }
      o.add("class_list", classes);
      o.add("file", files);
      JsonObject students = new JsonObject();
      students.addProperty("student_type", "");
      students.add("data", new JsonArray());
      o.add("student_id", students);
      o.addProperty("type_student", 0);
      o.addProperty("view_action", "");
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No circular found");
    }
    return data(out);
  }
  /**
   * POST {class, session, term, teacher_id, section}: the students with marks in the term, each with
   * their marks {name, obtain, total} and totals.
   */
  private Object percentList(Request r) {
    String session = r.require("session");
    String term = r.require("term");
    String sec = r.param("section", "");
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("students",
        Store.eq("session", session).and(Store.eq("class", r.require("class"))))) {
      if (!sec.isEmpty() && !Store.str(s, "section").equals(sec)) {
        continue;
      }
      JsonArray marks = new JsonArray();
      double obtained = 0;
      double total = 0;
      for (JsonObject m : store.find("marks", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("term", term)))) {
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(m, "subject"));
        o.addProperty("obtain", Store.str(m, "obtain"));
        o.addProperty("total", Store.str(m, "total"));
        marks.add(o);
        obtained += Store.str(m, "obtain").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(Store.str(m, "obtain")) : 0;
        total += Double.parseDouble(Store.str(m, "total"));
      }
      if (marks.size() == 0) {
        continue;
      }
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "admissionno", "fname", "photo", "section"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("rollno", Store.str(s, "fincome"));
      o.addProperty("sub_total_obt", String.valueOf(Math.round(obtained)));
      o.addProperty("grand_total", String.valueOf(Math.round(total)));
      o.add("marks", marks);
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("No result found");
    }
    return data(out);
  }
}
