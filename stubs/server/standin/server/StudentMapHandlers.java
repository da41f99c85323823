package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Locale;

/**
 * Stands in for the Google Directions API (maps.googleapis.com) that the student's bus and vehicle
 * maps ask for the way from the phone to the bus: no road data here, so the route is the straight
 * line from origin to destination, its length by the haversine formula and its time at a town bus's
 * 25 km/h, in the API's shape (routes[].legs[] with distance, duration and steps' encoded polylines).
 */
public final class StudentMapHandlers implements Module {
  private static final double KMH = 25;

  @Override
  public void register(SchoolServer server) {
    server.route("/maps/api/directions/json", this::directions);
  }

  private Object directions(Request r) {
    double[] from = point(r.require("origin"));
    double[] to = point(r.require("destination"));
    double metres = 2 * 6371000 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2)
        + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0]))
        * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2)));
    long seconds = Math.round(metres / (KMH * 1000 / 3600));
    JsonObject leg = new JsonObject();
    leg.add("distance", value(String.format(Locale.ENGLISH, "%.1f km", metres / 1000), Math.round(metres)));
    leg.add("duration", value(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
    JsonObject polyline = new JsonObject();
    polyline.addProperty("points", encode(from[0], from[1], 0, 0) + encode(to[0], to[1], from[0], from[1]));
    JsonObject step = new JsonObject();
    step.add("polyline", polyline);
    JsonArray steps = new JsonArray();
    steps.add(step);
    leg.add("steps", steps);
    JsonArray legs = new JsonArray();
    legs.add(leg);
    JsonObject route = new JsonObject();
    route.add("legs", legs);
    JsonArray routes = new JsonArray();
    routes.add(route);
    JsonObject out = new JsonObject();
    out.addProperty("status", "OK");
    out.add("routes", routes);
    return out;
  }

  /**
   * Google's Directions API also accepts addresses and place names as origin or destination; this
   * stub accepts only "lat,lng" and answers anything else with an ApiError.
   */
  private static double[] point(String latLng) {
    String[] p = latLng.split(",");
    try {
      return new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    } catch (RuntimeException e) {
      throw new ApiError("Invalid point " + latLng);
    }
  }

  private static JsonObject value(String text, long value) {
    JsonObject o = new JsonObject();
    o.addProperty("text", text);
    o.addProperty("value", value);
    return o;
  }

  /** One point of Google's encoded polyline format, as the change from the previous point. */
  private static String encode(double lat, double lng, double prevLat, double prevLng) {
    return encode(Math.round(lat * 1e5) - Math.round(prevLat * 1e5)) + encode(Math.round(lng * 1e5) - Math.round(prevLng * 1e5));
  }

  private static String encode(long delta) {
    long v = delta < 0 ? ~(delta << 1) : delta << 1;
    StringBuilder out = new StringBuilder();
    while (v >= 0x20) {
      out.append((char) ((0x20 | (v & 0x1f)) + 63));
      v >>= 5;
    }
    out.append((char) (v + 63));
    return out.toString();
  }
}
