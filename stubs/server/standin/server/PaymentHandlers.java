package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;

/**
 * The school's online-payment host (pay.portal-beta.example): fee orders registered before a
 * gateway opens, and the status questions asked after it closes. The gateways are stand-ins that
 * never take money, so an order stays "pending" (or becomes "failure" when the app reports so);
 * only a test, by changing the stored row's "status", can make an order "success".
 */
public final class PaymentHandlers implements Module {
  static final String TABLE = "online_payments";

  private Store store;
  /** The salt of the order hashes that this server signs for the payment page. */
  private final String salt = UUID.randomUUID().toString();

  @Override
  public void register(SchoolServer server) {
    store = server.store();
    server.route("/app-online-payment.php", this::newPayment);
    server.route("/txn_verification.php", this::verify);
    server.route("/hash_update.php", this::statusUpdate);
    server.route("/paytm/initiate_transaction.php", this::paytmInitiate);
    server.route("/paytm/transaction_status.php", this::paytmStatus);
  }

  /** POST json=Base64(JSON order): stores the fee order as pending. */
  private Object newPayment(Request r) {
    JsonObject order = register(decodeOrder(r.require("json")));
    JsonObject out = SchoolServer.ok("Payment initiated");
    out.addProperty("txnid", Store.str(order, "txnid"));
    // the order's hash is signed here, with a salt that never leaves the server
    out.addProperty("hash", sha512(String.join("|", Store.str(order, "txnid"),
        Store.str(order, "Total_Amount"), Store.str(order, "First_Name"), Store.str(order, "User_Email"), salt)));
    return out;
  }

  private static String sha512(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** GET ?txnid= : the order's status, keyed by its id under transaction_details. */
  private Object verify(Request r) {
    JsonObject row = order(r.require("txnid"));
    JsonObject details = new JsonObject();
    JsonObject txn = new JsonObject();
    txn.addProperty("status", Store.str(row, "status"));
    txn.addProperty("amount", Store.str(row, "Total_Amount"));
    details.add(Store.str(row, "txnid"), txn);
    JsonObject out = SchoolServer.ok();
    out.add("transaction_details", details);
    return out;
  }

  /**
   * ?txnid=&txn_status= : the app's report of the gateway's answer. A reported failure closes a
   * pending order; a reported success is recorded but never makes an order paid by itself.
   */
  private Object statusUpdate(Request r) {
    JsonObject row = order(r.require("txnid"));
    String reported = r.require("txn_status").toLowerCase();
    if (!reported.equals("success") && !reported.equals("failure")) {
      throw new ApiError("Invalid txn_status");
    }
    row.addProperty("app_status", reported);
    if (reported.equals("failure") && Store.str(row, "status").equals("pending")) {
      row.addProperty("status", "failure");
    }
    return SchoolServer.ok("Status updated");
  }

  /** POST json=<Paytm request>, json_mss_pay=Base64(JSON order): registers the order, issues a token. */
  private Object paytmInitiate(Request r) {
    JsonObject request = parse(r.require("json"));
    String orderId = Request.require(request, "orderId");
    JsonObject order = decodeOrder(r.require("json_mss_pay"));
    String txnid = firstOf(order, "Transaction_id", "Transection_id");
    if (!orderId.equals(txnid)) {
      throw new ApiError("orderId does not match the order");
    }
    register(order);
    JsonObject resultInfo = new JsonObject();
    resultInfo.addProperty("resultStatus", "S");
    resultInfo.addProperty("resultCode", "0000");
    JsonObject body = new JsonObject();
    body.add("resultInfo", resultInfo);
    body.addProperty("txnToken", UUID.randomUUID().toString().replace("-", ""));
    JsonObject out = new JsonObject();
    out.add("body", body);
    out.addProperty("sign_verified", true);
    out.addProperty("mss_pay_status", 1);
    out.addProperty("mid", Store.str(store.school(), "merchant_id"));
    return out;
  }

  /** POST order_id= : Paytm's status words for the stored order. */
  private Object paytmStatus(Request r) {
    JsonObject row = order(r.require("order_id"));
    String status = Store.str(row, "status");
    JsonObject resultInfo = new JsonObject();
    resultInfo.addProperty("resultStatus",
        status.equals("success") ? "TXN_SUCCESS" : status.equals("failure") ? "TXN_FAILURE" : "PENDING");
    JsonObject body = new JsonObject();
    body.add("resultInfo", resultInfo);
    body.addProperty("orderId", Store.str(row, "txnid"));
    JsonObject out = new JsonObject();
    out.add("body", body);
    return out;
  }

  /** Checks and stores an order; a transaction id may be registered once only. */
  private JsonObject register(JsonObject order) {
    String txnid = firstOf(order, "Transaction_id", "Transection_id");
    if (txnid.isEmpty()) {
      throw new ApiError("Transaction_id is required");
    }
    String idno = Request.require(order, "idno");
    if (store.first("students", Store.eq("idno", idno)) == null) {
      throw new ApiError("Student not found");
    }
    double total;
    try {
      total = Double.parseDouble(Store.str(order, "Total_Amount"));
    } catch (NumberFormatException e) {
      throw new ApiError("Invalid Total_Amount");
    }
    if (total <= 0) {
      throw new ApiError("Invalid Total_Amount");
    }
    if (store.first(TABLE, Store.eq("txnid", txnid)) != null) {
      throw new ApiError("Duplicate transaction id");
    }
    JsonObject row = order.deepCopy();
    row.addProperty("txnid", txnid);
    row.addProperty("status", "pending");
    return store.insert(TABLE, "id", row);
  }

  private JsonObject order(String txnid) {
    JsonObject row = store.first(TABLE, Store.eq("txnid", txnid));
    if (row == null) {
      throw new ApiError("Transaction not found");
    }
    return row;
  }

  /** The order JSON, sent as Base64 (with line breaks) of its UTF-8 text, or as plain JSON. */
  private static JsonObject decodeOrder(String value) {
    String text = value.trim();
    if (!text.startsWith("{")) {
      try {
        text = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
      } catch (IllegalArgumentException e) {
        throw new ApiError("Invalid json");
      }
    }
    return parse(text);
  }

  private static JsonObject parse(String text) {
    try {
      return JsonParser.parseString(text).getAsJsonObject();
    } catch (RuntimeException e) {
      throw new ApiError("Invalid json");
    }
  }

  private static String firstOf(JsonObject o, String... keys) {
    for (String k : keys) {
      String v = Store.str(o, k);
      if (!v.isEmpty()) {
        return v;
      }
    }
    return "";
  }
}
