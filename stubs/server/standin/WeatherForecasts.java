// Stand-in server for the weather forecast service: OpenWeatherMap 2.5 /forecast answers built from forecast.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Forecast rows per area; a position gets the rows of the nearest area, cycled over the slots. */
final class WeatherForecasts {

    static final class Area {
        String name;
        double latitude;
        double longitude;
        int[] conditions;
    }

    static final class DataFile {
        List<Area> areas;
    }

    private static final long SLOT_SECONDS = 3 * 3600;
    private static final int SLOTS = 40;
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final List<Area> areas;

    WeatherForecasts(DataFile data) {
        this.areas = data.areas;
    }

    /**
     * GET /data/2.5/forecast: 40 three-hour slots starting at the next 00/03/06.. UTC boundary. A
     * slot's condition depends on the slot itself, so asking again gives the same answer.
     */
    JsonObject forecast(double lat, double lon, long nowMillis) {
        Area area = null;
        double best = Double.MAX_VALUE;
        for (Area a : areas) {
            double dx = (a.longitude - lon) * Math.cos(Math.toRadians(lat));
            double dy = a.latitude - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                area = a;
            }
        }
        long first = (nowMillis / 1000 / SLOT_SECONDS + 1) * SLOT_SECONDS;
        JsonArray list = new JsonArray();
        for (int i = 0; i < SLOTS; i++) {
            long dt = first + i * SLOT_SECONDS;
            JsonObject weather = new JsonObject();
            weather.addProperty("id", area.conditions[(int) ((dt / SLOT_SECONDS) % area.conditions.length)]);
            JsonArray weathers = new JsonArray();
            weathers.add(weather);
            JsonObject slot = new JsonObject();
            slot.addProperty("dt", dt);
            slot.add("weather", weathers);
            slot.addProperty("dt_txt", DT_TXT.format(Instant.ofEpochSecond(dt)));
            list.add(slot);
        }
        JsonObject city = new JsonObject();
        city.addProperty("name", area.name);
        city.addProperty("country", "IT");
        JsonObject out = new JsonObject();
        out.addProperty("cod", "200");
        out.addProperty("cnt", SLOTS);
        out.add("list", list);
        out.add("city", city);
        return out;
    }
}
