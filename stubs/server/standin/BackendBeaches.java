// Stand-in server for the app's own back end: the beaches, their votes and the collections behind /sync, /syncCollections and /vote.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Beaches and collections from beaches.json, plus the votes received since the server started. */
final class BackendBeaches {

    /** One beach of the data file; changedAt starts at updatedAt and moves to the time of each score vote. */
    static final class Beach {
        long id;
        String name;
        String province;
        String locationName;
        double latitude;
        double longitude;
        String tag;
        String description;
        int beachType;
        int[] services;
        double score;
        String cover;
        String updatedAt;
        transient Instant changedAt;
    }

    static final class Collection {
        String uniqueIdentifier;
        String changedAt;
        long[] beachIds;
    }

    static final class DataFile {
        String regionTag;
        List<Beach> beaches;
        List<Collection> collections;
    }

    /** What one device last said about one beach. */
    private static final class Vote {
        Boolean favorite;
        Double score;
    }

    final String regionTag;
    private final String baseUrl;
    private final Map<Long, Beach> beaches = new LinkedHashMap<>();
    private final Map<String, Collection> collections = new HashMap<>();
    // beach id -> device id -> vote
    private final Map<Long, Map<String, Vote>> votes = new HashMap<>();

    BackendBeaches(DataFile data, String baseUrl) {
        this.regionTag = data.regionTag;
        this.baseUrl = baseUrl;
        for (Beach b : data.beaches) {
            b.changedAt = Instant.parse(b.updatedAt);
            beaches.put(b.id, b);
        }
        for (Collection c : data.collections) {
            collections.put(c.uniqueIdentifier, c);
        }
    }

    synchronized Beach beach(long id) {
        return beaches.get(id);
    }

    /** The beaches whose social tag is one of the given ones (case ignored). */
    synchronized Map<Long, Beach> byTag(String tag) {
        Map<Long, Beach> out = new HashMap<>();
        for (Beach b : beaches.values()) {
            if (b.tag.equalsIgnoreCase(tag)) {
                out.put(b.id, b);
            }
        }
        return out;
    }

    /** POST /sync: every beach changed at or after the request's lastUpdate. */
    synchronized JsonObject sync(JsonObject request, Instant now) {
        Instant since = instant(BackendServer.str(request, "lastUpdate"));
        JsonArray entities = new JsonArray();
        for (Beach b : beaches.values()) {
            if (!b.changedAt.isBefore(since)) {
                entities.add(entity(b));
            }
        }
        JsonObject data = new JsonObject();
        data.add("sourceRequest", request);
        data.add("entities", entities);
        data.addProperty("lastUpdate", now.toString());
        data.addProperty("encryptedToken", token(BackendServer.str(request, "clientId")));
        data.addProperty("hasError", false);
        JsonObject out = BackendServer.success();
        out.addProperty("hasValue", entities.size() > 0);
        out.add("data", data);
        return out;
    }

    /** POST /syncCollections: the asked collection's items in order, hasUpdate when it changed since lastUpdate. */
    synchronized JsonObject syncCollection(JsonObject request, Instant now) {
        Collection c = collections.get(BackendServer.str(request, "collectionUniqueId"));
        if (c == null) {
            return BackendServer.failure("unknown collection");
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("uniqueIdentifier", c.uniqueIdentifier);
        JsonArray items = new JsonArray();
        for (long id : c.beachIds) {
            JsonObject beach = new JsonObject();
            beach.addProperty("id", id);
            JsonObject additionalData = new JsonObject();
            additionalData.add("beach", beach);
            JsonObject item = new JsonObject();
            item.add("additionalData", additionalData);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("collection", collection);
        data.addProperty("hasUpdate", !Instant.parse(c.changedAt).isBefore(instant(BackendServer.str(request, "lastUpdate"))));
        data.add("items", items);
        data.addProperty("lastUpdate", now.toString());
        JsonObject out = BackendServer.success();
        out.addProperty("hasValue", true);
        out.add("data", data);
        return out;
    }

    /** POST /vote: keeps the device's favourite flag and/or score; a score marks the beach as changed. */
    synchronized JsonObject vote(JsonObject request, Instant now) {
        JsonElement id = request.get("BeachId");
        String device = BackendServer.str(request, "deviceId");
        Beach b = id == null || id.isJsonNull() ? null : beaches.get(id.getAsLong());
        if (b == null || device == null) {
            return BackendServer.failure("unknown beach or device");
        }
        Map<String, Vote> byDevice = votes.get(b.id);
        if (byDevice == null) {
            byDevice = new HashMap<>();
            votes.put(b.id, byDevice);
        }
        Vote v = byDevice.get(device);
        if (v == null) {
            v = new Vote();
            byDevice.put(device, v);
        }
        JsonElement favorite = request.get("isFavorite");
        if (favorite != null && !favorite.isJsonNull()) {
            v.favorite = favorite.getAsBoolean();
        }
        JsonElement score = request.get("UserVote");
        if (score != null && !score.isJsonNull()) {
            v.score = score.getAsDouble();
            b.changedAt = now;
        }
        return BackendServer.success();
    }

    /** The base score averaged with every device's latest score vote, two decimals. */
    synchronized Double userScore(long id) {
        Beach b = beaches.get(id);
        if (b == null) {
            return null;
        }
        double sum = b.score;
        int n = 1;
        Map<String, Vote> byDevice = votes.get(id);
        if (byDevice != null) {
            for (Vote v : byDevice.values()) {
                if (v.score != null) {
                    sum += v.score;
                    n++;
                }
            }
        }
        return Math.round(sum / n * 100) / 100.0;
    }

    synchronized Boolean favorite(long id, String device) {
        Map<String, Vote> byDevice = votes.get(id);
        Vote v = byDevice == null ? null : byDevice.get(device);
        return v == null ? null : v.favorite;
    }

    String imageUrl(String name) {
        return baseUrl + "/images/" + name + ".png";
    }

    private JsonObject entity(Beach b) {
        JsonObject e = new JsonObject();
        e.addProperty("status", 0);
        e.addProperty("entityId", b.id);
        e.addProperty("name", b.name);
        e.addProperty("province", b.province);
        e.addProperty("locationName", b.locationName);
        e.addProperty("latitude", b.latitude);
        e.addProperty("longitude", b.longitude);
        e.addProperty("associatedEntityId", b.tag);
        e.addProperty("thumbImage", imageUrl(b.cover));
        e.addProperty("description", b.description);
        e.addProperty("userScore", userScore(b.id));
        e.addProperty("beachType", b.beachType);
        JsonArray services = new JsonArray();
        for (int type : b.services) {
            JsonObject s = new JsonObject();
            s.addProperty("serviceType", type);
            services.add(s);
        }
        e.add("beachServices", services);
        return e;
    }

    /** An ISO-8601 instant; anything missing or unreadable counts as the beginning of time. */
    private static Instant instant(String text) {
        try {
            return text == null ? Instant.EPOCH : Instant.parse(text);
        } catch (DateTimeParseException e) {
            return Instant.EPOCH;
        }
    }

    /** A token that stays the same for one device. */
    private static String token(String clientId) {
        return UUID.nameUUIDFromBytes(("standin:" + clientId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
