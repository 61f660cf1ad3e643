/*
 * STAND-IN (tests and local runs only): the movie catalogue behind the TMDB replacement (TmdbStub) and the movies the
 * backend replacement (BackendStub) puts into lists. Reads stubs/servers/data/catalogue.json (fictional data) and
 * moves every movie date by (today - reference_date), so "now playing" and "upcoming" stay meaningful on any day.
 */
package com.ixridor.stubs;

import static com.ixridor.stubs.StubServers.JSON;
import static com.ixridor.stubs.StubServers.dbl;
import static com.ixridor.stubs.StubServers.list;
import static com.ixridor.stubs.StubServers.map;
import static com.ixridor.stubs.StubServers.num;
import static com.ixridor.stubs.StubServers.obj;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    final LocalDate today = LocalDate.now();
    final List<Map<String, Object>> movies, people, genres, collections;
    private final Map<Long, Map<String, Object>> movieById = new LinkedHashMap<>(), personById = new LinkedHashMap<>();
    private final Map<Long, String> genreNames = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Catalogue(File file) throws Exception {
        Map<String, Object> root = JSON.readValue(file, Map.class);
        movies = list(root.get("movies"));
        people = list(root.get("people"));
        genres = list(root.get("genres"));
        collections = list(root.get("collections"));
        long shift = ChronoUnit.DAYS.between(LocalDate.parse((String) root.get("reference_date")), today);
        for (Map<String, Object> m : movies) {
            movieById.put(num(m.get("id")), m);
            m.put("release_date", shift((String) m.get("release_date"), shift));
            for (Object entries : obj(m.get("release_dates")).values())
                for (Map<String, Object> e : StubServers.<Map<String, Object>>list(entries))
                    e.put("release_date", shift((String) e.get("release_date"), shift));
            for (Map<String, Object> review : StubServers.<Map<String, Object>>list(m.get("reviews")))
                review.put("created_at", shift((String) review.get("created_at"), shift));
        }
        for (Map<String, Object> p : people) personById.put(num(p.get("id")), p);
        for (Map<String, Object> g : genres) genreNames.put(num(g.get("id")), (String) g.get("name"));
    }

    /** Moves the yyyy-MM-dd at the start of a date or timestamp. */
    private static String shift(String date, long days) {
        return LocalDate.parse(date.substring(0, 10)).plusDays(days) + date.substring(10);
    }

    Map<String, Object> movie(long id) {
        return movieById.get(id);
    }

    Map<String, Object> person(long id) {
        return personById.get(id);
    }

    Map<String, Object> collection(long id) {
        for (Map<String, Object> c : collections) if (num(c.get("id")) == id) return c;
        return null;
    }

    static LocalDate date(Map<String, Object> m) {
        return LocalDate.parse((String) m.get("release_date"));
    }

    /** The first theatrical (type 2 or 3) release in the region, or the primary release date. */
    static LocalDate releaseIn(Map<String, Object> m, String region) {
        LocalDate best = null;
        if (region != null && !region.isEmpty())
            for (Map<String, Object> e : StubServers.<Map<String, Object>>list(obj(m.get("release_dates")).get(region.toUpperCase()))) {
                LocalDate d = LocalDate.parse(((String) e.get("release_date")).substring(0, 10));
                if (num(e.get("type")) <= 3 && (best == null || d.isBefore(best))) best = d;
            }
        return best != null ? best : date(m);
    }

    List<Map<String, Object>> genreObjects(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(m.get("genre_ids"))) out.add(map("id", num(id), "name", genreNames.get(num(id))));
        return out;
    }

    /** A movie as it appears in TMDB lists. */
    Map<String, Object> summary(Map<String, Object> m) {
        return map("adult", m.get("adult"), "backdrop_path", m.get("backdrop_path"), "genre_ids", m.get("genre_ids"),
                "id", m.get("id"), "original_language", m.get("original_language"),
                "original_title", m.get("original_title"), "overview", m.get("overview"),
                "popularity", m.get("popularity"), "poster_path", m.get("poster_path"),
                "release_date", m.get("release_date"), "title", m.get("title"), "video", false,
                "vote_average", m.get("vote_average"), "vote_count", m.get("vote_count"));
    }

    /** A movie by id as it appears in lists; unknown ids (the backend takes any TMDB id) give a bare {id}. */
    Map<String, Object> summary(long id) {
        Map<String, Object> m = movie(id);
        return m != null ? summary(m) : map("id", id, "original_language", "en");
    }

    /** A person as they appear in credits and person lists. */
    Map<String, Object> personSummary(Map<String, Object> p) {
        return map("adult", false, "gender", p.get("gender"), "id", p.get("id"),
                "known_for_department", department(num(p.get("id"))), "name", p.get("name"),
                "original_name", p.get("name"), "popularity", p.get("popularity"), "profile_path", p.get("profile_path"));
    }

    /** "Acting" for anyone in a cast, else the department of their first crew job. */
    String department(long personId) {
        String crew = null;
        for (Map<String, Object> m : movies) {
            for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("cast")))
                if (num(c.get("id")) == personId) return "Acting";
            for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("crew")))
                if (crew == null && num(c.get("id")) == personId) crew = (String) c.get("department");
        }
        return crew;
    }

    boolean inCast(Map<String, Object> m, long personId) {
        for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("cast")))
            if (num(c.get("id")) == personId) return true;
        return false;
    }

    boolean inCrew(Map<String, Object> m, long personId) {
        for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("crew")))
            if (num(c.get("id")) == personId) return true;
        return false;
    }

    static double rating(Map<String, Object> m) {
        return dbl(m.get("vote_average"));
    }
}
