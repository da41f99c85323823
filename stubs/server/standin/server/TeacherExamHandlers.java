package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;

/**
 * The teacher's online-study work on the tables StudyHandlers serves to students: objective and
 * subjective papers (create, add questions), the students' attempts (list, delete, subjective
 * marks), practice sets, chapter study material ("assignments") and the syllabus chapters covered.
 */
public final class TeacherExamHandlers implements Module {
  private static final String F = "/api_new/faculty/";
  private Store store;

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route(F + "api_create_paper.php", r -> createPaper(r, "Objective"));
    server.route(F + "api_create_paper_subjective.php", r -> createPaper(r, "Subjective"));
    server.route(F + "api_add_more.php", this::addMore);
    server.route(F + "api_add_subjective.php", this::addMore);
    server.route(F + "api_edit_subjective.php", this::editSubjective);
    server.route("/api_new/onlinestudy/api_subjective_ncert_2.php", this::subjectiveQuestions);
    server.route(F + "api_check_subjective.php", this::checkSubjective);
    server.route(F + "attempt_paper_list.php", this::attempts);
    server.route(F + "attempt_paper_list_sub.php", this::subjectiveAttempts);
    server.route("/api_new/app-delete-exam-paper.php", r -> {
      if (store.delete("os_attempts", Store.eq("id", r.require("id"))) == 0) {
        throw new ApiError("Attempt not found");
      }
      return SchoolServer.ok("Deleted successfully");
    });
    server.route(F + "update_subjective_mark.php", this::subjectiveMarks);
    server.route(F + "api_create_practice.php", this::createPractice);
    server.route(F + "api_get_practice.php", this::practiceSets);
    server.route(F + "practice_file_upload.php", r -> SchoolServer.ok(server.saveUpload(r, "uploads/practice/")));
    server.route(F + "app_add_more_practice.php", this::addMorePractice);
    server.route(F + "api_edit_practice.php", this::editPractice);
    server.route(F + "delete_practice.php", r -> {
      store.delete("os_practice", Store.eq("paper_id", r.require("pid")));
      return deleted(store.delete("os_practice_sets", Store.eq("pid", r.require("pid"))), "Practice");
    });
    server.route(F + "delete_practice_question.php",
        r -> deleted(store.delete("os_practice", Store.eq("qid", r.require("qid"))), "Question"));
    server.route(F + "api_create_assignment.php", this::createAssignment);
    server.route(F + "assignment_file_upload.php", r -> SchoolServer.ok(server.saveUpload(r, "uploads/assignment/")));
    server.route(F + "api_add_more_assignment.php", this::addMoreAssignment);
    server.route(F + "get_assignment_file.php", this::assignmentFiles);
    server.route(F + "delete_assignment_file.php", r -> deleted(store.delete("os_files",
        Store.eq("name", r.require("file_name")).and(Store.eq("type", r.require("file_type")))), "File"));
    server.route(F + "delete_assignment.php", r -> {
      store.delete("os_files", Store.eq("assignment_id", r.require("id")));
      return deleted(store.delete("assignments", Store.eq("id", r.require("id"))), "Assignment");
    });
    server.route(F + "app_get_assignment.php", this::assignments);
    server.route(F + "api_syllabus_covered.php", this::syllabusCovered);
  }

  private static JsonObject deleted(int count, String what) {
    if (count == 0) {
      throw new ApiError(what + " not found");
    }
    return SchoolServer.ok("Deleted successfully");
  }

  private JsonObject row(String table, String key, String id, String what) {
    JsonObject o = store.first(table, Store.eq(key, id));
    if (o == null) {
      throw new ApiError(what + " not found");
    }
    return o;
  }

  /** The paper's class, subject, sub-subject and chapter as the lists show them. */
  private JsonObject placed(JsonObject js, String type) {
    JsonObject subject = row("subjects", "id", Request.require(js, "subject"), "Subject");
    JsonObject sub = row("os_sub_subjects", "id", Request.require(js, "sub_subject"), "Sub subject");
    JsonObject chapter = row("os_chapters", "id", Request.require(js, "chapter"), "Chapter");
    JsonObject p = new JsonObject();
    p.addProperty("paper_type", type);
    p.addProperty("chapter_id", Store.str(chapter, "id"));
    p.addProperty("class_name", Request.require(js, "class"));
    p.addProperty("subject_name", Store.str(subject, "subject"));
    p.addProperty("sub_subject_name", Store.str(sub, "sub_subject"));
    p.addProperty("chapter_name", Store.str(chapter, "chapter"));
    p.addProperty("status", Store.str(js, "status"));
    p.addProperty("session", Request.require(js, "session"));
    p.addProperty("added_by", Request.require(js, "added_by"));
    return p;
  }

  /**
   * POST json={class, subject, sub_subject, chapter, livedate, livetime, level, perquemark, duration,
   * description, status, session, added_by, allquestions[]}: a new paper of the chapter.
   */
  private Object createPaper(Request r, String type) {
    JsonObject js = r.json();
    JsonObject p = placed(js, type);
    for (String key : new String[] {"livedate", "livetime", "level", "perquemark", "duration", "description"}) {
      p.addProperty(key, Store.str(js, key));
    }
    if (p.get("livedate").getAsString().isEmpty()) {
      p.addProperty("livedate", "0000-00-00");
      p.addProperty("livetime", "00:00:00");
    }
    JsonObject paper = store.insert("os_papers", "pid", p);
    addQuestions(paper, js, r.host);
    return SchoolServer.ok("Paper created successfully");
  }

  /** POST json={paper_id, allquestions[]}: more questions for the paper (objective or subjective). */
  private Object addMore(Request r) {
    JsonObject js = r.json();
    addQuestions(TeacherJobHandlers.paper(store, Request.require(js, "paper_id")), js, r.host);
    return SchoolServer.ok("Questions added successfully");
  }

  /**
   * Objective questions {qtype, question, q_image[], options[]{answer}, m_options[]{answer},
   * correct_ans[], options_image[]{img_name, option_number}} or subjective ones {question, solution,
   * quemark, q_image[], solution_image[]}; the paper's counts follow.
   */
  private void addQuestions(JsonObject paper, JsonObject js, String host) {
    String pid = Store.str(paper, "pid");
    String base = "https://" + host + "/uploads/exam/";
    JsonArray all = js.has("allquestions") ? js.getAsJsonArray("allquestions") : new JsonArray();
    if (all.size() == 0) {
      throw new ApiError("Please add questions");
    }
    for (JsonElement e : all) {
      JsonObject in = e.getAsJsonObject();
      JsonObject q = new JsonObject();
      q.addProperty("paper_id", pid);
      q.addProperty("qtype", in.has("qtype") ? in.get("qtype").getAsInt() : 7);
      q.addProperty("question", Request.require(in, "question"));
      q.add("q_image", images(in, "q_image", base));
      JsonArray texts = in.has("options") ? in.getAsJsonArray("options") : new JsonArray();
      JsonArray second = in.has("m_options") ? in.getAsJsonArray("m_options") : new JsonArray();
      JsonArray optImages = in.has("options_image") ? in.getAsJsonArray("options_image") : new JsonArray();
      JsonArray options = new JsonArray();
      for (int i = 0; i < texts.size(); i++) {
        JsonObject opt = new JsonObject();
        opt.addProperty("answer1", Store.str(texts.get(i).getAsJsonObject(), "answer"));
        opt.addProperty("answer2", i < second.size() ? Store.str(second.get(i).getAsJsonObject(), "answer") : "");
        JsonArray optImage = new JsonArray();
        for (JsonElement im : optImages) {
          JsonObject o = im.getAsJsonObject();
          if (Store.str(o, "option_number").equals(String.valueOf(i + 1)) && !Store.str(o, "img_name").isEmpty()) {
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
      q.addProperty("hint", "");
      q.addProperty("solution", Store.str(in, "solution"));
      q.add("sol_image", images(in, "solution_image", base));
      q.addProperty("quemark", in.has("quemark") ? Store.str(in, "quemark") : Store.str(paper, "perquemark"));
      store.insert("os_questions", "qid", q);
    }
    totals(paper);
  }

  /** The paper's question count and marks, from its questions. */
  private void totals(JsonObject paper) {
    String pid = Store.str(paper, "pid");
    double marks = 0;
    int count = 0;
    for (JsonObject q : store.find("os_questions", Store.eq("paper_id", pid))) {
      count++;
      String m = Store.str(q, "quemark");
      marks += m.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(m) : 0;
    }
    paper.addProperty("totalque", String.valueOf(count));
    paper.addProperty("totalmarks", String.valueOf(marks).replaceAll("\\.0$", ""));
  }

  /**
   * POST json={paper_id, livedate, livetime, level, perquemark, duration, description, status,
   * allquestions[]{qid, question, solution, quemark, q_image[], solution_image[]}}: the subjective
   * paper's details and its edited questions.
   */
  private Object editSubjective(Request r) {
    JsonObject js = r.json();
    JsonObject paper = TeacherJobHandlers.paper(store, Request.require(js, "paper_id"));
    for (String key : new String[] {"livedate", "livetime", "level", "perquemark", "duration", "description", "status"}) {
      if (!Store.str(js, key).isEmpty()) {
        paper.addProperty(key, Store.str(js, key));
      }
    }
    editQuestions("os_questions", js, "https://" + r.host + "/uploads/exam/");
    totals(paper);
    return SchoolServer.ok("Paper updated successfully");
  }

  /** The edited questions' text, solution and mark; new image names join the question's images. */
  private void editQuestions(String table, JsonObject js, String base) {
    for (JsonElement e : js.getAsJsonArray("allquestions")) {
      JsonObject in = e.getAsJsonObject();
      JsonObject q = row(table, "qid", Request.require(in, "qid"), "Question");
      for (String key : new String[] {"question", "solution", "quemark"}) {
        q.addProperty(key, Store.str(in, key));
      }
      for (String[] k : new String[][] {{"q_image", "q_image"}, {"sol_image", "solution_image"}}) {
        JsonArray have = q.has(k[0]) ? q.getAsJsonArray(k[0]) : new JsonArray();
        have.addAll(images(in, k[1], base));
        q.add(k[0], have);
      }
    }
  }

  /** GET ?chapter_id=: the questions of the chapter's subjective paper, as its edit screen lists them. */
  private Object subjectiveQuestions(Request r) {
    String chapter = r.require("chapter_id");
    JsonArray all = new JsonArray();
    for (JsonObject p : store.find("os_papers", p -> Store.str(p, "chapter_id").equals(chapter)
        && Store.str(p, "paper_type").equals("Subjective"))) {
      for (JsonObject q : store.find("os_questions", Store.eq("paper_id", Store.str(p, "pid")))) {
        JsonObject o = q.deepCopy();
        if (!o.has("sol_image")) {
          o.add("sol_image", new JsonArray());
        }
        all.add(o);
      }
    }
    JsonObject group = new JsonObject();
    group.add("allquestion", all);
    JsonObject out = SchoolServer.ok();
    out.add("subjective", group);
    return out;
  }

  private static JsonArray images(JsonObject in, String key, String base) {
    JsonArray out = new JsonArray();
    if (in.has(key)) {
      for (JsonElement e : in.getAsJsonArray(key)) {
        if (!e.getAsString().isEmpty()) {
          out.add(base + e.getAsString());
        }
      }
    }
    return out;
  }

  /** GET ?chapter_id=: how many subjective papers the chapter has. */
  private Object checkSubjective(Request r) {
    String chapter = r.require("chapter_id");
    JsonObject out = SchoolServer.ok();
    out.addProperty("count", store.find("os_papers", p -> Store.str(p, "chapter_id").equals(chapter)
        && Store.str(p, "paper_type").equals("Subjective")).size());
    return out;
  }

  /** An attempt as the result lists show it: the student, the paper and the score. */
  private JsonObject attemptRow(JsonObject a, JsonObject paper) {
    JsonObject s = store.first("students", Store.eq("idno", Store.str(a, "uid")));
    JsonObject o = new JsonObject();
    o.addProperty("row_id", Integer.parseInt(Store.str(a, "id")));
    o.addProperty("student_id", Integer.parseInt(Store.str(a, "uid")));
    for (String[] k : new String[][] {{"name", "name"}, {"photo", "photo"}, {"class", "class"},
        {"section", "section"}, {"fname", "fname"}, {"adm_no", "admissionno"}, {"roll_no", "fincome"}}) {
      o.addProperty(k[0], s == null ? "" : Store.str(s, k[1]));
    }
    o.addProperty("paper_id", Integer.parseInt(Store.str(paper, "pid")));
    o.addProperty("paper_dsc", Store.str(paper, "description"));
    o.addProperty("total_que", Integer.parseInt(Store.str(paper, "totalque")));
    o.addProperty("correct", a.has("correct") ? a.get("correct").getAsInt() : 0);
    o.addProperty("wrong", a.has("wrong") ? a.get("wrong").getAsInt() : 0);
    o.addProperty("skipped", a.has("skipped") ? a.get("skipped").getAsInt() : 0);
    o.addProperty("chapter_name", Store.str(paper, "chapter_name"));
    o.addProperty("max_mark", Store.str(paper, "totalmarks"));
    double sum = 0;
    if (Store.str(paper, "paper_type").equals("Objective")) {
      String m = Store.str(paper, "perquemark");
      sum = o.get("correct").getAsInt() * (m.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(m) : 1);
    } else if (a.has("answers")) {
      for (java.util.Map.Entry<String, JsonElement> e : a.getAsJsonObject("answers").entrySet()) {
        String m = Store.str(e.getValue().getAsJsonObject(), "obt_mark");
        sum += m.isEmpty() ? 0 : Double.parseDouble(m);
      }
    }
    o.addProperty("total_sum", String.valueOf(sum).replaceAll("\\.0$", ""));
    return o;
  }

  /** GET ?class=&section=&parent_subject=&sub_subject=&chapter=&paper=&session=: the paper's attempts. */
  private Object attempts(Request r) {
    JsonObject paper = TeacherJobHandlers.paper(store, r.require("paper"));
    String cls = r.param("class", "");
    String section = r.param("section", "");
    JsonArray data = new JsonArray();
    for (JsonObject a : store.find("os_attempts", Store.eq("paper_id", Store.str(paper, "pid")))) {
      JsonObject o = attemptRow(a, paper);
      if ((cls.isEmpty() || Store.str(o, "class").equals(cls))
          && (section.isEmpty() || Store.str(o, "section").equals(section))) {
        data.add(o);
      }
    }
    return SchoolServer.data(data);
  }

  /** GET ?chapter_id=: the attempts of the chapter's subjective papers. */
  private Object subjectiveAttempts(Request r) {
    String chapter = r.require("chapter_id");
    JsonArray data = new JsonArray();
    for (JsonObject p : store.find("os_papers", p -> Store.str(p, "chapter_id").equals(chapter)
        && Store.str(p, "paper_type").equals("Subjective"))) {
      for (JsonObject a : store.find("os_attempts", Store.eq("paper_id", Store.str(p, "pid")))) {
        data.add(attemptRow(a, p));
      }
    }
    return SchoolServer.data(data);
  }

  /** POST json={uid, paper_id, added_by, marks[]{qid, mark}}: the teacher's marks on the answers. */
  private Object subjectiveMarks(Request r) {
    JsonObject js = r.json();
    String uid = Request.require(js, "uid");
    String pid = Request.require(js, "paper_id");
    JsonObject a = store.first("os_attempts", x -> Store.str(x, "uid").equals(uid) && Store.str(x, "paper_id").equals(pid));
    if (a == null) {
      throw new ApiError("Answer sheet not found");
    }
    JsonObject answers = a.has("answers") ? a.getAsJsonObject("answers") : new JsonObject();
    for (JsonElement e : js.getAsJsonArray("marks")) {
      JsonObject m = e.getAsJsonObject();
      String qid = Request.require(m, "qid");
      JsonObject q = row("os_questions", "qid", qid, "Question");
      String mark = Request.require(m, "mark");
      if (Double.parseDouble(mark) > Double.parseDouble(Store.str(q, "quemark"))) {
        throw new ApiError("Mark of question " + qid + " is above its maximum");
      }
      if (!answers.has(qid)) {
        answers.add(qid, new JsonObject());
      }
      answers.getAsJsonObject(qid).addProperty("obt_mark", mark);
    }
    a.add("answers", answers);
    return SchoolServer.ok("Marks updated successfully");
  }

  /**
   * POST json={class, subject, sub_subject, chapter, status, session, added_by, practice_type (2
   * subjective, 3 NCERT), allquestions[]{question, solution, qtype, quemark, q_image[], solution_image[]}}.
   */
  private Object createPractice(Request r) {
    JsonObject js = r.json();
    JsonObject set = placed(js, Store.str(js, "practice_type").equals("2") ? "Subjective" : "NCERT");
    set.addProperty("practice_type", Store.str(js, "practice_type"));
    JsonArray all = questions(js);
    addPractice(store.insert("os_practice_sets", "pid", set), js, all, r.host);
    return SchoolServer.ok("Practice created successfully");
  }

  /** POST json={paper_id, session, allquestions[]}: more questions for the practice set, of its kind. */
  private Object addMorePractice(Request r) {
    JsonObject js = r.json();
    addPractice(row("os_practice_sets", "pid", Request.require(js, "paper_id"), "Practice"), js, questions(js), r.host);
    return SchoolServer.ok("Questions added successfully");
  }

  /** POST json={paper_id, status, allquestions[]{qid, …}}: the set's status and its edited questions. */
  private Object editPractice(Request r) {
    JsonObject js = r.json();
    row("os_practice_sets", "pid", Request.require(js, "paper_id"), "Practice").addProperty("status", Store.str(js, "status"));
    editQuestions("os_practice", js, "https://" + r.host + "/uploads/practice/");
    return SchoolServer.ok("Practice updated successfully");
  }

  private static JsonArray questions(JsonObject js) {
    JsonArray all = js.has("allquestions") ? js.getAsJsonArray("allquestions") : new JsonArray();
    if (all.size() == 0) {
      throw new ApiError("Please add questions");
    }
    return all;
  }

  private void addPractice(JsonObject set, JsonObject js, JsonArray all, String host) {
    String base = "https://" + host + "/uploads/practice/";
    for (JsonElement e : all) {
      JsonObject in = e.getAsJsonObject();
      JsonObject q = new JsonObject();
      q.addProperty("paper_id", Store.str(set, "pid"));
      q.addProperty("chapter_id", Store.str(set, "chapter_id"));
      q.addProperty("kind", Store.str(set, "practice_type").equals("2") ? "subjective" : "ncert");
      q.addProperty("qtype", Store.str(in, "qtype"));
      q.addProperty("question", Request.require(in, "question"));
      q.add("q_image", images(in, "q_image", base));
      q.addProperty("solution", Store.str(in, "solution"));
      q.add("sol_image", images(in, "solution_image", base));
      q.addProperty("quemark", Store.str(in, "quemark"));
      q.addProperty("quesession", Store.str(js, "session"));
      store.insert("os_practice", "qid", q);
    }
    set.addProperty("totalque", String.valueOf(store.find("os_practice", Store.eq("paper_id", Store.str(set, "pid"))).size()));
  }

  /** GET ?tid=&session=: the teacher's practice sets. */
  private Object practiceSets(Request r) {
    String tid = r.require("tid");
    String session = r.require("session");
    JsonArray data = new JsonArray();
    for (JsonObject s : store.find("os_practice_sets", s -> Store.str(s, "added_by").equals(tid)
        && Store.str(s, "session").equals(session))) {
      data.add(s.deepCopy());
    }
    if (data.size() == 0) {
      throw new ApiError("No practice found");
    }
    return SchoolServer.data(data);
  }

  /**
   * POST json={class, parent_subject, sub_subject, chapter, key_terms, mind_map, key_notes,
   * practical_projects, session, added_by, alldata[]{name, description, type}}: the chapter's
   * material; files and video links join what students see of the chapter.
   */
  private Object createAssignment(Request r) {
    JsonObject js = r.json();
    row("os_chapters", "id", Request.require(js, "chapter"), "Chapter");
    JsonArray all = files(js);
    JsonObject a = new JsonObject();
    for (String key : new String[] {"class", "parent_subject", "sub_subject", "chapter", "key_terms", "mind_map",
        "key_notes", "practical_projects", "session", "added_by"}) {
      a.addProperty(key, Store.str(js, key));
    }
    a.addProperty("create_date", LocalDate.now().toString());
    addFiles(store.insert("assignments", "id", a), all, r.host);
    return SchoolServer.ok("Assignment saved successfully");
  }

  /** POST json={assignment_id, alldata[]{name, description, type}}: more files and links for the material. */
  private Object addMoreAssignment(Request r) {
    JsonObject js = r.json();
    addFiles(row("assignments", "id", Request.require(js, "assignment_id"), "Assignment"), files(js), r.host);
    return SchoolServer.ok("Assignment saved successfully");
  }

  /** GET ?assignment_id=&session=: the material's files and links {name, file_path, description, type}. */
  private Object assignmentFiles(Request r) {
    JsonArray data = new JsonArray();
    for (JsonObject f : store.find("os_files", Store.eq("assignment_id", r.require("assignment_id")))) {
      JsonObject o = new JsonObject();
      for (String key : new String[] {"name", "file_path", "description", "type"}) {
        o.addProperty(key, Store.str(f, key));
      }
      data.add(o);
    }
    return SchoolServer.data(data);
  }

  private static JsonArray files(JsonObject js) {
    JsonArray all = js.has("alldata") ? js.getAsJsonArray("alldata") : new JsonArray();
    if (all.size() == 0) {
      throw new ApiError("Please add files");
    }
    return all;
  }

  private void addFiles(JsonObject a, JsonArray all, String host) {
    JsonObject chapter = row("os_chapters", "id", Store.str(a, "chapter"), "Chapter");
    for (JsonElement e : all) {
      JsonObject in = e.getAsJsonObject();
      String type = Request.require(in, "type");
      String name = Request.require(in, "name");
      JsonObject f = new JsonObject();
      f.addProperty("assignment_id", Store.str(a, "id"));
      f.addProperty("chapter_id", Store.str(chapter, "id"));
      f.addProperty("kind", type.equals("youtube_link") ? "videos" : type.equals("practical_projects") ? "practical" : type);
      f.addProperty("file_path", type.equals("youtube_link") ? name : host + "/uploads/assignment/" + name);
      f.addProperty("file_type", type.equals("youtube_link") ? "youtube" : name.substring(name.lastIndexOf('.') + 1));
      f.addProperty("description", Store.str(in, "description"));
      f.addProperty("name", name);
      f.addProperty("type", type);
      store.insert("os_files", "id", f);
    }
  }

  /** GET ?session=: the session's chapter material with subject, chapter and teacher names. */
  private Object assignments(Request r) {
    String session = r.require("session");
    JsonArray data = new JsonArray();
    for (JsonObject a : store.find("assignments", Store.eq("session", session))) {
      JsonObject o = a.deepCopy();
      JsonObject subject = store.first("subjects", Store.eq("id", Store.str(a, "parent_subject")));
      JsonObject sub = store.first("os_sub_subjects", Store.eq("id", Store.str(a, "sub_subject")));
      JsonObject chapter = store.first("os_chapters", Store.eq("id", Store.str(a, "chapter")));
      JsonObject teacher = store.first("teachers", Store.eq("idno", Store.str(a, "added_by")));
      o.addProperty("parent_subject_name", subject == null ? "" : Store.str(subject, "subject"));
      o.addProperty("sub_subject_name", sub == null ? "" : Store.str(sub, "sub_subject"));
      o.addProperty("chapter_name", chapter == null ? "" : Store.str(chapter, "chapter"));
      o.addProperty("added_by_name", teacher == null ? "" : Store.str(teacher, "name"));
      o.addProperty("videos", "");
      o.addProperty("questions_info", "");
      data.add(o);
    }
    return SchoolServer.data(data);
  }

  /** POST json={data[chapter ids], class, subject_id, session, teacher_id, remove[row ids]}. */
  private Object syllabusCovered(Request r) {
    JsonObject js = r.json();
    for (JsonElement e : js.getAsJsonArray("remove")) {
      store.delete("syllabus_covered", Store.eq("id", e.getAsString()));
    }
    for (JsonElement e : js.getAsJsonArray("data")) {
      row("os_chapters", "id", e.getAsString(), "Chapter");
      JsonObject c = new JsonObject();
      c.addProperty("class", Request.require(js, "class"));
      c.addProperty("subject_id", Request.require(js, "subject_id"));
      c.addProperty("chapter_id", e.getAsString());
      c.addProperty("teacher_id", Request.require(js, "teacher_id"));
      c.addProperty("session", Request.require(js, "session"));
      c.addProperty("timestamp", java.time.LocalDateTime.now().toString());
      store.insert("syllabus_covered", "id", c);
    }
    return SchoolServer.ok("Syllabus updated successfully");
  }
}
