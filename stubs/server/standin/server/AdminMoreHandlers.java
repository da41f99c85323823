package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * More admin screens' endpoints: the objective-exam attempts of a paper (and deleting one), the GPS
 * vendor's vehicles grouped by status for the live tracking chart, and the face kiosk's photo upload.
 *
 * Tables: "os_attempts" (StudyHandlers: {id, uid, paper_id, paper_type, correct, wrong, skipped}),
 * "os_papers", "students", "gps_vehicles" (the GPS vendor's feed: {Vehicle_No, Vehicle_Name, Status, ...}).
 */
public final class AdminMoreHandlers implements Module {
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/api_new/faculty/attempt_paper_list.php", this::attempts);
    server.route("/api_new/app-delete-exam-paper.php", this::deleteAttempt);
    server.route("/api_new/faculty/face_att_file_upload.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/face/")));
  }

  /**
   * GET ?class=&section=&parent_subject=&sub_subject=&chapter=&paper=&session=: the paper's attempts
   * by the class's students (of the section, when one is given) in the session.
   */
  private JsonObject attempts(Request r) {
    String cls = r.require("class");
    String section = r.param("section", "");
    String session = r.require("session");
    JsonObject paper = store.first("os_papers", Store.eq("pid", r.require("paper")));
    if (paper == null) {
      throw new ApiError("Paper not found");
    }
    JsonArray data = new JsonArray();
    for (JsonObject a : store.find("os_attempts", Store.eq("paper_id", Store.str(paper, "pid")))) {
      JsonObject s = store.first("students", x -> Store.str(x, "idno").equals(Store.str(a, "uid"))
          && Store.str(x, "session").equals(session) && Store.str(x, "class").equals(cls)
          && (section.isEmpty() || Store.str(x, "section").equals(section)));
      if (s == null) {
        continue;
      }
      int correct = a.get("correct").getAsInt();
      JsonObject o = new JsonObject();
      o.addProperty("row_id", Store.str(a, "id"));
      o.addProperty("student_id", Store.str(s, "idno"));
      for (String k : new String[] {"name", "photo", "class", "section", "fname"}) {
        o.addProperty(k, Store.str(s, k));
      }
      o.addProperty("adm_no", Store.str(s, "admissionno"));
      o.addProperty("roll_no", Store.str(s, "fincome"));
      o.addProperty("paper_id", Store.str(paper, "pid"));
      o.addProperty("paper_dsc", Store.str(paper, "description"));
      o.addProperty("total_que", Store.str(paper, "totalque"));
      o.addProperty("correct", correct);
      o.addProperty("wrong", a.get("wrong").getAsInt());
      o.addProperty("skipped", a.get("skipped").getAsInt());
      o.addProperty("chapter_name", Store.str(paper, "chapter_name"));
      o.addProperty("max_mark", Store.str(paper, "totalmarks"));
      o.addProperty("total_sum", String.valueOf(correct * Integer.parseInt(Store.str(paper, "perquemark"))));
      data.add(o);
    }
    if (data.size() == 0) {
      throw new ApiError("No attempt found");
    }
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** GET ?id=: removes the attempt (the student may take the paper again). */
  private JsonObject deleteAttempt(Request r) {
    if (store.delete("os_attempts", Store.eq("id", r.require("id"))) == 0) {
      throw new ApiError("Attempt not found");
    }
    return SchoolServer.ok("Deleted successfully");
  }
}
