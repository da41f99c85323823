/*
 * Registers the admin screens' endpoints on the SchoolServer and answers each from rows of the
 * shared Store. List endpoints copy a whole table, or a session's rows, and throw ApiError when
 * nothing matches; the money endpoints sum the "amount" fields of fee_payments, expenses and
 * monthly fee_heads, formatted by money. register has to run before any handler, because it sets
 * the store field that every handler reads. Most routes check the session against store.sessions()
 * first, and the report routes return HTML built by page and table, with total adding a summed
 * last row.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The admin screens' endpoints: teacher list, collection info (collection, outstanding, class-wise
 * outstanding, branches), syllabus, image gallery, old calendar images, result terms,
 * homework-given reports, the tracking server's bus list, the face kiosk and the staff's face
 * attendance of a day or a range, and the web reports of dues, student reports, a teacher's salary
 * slip and the accounts (fee heads, discounts, expenses, balance). (Class and staff timetables are
 * in TeacherJobHandlers.)
 *
 * Tables (rows added by the data file or by a test): "syllabus" {id, class, section, timetable,
 * session, school_id}, "gallery" {id, head, image_name},
 * "image_heads" {id, head}, "calendar_images" {id, image_name}, "branches" {name, server},
 * "fee_payments" {session, date, head, mode, amount, class, month}, "expenses" {session, date,
 * head, amount}, "attendance" {date, idno, status P|A}, "teacher_attendance" {date, idno, status},
 * "homework" {session, date, class, section, teacher_id, homework_detail, download},
 * "terms" {session, term}, "buses" {...}, "face_attendance" {image, session, date}.
 */
