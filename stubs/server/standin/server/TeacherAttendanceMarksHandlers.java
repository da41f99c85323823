/*
 * Maps each teacher-side and result-page URL to a handler that reads and writes JSON rows through
 * the Store taken from the server in register, so register has to run before any route is served.
 * Save handlers check the student or subject first, then look up the matching row, inserting a new
 * one when none exists, and then set the submitted mark, grade or fields on it. Face marking picks
 * IN for a teacher's first row of the day and OUT after that, and the matcher compares the mean
 * red, green and blue of the two images. Result pages total the "marks" rows of the exams a
 * predicate accepts, per student and subject, into an HTML table.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static standin.server.SchoolServer.data;

/**
 * The teacher's period-wise attendance, own face attendance and its monthly log, the face matcher
 * the camera screen posts to, extra marks, co-scholastic grades and the report-card entry.
 * Tables: "period_attendance" (idno, date, period: an absence), "face_attendance" (idno, session,
 * date, time, type IN/OUT; the admin kiosk adds rows there too), "extra_subjects" (class, subject,
 * total) with "extra_marks" (idno, session, term, subject, obtain, total), "grade_criteria"
 * (criteria, name, grades "A,B,C") with "student_grades" (idno, session, term, criteria,
 * subcriteria, grade), and "report_card" (idno, session, type and the entered fields).
 * Also the web result reports of a class the teacher's and admin's result screens open, from the
 * "marks" rows (term = exam); a cumulative report sums the exams of one half of the year, the
 * "term_type" (1 or 2, 1 when unset) of their "terms" row.
 */
