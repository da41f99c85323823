package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * Online study (e-content and chapter tests, on the online-study host, which is this server) and the
 * improved chat's lists (teachers, admins, students, class groups) with each thread's last message. Content lives in tables seeded below when the data file has none: one
 * sub-subject per subject with two chapters, each chapter with a mind map, a key note, a video, two
 * practice questions, one objective paper (single choice and true/false) and one subjective paper.
 * Submitted papers are kept in "os_attempts"; objective answers are marked against the questions'
 * "correct" options.
 */
public final class StudyHandlers implements Module {
  private static final String OS = "/api_new/onlinestudy/";
  private static final String CHAT = "/api_new/chat_api/";
  private SchoolServer server;
  private Store store;

  @Override
  public void register(SchoolServer server) {
    this.server = server;
    store = server.store();
    seed();
    server.route(OS + "api_class.php", this::classes);
    server.route(OS + "api_subject.php", this::subjects);
    server.route(OS + "api_subsubject.php", this::subSubjects);
    server.route(OS + "api_assignment.php", this::assignment);
    server.route(OS + "api_subjective_ncert.php", this::practice);
    server.route(OS + "api_practice.php", this::practice);
    server.route(OS + "api_get_papers.php", this::papers);
    server.route(OS + "api_paper_detail.php", this::paperDetail);
    server.route(OS + "api_submitpaper.php", r -> submit(r, "Objective"));
    server.route(OS + "submit_subjective_paper.php", r -> submit(r, "Subjective"));
    server.route(OS + "file_uploader.php", r -> uploaded(r, "uploads/subjective"));
    server.route(OS + "api_get_result.php", this::result);
    server.route(OS + "subjective_result.php", this::subjectiveResult);
    server.route("/api_new/student/validate_test.php", this::validateTest);
    server.route("/api_new/faculty/api_detail_analysis.php", r -> analysis(r, "Objective"));
    server.route("/api_new/student/api_detail_analysis_subjective.php", r -> analysis(r, "Subjective"));
    server.route(CHAT + "get_teacher_list_student.php", r -> teacherList(r, false));
    server.route(CHAT + "get_admin_list.php", this::adminList);
    server.route(CHAT + "get_teacher_group.php", r -> teacherList(r, true));
    server.route(CHAT + "get_teacher_list_admin.php", r -> teacherList(r, false));
    server.route(CHAT + "get_student_list.php", this::studentList);
    server.route(CHAT + "get_class_sec.php", this::classSections);
    server.route(CHAT + "update_read_status.php", this::readStatus);
    server.route(CHAT + "upsert_recent_msg.php", this::recentMessage);
    server.route(CHAT + "chat_file_uploader.php", r -> uploaded(r, "uploads/chat"));
    server.route(CHAT + "send_push.php", r -> SchoolServer.ok("Sent"));
    server.route("/api_new/send_single_notification.php", r -> SchoolServer.ok("Sent"));
  }

  /** GET: the classes that have subjects. */
  private Object classes(Request r) {
    JsonArray data = new JsonArray();
    for (JsonElement e : store.table("classes")) {
      String cls = Store.str(e.getAsJsonObject(), "class");
      if (!store.find("subjects", Store.eq("class", cls)).isEmpty()) {
        JsonObject o = new JsonObject();
        o.addProperty("class", cls);
        data.add(o);
      }
    }
    JsonObject out = withData(data);
    // the result screens' section filter: every section the school has
    JsonArray sections = new JsonArray();
    for (JsonElement e : store.table("classes")) {
      for (JsonElement sec : e.getAsJsonObject().getAsJsonArray("sections")) {
        if (!sections.contains(sec)) {
          sections.add(sec);
        }
      }
    }
    out.add("sec", sections);
    return out;
  }

