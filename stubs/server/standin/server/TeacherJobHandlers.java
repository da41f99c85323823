package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

/**
 * The teacher screens' own endpoints: change password, timetables (own, staff, class), the leave
 * the teacher applies for, students' leave the class teacher approves, the task report, and the
 * online exam papers (the online-study tables "os_papers"/"os_questions"): list, delete, edit.
 */
public final class TeacherJobHandlers implements Module {
  private SchoolServer server;
  private Store store;

  @Override
  public void register(SchoolServer server) {
    this.server = server;
    store = server.store();
    server.route("/api_new/faculty/app-change-password.php", this::changePassword);
    server.route("/api_new/admin/app-view-teacher-timetable.php", this::teacherTimetables);
    server.route("/api_new/admin/app-teacher-timetable.php", this::addTeacherTimetable);
    server.route("/api_new/admin/app-timetable-teacher-delete.php",
        r -> deleted(store.delete("teacher_timetables", Store.eq("id", r.require("id")))));
    server.route("/api_new/admin/app-timetable-view-admin.php", this::classTimetables);
    server.route("/api_new/admin/app-time-table.php", this::addClassTimetable);
    server.route("/api_new/admin/app-timetable-delete.php",
        r -> deleted(store.delete("class_timetables", Store.eq("id", r.require("id")))));
    server.route("/api_new/admin/timetable_image_file_uploader.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/timetable/")));
    server.route("/api_new/faculty/homework_file_uploader.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/homework/")));
    server.route("/api_new/faculty/app-leave-insert.php", this::applyLeave);
    server.route("/api_new/faculty/app-leave-view-techer-wise.php", this::myLeaves);
    server.route("/api_new/faculty/app-leave-delete.php",
        r -> deleted(store.delete("teacher_leaves", Store.eq("id", r.require("id")))));
    server.route("/api_new/leave_notification.php", r -> SchoolServer.ok());
    server.route("/api_new/faculty/get_student_leave_teacher.php", this::studentLeaves);
    server.route("/api_new/faculty/post_accept_st_leave.php", r -> decideStudentLeave(r, true));
    server.route("/api_new/faculty/post_reject_st_leave.php", r -> decideStudentLeave(r, false));
    server.route("/api_new/faculty/get_task_report.php", this::taskReport);
    server.route("/api_new/faculty/post_save_teacher_report.php", this::saveTaskReport);
    server.route("/api_new/faculty/api-objective-papers.php", this::teacherPapers);
    server.route("/api_new/faculty/delete_paper.php", this::deletePaper);
    server.route("/api_new/faculty/delete_question.php",
        r -> deleted(store.delete("os_questions", Store.eq("qid", r.require("qid")))
            + store.delete("os_practice", Store.eq("qid", r.require("qid")))));
    server.route("/api_new/faculty/exam_file_upload.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/exam/")));
    server.route("/api_new/faculty/api_update_paper.php", this::updatePaper);
  }

  private JsonObject teacher(String id) {
    JsonObject row = store.first("teachers", Store.eq("idno", id));
    if (row == null) {
      throw new ApiError("Staff not found");
    }
    return row;
  }

  /** The app's models read staff ids as numbers. */
  private static int numericId(JsonObject staff) {
    return Integer.parseInt(Store.str(staff, "idno"));
  }

  private static JsonObject deleted(int count) {
    if (count == 0) {
      throw new ApiError("Entry not found");
    }
    return SchoolServer.ok("Deleted successfully");
  }

  /** POST json=&lt;Base64 of {id, session, old_pass, new_pass}&gt;. */
  private Object changePassword(Request r) {
    JsonObject js = r.base64Json();
    JsonObject row = teacher(Request.require(js, "id"));
    if (!Store.str(row, "password").equals(Request.require(js, "old_pass"))) {
      throw new ApiError("Old password is not correct");
    }
    row.addProperty("password", Request.require(js, "new_pass"));
    return SchoolServer.ok("Password changed successfully");
  }

  /** GET ?session=[&teacher_id=]: the staff timetable files, one teacher's or all. */
  private Object teacherTimetables(Request r) {
    String session = r.require("session");
    String teacherId = r.param("teacher_id", "");
    JsonArray data = new JsonArray();
    for (JsonObject row : store.find("teacher_timetables", Store.eq("session", session))) {
      if (teacherId.isEmpty() || Store.str(row, "teacher_idno").equals(teacherId)) {
        data.add(row.deepCopy());
      }
    }
    if (data.size() == 0) {
      throw new ApiError("Timetable not available");
    }
    return SchoolServer.data(data);
  }

  /** POST {teacher_id, file: "[a.jpg, b.pdf]", session}: the files follow through the uploader. */
  private Object addTeacherTimetable(Request r) {
    JsonObject staff = teacher(r.require("teacher_id"));
    String session = r.require("session");
    for (String name : names(r.require("file"))) {
      JsonObject row = new JsonObject();
      row.addProperty("teacher_id", numericId(staff));
      row.addProperty("file", "uploads/timetable/" + name);
      row.addProperty("session", session);
      row.addProperty("create_time", LocalDate.now().toString());
      row.addProperty("name", Store.str(staff, "name"));
      row.addProperty("subject", Store.str(staff, "department"));
      store.insert("teacher_timetables", "id", row);
      row.addProperty("id", Integer.parseInt(Store.str(row, "id")));
      row.addProperty("teacher_idno", Store.str(staff, "idno"));
    }
    return SchoolServer.ok("Timetable saved successfully");
  }

  /** GET ?session=&fdate=&tdate=: class timetables uploaded between the dates (yyyy-MM-dd). */
  private Object classTimetables(Request r) {
    String session = r.require("session");
    String from = r.param("fdate", "");
    String to = r.param("tdate", "");
    JsonArray data = new JsonArray();
    for (JsonObject row : store.find("class_timetables", Store.eq("session", session))) {
      String date = Store.str(row, "date");
      if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
        data.add(row.deepCopy());
      }
    }
    if (data.size() == 0) {
      throw new ApiError("Timetable not available");
    }
    return SchoolServer.data(data);
  }

  /** POST json={class, section, session, image_list:[names]} (or the same as plain fields). */
  private Object addClassTimetable(Request r) {
    JsonObject js = r.param("json") != null ? r.json() : new JsonObject();
    String cls = js.has("class") ? Request.require(js, "class") : r.require("class");
    String section = js.has("section") ? Store.str(js, "section") : r.param("section", "");
    String session = js.has("session") ? Request.require(js, "session") : r.require("session");
    String list = js.has("image_list") ? js.get("image_list").toString() : r.require("image_list");
    for (String name : names(list)) {
      JsonObject row = new JsonObject();
      row.addProperty("class", cls);
      row.addProperty("section", section);
      row.addProperty("session", session);
      row.addProperty("timetable", "uploads/timetable/" + name);
      row.addProperty("date", LocalDate.now().toString());
      store.insert("class_timetables", "id", row);
    }
    return SchoolServer.ok("Timetable added successfully");
  }

  /** "[a, b]", ["a","b"] or "a,b" as file names. */
  private static List<String> names(String raw) {
    String s = raw.trim();
    if (s.startsWith("[") && s.endsWith("]")) {
      s = s.substring(1, s.length() - 1);
    }
    List<String> out = new java.util.ArrayList<>();
    for (String part : s.split(",")) {
      String name = part.trim().replaceAll("^\"|\"$", "");
      if (!name.isEmpty()) {
        out.add(name);
      }
    }
    if (out.isEmpty()) {
      throw new ApiError("Parameter file is required");
    }
    return out;
  }

  /** POST json={teacher_id, session, subject, details, image_name, image?, date_list[]{leave_date, is_half_day}}. */
  private Object applyLeave(Request r) {
    JsonObject js = r.json();
    JsonObject staff = teacher(Request.require(js, "teacher_id"));
    JsonArray dates = js.has("date_list") && js.get("date_list").isJsonArray()
        ? js.getAsJsonArray("date_list") : new JsonArray();
    if (dates.size() == 0) {
      throw new ApiError("Please add leave date");
    }
    String imageName = Store.str(js, "image_name");
    String image = "";
    if (!imageName.isEmpty() && !imageName.equals("NA")) {
      String path = "uploads/homework/" + imageName;
      if (store.file(path) == null && js.has("image")) {
        store.putFile(path, Base64.getMimeDecoder().decode(Store.str(js, "image")));
      }
      image = "https://" + r.host + "/" + path;
    }
    JsonArray leaveDates = new JsonArray();
    int n = 0;
    for (JsonElement e : dates) {
      JsonObject d = e.getAsJsonObject();
      JsonObject out = new JsonObject();
      out.addProperty("id", ++n);
      out.addProperty("date", Request.require(d, "leave_date"));
      out.addProperty("leave_status", 0);
      out.addProperty("is_half_day", d.has("is_half_day") ? d.get("is_half_day").getAsInt() : 0);
      leaveDates.add(out);
    }
    JsonObject row = new JsonObject();
    row.addProperty("teacher_id", Store.str(staff, "idno"));
    row.addProperty("session", Request.require(js, "session"));
    row.addProperty("subject", Request.require(js, "subject"));
    row.addProperty("details", Request.require(js, "details"));
    row.addProperty("date", LocalDate.now().toString());
    row.addProperty("image", image);
    row.addProperty("leave_status", 0);
    row.addProperty("remarks", "");
    row.addProperty("leave_date", leaveDates.toString());
    store.insert("teacher_leaves", "id", row);
    return SchoolServer.ok("Leave applied successfully");
  }

  /** GET ?session=&teacher_id=: the teacher's leaves, with the days used (approved) so far. */
  private Object myLeaves(Request r) {
    String session = r.require("session");
    JsonObject staff = teacher(r.require("teacher_id"));
    List<JsonObject> rows = store.find("teacher_leaves",
        Store.eq("teacher_id", Store.str(staff, "idno")).and(Store.eq("session", session)));
    double used = 0;
    int od = 0;
    JsonArray detail = new JsonArray();
    for (JsonObject row : rows) {
      for (JsonElement e : JsonParser.parseString(Store.str(row, "leave_date")).getAsJsonArray()) {
        JsonObject d = e.getAsJsonObject();
        if (d.get("leave_status").getAsInt() != 1) {
          continue;
        }
        int type = d.get("is_half_day").getAsInt();
        JsonObject u = new JsonObject();
        u.addProperty("date", Store.str(d, "date"));
        u.addProperty("type", type == 2 ? "OD" : type == 1 ? "Half Day" : "Full Day");
        u.addProperty("no_of_days", type == 1 ? "0.5" : "1");
        detail.add(u);
        if (type == 2) {
          od++;
        } else {
          used += type == 1 ? 0.5 : 1;
        }
      }
    }
    if (rows.isEmpty()) {
      throw new ApiError("No leave found");
    }
    JsonObject out = SchoolServer.ok();
    JsonArray data = new JsonArray();
    rows.forEach(row -> data.add(row.deepCopy()));
    out.add("data", data);
    String total = Store.str(staff, "cl_count");
    out.addProperty("cl_count", total);
    out.addProperty("cl_remaining", total.isEmpty() ? "" : String.valueOf(Double.parseDouble(total) - used));
    out.addProperty("used_leave", String.valueOf(used));
    out.addProperty("od_leave", String.valueOf(od));
    out.addProperty("used_leave_detail", detail.toString());
    return out;
  }

  /** GET ?teacher_id=&session=: leave applications of the students of the teacher's class. */
  private Object studentLeaves(Request r) {
    String session = r.require("session");
    JsonObject of = teacher(r.require("teacher_id")).getAsJsonObject("class_teacher_of");
    JsonArray data = new JsonArray();
    for (JsonObject leave : store.find("student_leaves", Store.eq("session", session))) {
      JsonObject student = store.first("students",
          Store.eq("idno", Store.str(leave, "student_id")).and(Store.eq("session", session)));
      if (student == null || of == null || !Store.str(student, "class").equals(Store.str(of, "class"))
          || !Store.str(student, "section").equals(Store.str(of, "section"))) {
        continue;
      }
      JsonObject row = leave.deepCopy();
      for (String key : new String[] {"name", "mobile", "class", "section", "photo"}) {
        row.addProperty(key, Store.str(student, key));
      }
      data.add(row);
    }
    if (data.size() == 0) {
      throw new ApiError("No leave found");
    }
    return SchoolServer.data(data);
  }

  /** POST {ct_id, remark, teacher_id[, date_list:[{date, status}], session]}. */
  private Object decideStudentLeave(Request r, boolean accept) {
    teacher(r.require("teacher_id"));
    JsonObject leave = store.first("student_leaves", Store.eq("content_id", r.require("ct_id")));
    if (leave == null) {
      throw new ApiError("Leave not found");
    }
    JsonArray dates = JsonParser.parseString(Store.str(leave, "leave_date")).getAsJsonArray();
    JsonArray decided = accept ? r.jsonArray("date_list") : null;
    for (JsonElement e : dates) {
      JsonObject d = e.getAsJsonObject();
      int status = 2;
      if (accept) {
        for (JsonElement c : decided) {
          if (Store.str(c.getAsJsonObject(), "date").equals(Store.str(d, "date"))) {
            status = c.getAsJsonObject().get("status").getAsInt();
          }
        }
      }
      d.addProperty("leave_status", status);
    }
    leave.addProperty("leave_date", dates.toString());
    leave.addProperty("leave_status", accept ? 1 : 2);
    leave.addProperty("remarks", r.param("remark", ""));
    return SchoolServer.ok(accept ? "Leave approved" : "Leave rejected");
  }

  /** GET ?teacher_id=&session=. */
  private Object taskReport(Request r) {
    String session = r.require("session");
    JsonObject staff = teacher(r.require("teacher_id"));
    JsonArray data = new JsonArray();
    store.find("task_reports", Store.eq("teacher_idno", Store.str(staff, "idno")).and(Store.eq("session", session)))
        .forEach(row -> data.add(row.deepCopy()));
    if (data.size() == 0) {
      throw new ApiError("No report found");
    }
    return SchoolServer.data(data);
  }

  /** POST {teacher_id, content, session}: dated today (dd-MM-yyyy, as the list reads it). */
  private Object saveTaskReport(Request r) {
    JsonObject staff = teacher(r.require("teacher_id"));
    JsonObject row = new JsonObject();
    LocalDate today = LocalDate.now();
    row.addProperty("date", String.format("%02d-%02d-%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear()));
    row.addProperty("teacher_id", numericId(staff));
    row.addProperty("teacher_idno", Store.str(staff, "idno"));
    row.addProperty("content", r.require("content"));
    row.addProperty("session", r.require("session"));
    row.addProperty("timestamp", java.time.LocalDateTime.now().toString());
    row.addProperty("teacher_name", Store.str(staff, "name"));
    store.insert("task_reports", "id", row);
    return SchoolServer.ok("Report saved successfully");
  }

  /**
   * GET ?tid=&session=: the papers of this teacher (and the school's own, which name no teacher) of
   * the session, both types under "objective", with the add-more/edit/delete grants.
   */
  private Object teacherPapers(Request r) {
    // the result screens ask for the session's papers without a teacher
    String tid = r.param("tid", "").isEmpty() ? "" : Store.str(teacher(r.require("tid")), "idno");
    String session = r.require("session");
    JsonArray papers = new JsonArray();
    for (JsonObject p : store.find("os_papers", p -> (tid.isEmpty() || Store.str(p, "added_by").isEmpty()
        || Store.str(p, "added_by").equals(tid))
        && (Store.str(p, "session").isEmpty() || Store.str(p, "session").equals(session)))) {
      papers.add(p.deepCopy());
    }
    JsonObject out = SchoolServer.ok();
    // the list shows add-more/edit/delete unless a flag is 1
    out.addProperty("add_more_flg", 0);
    out.addProperty("edit_flg", 0);
    out.addProperty("delete_flg", 0);
    out.add("objective", papers);
    return out;
  }

  /** The online exam paper with this id. */
  static JsonObject paper(Store store, String pid) {
    JsonObject paper = store.first("os_papers", Store.eq("pid", pid));
    if (paper == null) {
      throw new ApiError("Paper not found");
    }
    return paper;
  }

  /** GET ?pid=: the paper with its questions. */
  private Object deletePaper(Request r) {
    String pid = r.require("pid");
    int count = store.delete("os_papers", Store.eq("pid", pid));
    store.delete("os_questions", Store.eq("paper_id", pid));
    return deleted(count);
  }

  /**
   * POST json={paper_id, livedate, livetime, level, perquemark, duration, description, status,
   * allquestions[]{qid, qtype, question, q_image[name], options[]{answer}, m_options[]{answer},
   * correct_ans[], options_image[]{img_name, option_number}}}: the paper's details and the edited
   * questions; an empty image name keeps the question's stored image.
   */
  private Object updatePaper(Request r) {
    JsonObject js = r.json();
    JsonObject paper = paper(store, Request.require(js, "paper_id"));
    String pid = Store.str(paper, "pid");
    String base = "https://" + r.host + "/uploads/exam/";
    JsonArray all = js.has("allquestions") ? js.getAsJsonArray("allquestions") : new JsonArray();
    for (JsonElement e : all) {
      JsonObject in = e.getAsJsonObject();
      JsonObject q = store.first("os_questions",
          Store.eq("qid", Request.require(in, "qid")).and(Store.eq("paper_id", pid)));
      if (q == null) {
        throw new ApiError("Question " + Store.str(in, "qid") + " not found");
      }
      q.addProperty("qtype", in.get("qtype").getAsInt());
      q.addProperty("question", Store.str(in, "question"));
      String qImage = in.has("q_image") && in.getAsJsonArray("q_image").size() > 0
          ? in.getAsJsonArray("q_image").get(0).getAsString() : "";
      if (!qImage.isEmpty()) {
        JsonArray img = new JsonArray();
        img.add(base + qImage);
        q.add("q_image", img);
      }
      JsonArray oldOptions = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
      JsonArray texts = in.has("options") ? in.getAsJsonArray("options") : new JsonArray();
      JsonArray second = in.has("m_options") ? in.getAsJsonArray("m_options") : new JsonArray();
      JsonArray images = in.has("options_image") ? in.getAsJsonArray("options_image") : new JsonArray();
      JsonArray options = new JsonArray();
      for (int i = 0; i < texts.size(); i++) {
        JsonObject opt = new JsonObject();
        opt.addProperty("answer1", Store.str(texts.get(i).getAsJsonObject(), "answer"));
        opt.addProperty("answer2", i < second.size() ? Store.str(second.get(i).getAsJsonObject(), "answer") : "");
        JsonArray optImage = i < oldOptions.size() && oldOptions.get(i).getAsJsonObject().has("option_image")
            ? oldOptions.get(i).getAsJsonObject().getAsJsonArray("option_image") : new JsonArray();
        for (JsonElement im : images) {
          JsonObject o = im.getAsJsonObject();
          if (Store.str(o, "option_number").equals(String.valueOf(i + 1)) && !Store.str(o, "img_name").isEmpty()) {
            optImage = new JsonArray();
            optImage.add(base + Store.str(o, "img_name"));
          }
        }
        opt.add("option_image", optImage);
        options.add(opt);
      }
      q.add("options", options);
      if (in.has("correct_ans")) {
        q.add("correct", in.get("correct_ans"));
      }
    }
    for (String key : new String[] {"livedate", "livetime", "level", "perquemark", "duration", "description",
        "status"}) {
      if (js.has(key)) {
        paper.addProperty(key, Store.str(js, key));
      }
    }
    int count = store.find("os_questions", Store.eq("paper_id", pid)).size();
    paper.addProperty("totalque", String.valueOf(count));
    String mark = Store.str(paper, "perquemark");
    if (mark.matches("\\d+(\\.\\d+)?")) {
      paper.addProperty("totalmarks", String.valueOf(Double.parseDouble(mark) * count).replaceAll("\\.0$", ""));
    }
    return SchoolServer.ok("Paper updated successfully");
  }
}