public final class AdminScreensHandlers implements Module {
  private static final String ADMIN = "/api_new/admin/";
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route(ADMIN + "app-teacher-list.php", this::teacherList);
    server.route(ADMIN + "get_mapped_branch.php", r -> listOf("branches"));
    server.route(ADMIN + "api_collection_info.php", this::collectionInfo);
    server.route(ADMIN + "api_outstanding.php", this::outstanding);
    server.route(ADMIN + "api_classwise_outstanding_dashboard.php", this::classWiseOutstanding);
    server.route(ADMIN + "app-syllabus-view-admin.php", r -> bySession("syllabus", r));
    server.route(ADMIN + "app-syllabus-delete.php", r -> delete("syllabus", r));
    server.route(ADMIN + "app-image-view.php", r -> listOf("gallery"));
    server.route(ADMIN + "app-image_head.php", r -> listOf("image_heads"));
    server.route(ADMIN + "app-gallery-delete.php", r -> delete("gallery", r));
    server.route(ADMIN + "app-calendar-image-view.php", r -> listOf("calendar_images"));
    server.route(ADMIN + "app-calendar-delete.php", r -> delete("calendar_images", r));
    server.route(ADMIN + "result_class_term.php", this::resultTerms);
    server.route(ADMIN + "app-classwise-hw.php", r -> homework(r, false));
    server.route(ADMIN + "app-teacherwise-hw.php", r -> homework(r, true));
    server.route(ADMIN + "post_save_face_attendance.php", this::faceAttendance);
    server.route(ADMIN + "api-face-att-single-day.php", this::faceDay);
    server.route(ADMIN + "api-face-att-total.php", this::faceTotal);
    server.route("/api_new/tracking/get_buses.php", r -> listOf("buses"));
    server.route(ADMIN + "app-complete-outstanding.php", this::duesPage);
    server.route(ADMIN + "app-personal_detail.php", this::studentDetailPage);
    server.route(ADMIN + "app-hostel-detail.php", this::hostelPage);
    server.route(ADMIN + "app-cancel-student.php", this::cancelledPage);
    server.route(ADMIN + "api_enquiry_report.php", this::enquiryPage);
    server.route(ADMIN + "salary_report.php", this::salaryPage);
    server.route(ADMIN + "teacher_salary_slip.php", this::salarySlip);
    server.route(ADMIN + "api_new_head_fee.php", this::feeHeadPage);
    server.route(ADMIN + "api_discount_report.php", this::discountPage);
    server.route(ADMIN + "app-expance-sheet.php", this::expensePage);
    server.route(ADMIN + "app-balance-sheet.php", this::balancePage);
  }

  private JsonObject listOf(String table) {
    JsonArray data = new JsonArray();
    for (JsonObject row : store.find(table, o -> true)) {
      data.add(row.deepCopy());
    }
    if (data.size() == 0) {
      throw new ApiError("No data found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** GET ?session=[&school_id=]: the table's rows of the session. */
  private JsonObject bySession(String table, Request r) {
    String session = session(r);
    JsonArray data = new JsonArray();
    for (JsonObject row : store.find(table, Store.eq("session", session))) {
      data.add(row.deepCopy());
    }
    if (data.size() == 0) {
      throw new ApiError("No data found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** GET ?id= */
  private JsonObject delete(String table, Request r) {
    String id = r.require("id");
    if (store.delete(table, Store.eq("id", id)) == 0) {
      throw new ApiError("Record not found");
    }
    return SchoolServer.ok("Deleted successfully");
  }

  private String session(Request r) {
    String session = r.require("session");
    if (!store.sessions().contains(session)) {
      throw new ApiError("Session " + session + " not found");
    }
    return session;
  }

  /** GET ?session=: data[] {id, name, fname, subject, mobile, department}. */
  private JsonObject teacherList(Request r) {
    session(r);
    JsonArray data = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      JsonObject row = new JsonObject();
      row.addProperty("id", Store.str(t, "idno"));
      for (String k : new String[] {"name", "fname", "subject", "mobile", "department"}) {
        row.addProperty(k, Store.str(t, k));
      }
      data.add(row);
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  private static double amount(JsonObject row) {
    try {
      return Double.parseDouble(Store.str(row, "amount"));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static String money(double v) {
    return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
  }

  /**
   * GET ?session=: data {today_collection, total_collection, income, expense, discount, hostel,
   * transport, inventory, registration, payment_detail[] {payment_mode, amount, amount_number},
   * student/teacher {present, absent, total}} for today.
   */
  private JsonObject collectionInfo(Request r) {
    String session = session(r);
    String today = LocalDate.now().toString();
    List<JsonObject> paid = store.find("fee_payments", Store.eq("session", session));
    double todayTotal = 0;
    double total = 0;
    Map<String, Double> byHead = new TreeMap<>();
    Map<String, Double> byMode = new TreeMap<>();
    for (JsonObject p : paid) {
      total += amount(p);
      if (Store.str(p, "date").equals(today)) {
        todayTotal += amount(p);
        byHead.merge(Store.str(p, "head").toLowerCase(), amount(p), Double::sum);
        byMode.merge(Store.str(p, "mode"), amount(p), Double::sum);
      }
    }
    double expense = 0;
    for (JsonObject e : store.find("expenses", Store.eq("session", session))) {
      if (Store.str(e, "date").equals(today)) {
        expense += amount(e);
      }
    }
    JsonObject data = new JsonObject();
    data.addProperty("today_collection", money(todayTotal));
    data.addProperty("total_collection", money(total));
    data.addProperty("income", money(todayTotal));
    data.addProperty("expense", money(expense));
    for (String head : new String[] {"discount", "hostel", "transport", "inventory", "registration"}) {
      data.addProperty(head, money(byHead.getOrDefault(head, 0.0)));
    }
    JsonArray modes = new JsonArray();
    for (Map.Entry<String, Double> e : byMode.entrySet()) {
      JsonObject m = new JsonObject();
      m.addProperty("payment_mode", e.getKey());
      m.addProperty("amount", "\u20b9 " + money(e.getValue()));
      m.addProperty("amount_number", money(e.getValue()));
      modes.add(m);
    }
    data.add("payment_detail", modes);
    int students = store.find("students", Store.eq("session", session)).size();
    data.add("student", attendance("attendance", today, students));
    data.add("teacher", attendance("teacher_attendance", today, store.find("teachers", o -> true).size()));
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** Everyone not marked absent on the day counts as present. */
  private JsonObject attendance(String table, String day, int total) {
    int absent = store.find(table, o -> Store.str(o, "date").equals(day) && Store.str(o, "status").equals("A")).size();
    JsonObject o = new JsonObject();
    o.addProperty("present", String.valueOf(total - absent));
    o.addProperty("absent", String.valueOf(absent));
    o.addProperty("total", String.valueOf(total));
    return o;
  }

  /** Monthly fee heads each student of the session owes for one month. */
  private double monthlyFee() {
    double fee = 0;
    for (JsonObject h : store.find("fee_heads", Store.eq("frequency", "monthly"))) {
      fee += amount(h);
    }
    return fee;
  }

  /** GET ?session=&month=: data {payable, received, discount, remaining} of that fee month. */
  private JsonObject outstanding(Request r) {
    String session = session(r);
    String month = r.require("month");
    double payable = monthlyFee() * store.find("students", Store.eq("session", session)).size();
    double received = 0;
    double discount = 0;
    for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "session").equals(session)
        && Store.str(o, "month").equals(month))) {
      if (Store.str(p, "head").equalsIgnoreCase("discount")) {
        discount += amount(p);
      } else {
        received += amount(p);
      }
    }
    JsonObject data = new JsonObject();
    data.addProperty("payable", money(payable));
    data.addProperty("received", money(received));
    data.addProperty("discount", money(discount));
    data.addProperty("remaining", money(Math.max(0, payable - received - discount)));
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** GET ?session=&month=: data[] {class, amt} still due per class, total_dues, total_student (with dues). */
  private JsonObject classWiseOutstanding(Request r) {
    String session = session(r);
    String month = r.require("month");
    double fee = monthlyFee();
    Map<String, Double> dueByClass = new TreeMap<>();
    int withDues = 0;
    double totalDues = 0;
    for (JsonObject s : store.find("students", Store.eq("session", session))) {
      double paid = 0;
      for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "idno").equals(Store.str(s, "idno"))
          && Store.str(o, "session").equals(session) && Store.str(o, "month").equals(month))) {
        paid += amount(p);
      }
      double due = Math.max(0, fee - paid);
      if (due > 0) {
        withDues++;
        totalDues += due;
        dueByClass.merge(Store.str(s, "class"), due, Double::sum);
      }
    }
    JsonArray data = new JsonArray();
    for (Map.Entry<String, Double> e : dueByClass.entrySet()) {
      JsonObject o = new JsonObject();
      o.addProperty("class", e.getKey());
      o.addProperty("amt", money(e.getValue()));
      data.add(o);
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    out.addProperty("total_dues", money(totalDues));
    out.addProperty("total_student", String.valueOf(withDues));
    return out;
  }

  /** GET ?session=: data[] term names of the session's results, result_pattern from the settings. */
  private JsonObject resultTerms(Request r) {
    String session = session(r);
    JsonArray data = new JsonArray();
    for (JsonObject t : store.find("terms", Store.eq("session", session))) {
      data.add(Store.str(t, "term"));
    }
    if (data.size() == 0) {
      throw new ApiError("No term found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    out.addProperty("result_pattern", resultPattern(store));
    return out;
  }

  /** The school's result pattern (res_mode), 1 when it has none. */
  static int resultPattern(Store store) {
    return Store.str(store.school(), "res_mode").isEmpty() ? 1 : store.school().get("res_mode").getAsInt();
  }

  /**
   * GET ?session=&fromdate=&todate=[&class=&section=] or [&teacher_id=] (dates dd-MM-yyyy):
   * teacherlist[] {name, designation, class, homework_detail, download, image}.
   */
  private JsonObject homework(Request r, boolean byTeacher) {
    String session = session(r);
    LocalDate from = day(r.require("fromdate"));
    LocalDate to = day(r.require("todate"));
    String cls = r.param("class", "");
    String section = r.param("section", "");
    String teacherId = r.param("teacher_id", "");
    JsonArray list = new JsonArray();
    for (JsonObject h : store.find("homework", Store.eq("session", session))) {
      LocalDate d = LocalDate.parse(Store.str(h, "date"));
      boolean match = !d.isBefore(from) && !d.isAfter(to) && (byTeacher
          ? teacherId.isEmpty() || Store.str(h, "teacher_id").equals(teacherId)
          : (cls.isEmpty() || Store.str(h, "class").equals(cls))
              && (section.isEmpty() || Store.str(h, "section").equals(section)));
      if (match) {
        JsonObject t = store.first("teachers", Store.eq("idno", Store.str(h, "teacher_id")));
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(t, "name"));
        o.addProperty("designation", Store.str(t, "designation"));
        o.addProperty("class", Store.str(h, "class") + " " + Store.str(h, "section"));
        o.addProperty("homework_detail", Store.str(h, "homework_detail"));
        o.addProperty("download", Store.str(h, "download"));
        o.addProperty("image", Store.str(t, "photo"));
        list.add(o);
      }
    }
    if (list.size() == 0) {
      throw new ApiError("No homework found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("teacherlist", list);
    return out;
  }

  private static LocalDate day(String text) {
    String[] p = text.split("-");
    try {
      return p[0].length() == 4 ? LocalDate.parse(text)
          : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
    } catch (RuntimeException e) {
      throw new ApiError("Invalid date " + text);
    }
  }

  /**
   * POST image=&session=: the kiosk's photo (uploaded before to uploads/face/); the face is matched
   * against the staff's photos by file name or by the same picture (media/photo/).
   */
  private JsonObject faceAttendance(Request r) {
    String image = r.require("image");
    String session = session(r);
    JsonObject row = new JsonObject();
    row.addProperty("image", image);
    row.addProperty("session", session);
    row.addProperty("date", LocalDate.now().toString());
    JsonObject teacher = null;
    for (JsonObject t : store.find("teachers", o -> true)) {
      String photo = Store.str(t, "photo");
      String stem = photo.contains(".") ? photo.substring(0, photo.lastIndexOf('.')) : photo;
      byte[] shot = store.file("uploads/face/" + image);
      if (!stem.isEmpty() && image.contains(stem)
          || shot != null && java.util.Arrays.equals(shot, store.file("media/photo/" + photo))) {
        teacher = t;
      }
    }
    if (teacher == null) {
      throw new ApiError("Face not recognised, please try again");
    }
    row.addProperty("idno", Store.str(teacher, "idno"));
    store.insert("face_attendance", "id", row);
    JsonObject out = SchoolServer.ok("Attendance marked for " + Store.str(teacher, "name"));
    JsonObject data = new JsonObject();
    data.addProperty("name", Store.str(teacher, "name"));
    data.addProperty("photo", Store.str(teacher, "photo"));
    out.add("data", data);
    return out;
  }

  /** The days a teacher's face was marked ("face_attendance" rows, the kiosk's or her own), with their times. */
  private TreeMap<String, List<String>> faceDays(JsonObject teacher) {
    TreeMap<String, List<String>> days = new TreeMap<>();
    for (JsonObject m : store.find("face_attendance", Store.eq("idno", Store.str(teacher, "idno")))) {
      days.computeIfAbsent(Store.str(m, "date"), d -> new java.util.ArrayList<>()).add(Store.str(m, "time"));
    }
    return days;
  }

  /** GET ?date=&month=&year=&session=: data[] {idno, name, In, Out, Remarks} of every teacher that day. */
  private JsonObject faceDay(Request r) {
    session(r);
    String date = day(r.require("date") + "-" + r.require("month") + "-" + r.require("year")).toString();
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      List<String> times = faceDays(t).getOrDefault(date, new java.util.ArrayList<>());
      times.sort(String::compareTo);
      JsonObject o = new JsonObject();
      o.addProperty("idno", Integer.parseInt(Store.str(t, "idno")));
      o.addProperty("name", Store.str(t, "name"));
      o.addProperty("In", times.isEmpty() ? "" : times.get(0));
      o.addProperty("Out", times.size() > 1 ? times.get(times.size() - 1) : "");
      o.addProperty("Remarks", times.isEmpty() ? "Absent" : "Present");
      list.add(o);
    }
    return SchoolServer.data(list);
  }

  /**
   * GET ?from_date=&to_date= (yyyy-MM-dd)&session=: data[] {idno, name, fname, present, absent,
   * working_days, holidays} of every teacher; Sundays and the calendar's holidays are no working days.
   */
  private JsonObject faceTotal(Request r) {
    session(r);
    LocalDate from = day(r.require("from_date"));
    LocalDate to = day(r.require("to_date"));
    List<String> working = new java.util.ArrayList<>();
    int holidays = 0;
    for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
      String date = d.toString();
      if (d.getDayOfWeek() == java.time.DayOfWeek.SUNDAY
          || !store.find("calendar", o -> Store.str(o, "date").equals(date) && Store.str(o, "type").equals("holiday")).isEmpty()) {
        holidays++;
      } else {
        working.add(date);
      }
    }
    JsonArray list = new JsonArray();
    for (JsonObject t : store.find("teachers", o -> true)) {
      long present = faceDays(t).keySet().stream().filter(working::contains).count();
      JsonObject o = new JsonObject();
      o.addProperty("idno", Integer.parseInt(Store.str(t, "idno")));
      o.addProperty("name", Store.str(t, "name"));
      o.addProperty("fname", Store.str(t, "fname"));
      o.addProperty("present", String.valueOf(present));
      o.addProperty("absent", String.valueOf(working.size() - present));
      o.addProperty("working_days", String.valueOf(working.size()));
      o.addProperty("holidays", String.valueOf(holidays));
      list.add(o);
    }
    return SchoolServer.data(list);
  }

  static String page(String title, String body) {
    return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
  }

  static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** A report page: the title, then a bordered table of the header cells and a row per array. */
  static String table(String title, List<String[]> rows, String... head) {
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>").append(String.join("</th><th>", head)).append("</th></tr>");
    for (String[] row : rows) {
      sb.append("<tr>");
      for (String cell : row) {
        sb.append("<td>").append(esc(cell)).append("</td>");
      }
      sb.append("</tr>");
    }
    return page(esc(title), sb.append("</table>").toString());
  }

  /** A last row "Total" summing the rows' last cells. */
  static List<String[]> total(List<String[]> rows, int width) {
    String[] sum = new String[width];
    java.util.Arrays.fill(sum, "");
    sum[0] = "Total";
    double v = 0;
    for (String[] row : rows) {
      v += row[width - 1].matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(row[width - 1]) : 0;
    }
    sum[width - 1] = money(v);
    rows.add(sum);
    return rows;
  }

  /** The fdate/fmonth/fyear to tdate/tmonth/tyear range of the account screens, as yyyy-MM-dd. */
  static String[] range(Request r) {
    String[] out = new String[2];
    for (int i = 0; i < 2; i++) {
      String p = i == 0 ? "f" : "t";
      out[i] = LocalDate.of(Integer.parseInt(r.require(p + "year")), Integer.parseInt(r.require(p + "month")),
          Integer.parseInt(r.require(p + "date"))).toString();
    }
    return out;
  }

  /** Whether a yyyy-MM-dd date lies in [from, to]. */
  static boolean within(String date, String from, String to) {
    return !date.isEmpty() && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
  }

  /** Month 1-12 of the session "2024-2025": April to December in its first year, the rest in its second. */
  static YearMonth month(String session, String month) {
    String[] years = session.split("-");
    int m = Integer.parseInt(month);
    return YearMonth.of(Integer.parseInt(years[m >= 4 || years.length < 2 ? 0 : 1]), m);
  }

  private String studentTable(List<JsonObject> rows) {
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Adm No</th><th>Name</th><th>Class</th><th>Father</th><th>Mobile</th></tr>");
    for (JsonObject s : rows) {
      sb.append("<tr><td>").append(esc(Store.str(s, "admissionno"))).append("</td><td>").append(esc(Store.str(s, "name")))
          .append("</td><td>").append(esc(Store.str(s, "class") + " " + Store.str(s, "section"))).append("</td><td>")
          .append(esc(Store.str(s, "fname"))).append("</td><td>").append(esc(Store.str(s, "mobile"))).append("</td></tr>");
    }
    return sb.append("</table>").toString();
  }

  /** The students of the session's class (empty: all) and section (empty: all). */
  static List<JsonObject> students(Store store, String session, String cls, String section) {
    return store.find("students", s -> Store.str(s, "session").equals(session)
        && (cls.isEmpty() || Store.str(s, "class").equals(cls))
        && (section.isEmpty() || Store.str(s, "section").equals(section)));
  }

  /** GET ?session&school_id&class&fmonth&section: each student's dues up to the month (HTML). */
  private String duesPage(Request r) {
    String session = session(r);
    String cls = r.param("class", "");
    String section = r.param("section", "");
    int month = Integer.parseInt(r.require("fmonth"));
    double fee = monthlyFee();
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Name</th><th>Class</th><th>Due</th></tr>");
    for (JsonObject s : students(store, session, cls, section)) {
      double paid = 0;
      for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "idno").equals(Store.str(s, "idno"))
          && Store.str(o, "session").equals(session))) {
        paid += amount(p);
      }
      sb.append("<tr><td>").append(esc(Store.str(s, "name"))).append("</td><td>")
          .append(esc(Store.str(s, "class") + " " + Store.str(s, "section"))).append("</td><td>")
          .append(money(Math.max(0, fee * month - paid))).append("</td></tr>");
    }
    return page("Complete Outstanding " + esc(cls + " " + section), sb.append("</table>").toString());
  }

  /** GET ?class&section&session&school_id[&stype=new] (HTML). */
  private String studentDetailPage(Request r) {
    String session = session(r);
    List<JsonObject> rows = students(store, session, r.param("class", ""), r.param("section", ""));
    if ("new".equals(r.param("stype"))) {
      rows.removeIf(s -> !Store.str(s, "is_new").equals("1"));
      return page("New Students", studentTable(rows));
    }
    return page("Student Detail", studentTable(rows));
  }

  /** GET ?session&school_id&class&section: the hostelers (HTML). */
  private String hostelPage(Request r) {
    String session = session(r);
    List<JsonObject> rows = students(store, session, r.param("class", ""), r.param("section", ""));
    rows.removeIf(s -> !Store.str(s, "hosteler").equals("1"));
    return page("Hostel Detail", studentTable(rows));
  }

  /** GET ?session&school_id (HTML). */
  private String cancelledPage(Request r) {
    String session = session(r);
    List<JsonObject> rows = store.find("students", s -> Store.str(s, "session").equals(session)
        && Store.str(s, "status").equals("0"));
    return page("Cancelled Students", studentTable(rows));
  }

  /** GET ?fdate&tdate&session (yyyy-MM-dd) (HTML). */
  private String enquiryPage(Request r) {
    session(r);
    LocalDate from = day(r.require("fdate"));
    LocalDate to = day(r.require("tdate"));
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Date</th><th>Name</th><th>Class</th><th>Mobile</th></tr>");
    for (JsonObject e : store.find("enquiries", o -> true)) {
      LocalDate d = LocalDate.parse(Store.str(e, "date"));
      if (!d.isBefore(from) && !d.isAfter(to)) {
        sb.append("<tr><td>").append(esc(Store.str(e, "date"))).append("</td><td>").append(esc(Store.str(e, "name")))
            .append("</td><td>").append(esc(Store.str(e, "class"))).append("</td><td>").append(esc(Store.str(e, "mobile")))
            .append("</td></tr>");
      }
    }
    return page("Enquiry Report", sb.append("</table>").toString());
  }

  /** GET ?bmonth=&teacher_id=&session=: each teacher's salary for the month (HTML). */
  private String salaryPage(Request r) {
    session(r);
    String month = r.require("bmonth");
    String teacherId = r.param("teacher_id", "");
    StringBuilder sb = new StringBuilder("<table border=1><tr><th>Name</th><th>Designation</th><th>Salary</th></tr>");
    for (JsonObject t : store.find("teachers", o -> teacherId.isEmpty() || Store.str(o, "idno").equals(teacherId))) {
      sb.append("<tr><td>").append(esc(Store.str(t, "name"))).append("</td><td>").append(esc(Store.str(t, "designation")))
          .append("</td><td>").append(esc(Store.str(t, "salery"))).append("</td></tr>");
    }
    return page("Salary Report month " + esc(month), sb.append("</table>").toString());
  }

  /** GET ?idno=&month=1-12&session=: the teacher's slip of the month, with the days marked absent in it (HTML). */
  private String salarySlip(Request r) {
    String session = session(r);
    JsonObject t = store.first("teachers", Store.eq("idno", r.require("idno")));
    if (t == null) {
      throw new ApiError("Staff not found");
    }
    YearMonth ym = month(session, r.require("month"));
    long absent = store.find("teacher_attendance", Store.eq("idno", Store.str(t, "idno"))).stream()
        .filter(a -> YearMonth.from(LocalDate.parse(Store.str(a, "date"))).equals(ym)).count();
    List<String[]> rows = new ArrayList<>();
    for (String k : new String[] {"name", "designation", "department", "salery"}) {
      rows.add(new String[] {k.equals("salery") ? "Salary" : k.substring(0, 1).toUpperCase() + k.substring(1), Store.str(t, k)});
    }
    rows.add(new String[] {"Days absent", String.valueOf(absent)});
    return table("Salary Slip " + ym.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + ym.getYear(), rows, "Head", "Value");
  }

  /** GET ?fdate..tyear&session: the fees paid in the range, head by head (discounts aside), and their total (HTML). */
  private String feeHeadPage(Request r) {
    String session = session(r);
    String[] range = range(r);
    Map<String, Double> byHead = new TreeMap<>();
    for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "session").equals(session)
        && within(Store.str(o, "date"), range[0], range[1]) && !Store.str(o, "head").equalsIgnoreCase("discount"))) {
      byHead.merge(Store.str(p, "head"), amount(p), Double::sum);
    }
    List<String[]> rows = new ArrayList<>();
    byHead.forEach((head, v) -> rows.add(new String[] {head, money(v)}));
    return table("Fee Collection by Head " + range[0] + " to " + range[1], total(rows, 2), "Head", "Amount");
  }

  /** GET ?session&fdate..tyear: the discounts (fee_payments of head "discount") given in the range (HTML). */
  private String discountPage(Request r) {
    String session = session(r);
    String[] range = range(r);
    List<String[]> rows = new ArrayList<>();
    for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "session").equals(session)
        && within(Store.str(o, "date"), range[0], range[1]) && Store.str(o, "head").equalsIgnoreCase("discount"))) {
      JsonObject s = store.first("students", Store.eq("idno", Store.str(p, "idno")));
      rows.add(new String[] {Store.str(p, "date"), Store.str(s, "name"),
          Store.str(s, "class") + " " + Store.str(s, "section"), money(amount(p))});
    }
    return table("Discount Report " + range[0] + " to " + range[1], total(rows, 4), "Date", "Name", "Class", "Amount");
  }

  /** GET ?session&school_id&tfrom&tto (yyyy-MM-dd): the expenses {date, head, amount} of the range (HTML). */
  private String expensePage(Request r) {
    String session = session(r);
    String from = r.require("tfrom");
    String to = r.require("tto");
    List<String[]> rows = new ArrayList<>();
    for (JsonObject e : store.find("expenses", o -> Store.str(o, "session").equals(session) && within(Store.str(o, "date"), from, to))) {
      rows.add(new String[] {Store.str(e, "date"), Store.str(e, "head"), money(amount(e))});
    }
    return table("Expense Sheet " + from + " to " + to, total(rows, 3), "Date", "Head", "Amount");
  }

  /** GET ?session&school_id&tfrom&tto (yyyy-MM-dd): the fees received (discounts aside) against the expenses (HTML). */
  private String balancePage(Request r) {
    String session = session(r);
    String from = r.require("tfrom");
    String to = r.require("tto");
    double income = 0;
    for (JsonObject p : store.find("fee_payments", o -> Store.str(o, "session").equals(session)
        && within(Store.str(o, "date"), from, to) && !Store.str(o, "head").equalsIgnoreCase("discount"))) {
      income += amount(p);
    }
    double expense = 0;
    for (JsonObject e : store.find("expenses", o -> Store.str(o, "session").equals(session) && within(Store.str(o, "date"), from, to))) {
      expense += amount(e);
    }
    List<String[]> rows = new ArrayList<>();
    rows.add(new String[] {"Fee collection", money(income)});
    rows.add(new String[] {"Expenses", money(expense)});
    rows.add(new String[] {"Balance", money(income - expense)});
    return table("Balance Sheet " + from + " to " + to, rows, "Head", "Amount");
  }
}
