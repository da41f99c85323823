package standin.server;

/**
 * More admin screens' endpoints: the face kiosk's photo upload. (The objective-exam attempts of a
 * paper and their deletion are TeacherExamHandlers'; the GPS vendor's vehicles by status are
 * TeacherRecordsHandlers'.)
 */
public final class AdminMoreHandlers implements Module {
  @Override
  public void register(SchoolServer server) {
    server.route("/api_new/faculty/face_att_file_upload.php",
        r -> SchoolServer.ok(server.saveUpload(r, "uploads/face/")));
  }
}