  /** POST {class, uid}: the class's subjects and the user's objective totals. */
  private Object subjects(Request r) {
    String cls = r.require("class");
    // the teacher screens send an empty uid (no student totals)
    String uid = r.param("uid", "");
    JsonArray data = new JsonArray();
    for (JsonObject s : store.find("subjects", Store.eq("class", cls))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(s, "id"));
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("image", "media/subject/" + Store.str(s, "id") + ".png");
      data.add(o);
    }
    JsonObject out = withData(data);
    int[] totals = new int[3];
    List<JsonObject> attempts = store.find("os_attempts", a -> Store.str(a, "uid").equals(uid)
        && Store.str(a, "paper_type").equals("Objective"));
    for (JsonObject a : attempts) {
      totals[0] += a.get("correct").getAsInt();
      totals[1] += a.get("wrong").getAsInt();
      totals[2] += a.get("skipped").getAsInt();
    }
    out.addProperty("total_attempt", attempts.size());
    out.addProperty("correct", totals[0]);
    out.addProperty("wrong", totals[1]);
    out.addProperty("skipped", totals[2]);
    return out;
  }

  /** POST {class, subject_id}: the subject's sub-subjects, each with its chapters. */
  private Object subSubjects(Request r) {
    r.require("class");
    String subjectId = r.require("subject_id");
    JsonArray data = new JsonArray();
    for (JsonObject s : store.find("os_sub_subjects", Store.eq("subject_id", subjectId))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(s, "id"));
      o.addProperty("sub_subject", Store.str(s, "sub_subject"));
      JsonArray chapters = new JsonArray();
      for (JsonObject c : store.find("os_chapters", Store.eq("sub_subject_id", Store.str(s, "id")))) {
        JsonObject ch = new JsonObject();
        ch.addProperty("id", Store.str(c, "id"));
        ch.addProperty("chapter", Store.str(c, "chapter"));
        chapters.add(ch);
      }
      o.add("chapter", chapters);
      data.add(o);
    }
    JsonObject out = withData(data);
    // the chapters teachers marked covered (the Syllabus Covered screen reads them)
    JsonArray covered = new JsonArray();
    String session = r.param("session", "");
    for (JsonObject c : store.find("syllabus_covered", c -> Store.str(c, "subject_id").equals(subjectId)
        && Store.str(c, "class").equals(r.param("class")) && (session.isEmpty() || Store.str(c, "session").equals(session)))) {
      covered.add(c.deepCopy());
    }
    out.add("syllabus_covered", covered);
    return out;
  }

  /** POST {class, subject_id, sub_subject_id, chapter_id}: the chapter's files by kind and its videos. */
  private Object assignment(Request r) {
    String chapterId = r.require("chapter_id");
    chapter(chapterId);
    JsonObject out = SchoolServer.ok();
    for (String kind : new String[] {"key_terms", "mind_map", "key_notes", "practical", "videos"}) {
      JsonArray files = new JsonArray();
      for (JsonObject f : store.find("os_files", a -> Store.str(a, "chapter_id").equals(chapterId)
          && Store.str(a, "kind").equals(kind))) {
        JsonObject o = new JsonObject();
        o.addProperty("file_path", Store.str(f, "file_path"));
        o.addProperty("file_type", Store.str(f, "file_type"));
        o.addProperty("description", Store.str(f, "description"));
        files.add(o);
      }
      out.add(kind, files);
    }
    return out;
  }

  /** GET ?chapter_id=: the chapter's practice questions (subjective and NCERT). */
  private Object practice(Request r) {
    String chapterId = r.require("chapter_id");
    chapter(chapterId);
    JsonObject out = SchoolServer.ok();
    for (String kind : new String[] {"subjective", "ncert"}) {
      JsonArray all = new JsonArray();
      for (JsonObject q : store.find("os_practice", a -> Store.str(a, "chapter_id").equals(chapterId)
          && Store.str(a, "kind").equals(kind))) {
        JsonObject o = q.deepCopy();
        o.remove("chapter_id");
        o.remove("kind");
        all.add(o);
      }
      JsonObject group = new JsonObject();
      group.add("allquestion", all);
      out.add(kind, group);
    }
    return out;
  }

  /** GET ?chapter_id=&uid=: the chapter's papers by type, each marked attempted or not by this user. */
  private Object papers(Request r) {
    String chapterId = r.require("chapter_id");
    String uid = r.require("uid");
    chapter(chapterId);
    JsonObject out = SchoolServer.ok();
    JsonArray objective = new JsonArray();
    JsonArray subjective = new JsonArray();
    for (JsonObject p : store.find("os_papers", Store.eq("chapter_id", chapterId))) {
      JsonObject o = p.deepCopy();
      o.addProperty("is_exam_attempted", attempt(uid, Store.str(p, "pid")) == null ? 0 : 1);
      (Store.str(p, "paper_type").equals("Objective") ? objective : subjective).add(o);
    }
    out.add("objective", objective);
    out.add("subjective", subjective);
    out.addProperty("time_delay", 0);
    out.addProperty("show_result", 1);
    out.addProperty("server_time", System.currentTimeMillis());
    return out;
  }

  /** GET ?paper_id=: the paper's details and its questions, without their answers. */
  private Object paperDetail(Request r) {
    JsonObject paper = paper(r.require("paper_id"));
    JsonObject out = SchoolServer.ok();
    out.addProperty("level", Store.str(paper, "level"));
    out.addProperty("description", Store.str(paper, "description"));
    out.addProperty("duration", Store.str(paper, "duration"));
    out.addProperty("perquemark", Store.str(paper, "perquemark"));
    JsonArray questions = new JsonArray();
    for (JsonObject q : questions(Store.str(paper, "pid"))) {
      JsonObject o = q.deepCopy();
      o.remove("paper_id");
      o.remove("correct");
      questions.add(o);
    }
    out.addProperty("totalque", questions.size());
    out.add("allquestions", questions);
    return out;
  }

  /**
   * POST {json:{uid, paper_id, time_taken, allanswers[{qid, qtype, answer[...]}]}}: keeps the attempt
   * (once per user and paper); objective answers are marked right, wrong or skipped.
   */
  private Object submit(Request r, String type) {
    JsonObject json = r.json();
    String uid = Request.require(json, "uid");
    JsonObject paper = paper(Request.require(json, "paper_id"));
    String pid = Store.str(paper, "pid");
    if (!Store.str(paper, "paper_type").equals(type)) {
      throw new ApiError("Paper " + pid + " is not a " + type.toLowerCase() + " paper");
    }
    if (attempt(uid, pid) != null) {
      throw new ApiError("Paper already submitted");
    }
    JsonObject given = new JsonObject();
    JsonArray answers = json.has("allanswers") ? json.getAsJsonArray("allanswers") : new JsonArray();
    for (JsonElement e : answers) {
      JsonObject a = e.getAsJsonObject();
      given.add(Store.str(a, "qid"), a);
    }
    int correct = 0;
    int wrong = 0;
    int skipped = 0;
    for (JsonObject q : questions(pid)) {
      JsonObject a = given.has(Store.str(q, "qid")) ? given.getAsJsonObject(Store.str(q, "qid")) : null;
      if (a == null) {
        skipped++;
      } else if (q.has("correct") && q.get("correct").equals(a.get("answer"))) {
        correct++;
      } else {
        wrong++;
      }
    }
    JsonObject row = new JsonObject();
    row.addProperty("uid", uid);
    row.addProperty("paper_id", pid);
    row.addProperty("paper_type", type);
    row.addProperty("time_taken", Store.str(json, "time_taken"));
    row.addProperty("correct", correct);
    row.addProperty("wrong", wrong);
    row.addProperty("skipped", skipped);
    row.add("answers", given);
    store.insert("os_attempts", "id", row);
    return SchoolServer.ok("Paper submitted successfully");
  }

  /** GET ?uid=&paper_id=: the marked attempt with every question, its given and correct answer. */
  private Object result(Request r) {
    String uid = r.require("uid");
    JsonObject paper = paper(r.require("paper_id"));
    JsonObject a = attempt(uid, Store.str(paper, "pid"));
    if (a == null) {
      throw new ApiError("Result not found");
    }
    JsonObject out = SchoolServer.ok();
    out.addProperty("correct", a.get("correct").getAsInt());
    out.addProperty("wrong", a.get("wrong").getAsInt());
    out.addProperty("skipped", a.get("skipped").getAsInt());
    out.addProperty("time_taken", Store.str(a, "time_taken"));
    JsonObject given = a.getAsJsonObject("answers");
    JsonArray keys = new JsonArray();
    for (JsonObject q : questions(Store.str(paper, "pid"))) {
      String qid = Store.str(q, "qid");
      JsonArray answer = given.has(qid) ? given.getAsJsonObject(qid).getAsJsonArray("answer") : new JsonArray();
      JsonObject k = new JsonObject();
      k.addProperty("qid", qid);
      k.addProperty("qtype", Store.str(q, "qtype"));
      k.addProperty("question", Store.str(q, "question"));
      k.add("q_image", q.get("q_image"));
      k.add("options", q.get("options"));
      // AnsKeys reads the correct answers under the key "" (its @SerializedName).
      JsonElement correct = q.has("correct") ? q.get("correct") : new JsonArray();
      k.add("", correct);
      k.add("given_ans", answer);
      k.addProperty("status", answer.size() == 0 ? "3" : correct.equals(answer) ? "1" : "2");
      k.addProperty("hint", Store.str(q, "hint"));
      k.addProperty("solution", Store.str(q, "solution"));
      keys.add(k);
    }
    out.add("answers", keys);
    return out;
  }

  /** GET ?paper_id=&uid=: each subjective question with the answer given; marks are the teacher's. */
  private Object subjectiveResult(Request r) {
    String uid = r.require("uid");
    JsonObject paper = paper(r.require("paper_id"));
    JsonObject a = attempt(uid, Store.str(paper, "pid"));
    if (a == null) {
      throw new ApiError("Result not found");
    }
    JsonObject given = a.getAsJsonObject("answers");
    JsonArray data = new JsonArray();
    double total = 0;
    for (JsonObject q : questions(Store.str(paper, "pid"))) {
      String qid = Store.str(q, "qid");
      JsonObject ans = given.has(qid) ? given.getAsJsonObject(qid) : new JsonObject();
      JsonObject o = new JsonObject();
      o.addProperty("qid", Integer.parseInt(qid));
      o.addProperty("qtype", q.get("qtype").getAsInt());
      o.addProperty("question", Store.str(q, "question"));
      o.add("q_image", q.get("q_image"));
      o.addProperty("given_ans", Store.str(ans, "answer"));
      JsonArray images = new JsonArray();
      if (ans.has("ans_img")) {
        for (JsonElement img : ans.getAsJsonArray("ans_img")) {
          images.add("uploads/subjective/" + img.getAsString());
        }
      }
      o.add("upload_images", images);
      o.addProperty("quemark", Store.str(q, "quemark"));
      String mark = Store.str(ans, "obt_mark");
      o.addProperty("obt_mark", mark);
      total += mark.isEmpty() ? 0 : Double.parseDouble(mark);
      data.add(o);
    }
    JsonObject out = withData(data);
    out.addProperty("my_mark", String.valueOf(total));
    return out;
  }

  /**
   * POST {class, uid}: per subject of the class, the user's attempts of its papers of this type
   * (counts, score in percent, chapters covered) beside the best and the average score of all users.
   */
  private Object analysis(Request r, String type) {
    String cls = r.require("class");
    String uid = r.require("uid");
    JsonArray data = new JsonArray();
    int[] mine = new int[3];
    double myMarks = 0;
    java.util.Map<String, Double> everyone = new java.util.HashMap<>();
    for (JsonObject s : store.find("subjects", Store.eq("class", cls))) {
      String sid = Store.str(s, "id");
      List<JsonObject> chapters = store.find("os_chapters", Store.eq("sub_subject_id", sid));
      java.util.Set<String> covered = new java.util.HashSet<>();
      int[] counts = new int[4];
      double score = 0;
      double possible = 0;
      int practice = 0;
      java.util.Map<String, Double> scores = new java.util.HashMap<>();
      for (JsonObject c : chapters) {
        practice += store.find("os_practice", Store.eq("chapter_id", Store.str(c, "id"))).size();
        for (JsonObject p : store.find("os_papers", x -> Store.str(x, "chapter_id").equals(Store.str(c, "id"))
            && Store.str(x, "paper_type").equals(type))) {
          for (JsonObject a : store.find("os_attempts", Store.eq("paper_id", Store.str(p, "pid")))) {
            double got = a.get("correct").getAsInt() * Double.parseDouble("0" + Store.str(p, "perquemark"));
            scores.merge(Store.str(a, "uid"), got, Double::sum);
            everyone.merge(Store.str(a, "uid"), got, Double::sum);
            if (Store.str(a, "uid").equals(uid)) {
              covered.add(Store.str(c, "id"));
              counts[0] += a.get("correct").getAsInt();
              counts[1] += a.get("wrong").getAsInt();
              counts[2] += a.get("skipped").getAsInt();
              counts[3]++;
              score += got;
              possible += Double.parseDouble("0" + Store.str(p, "totalmarks"));
            }
          }
        }
      }
      mine[0] += counts[0];
      mine[1] += counts[1];
      mine[2] += counts[2];
      myMarks += score;
      int asked = counts[0] + counts[1] + counts[2];
      JsonObject o = new JsonObject();
      o.addProperty("id", Integer.parseInt(sid));
      o.addProperty("subject", Store.str(s, "subject"));
      o.addProperty("image", "media/subject/" + sid + ".png");
      o.addProperty("sub_covered_percent", String.valueOf(chapters.isEmpty() ? 0 : covered.size() * 100 / chapters.size()));
      o.addProperty("my_performance", String.valueOf(asked == 0 ? 0 : counts[0] * 100 / asked));
      o.addProperty("correct", String.valueOf(counts[0]));
      o.addProperty("wrong", String.valueOf(counts[1]));
      o.addProperty("skipped", String.valueOf(counts[2]));
      o.addProperty("total_test_taken", String.valueOf(counts[3]));
      o.addProperty("top_sub_score", String.valueOf(scores.values().stream().mapToDouble(Double::doubleValue).max().orElse(0)));
      o.addProperty("avg_sub_score", String.valueOf(scores.values().stream().mapToDouble(Double::doubleValue).average().orElse(0)));
      o.addProperty("total_practice_question", String.valueOf(practice));
      o.addProperty("new_sub_mark_obt", String.valueOf(score));
      o.addProperty("new_sub_mark_total", String.valueOf(possible));
      o.addProperty("my_score", String.valueOf(score));
      data.add(o);
    }
    JsonObject out = withData(data);
    out.addProperty("correct", mine[0]);
    out.addProperty("wrong", mine[1]);
    out.addProperty("skipped", mine[2]);
    out.addProperty("my_mark", String.valueOf(myMarks));
    out.addProperty("top_user_mark", (int) everyone.values().stream().mapToDouble(Double::doubleValue).max().orElse(0));
    out.addProperty("avg_user_mark", (int) everyone.values().stream().mapToDouble(Double::doubleValue).average().orElse(0));
    return out;
  }

  /** GET ?class=&section=&uid=&session=: status 0 and due 0 let the test start (the app's inverse check). */
  private Object validateTest(Request r) {
    String uid = r.require("uid");
    String session = r.require("session");
    JsonObject s = store.first("students", x -> Store.str(x, "idno").equals(uid)
        && Store.str(x, "session").equals(session));
    JsonObject out = new JsonObject();
    if (s == null || !Store.str(s, "class").equals(r.param("class", ""))) {
      out.addProperty("status", 1);
      out.addProperty("due", 0);
      out.addProperty("message", "Student not found in this class");
      return out;
    }
    boolean due = s.has("test_due") && s.get("test_due").getAsInt() == 1;
    out.addProperty("status", 0);
    out.addProperty("due", due ? 1 : 0);
    out.addProperty("message", due ? "Please clear your dues to take the test" : "");
    return out;
  }

  /**
   * GET ?class=&session=&section=&uid=: the school's teachers with the last message of each one-to-one
   * thread, or (group) of each teacher's group of the class.
   */
  private Object teacherList(Request r, boolean group) {
    r.require("session");
    String uid = r.param("uid", r.param("my_uid", ""));
    JsonArray data = new JsonArray();
    for (JsonElement e : store.table("teachers")) {
      JsonObject t = e.getAsJsonObject();
      String id = Store.str(t, "idno");
      JsonObject o = new JsonObject();
      o.addProperty("idno", id);
      o.addProperty("name", Store.str(t, "name"));
      o.addProperty("photo", Store.str(t, "photo"));
      o.addProperty("subject", Store.str(t, "designation"));
      o.addProperty("mobile", Store.str(t, "mobile"));
      o.addProperty("department", Store.str(t, "department"));
      JsonObject recent = recent(group ? r.param("class", "") + "/T" + id : thread("S" + uid, "T" + id));
      if (recent != null) {
        o.add("recent_msg", recent);
      }
      data.add(o);
    }
    return withData(data);
  }

  /** GET ?session=&my_uid=&my_user_type=: the school's admins with the last message of each thread. */
  private Object adminList(Request r) {
    r.require("session");
    String me = r.require("my_user_type") + r.require("my_uid");
    JsonArray data = new JsonArray();
    for (JsonElement e : store.table("admins")) {
      JsonObject a = e.getAsJsonObject();
      JsonObject o = new JsonObject();
      o.addProperty("id", Store.str(a, "id"));
      o.addProperty("name", Store.str(a, "name"));
      o.addProperty("photo", "media/photo/" + Store.str(a, "photo"));
      o.addProperty("mobile", Store.str(a, "mobile"));
      JsonObject recent = recent(thread(me, "A" + Store.str(a, "id")));
      if (recent != null) {
        o.add("recent_msg", recent);
      }
      data.add(o);
    }
    return withData(data);
  }

  /** GET ?session=&my_uid=&my_user_type=: the session's students with the last message of each thread. */
  private Object studentList(Request r) {
    String session = r.require("session");
    String me = r.require("my_user_type") + String.valueOf(Long.parseLong("0" + r.require("my_uid").replaceAll("\\D", "")));
    JsonArray data = new JsonArray();
    for (JsonObject st : store.find("students", Store.eq("session", session))) {
      JsonObject o = new JsonObject();
      for (String k : new String[] {"idno", "name", "photo", "mobile", "class", "section"}) {
        o.addProperty(k, Store.str(st, k));
      }
      o.addProperty("bus", Store.str(st, "transport"));
      JsonObject recent = recent(thread(me, "S" + Store.str(st, "idno")));
      if (recent != null) {
        o.add("recent_msg", recent);
      }
      data.add(o);
    }
    return withData(data);
  }

  /** GET ?my_uid=: the classes and group rooms a teacher can write to, each with its last message, and the sections. */
  private Object classSections(Request r) {
    String me = "T" + Long.parseLong("0" + r.require("my_uid").replaceAll("\\D", ""));
    JsonArray classes = new JsonArray();
    JsonArray sections = new JsonArray();
    for (JsonElement e : store.table("classes")) {
      JsonObject c = e.getAsJsonObject();
      classes.add(room(Store.str(c, "class"), Store.str(c, "class") + "/" + me));
      for (JsonElement sec : c.getAsJsonArray("sections")) {
        if (!sections.contains(sec)) {
          sections.add(sec);
        }
      }
    }
    // the school's group rooms, by the names the chat gives its shared threads
    classes.add(room("All Class", "allclass"));
    classes.add(room("All Teacher", "allteacher"));
    JsonObject data = new JsonObject();
    data.add("class", classes);
    data.add("section", sections);
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** A row of the teacher's class list: the room's name and its thread's last message. */
  private JsonObject room(String name, String thread) {
    JsonObject o = new JsonObject();
    o.addProperty("class", name);
    JsonObject recent = recent(thread);
    if (recent != null) {
      o.add("recent_msg", recent);
    }
    return o;
  }

  /** GET ?thread=: marks the thread's last message read. */
  private Object readStatus(Request r) {
    JsonObject recent = recent(r.require("thread"));
    if (recent != null) {
      recent.addProperty("is_read", "1");
    }
    return SchoolServer.ok();
  }

  /** POST {thread, author, is_read, message, time, type}: the thread's last message. */
  private Object recentMessage(Request r) {
    String thread = r.require("thread");
    store.delete("chat_recent", Store.eq("thread", thread));
    JsonObject row = new JsonObject();
    row.addProperty("thread", thread);
    for (String k : new String[] {"author", "is_read", "message", "time", "type"}) {
      row.addProperty(k, r.param(k, ""));
    }
    store.insert("chat_recent", "id", row);
    return SchoolServer.ok();
  }

  private Object uploaded(Request r, String folder) {
    JsonObject out = SchoolServer.ok("File uploaded");
    out.addProperty("file_name", server.saveUpload(r, folder));
    return out;
  }

  /** The thread id of two users as the chat builds it: the smaller numeric id first, on equal ids the lower type. */
  private static String thread(String a, String b) {
    long ia = Long.parseLong("0" + a.replaceAll("\\D", ""));
    long ib = Long.parseLong("0" + b.replaceAll("\\D", ""));
    return ia < ib || ia == ib && a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
  }

  private JsonObject recent(String thread) {
    JsonObject row = store.first("chat_recent", Store.eq("thread", thread));
    if (row == null) {
      return null;
    }
    JsonObject o = new JsonObject();
    for (String k : new String[] {"is_read", "author", "message", "time", "type"}) {
      o.addProperty(k, Store.str(row, k));
    }
    return o;
  }

  private JsonObject chapter(String id) {
    JsonObject c = store.first("os_chapters", Store.eq("id", id));
    if (c == null) {
      throw new ApiError("Chapter not found");
    }
    return c;
  }

  private JsonObject paper(String id) {
    JsonObject p = store.first("os_papers", Store.eq("pid", id));
    if (p == null) {
      throw new ApiError("Paper not found");
    }
    return p;
  }

  private List<JsonObject> questions(String paperId) {
    return store.find("os_questions", Store.eq("paper_id", paperId));
  }

  private JsonObject attempt(String uid, String paperId) {
    return store.first("os_attempts", a -> Store.str(a, "uid").equals(uid)
        && Store.str(a, "paper_id").equals(paperId));
  }

  private static JsonObject withData(JsonArray data) {
    JsonObject out = SchoolServer.ok();
    out.add("data", data);
    return out;
  }

  /** Content for every subject of the data file, unless the data file brings its own. */
  private void seed() {
    if (!store.table("os_chapters").isEmpty()) {
      return;
    }
    for (JsonElement e : store.table("subjects")) {
      JsonObject s = e.getAsJsonObject();
      String sid = Store.str(s, "id");
      String name = Store.str(s, "subject");
      JsonObject sub = new JsonObject();
      sub.addProperty("id", sid);
      sub.addProperty("subject_id", sid);
      sub.addProperty("sub_subject", name);
      store.insert("os_sub_subjects", "id", sub);
      for (int n = 1; n <= 2; n++) {
        String cid = sid + "0" + n;
        JsonObject ch = new JsonObject();
        ch.addProperty("id", cid);
        ch.addProperty("sub_subject_id", sid);
        ch.addProperty("chapter", name + " Chapter " + n);
        store.insert("os_chapters", "id", ch);
        file(cid, "mind_map", "pdf", name + " chapter " + n + " mind map");
        file(cid, "key_notes", "pdf", name + " chapter " + n + " key notes");
        file(cid, "videos", "mp4", name + " chapter " + n + " lesson");
        practice(cid, "subjective", "Explain the main idea of " + name + " chapter " + n + ".", "2");
        practice(cid, "ncert", "Answer the NCERT exercise of " + name + " chapter " + n + ".", "3");
        JsonObject mcq = paperRow(cid + "1", cid, "Objective", s, ch);
        question(mcq, cid + "11", 1, "Which option is the first letter of the alphabet?",
            new String[] {"A", "B", "C", "D"}, "1");
        question(mcq, cid + "12", 4, "The sun rises in the east.", new String[] {"True", "False"}, "True");
        JsonObject sub1 = paperRow(cid + "2", cid, "Subjective", s, ch);
        question(sub1, cid + "21", 7, "Write a short note on " + name + " chapter " + n + ".", new String[0], null);
      }
    }
  }

  private void file(String chapterId, String kind, String type, String description) {
    JsonObject f = new JsonObject();
    f.addProperty("chapter_id", chapterId);
    f.addProperty("kind", kind);
    f.addProperty("file_path", "vvrs.portal-beta.example/uploads/econtent/" + chapterId + "_" + kind + "." + type);
    f.addProperty("file_type", type);
    f.addProperty("description", description);
    store.insert("os_files", "id", f);
  }

  private void practice(String chapterId, String kind, String question, String mark) {
    JsonObject q = new JsonObject();
    q.addProperty("chapter_id", chapterId);
    q.addProperty("kind", kind);
    q.addProperty("qid", chapterId + (kind.equals("ncert") ? "2" : "1"));
    q.addProperty("qtype", "7");
    q.addProperty("question", question);
    q.add("q_image", new JsonArray());
    q.addProperty("solution", "See the chapter notes.");
    q.add("sol_image", new JsonArray());
    q.addProperty("quemark", mark);
    q.addProperty("quesession", "2023-2024");
    store.insert("os_practice", "qid", q);
  }

  private JsonObject paperRow(String pid, String chapterId, String type, JsonObject subject, JsonObject chapter) {
    JsonObject p = new JsonObject();
    p.addProperty("pid", pid);
    p.addProperty("paper_type", type);
    p.addProperty("chapter_id", chapterId);
    p.addProperty("livedate", "0000-00-00");
    p.addProperty("livetime", "00:00:00");
    p.addProperty("duration", "10");
    p.addProperty("class_name", Store.str(subject, "class"));
    p.addProperty("subject_name", Store.str(subject, "subject"));
    p.addProperty("sub_subject_name", Store.str(subject, "subject"));
    p.addProperty("chapter_name", Store.str(chapter, "chapter"));
    p.addProperty("status", "Active");
    p.addProperty("level", "Easy");
    p.addProperty("description", type + " test of " + Store.str(chapter, "chapter"));
    p.addProperty("perquemark", type.equals("Objective") ? "1" : "5");
    p.addProperty("totalque", type.equals("Objective") ? "2" : "1");
    p.addProperty("totalmarks", type.equals("Objective") ? "2" : "5");
    return store.insert("os_papers", "pid", p);
  }

  private void question(JsonObject paper, String qid, int qtype, String text, String[] options, String correct) {
    JsonObject q = new JsonObject();
    q.addProperty("paper_id", Store.str(paper, "pid"));
    q.addProperty("qid", qid);
    q.addProperty("qtype", qtype);
    q.addProperty("question", text);
    q.add("q_image", new JsonArray());
    JsonArray opts = new JsonArray();
    for (String o : options) {
      JsonObject opt = new JsonObject();
      opt.addProperty("answer1", o);
      opt.addProperty("answer2", "");
      opt.add("option_image", new JsonArray());
      opts.add(opt);
    }
    q.add("options", opts);
    if (correct != null) {
      JsonArray c = new JsonArray();
      c.add(correct);
      q.add("correct", c);
    }
    q.addProperty("hint", "");
    q.addProperty("solution", "");
    q.addProperty("quemark", Store.str(paper, "perquemark"));
    store.insert("os_questions", "qid", q);
  }
}
