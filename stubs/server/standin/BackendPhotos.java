// Stand-in server for the app's own back end: the social photo streams behind /social.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Photos from photos.json, each of one beach: it shows in the region stream (regionTag, e.g.
 * PUGLIA) and in the stream of its beach's tag. A photo's time is the server start minus its
 * minutesAgo, and it is visible once that time has come (a negative minutesAgo publishes it later).
 */
final class BackendPhotos {

    static final class Photo {
        String id;
        long beachId;
        String userName;
        String userFullName;
        String avatar;
        String image;
        String video;
        long minutesAgo;
        transient long time;
        transient int seq;
    }

    static final class DataFile {
        List<Photo> photos;
    }

    /** Page size when the request asks for none (the app's pull-to-refresh sends 0). */
    private static final int DEFAULT_PAGE = 30;

    private final List<Photo> photos = new ArrayList<>();
    private final BackendBeaches beaches;
    private final String baseUrl;

    BackendPhotos(DataFile data, BackendBeaches beaches, String baseUrl, long startMillis) {
        this.beaches = beaches;
        this.baseUrl = baseUrl;
        for (Photo p : data.photos) {
            p.time = startMillis - p.minutesAgo * 60000L;
            p.seq = photos.size();
            photos.add(p);
        }
    }

    synchronized String add(long beachId, String userName, boolean video, long now) {
        if (beaches.beach(beachId) == null) {
            throw new IllegalArgumentException("unknown beach " + beachId);
        }
        Photo p = new Photo();
        p.id = UUID.randomUUID().toString();
        p.beachId = beachId;
        p.userName = userName;
        p.userFullName = "";
        p.avatar = "avatar-" + (photos.size() % 3 + 1);
        p.image = "photo-" + (photos.size() % 4 + 1);
        p.video = video ? "video-" + p.id : null;
        p.time = now;
        p.seq = photos.size();
        photos.add(p);
        return p.id;
    }

    /**
     * POST /social. Direction 0 gives the items older than the anchor (lastContentId), newest
     * first; direction 1 gives the items newer than the anchor, at most itemsCount of the newest,
     * listed oldest first because the app inserts a top update in reverse (each item above the one
     * before). No anchor, or one not in the stream, counts as the top of the stream. count is the
     * number of items available in the asked direction.
     */
    synchronized JsonObject social(JsonObject request, long now) {
        String tags = BackendServer.str(request, "tags");
        if (tags == null || tags.isEmpty()) {
            tags = BackendServer.str(request, "socialPOIIdText");
        }
        List<Photo> stream = stream(tags == null ? "" : tags, now);
        String anchor = BackendServer.str(request, "lastContentId");
        int direction = number(request, "direction");
        int size = number(request, "itemsCount") > 0 ? number(request, "itemsCount") : DEFAULT_PAGE;
        int at = -1;
        for (int i = 0; anchor != null && i < stream.size(); i++) {
            if (stream.get(i).id.equalsIgnoreCase(anchor)) {
                at = i;
            }
        }
        List<Photo> available;
        List<Photo> page;
        if (direction == 1) {
            available = at < 0 ? stream : stream.subList(0, at);
            page = new ArrayList<>(available.subList(0, Math.min(size, available.size())));
            Collections.reverse(page);
        } else {
            available = stream.subList(at + 1, stream.size());
            page = available.subList(0, Math.min(size, available.size()));
        }
        JsonArray data = new JsonArray();
        for (Photo p : page) {
            data.add(medium(p));
        }
        JsonObject out = BackendServer.success();
        out.addProperty("hasValue", data.size() > 0);
        out.add("data", data);
        out.addProperty("count", available.size());
        out.addProperty("direction", direction);
        return out;
    }

    /** The visible photos of the region tag or of the beaches with one of the (comma-separated) tags, newest first. */
    private List<Photo> stream(String tags, long now) {
        List<Photo> out = new ArrayList<>();
        for (String tag : tags.split(",")) {
            tag = tag.trim();
            boolean region = tag.equalsIgnoreCase(beaches.regionTag);
            Set<Long> ids = beaches.byTag(tag).keySet();
            for (Photo p : photos) {
                if (p.time <= now && (region || ids.contains(p.beachId)) && !out.contains(p)) {
                    out.add(p);
                }
            }
        }
        out.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(b.seq, a.seq));
        return out;
    }

    private JsonObject medium(Photo p) {
        BackendBeaches.Beach b = beaches.beach(p.beachId);
        JsonObject beach = new JsonObject();
        beach.addProperty("id", b.id);
        beach.addProperty("name", b.name);
        beach.addProperty("province", b.province);
        beach.addProperty("locationName", b.locationName);
        JsonObject additionalData = new JsonObject();
        additionalData.add("beach", beach);
        JsonObject m = new JsonObject();
        m.addProperty("id", p.id);
        m.addProperty("fullsizeUrl", beaches.imageUrl(p.image));
        m.addProperty("thumbUrl", beaches.imageUrl(p.image));
        m.addProperty("socialUrl", beaches.imageUrl(p.image));
        m.addProperty("userProfileImageUrl", beaches.imageUrl(p.avatar));
        m.addProperty("userName", p.userName);
        m.addProperty("userFullName", p.userFullName);
        m.addProperty("locationName", b.name + ", " + b.locationName);
        m.add("additionalData", additionalData);
        // The app keeps a video URL when hasVideo is true.
        m.addProperty("hasImage", true);
        if (p.video != null) {
            m.addProperty("hasVideo", true);
            m.addProperty("videoHiResUrl", baseUrl + "/videos/" + p.video + ".mp4");
        }
        m.addProperty("postDateTime", Instant.ofEpochMilli(p.time).toString());
        return m;
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
