package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.TreeSet;

import static standin.server.SchoolServer.data;

/**
 * The teacher's OMR scan, fleet dashboard and bus report. Tables: "omr_papers" (class, section,
 * subject = the subject's id, exam = the term's id, session, paper_mark, questions [{id, question,
 * answer (option 0-3), mark}]); a saved scan goes to "marks" (idno, session, type = term, subject,
 * obtain, total) with its answers; "gps_vehicles" (Vehicle_No, Vehicle_Name, Status = Running,
 * Stopped, Idle, Inactive or No Data, Latitude, Longitude, Location, Datetime); a student's bus is
 * the "vehicles" row named by "bus_id".
 */
public final class TeacherRecordsHandlers implements Module {
  private static final String[] FLEET = {"Running", "Stopped", "Idle", "Inactive", "No Data"};
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/faculty/app_class_subject.php", this::classSubjects);
    server.route("/api_new/faculty/app_omr_question_answer.php", this::omrPaper);
    server.route("/api_new/faculty/api_save_omr_result.php", this::saveOmrResult);
    server.route("/api_new/get_all_gps_vehicle_hitecpoint.php", this::fleet);
    server.route("/api_new/admin/app-bus-detail.php", this::busPage);
  }

  /** GET ?session=: the classes, sections, the session's terms as exams and the subjects. */
  private Object classSubjects(Request r) {
    String session = r.require("session");
    JsonArray classes = new JsonArray();
    TreeSet<String> sections = new TreeSet<>();
    for (JsonObject c : store.find("classes", o -> true)) {
      classes.add(Store.str(c, "class"));
      c.getAsJsonArray("sections").forEach(s -> sections.add(s.getAsString()));
    }
    JsonArray sec = new JsonArray();
    sections.forEach(sec::add);
    JsonArray exams = new JsonArray();
    for (JsonObject t : store.find("terms", Store.eq("session", session))) {
      JsonObject e = new JsonObject();
      e.addProperty("id", Integer.parseInt(Store.str(t, "id")));
      e.addProperty("name", Store.str(t, "term"));
      exams.add(e);
    }
    JsonArray subjects = new JsonArray();
    for (JsonObject s : store.find("subjects", o -> true)) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(Store.str(s, "id")));
      o.addProperty("class", Store.str(s, "class"));
      o.addProperty("section", Store.str(s, "section"));
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("sub_omr", 1);
      subjects.add(o);
    }
    JsonObject d = new JsonObject();
    d.add("class", classes);
    d.add("section", sec);
    d.add("exams", exams);
    d.add("subject", subjects);
    return data(d);
  }

  /** GET ?class&section&sub_id&term_id&session: the paper's answer key. */
  private Object omrPaper(Request r) {
    JsonObject p = store.first("omr_papers", Store.eq("class", r.require("class"))
        .and(Store.eq("section", r.param("section", ""))).and(Store.eq("subject", r.require("sub_id")))
        .and(Store.eq("exam", r.require("term_id"))).and(Store.eq("session", r.require("session"))));
    if (p == null) {
      throw new ApiError("No OMR paper for this class, subject and term");
    }
    JsonObject out = p.deepCopy();
    out.addProperty("question_count", p.getAsJsonArray("questions").size());
    return data(out);
  }

  /** POST json={class, subject, type, idno, total, obtain, session, added_by}, json_answers=[...]. */
  private Object saveOmrResult(Request r) {
    JsonObject j = r.json();
    JsonObject row = new JsonObject();
    for (String k : new String[] {"idno", "session", "type", "subject", "obtain", "total", "class", "added_by"}) {
      row.addProperty(k, Request.require(j, k));
    }
    row.addProperty("term", Store.str(row, "type"));
    row.add("answers", JsonParser.parseString(r.param("json_answers", "[]")));
    store.delete("marks", Store.eq("idno", Store.str(row, "idno")).and(Store.eq("session", Store.str(row, "session")))
        .and(Store.eq("type", Store.str(row, "type"))).and(Store.eq("subject", Store.str(row, "subject"))));
    store.insert("marks", "id", row);
    return SchoolServer.ok("Result saved successfully");
  }

  /** GET: the vehicles by status (running, stopped, idle, inactive, no data), each with its list. */
  private Object fleet(Request r) {
    JsonArray out = new JsonArray();
    int total = 0;
    for (String status : FLEET) {
      JsonArray list = new JsonArray();
      store.find("gps_vehicles", Store.eq("Status", status)).forEach(v -> list.add(v.deepCopy()));
      JsonObject o = new JsonObject();
      o.addProperty("count", list.size());
      o.addProperty("text", status + " (" + list.size() + ")");
      o.add("vehicle_list", list);
      out.add(o);
      total += list.size();
    }
    JsonObject res = data(out);
    res.addProperty("total", String.valueOf(total));
    return res;
  }

  /** GET ?session&school_id&class&section: the students of the class with their bus (HTML). */
  private String busPage(Request r) {
    String session = r.require("session");
    String cls = r.param("class", "");
    String sec = r.param("section", "");
    StringBuilder sb = new StringBuilder("<html><body><h3>Bus Detail</h3><table border=1><tr><th>Name</th><th>Class</th><th>Bus</th></tr>");
    for (JsonObject s : store.find("students", o -> Store.str(o, "session").equals(session)
        && (cls.isEmpty() || Store.str(o, "class").equals(cls)) && (sec.isEmpty() || Store.str(o, "section").equals(sec)))) {
      JsonObject bus = store.first("vehicles", Store.eq("id", Store.str(s, "bus_id")));
      if (bus != null) {
        sb.append("<tr><td>").append(Store.str(s, "name")).append("</td><td>").append(Store.str(s, "class")).append(' ')
            .append(Store.str(s, "section")).append("</td><td>").append(Store.str(bus, "name")).append("</td></tr>");
      }
    }
    return sb.append("</table></body></html>").toString();
  }
}
