// Replacement server for the app (not the real server): the outside web APIs (Mapbox geocoding v6 and terrain tilequery, freemaptools elevation) under their own paths.
package com.fentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Net_Retrofit sends the app's absolute-URL calls here with path and query kept, so these answer
 * at the paths of the real services. The Mapbox ones check access_token against the config key
 * mapboxKey (401 otherwise, as Mapbox does).
 */
class Outside {
    private static final String TILEQUERY = "v4/mapbox.mapbox-terrain-v2/tilequery/";

    private final Server srv;

    Outside(Server srv) {
        this.srv = srv;
    }

    void register(Map<String, Server.Handler> r, Map<String, Server.Handler> prefix) {
        r.put("search/geocode/v6/forward", this::forward);
        r.put("ajax/elevation-service.php", this::freemaptools);
        prefix.put(TILEQUERY, this::tilequery);
    }

    /** Metres: round(50 + 2950 * (sin(3*lat) * cos(2*lng) + 1) / 2), lat and lng in radians. */
    static int elevation(double lat, double lng) {
        double s = (Math.sin(3 * Math.toRadians(lat)) * Math.cos(2 * Math.toRadians(lng)) + 1) / 2;
        return (int) Math.round(50 + 2950 * s);
    }

    private Server.Raw unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("message", "Not Authorized - Invalid Token");
        return new Server.Raw(401, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private boolean tokenOk(Req req) {
        String token = req.query.get("access_token");
        return token != null && token.equals(srv.config.get("mapboxKey")[0]);
    }

    /**
     * Places (Data.PLACES) whose name or address holds the query, or all of its words, best
     * first (name match before address match); "lat,lng" gives that point. At most 5, or limit.
     */
    private Object forward(Req req) {
        if (!tokenOk(req)) {
            return unauthorized();
        }
        String q = req.query.get("q");
        JsonArray features = new JsonArray();
        if (q != null && !q.trim().isEmpty()) {
            String query = q.trim().toLowerCase(Locale.ROOT);
            String[] coords = query.split("\\s*,\\s*");
            if (coords.length == 2 && isNumber(coords[0]) && isNumber(coords[1])) {
                double lat = Double.parseDouble(coords[0]);
                double lng = Double.parseDouble(coords[1]);
                features.add(feature(String.format(Locale.ROOT, "%.5f,%.5f", lat, lng),
                        String.format(Locale.ROOT, "%.5f, %.5f", lat, lng), lat, lng));
            } else {
                List<String[]> best = new ArrayList<>();
                List<String[]> rest = new ArrayList<>();
                // Only the fixed list Data.PLACES is searched, and besides the token only q and
                // limit are read, so Mapbox parameters such as proximity, language, country or
                // types have no effect here.
                for (String[] p : Data.PLACES) {
                    String name = p[0].toLowerCase(Locale.ROOT);
                    String address = p[1].toLowerCase(Locale.ROOT);
                    if (name.contains(query)) {
                        best.add(p);
                    } else if (address.contains(query) || allWords(query, name + " " + address)) {
                        rest.add(p);
                    }
                }
                best.addAll(rest);
                int limit = 5;
                try {
                    limit = Integer.parseInt(req.query.get("limit"));
                } catch (Exception e) {
                    // default 5
                }
                for (int i = 0; i < best.size() && i < limit; i++) {
                    String[] p = best.get(i);
                    features.add(feature(p[0], p[1], Double.parseDouble(p[2]), Double.parseDouble(p[3])));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "FeatureCollection");
        o.add("features", features);
        o.addProperty("attribution", "fentevel local geocoder");
        return o;
    }

    private static boolean allWords(String query, String text) {
        String[] words = query.split("\\s+");
        if (words.length < 2) {
            return false;
        }
        for (String w : words) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject feature(String name, String address, double lat, double lng) {
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", lat);
        coordinates.addProperty("longitude", lng);
        JsonObject properties = new JsonObject();
        properties.addProperty("name", name);
        properties.addProperty("full_address", address);
        properties.add("coordinates", coordinates);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray point = new JsonArray();
        point.add(lng);
        point.add(lat);
        geometry.add("coordinates", point);
        JsonObject f = new JsonObject();
        f.addProperty("type", "Feature");
        f.add("geometry", geometry);
        f.add("properties", properties);
        return f;
    }

    /**
     * tilequery/{lon},{lat}.json: the contour lines (10 m apart) at and below the point's
     * elevation, highest first, as many as limit (default 50, here at most 3).
     */
    private Object tilequery(Req req) {
        if (!tokenOk(req)) {
            return unauthorized();
        }
        String lonlat = req.path.substring(TILEQUERY.length()).replace(".json", "");
        String[] parts = lonlat.split(",");
        if (parts.length != 2 || !isNumber(parts[0]) || !isNumber(parts[1])) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "Invalid coordinates");
            return new Server.Raw(422, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        double lng = Double.parseDouble(parts[0]);
        double lat = Double.parseDouble(parts[1]);
        // No terrain data is consulted: the contour levels come from the fixed elevation formula,
        // so the same point always gives the same contours.
        int top = elevation(lat, lng) / 10 * 10;
        int limit = 50;
        try {
            limit = Integer.parseInt(req.query.get("limit"));
        } catch (Exception e) {
            // default 50
        }
        JsonArray features = new JsonArray();
        // The layers, radius and geometry parameters are ignored, so the answer is always contour
        // features at the exact query point with distance 0. The Mapbox service instead filters by
        // the requested layers and searches within the given radius.
        for (int i = 0; i < 3 && i < limit && top - 10 * i >= 0; i++) {
            JsonObject properties = new JsonObject();
            properties.addProperty("ele", top - 10 * i);
            properties.addProperty("index", (top - 10 * i) % 50 == 0 ? 5 : 1);
            JsonObject tq = new JsonObject();
            tq.addProperty("distance", 0.0);
            tq.addProperty("geometry", "polygon");
            tq.addProperty("layer", "contour");
            properties.add("tilequery", tq);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            JsonArray point = new JsonArray();
            point.add(lng);
            point.add(lat);
            geometry.add("coordinates", point);
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            f.add("geometry", geometry);
            f.add("properties", properties);
            features.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "FeatureCollection");
        o.add("features", features);
        return o;
    }

    /** elevation-service.php?lat=..&lng=..: the elevation of the point. */
    private Object freemaptools(Req req) {
        String lat = req.query.get("lat");
        String lng = req.query.get("lng");
        if (lat == null || lng == null || !isNumber(lat) || !isNumber(lng)) {
            return Server.fail("lat and lng are required");
        }
        JsonObject o = new JsonObject();
        o.addProperty("lat", Double.parseDouble(lat));
        o.addProperty("lng", Double.parseDouble(lng));
        // The height comes from the fixed formula, not from real elevation data, so it always lies
        // between 50 and 3000 m whatever the point.
        o.addProperty("elevation", elevation(Double.parseDouble(lat), Double.parseDouble(lng)));
        return o;
    }
}