public final class TeacherAttendanceMarksHandlers implements Module {
  private static final String F = "/api_new/faculty/";
  private static final String[] CARD_FIELDS = {"term1_att", "term2_att", "teacher_rem_term1", "teacher_rem_term2",
      "spec_part_term1", "spec_part_term2"};
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route(F + "app-teacher-attendance-insert_period.php", this::savePeriodAttendance);
    server.route(F + "save_attendance_new.php", r -> markFace(r, r.require("type")));
    server.route(F + "post_face_att_auto.php", r -> markFace(r, ""));
    server.route("/api_new/admin/api-face-att-teacher-wise.php", this::faceLog);
    server.route("/FaceApi/faceDetect.php", this::matchFace);
    server.route(F + "app-exam-subject_extra.php", this::extraSubjects);
    server.route(F + "app-exam-marks-view_extra.php",
        r -> TeacherDayHandlers.markSheet(store, r, "extra_subjects", "extra_marks"));
    server.route(F + "app-exam-marks-insert_extra.php", this::saveExtraMarks);
    server.route(F + "app-criteria-grade-view.php", this::grades);
    server.route(F + "app-criteria-grage-insert.php", this::saveGrades);
    server.route(F + "app-remarks-role.php", this::remarksRole);
    server.route(F + "app-report-card-view-exam.php", this::reportCards);
    server.route(F + "app-report-card-entry-exam.php", this::saveReportCards);
    String web = "/api_new/student/";
    server.route(web + "api_exam_wise_report.php", r -> resultPage(r, "Exam-wise Report", false, r.require("term")::equals));
    server.route(web + "api_exam_glance.php", r -> resultPage(r, "Exam Glance", true, r.require("term")::equals));
    server.route(web + "api_term_wise_report.php", r -> resultPage(r, "Term-wise Report", false, r.require("term")::equals));
    server.route(web + "api_term_glance.php", r -> resultPage(r, "Term Glance", true, r.require("term")::equals));
    server.route(web + "api_cummulative_report.php", r -> resultPage(r, "Cumulative Report", false,
        exam -> termType(r.require("session"), exam).equals(termType(r.require("session"), r.require("term")))));
    server.route(F + "api_web_cummulative_report.php", r -> resultPage(r, "Cumulative Report", false,
        exam -> termType(r.require("session"), exam).equals(r.require("term").replaceAll("\\D", ""))));
    server.route(F + "app-report-card-view.php", this::reportCards);
    server.route(F + "app-report-card-entry.php", this::saveReportCards);
  }

  private JsonObject teacher(String id) {
    JsonObject row = store.first("teachers", Store.eq("idno", id));
    if (row == null) {
      throw new ApiError("Staff not found");
    }
    return row;
  }

  private List<JsonObject> students(String session, String cls, String section) {
    List<JsonObject> out = store.find("students", s -> Store.str(s, "session").equals(session)
        && Store.str(s, "class").equals(cls) && (section.isEmpty() || Store.str(s, "section").equals(section)));
    if (out.isEmpty()) {
      throw new ApiError("No student found");
    }
    return out;
  }

  /** json={idno:[absent], delete_entry:[ids]|0, session, school_id, added_by, date, period}. */
  private Object savePeriodAttendance(Request r) {
    JsonObject js = r.json();
    String session = Request.require(js, "session");
    String date = Request.require(js, "date");
    String period = Request.require(js, "period");
    if (js.get("delete_entry").isJsonArray()) {
      for (JsonElement e : js.getAsJsonArray("delete_entry")) {
        store.delete("period_attendance", Store.eq("idno", e.getAsString()).and(Store.eq("date", date))
            .and(Store.eq("period", period)));
      }
    }
    for (JsonElement e : js.getAsJsonArray("idno")) {
      String id = e.getAsString();
      if (store.first("students", Store.eq("idno", id).and(Store.eq("session", session))) == null) {
        throw new ApiError("Student " + id + " not found");
      }
      if (store.first("period_attendance", Store.eq("idno", id).and(Store.eq("date", date))
          .and(Store.eq("period", period))) == null) {
        JsonObject row = new JsonObject();
        row.addProperty("idno", id);
        row.addProperty("session", session);
        row.addProperty("date", date);
        row.addProperty("period", period);
        row.addProperty("added_by", Store.str(js, "added_by"));
        store.insert("period_attendance", "id", row);
      }
    }
    JsonObject out = SchoolServer.ok("Attendance saved");
    out.addProperty("data", "Attendance submitted for period " + period);
    return out;
  }

  /** POST {teacher_id, session[, type IN|OUT]}: the teacher's face attendance now; one IN and one OUT a day. */
  private Object markFace(Request r, String type) {
    JsonObject staff = teacher(r.require("teacher_id"));
    String session = r.require("session");
    String today = LocalDate.now().toString();
    List<JsonObject> marked = store.find("face_attendance", Store.eq("idno", Store.str(staff, "idno"))
        .and(Store.eq("date", today)));
    if (type.isEmpty()) {
      type = marked.isEmpty() ? "IN" : "OUT";
    } else if (!type.equals("IN") && !type.equals("OUT")) {
      throw new ApiError("Invalid type " + type);
    }
    String kind = type;
    if (marked.stream().anyMatch(m -> Store.str(m, "type").equals(kind))) {
      throw new ApiError("Attendance " + kind + " already marked today");
    }
    JsonObject row = new JsonObject();
    row.addProperty("idno", Store.str(staff, "idno"));
    row.addProperty("session", session);
    row.addProperty("date", today);
    row.addProperty("time", LocalTime.now().withNano(0).toString());
    row.addProperty("type", type);
    store.insert("face_attendance", "id", row);
    return SchoolServer.ok("Attendance " + type + " marked for " + Store.str(staff, "name"));
  }

  /** GET ?idno=&month=&session=: each marked day of the month (of the session's year), with counts. */
  private Object faceLog(Request r) {
    String idno = r.require("idno");
    String session = r.require("session");
    int month = Integer.parseInt(r.require("month"));
    String[] years = session.split("-");
    YearMonth ym = YearMonth.of(Integer.parseInt(years[month >= 4 || years.length < 2 ? 0 : 1]), month);
    TreeMap<String, List<String>> days = new TreeMap<>();
    for (JsonObject m : store.find("face_attendance", Store.eq("idno", idno))) {
      if (YearMonth.from(LocalDate.parse(Store.str(m, "date"))).equals(ym)) {
        days.computeIfAbsent(Store.str(m, "date"), d -> new ArrayList<>()).add(Store.str(m, "time"));
      }
    }
    JsonArray list = new JsonArray();
    DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    for (String d : days.keySet()) {
      List<String> times = days.get(d);
      times.sort(String::compareTo);
      LocalDate date = LocalDate.parse(d);
      JsonObject o = new JsonObject();
      o.addProperty("day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
      o.addProperty("Date", date.format(shown));
      o.addProperty("In", times.get(0));
      o.addProperty("Out", times.size() > 1 ? times.get(times.size() - 1) : "");
      o.addProperty("Remarks", "Present");
      o.addProperty("color_remark", "<font color='#2e7d32'>Present</font>");
      list.add(o);
    }
    int working = 0;
    int sundays = 0;
    for (int d = 1; d <= ym.lengthOfMonth(); d++) {
      if (ym.atDay(d).getDayOfWeek() == DayOfWeek.SUNDAY) {
        sundays++;
      } else {
        working++;
      }
    }
    JsonObject out = data(list);
    out.addProperty("present", days.size());
    out.addProperty("absent", working - days.size());
    out.addProperty("working_days", working);
    out.addProperty("late", 0);
    out.addProperty("early", 0);
    JsonObject counts = new JsonObject();
    counts.addProperty("present", String.valueOf(days.size()));
    counts.addProperty("absent", String.valueOf(working - days.size()));
    counts.addProperty("sunday", String.valueOf(sundays));
    counts.addProperty("working", String.valueOf(working));
    for (String k : new String[] {"holiday", "od", "hf", "leave", "early", "late"}) {
      counts.addProperty(k, "0");
    }
    out.add("count_data", counts);
    return out;
  }

  /**
   * Multipart image_url (the staff photo) + img (the capture): {"isIdentical": bool}. Stands in for
   * the face service: the faces are the same when both images' mean colours lie within 24 levels.
   */
  private Object matchFace(Request r) throws IOException {
    Request.Part img = r.file("img");
    if (img == null) {
      throw new ApiError("Parameter img is required");
    }
    String url = r.require("image_url");
    byte[] photo = store.file(java.net.URI.create(url).getPath());
    JsonObject out = new JsonObject();
    int[] a = photo == null ? null : meanColour(photo);
    int[] b = meanColour(img.bytes);
    boolean same = a != null && b != null;
    for (int i = 0; same && i < 3; i++) {
      same = Math.abs(a[i] - b[i]) < 24;
    }
    out.addProperty("isIdentical", same);
    return out;
  }

  private static int[] meanColour(byte[] bytes) throws IOException {
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
    if (image == null) {
      return null;
    }
    long[] sum = new long[3];
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        int rgb = image.getRGB(x, y);
        sum[0] += (rgb >> 16) & 0xff;
        sum[1] += (rgb >> 8) & 0xff;
        sum[2] += rgb & 0xff;
      }
    }
    long n = (long) image.getWidth() * image.getHeight();
    return new int[] {(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
  }

  /** POST {teacher_id, class, session, type, section}: the class's extra subjects with their maximum. */
  private Object extraSubjects(Request r) {
    JsonArray out = new JsonArray();
    for (JsonObject s : store.find("extra_subjects", Store.eq("class", r.require("class")))) {
      JsonObject o = new JsonObject();
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("total", Integer.parseInt(Store.str(s, "total")));
      out.add(o);
    }
    if (out.size() == 0) {
      throw new ApiError("Subject not found");
    }
    return data(out);
  }

  /** json={session, class, type, student_mark[]{id_no, sub_mark[]{subject, obtain, max_mark_sub}}}. */
  private Object saveExtraMarks(Request r) {
    JsonObject js = r.json();
    String session = Request.require(js, "session");
    String type = Request.require(js, "type");
    String cls = Request.require(js, "class");
    for (JsonElement e : js.getAsJsonArray("student_mark")) {
      JsonObject st = e.getAsJsonObject();
      String id = Request.require(st, "id_no");
      if (store.first("students", Store.eq("idno", id).and(Store.eq("session", session))) == null) {
        throw new ApiError("Student " + id + " not found");
      }
      for (JsonElement m : st.getAsJsonArray("sub_mark")) {
        JsonObject sm = m.getAsJsonObject();
        String subject = Request.require(sm, "subject");
        JsonObject sub = store.first("extra_subjects", Store.eq("class", cls).and(Store.eq("subject", subject)));
        if (sub == null) {
          throw new ApiError("Subject " + subject + " not found");
        }
        String obtain = Store.str(sm, "obtain");
        if (Double.parseDouble(obtain) > Double.parseDouble(Store.str(sub, "total"))) {
          throw new ApiError(subject + " mark is more than " + Store.str(sub, "total"));
        }
        JsonObject row = store.first("extra_marks", Store.eq("idno", id).and(Store.eq("term", type))
            .and(Store.eq("subject", subject)));
        if (row == null) {
          row = new JsonObject();
          row.addProperty("idno", id);
          row.addProperty("session", session);
          row.addProperty("term", type);
          row.addProperty("subject", subject);
          row.addProperty("total", Store.str(sub, "total"));
          store.insert("extra_marks", "id", row);
        }
        row.addProperty("obtain", obtain);
      }
    }
    return SchoolServer.ok("Extra marks saved successfully");
  }

  /** GET ?class=&[section=&]session=&term=&criteria=: the criteria's grades and each student's. */
  private Object grades(Request r) {
    String session = r.require("session");
    String term = r.require("term");
    String criteria = r.require("criteria");
    List<JsonObject> subs = store.find("grade_criteria", Store.eq("criteria", criteria));
    if (subs.isEmpty()) {
      throw new ApiError("Criteria " + criteria + " not found");
    }
    JsonArray crits = new JsonArray();
    for (JsonObject c : subs) {
      JsonObject o = new JsonObject();
      o.addProperty("cr_id", Store.str(c, "id"));
      o.addProperty("name", Store.str(c, "name"));
      JsonArray g = new JsonArray();
      for (String grade : Store.str(c, "grades").split(",")) {
        g.add(grade.trim());
      }
      o.add("grade_indicator", g);
      crits.add(o);
    }
    JsonArray list = new JsonArray();
    for (JsonObject s : students(session, r.require("class"), r.param("section", ""))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "fname", "admissionno"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("rollno", Store.str(s, "fincome"));
      JsonArray given = new JsonArray();
      for (JsonObject c : subs) {
        JsonObject g = store.first("student_grades", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("term", term))
            .and(Store.eq("criteria", criteria)).and(Store.eq("subcriteria", Store.str(c, "name"))));
        if (g != null) {
          JsonObject a = new JsonObject();
          a.addProperty("id", Store.str(c, "id"));
          a.addProperty("gradename", Store.str(c, "name"));
          a.addProperty("grade", Store.str(g, "grade"));
          given.add(a);
        }
      }
      o.add("grade_asign", given);
      list.add(o);
    }
    JsonObject d = new JsonObject();
    d.add("criteria", crits);
    d.add("student_grade", list);
    return data(d);
  }

  /** json={session, school_id, added_by, type, criteria, student_grade[]{id_no, sub_mark[]{subcriteria, obtain}}}. */
  private Object saveGrades(Request r) {
    JsonObject js = r.json();
    String session = Request.require(js, "session");
    String term = Request.require(js, "type");
    String criteria = Request.require(js, "criteria");
    for (JsonElement e : js.getAsJsonArray("student_grade")) {
      JsonObject st = e.getAsJsonObject();
      String id = Request.require(st, "id_no");
      for (JsonElement m : st.getAsJsonArray("sub_mark")) {
        JsonObject sm = m.getAsJsonObject();
        String sub = Request.require(sm, "subcriteria");
        JsonObject c = store.first("grade_criteria", Store.eq("criteria", criteria).and(Store.eq("name", sub)));
        String grade = Request.require(sm, "obtain");
        if (c == null || !List.of(Store.str(c, "grades").split("\\s*,\\s*")).contains(grade)) {
          throw new ApiError("Invalid grade " + grade + " for " + sub);
        }
        JsonObject row = store.first("student_grades", Store.eq("idno", id).and(Store.eq("term", term))
            .and(Store.eq("criteria", criteria)).and(Store.eq("subcriteria", sub)));
        if (row == null) {
          row = new JsonObject();
          row.addProperty("idno", id);
          row.addProperty("session", session);
          row.addProperty("term", term);
          row.addProperty("criteria", criteria);
          row.addProperty("subcriteria", sub);
          store.insert("student_grades", "id", row);
        }
        row.addProperty("grade", grade);
      }
    }
    return SchoolServer.ok("Grade saved successfully");
  }

  /** GET ?teacher_id=: the classes and sections, the exam names (a JSON array in a string), remarks_ctrl 2. */
  private Object remarksRole(Request r) {
    teacher(r.require("teacher_id"));
    JsonArray classes = new JsonArray();
    JsonArray sections = new JsonArray();
    JsonArray pairs = new JsonArray();
    for (JsonObject c : store.find("classes", x -> true)) {
      classes.add(Store.str(c, "class"));
      for (JsonElement e : c.getAsJsonArray("sections")) {
        if (!sections.contains(e)) {
          sections.add(e);
        }
        JsonObject p = new JsonObject();
        p.addProperty("class", Store.str(c, "class"));
        p.addProperty("section", e.getAsString());
        pairs.add(p);
      }
    }
    JsonArray exams = new JsonArray();
    for (JsonObject t : store.find("terms", o -> true)) {
      exams.add(Store.str(t, "term"));
    }
    JsonObject d = new JsonObject();
    d.add("class", classes);
    d.add("section", sections);
    d.add("class_section", pairs);
    d.addProperty("exam_name", exams.toString());
    JsonObject out = data(d);
    out.addProperty("remarks_ctrl", 2);
    return out;
  }

  /** GET ?session=&class=[&section=][&type=]: each student's report-card entries of the exam/term (none: the year's). */
  private Object reportCards(Request r) {
    String session = r.require("session");
    String type = r.param("type", "");
    JsonArray list = new JsonArray();
    for (JsonObject s : students(session, r.require("class"), r.param("section", ""))) {
      JsonObject card = store.first("report_card", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("type", type)));
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "admissionno", "class", "section"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("roll_no", Store.str(s, "fincome"));
      o.addProperty("father", Store.str(s, "fname"));
      for (String f : CARD_FIELDS) {
        // the list names the term fields term_1/term_2 where the save names them term1/term2
        o.addProperty(f.replaceAll("term(\\d)$", "term_$1"), Store.str(card, f));
      }
      list.add(o);
    }
    return data(list);
  }

  /** json={session, school_id, added_by, [type,] student_data[]{stu_id, [class, section,] <fields>}}. */
  private Object saveReportCards(Request r) {
    JsonObject js = r.json();
    String session = Request.require(js, "session");
    String type = Store.str(js, "type");
    for (JsonElement e : js.getAsJsonArray("student_data")) {
      JsonObject st = e.getAsJsonObject();
      String id = Request.require(st, "stu_id");
      if (store.first("students", Store.eq("idno", id).and(Store.eq("session", session))) == null) {
        throw new ApiError("Student " + id + " not found");
      }
      JsonObject row = store.first("report_card", Store.eq("idno", id).and(Store.eq("type", type)));
      if (row == null) {
        row = new JsonObject();
        row.addProperty("idno", id);
        row.addProperty("session", session);
        row.addProperty("type", type);
        store.insert("report_card", "id", row);
      }
      for (String f : CARD_FIELDS) {
        if (st.has(f)) {
          row.addProperty(f, Store.str(st, f));
        }
      }
    }
    return SchoolServer.ok("Report card entry saved");
  }

  /** The half of the year (the terms row's "term_type", "1" when unset) the session's exam belongs to. */
  private String termType(String session, String exam) {
    String type = Store.str(store.first("terms", Store.eq("session", session).and(Store.eq("term", exam))), "term_type");
    return type.isEmpty() ? "1" : type;
  }

  /**
   * GET ?session=&class=&section=&term=: each student of the class (section) with the marks of the
   * session's exams that [exams] takes, summed per subject with the total, or at a glance (HTML).
   */
  private String resultPage(Request r, String title, boolean glance, Predicate<String> exams) {
    String session = r.require("session");
    List<JsonObject> kids = students(session, r.require("class"), r.param("section", ""));
    TreeSet<String> subjects = new TreeSet<>();
    Map<JsonObject, Map<String, double[]>> sums = new LinkedHashMap<>();
    for (JsonObject s : kids) {
      Map<String, double[]> bySubject = new TreeMap<>();
      for (JsonObject m : store.find("marks", Store.eq("idno", Store.str(s, "idno")).and(Store.eq("session", session)))) {
        if (exams.test(Store.str(m, "term"))) {
          double[] sum = bySubject.computeIfAbsent(Store.str(m, "subject"), k -> new double[2]);
          sum[0] += Store.str(m, "obtain").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(Store.str(m, "obtain")) : 0;
          sum[1] += Double.parseDouble(Store.str(m, "total"));
        }
      }
      subjects.addAll(bySubject.keySet());
      sums.put(s, bySubject);
    }
    List<String> head = new ArrayList<>(List.of("Name"));
    head.addAll(glance ? List.of("Obtained", "Maximum", "Percent") : subjects);
    List<String[]> rows = new ArrayList<>();
    for (JsonObject s : kids) {
      Map<String, double[]> bySubject = sums.get(s);
      double obtained = bySubject.values().stream().mapToDouble(v -> v[0]).sum();
      double max = bySubject.values().stream().mapToDouble(v -> v[1]).sum();
      List<String> row = new ArrayList<>(List.of(Store.str(s, "name")));
      if (glance) {
        row.addAll(List.of(String.valueOf(Math.round(obtained)), String.valueOf(Math.round(max)),
            max == 0 ? "-" : Math.round(obtained * 100 / max) + "%"));
      } else {
        for (String subject : subjects) {
          row.add(bySubject.containsKey(subject) ? String.valueOf(Math.round(bySubject.get(subject)[0])) : "-");
        }
        row.add(Math.round(obtained) + "/" + Math.round(max));
      }
      rows.add(row.toArray(new String[0]));
    }
    if (!glance) {
      head.add("Total");
    }
    return AdminScreensHandlers.table(title + " " + r.require("class") + " " + r.param("section", "") + " " + r.require("term"),
        rows, head.toArray(new String[0]));
  }
}
