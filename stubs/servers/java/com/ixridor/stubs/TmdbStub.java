/*
 * STAND-IN (tests and local runs only): replacement for the TMDB v3 API (https://api.themoviedb.org/3/), the TMDB
 * token approval page (https://www.themoviedb.org/authenticate/{token}) and the OMDb API (https://www.omdbapi.com/).
 * Only the routes and options the app sends are answered. Every answer is computed from the Catalogue: lists sort and
 * page it, discover filters it, search matches it, similar/recommendations are ranked by shared genres (and cast),
 * request tokens and guest sessions are made on request, a token approved on the approval page becomes a session, and
 * ratings are kept per guest session in memory. Errors use TMDB's {success, status_code, status_message}.
 */
package com.ixridor.stubs;

import static com.ixridor.stubs.StubServers.dbl;
import static com.ixridor.stubs.StubServers.hex;
import static com.ixridor.stubs.StubServers.list;
import static com.ixridor.stubs.StubServers.map;
import static com.ixridor.stubs.StubServers.num;
import static com.ixridor.stubs.StubServers.obj;
import static com.ixridor.stubs.StubServers.page;
import static com.ixridor.stubs.StubServers.random;

import com.ixridor.stubs.StubServers.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.LongPredicate;

/**
 * Answers the app's TMDB and OMDb calls from the Catalogue instead of the real services. api turns
 * method and path into a route key, with numeric ids and the guest session id replaced by {}, and
 * switches on that key; any TmdbError thrown on the way becomes TMDB's error JSON. Tokens,
 * sessions, guest sessions and ratings live only in in-memory maps, so a restart forgets them.
 * website stores a user name against a request token, and newSession then trades that approved
 * token for a session id.
 */
final class TmdbStub {
    private static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'");
    private final Catalogue cat;
    /** request token -> user who approved it ("" while not approved). */
    private final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    /** session id -> user name. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> guestSessions = ConcurrentHashMap.newKeySet();
    /** rating owner ("guest:<id>") -> movie id -> {value, order of rating}. */
    private final Map<String, Map<Long, double[]>> ratings = new ConcurrentHashMap<>();
    private final AtomicLong ratingOrder = new AtomicLong();

    TmdbStub(Catalogue cat) {
        this.cat = cat;
    }

    /** A TMDB error answer. */
    static final class TmdbError extends RuntimeException {
        final int http, code;

        TmdbError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private static TmdbError notFound() {
        return new TmdbError(404, 34, "The resource you requested could not be found.");
    }

    // ---------------------------------------------------------------- api.themoviedb.org

    void api(Req r) throws Exception {
        try {
            // Only the api_key query parameter is accepted here. The real TMDB v3 API also accepts
            // a read access token sent as an Authorization: Bearer header, but such a request gets
            // error 7 from this stub.
            if (r.q("api_key") == null)
                throw new TmdbError(401, 7, "Invalid API key: You must be granted a valid key.");
            Object out = route(r);
            if (out == null) throw notFound();
            r.json(out instanceof Map && Integer.valueOf(1).equals(obj(out).get("status_code")) ? 201 : 200, out);
        } catch (TmdbError e) {
            r.json(e.http, map("success", false, "status_code", e.code, "status_message", e.getMessage()));
        }
    }

    /** Numeric ids and the segment after guest_session/ (but not .../guest_session/new) become "{}" in the route key and are collected in args. */
    private Object route(Req r) throws Exception {
        List<String> args = new ArrayList<>();
        StringBuilder key = new StringBuilder(r.method).append(' ');
        String previous = "";
        for (String seg : r.path.replaceFirst("^/3/", "").split("/")) {
            if (seg.isEmpty()) continue;
            boolean arg = seg.matches("\\d+") || previous.equals("guest_session") && !seg.equals("new");
            if (arg) args.add(seg);
            key.append(key.charAt(key.length() - 1) == ' ' ? "" : "/").append(arg ? "{}" : seg);
            previous = seg;
        }
        int page = r.intQ("page", 1);
        if (page < 1 || page > 500)
            throw new TmdbError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
        String a = args.isEmpty() ? null : args.get(0);
        switch (key.toString()) {
            case "GET genre/movie/list": return map("genres", cat.genres);
            case "GET movie/now_playing": return releases(r.q("region"), page);
            case "GET movie/popular": return pageOf(sorted(cat.movies, order("popularity.desc", null)), page);
            case "GET movie/top_rated": return topRated(page);
            case "GET discover/movie": return discover(r, page);
            case "GET search/movie": return searchMovies(r, page);
            case "GET search/person": return searchPeople(r.q("query"), page);
            case "GET movie/{}": return movieDetail(movie(a), r.q("append_to_response"));
            case "GET movie/{}/credits": return credits(movie(a));
            case "GET movie/{}/reviews": return reviews(movie(a), page);
            case "GET movie/{}/similar": return pageOf(related(movie(a), false), page);
            case "GET movie/{}/recommendations": return pageOf(related(movie(a), true), page);
            case "GET movie/{}/images": return images(movie(a));
            case "GET movie/{}/videos": return videos(movie(a));
            case "POST movie/{}/rating": return rate(r, movie(a));
            case "DELETE movie/{}/rating": return unrate(r, movie(a));
            case "GET collection/{}": return collection(Long.parseLong(a));
            case "GET person/popular": return pageOf(popularPeople(null), page);
            case "GET person/{}": return personDetail(person(a), r.q("append_to_response"));
            case "GET person/{}/external_ids": return personExternalIds(person(a));
            case "GET person/{}/movie_credits": return movieCredits(person(a));
            case "GET person/{}/images": return personImages(person(a));
            case "GET person/{}/tagged_images": return taggedImages(person(a), page);
            case "GET authentication/token/new": return newRequestToken();
            case "GET authentication/session/new": return newSession(r.q("request_token"));
            case "GET authentication/guest_session/new": return newGuestSession();
            case "GET account": return account(user(r));
            case "GET guest_session/{}/rated/movies":
                if (!guestSessions.contains(a)) throw denied();
                return rated("guest:" + a, page);
            default: return null;
        }
    }

    private Map<String, Object> movie(String id) {
        Map<String, Object> m = cat.movie(Long.parseLong(id));
        if (m == null) throw notFound();
        return m;
    }

    private Map<String, Object> person(String id) {
        Map<String, Object> p = cat.person(Long.parseLong(id));
        if (p == null) throw notFound();
        return p;
    }

    private static List<Object> list2(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    // ---------------------------------------------------------------- lists, discover, search

    private static <U extends Comparable<? super U>> Comparator<Map<String, Object>> by(Function<Map<String, Object>, U> key) {
        return Comparator.comparing(key);
    }

    /** The app's TMDB sort_by values (popularity, release_date, original_title, vote_average; .asc or .desc), ties broken by id. */
    private static Comparator<Map<String, Object>> order(String sortBy, String region) {
        String[] s = (sortBy == null || sortBy.isEmpty() ? "popularity.desc" : sortBy).split("\\.");
        Comparator<Map<String, Object>> c;
        switch (s[0]) {
            case "release_date": c = by(m -> Catalogue.releaseIn(m, region)); break;
            case "original_title": c = by(m -> ((String) m.get("original_title")).toLowerCase(Locale.ROOT)); break;
            case "vote_average": c = by(Catalogue::rating); break;
            default: c = by(m -> dbl(m.get("popularity")));
        }
        if (s.length < 2 || !s[1].equals("asc")) c = c.reversed();
        return c.thenComparing(by(m -> num(m.get("id"))));
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> movies, Comparator<Map<String, Object>> c) {
        List<Map<String, Object>> l = new ArrayList<>(movies);
        l.sort(c);
        return l;
    }

    /** A page of movie summaries. */
    private Map<String, Object> pageOf(List<Map<String, Object>> movies, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : movies) out.add(m.containsKey("cast") ? cat.summary(m) : m);
        return page(out, page);
    }

    /** Now playing: released in the region by today, newest first. */
    private Map<String, Object> releases(String region, int page) {
        List<Map<String, Object>> l = new ArrayList<>();
        LocalDate min = null, max = null;
        for (Map<String, Object> m : cat.movies) {
            LocalDate d = Catalogue.releaseIn(m, region);
            if (d.isAfter(cat.today)) continue;
            l.add(m);
            if (min == null || d.isBefore(min)) min = d;
            if (max == null || d.isAfter(max)) max = d;
        }
        l.sort(order("release_date.desc", region));
        Map<String, Object> out = map("dates", map("maximum", String.valueOf(max), "minimum", String.valueOf(min)));
        out.putAll(pageOf(l, page));
        return out;
    }

    /** Rated by at least 50 votes, best first. */
    private Map<String, Object> topRated(int page) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : cat.movies) if (num(m.get("vote_count")) >= 50) l.add(m);
        l.sort(by(Catalogue::rating).thenComparing(by(m -> num(m.get("vote_count")))).reversed());
        return pageOf(l, page);
    }

    /** "1,2" needs all ids. */
    private static boolean matches(String spec, LongPredicate has) {
        if (spec == null || spec.trim().isEmpty()) return true;
        for (String s : spec.split(",")) if (!s.trim().isEmpty() && !has.test(Long.parseLong(s.trim()))) return false;
        return true;
    }

    private static boolean within(LocalDate d, String gte) {
        return gte == null || gte.isEmpty() || !d.isBefore(LocalDate.parse(gte.substring(0, 10)));
    }

    private static double dq(Req r, String name, double def) {
        String v = r.q(name);
        return v == null || v.isEmpty() ? def : Double.parseDouble(v);
    }

    /** The filters the app sends: with_genres, with_people, primary_release_year, primary_release_date.gte, vote_average.gte. */
    private Map<String, Object> discover(Req r, int page) {
        // Any discover filter not read below, such as with_runtime or with_original_language, is
        // ignored, while TMDB applies it. Lists are split only on commas, which means AND; TMDB
        // also takes | for OR, and a pipe here fails Long.parseLong in matches.
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : cat.movies) {
            List<Object> genres = list(m.get("genre_ids"));
            LocalDate primary = Catalogue.date(m);
            if (matches(r.q("with_genres"), g -> genres.contains((int) g))
                    && matches(r.q("with_people"), p -> cat.inCast(m, p) || cat.inCrew(m, p))
                    && (r.q("primary_release_year") == null || primary.getYear() == r.intQ("primary_release_year", 0))
                    && within(primary, r.q("primary_release_date.gte"))
                    && Catalogue.rating(m) >= dq(r, "vote_average.gte", 0))
                l.add(m);
        }
        l.sort(order(r.q("sort_by"), r.q("region")));
        return pageOf(l, page);
    }

    private static boolean contains(Object text, String query) {
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> searchMovies(Req r, int page) {
        String q = r.q("query") == null ? "" : r.q("query").trim();
        List<Map<String, Object>> l = new ArrayList<>();
        if (!q.isEmpty()) for (Map<String, Object> m : cat.movies)
            if (contains(m.get("title"), q) || contains(m.get("original_title"), q)) l.add(m);
        l.sort(order("popularity.desc", null));
        return pageOf(l, page);
    }

    private Map<String, Object> searchPeople(String query, int page) {
        String q = query == null ? "" : query.trim();
        return q.isEmpty() ? page(new ArrayList<>(), page) : pageOf(popularPeople(q), page);
    }

    /** People, most popular first, each with the three most popular movies they worked on; filtered by name if q. */
    private List<Map<String, Object>> popularPeople(String q) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> p : cat.people) {
            boolean hit = q == null || contains(p.get("name"), q);
            for (Object aka : list(p.get("also_known_as"))) hit |= contains(aka, q == null ? "" : q);
            if (hit) people.add(p);
        }
        people.sort(by((Map<String, Object> p) -> dbl(p.get("popularity"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : people) {
            long id = num(p.get("id"));
            List<Map<String, Object>> known = new ArrayList<>();
            for (Map<String, Object> m : sorted(cat.movies, order("popularity.desc", null)))
                if (known.size() < 3 && (cat.inCast(m, id) || cat.inCrew(m, id))) {
                    Map<String, Object> s = cat.summary(m);
                    s.put("media_type", "movie");
                    known.add(s);
                }
            Map<String, Object> s = cat.personSummary(p);
            s.put("known_for", known);
            out.add(s);
        }
        return out;
    }

    // ---------------------------------------------------------------- one movie

    private Map<String, Object> movieDetail(Map<String, Object> m, String append) {
        Map<String, Object> o = cat.summary(m);
        o.remove("genre_ids");
        Map<String, Object> c = m.get("collection_id") == null ? null : cat.collection(num(m.get("collection_id")));
        o.put("belongs_to_collection", c == null ? null : map("id", c.get("id"), "name", c.get("name"),
                "poster_path", c.get("poster_path"), "backdrop_path", c.get("backdrop_path")));
        o.put("genres", cat.genreObjects(m));
        for (String k : new String[]{"budget", "homepage", "imdb_id", "revenue", "runtime", "status", "tagline"}) o.put(k, m.get(k));
        // Only the movie's original language is listed, with no name or english_name. TMDB returns
        // every spoken language with both names.
        o.put("spoken_languages", list2(map("iso_639_1", m.get("original_language"))));
        if (append != null) for (String part : append.split(",")) {
            switch (part.trim()) {
                case "credits": o.put("credits", credits(m)); break;
                case "videos": o.put("videos", videos(m)); break;
                case "similar": o.put("similar", pageOf(related(m, false), 1)); break;
                case "release_dates": o.put("release_dates", releaseDates(m)); break;
                // Only credits, videos, similar and release_dates are appended. Other
                // append_to_response parts TMDB supports, such as images, reviews or
                // recommendations, are silently dropped.
                default: break;
            }
        }
        return o;
    }

    private static String creditId(long movieId, long personId, int job) {
        return hex(movieId * 100000 + personId * 10 + job, 24);
    }

    private Map<String, Object> credits(Map<String, Object> m) {
        long id = num(m.get("id"));
        List<Map<String, Object>> cast = new ArrayList<>(), crew = new ArrayList<>();
        List<Map<String, Object>> entries = list(m.get("cast"));
        for (int i = 0; i < entries.size(); i++) {
            Map<String, Object> e = entries.get(i), p = cat.personSummary(cat.person(num(e.get("id"))));
            p.putAll(map("cast_id", i * 3 + 1, "character", e.get("character"), "credit_id", creditId(id, num(e.get("id")), 0), "order", i));
            cast.add(p);
        }
        entries = list(m.get("crew"));
        for (int i = 0; i < entries.size(); i++) {
            Map<String, Object> e = entries.get(i), p = cat.personSummary(cat.person(num(e.get("id"))));
            p.putAll(map("credit_id", creditId(id, num(e.get("id")), i + 1), "department", e.get("department"), "job", e.get("job")));
            crew.add(p);
        }
        return map("id", id, "cast", cast, "crew", crew);
    }

    private Map<String, Object> reviews(Map<String, Object> m, int page) {
        long id = num(m.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> all = list(m.get("reviews"));
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> e = all.get(i);
            String rid = hex(id * 1000 + i, 24);
            out.add(map("author", e.get("author"), "author_details", map("name", "", "username", e.get("author"),
                    "avatar_path", null, "rating", e.get("rating")), "content", e.get("content"),
                    "created_at", e.get("created_at"), "id", rid, "updated_at", e.get("created_at"),
                    "url", "https://www.themoviedb.org/review/" + rid));
        }
        Map<String, Object> o = map("id", id);
        o.putAll(page(out, page));
        return o;
    }

    /** Similar: other movies sharing genres, most shared then most popular. Recommendations also count shared
     *  cast and the same collection, best rated first among equals. */
    private List<Map<String, Object>> related(Map<String, Object> m, boolean recommend) {
        Map<Map<String, Object>, Integer> score = new LinkedHashMap<>();
        for (Map<String, Object> o : cat.movies) {
            if (o == m) continue;
            int s = 0;
            for (Object g : list(o.get("genre_ids"))) if (list(m.get("genre_ids")).contains(g)) s += recommend ? 2 : 1;
            if (recommend) {
                for (Map<String, Object> c : StubServers.<Map<String, Object>>list(o.get("cast")))
                    if (cat.inCast(m, num(c.get("id")))) s++;
                if (m.get("collection_id") != null && m.get("collection_id").equals(o.get("collection_id"))) s += 3;
            }
            if (s > 0) score.put(o, s);
        }
        List<Map<String, Object>> l = new ArrayList<>(score.keySet());
        l.sort(by((Map<String, Object> o) -> score.get(o))
                .thenComparing(recommend ? by(Catalogue::rating) : by(o -> dbl(o.get("popularity")))).reversed()
                .thenComparing(by(o -> num(o.get("id")))));
        return l;
    }

    private static Map<String, Object> image(String path, int w, int h, String lang) {
        // Every image gets the fixed vote_average 5.3 and vote_count 2. TMDB reports each image's
        // own votes.
        return map("aspect_ratio", Math.round(w * 1000.0 / h) / 1000.0, "height", h, "iso_639_1", lang,
                "file_path", path, "vote_average", 5.3, "vote_count", 2, "width", w);
    }

    /** Images; the first poster is English, the rest carry no language. */
    private static Map<String, Object> images(Map<String, Object> m) {
        List<Map<String, Object>> posters = new ArrayList<>(), backdrops = new ArrayList<>();
        for (Object p : list(m.get("posters"))) posters.add(image((String) p, 500, 750, posters.isEmpty() ? "en" : null));
        for (Object p : list(m.get("backdrops"))) backdrops.add(image((String) p, 1280, 720, null));
        // logos is always empty here, whereas TMDB lists a movie's logo images.
        return map("id", m.get("id"), "backdrops", backdrops, "logos", new ArrayList<>(), "posters", posters);
    }

    private static Map<String, Object> videos(Map<String, Object> m) {
        // Each video gets the fixed values size 1080, official true and iso 639-1/3166-1 en/US.
        // published_at is made up as the release date minus 60 days, plus one day per earlier
        // video: for the second video, minus 59 days.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : StubServers.<Map<String, Object>>list(m.get("videos")))
            out.add(map("iso_639_1", "en", "iso_3166_1", "US", "name", v.get("name"), "key", v.get("key"),
                    "site", v.get("site"), "size", 1080, "type", v.get("type"), "official", true,
                    "published_at", Catalogue.date(m).minusDays(60 - out.size()) + "T16:00:00.000Z",
                    "id", hex(num(m.get("id")) * 10 + out.size(), 24)));
        return map("id", m.get("id"), "results", out);
    }

    private static Map<String, Object> releaseDates(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : obj(m.get("release_dates")).entrySet()) {
            List<Map<String, Object>> dates = new ArrayList<>();
            // descriptors is always empty and iso_639_1 and note are always empty strings, unlike
            // TMDB, which fills them from its release data.
            for (Map<String, Object> d : StubServers.<Map<String, Object>>list(e.getValue()))
                dates.add(map("certification", d.get("certification"), "descriptors", new ArrayList<>(), "iso_639_1", "",
                        "note", "", "release_date", d.get("release_date"), "type", d.get("type")));
            out.add(map("iso_3166_1", e.getKey(), "release_dates", dates));
        }
        return map("id", m.get("id"), "results", out);
    }

    private Map<String, Object> collection(long id) {
        Map<String, Object> c = cat.collection(id);
        if (c == null) throw notFound();
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map<String, Object> m : cat.movies) if (m.get("collection_id") != null && num(m.get("collection_id")) == id) parts.add(m);
        parts.sort(by(Catalogue::date));
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.put("parts", pageOf(parts, 1).get("results"));
        return o;
    }

    // ---------------------------------------------------------------- people

    private Map<String, Object> personDetail(Map<String, Object> p, String append) {
        Map<String, Object> o = map("adult", false, "also_known_as", p.get("also_known_as"));
        for (String k : new String[]{"biography", "birthday", "deathday", "gender", "homepage", "id", "imdb_id"}) o.put(k, p.get(k));
        o.put("known_for_department", cat.department(num(p.get("id"))));
        for (String k : new String[]{"name", "place_of_birth", "popularity", "profile_path"}) o.put(k, p.get(k));
        if (append != null) for (String part : append.split(",")) {
            switch (part.trim()) {
                case "images": o.put("images", personImages(p)); break;
                // images is the only part appended to a person. TMDB also appends parts such as
                // movie_credits or external_ids, which are dropped here.
                default: break;
            }
        }
        return o;
    }

    private static Map<String, Object> personExternalIds(Map<String, Object> p) {
        Map<String, Object> o = map("id", p.get("id"));
        o.putAll(obj(p.get("external_ids")));
        return o;
    }

    private static Map<String, Object> personImages(Map<String, Object> p) {
        List<Map<String, Object>> profiles = new ArrayList<>();
        for (Object path : list(p.get("images"))) profiles.add(image((String) path, 500, 750, null));
        return map("id", p.get("id"), "profiles", profiles);
    }

    private Map<String, Object> movieCredits(Map<String, Object> p) {
        long pid = num(p.get("id"));
        List<Map<String, Object>> cast = new ArrayList<>(), crew = new ArrayList<>();
        for (Map<String, Object> m : cat.movies) {
            List<Map<String, Object>> entries = list(m.get("cast"));
            for (int i = 0; i < entries.size(); i++) if (num(entries.get(i).get("id")) == pid) {
                Map<String, Object> s = cat.summary(m);
                s.putAll(map("character", entries.get(i).get("character"), "credit_id", creditId(num(m.get("id")), pid, 0), "order", i));
                cast.add(s);
            }
            entries = list(m.get("crew"));
            for (int i = 0; i < entries.size(); i++) if (num(entries.get(i).get("id")) == pid) {
                Map<String, Object> s = cat.summary(m);
                s.putAll(map("credit_id", creditId(num(m.get("id")), pid, i + 1), "department", entries.get(i).get("department"),
                        "job", entries.get(i).get("job")));
                crew.add(s);
            }
        }
        return map("id", pid, "cast", cast, "crew", crew);
    }

    private Map<String, Object> taggedImages(Map<String, Object> p, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : StubServers.<Map<String, Object>>list(p.get("tagged_images"))) {
            Map<String, Object> i = image((String) t.get("file_path"), 1920, 1080, null);
            i.putAll(map("aspect_ratio", t.get("aspect_ratio"), "id", hex(num(p.get("id")) * 100 + out.size(), 24),
                    "image_type", t.get("image_type"), "media_type", "movie", "media", cat.summary(num(t.get("movie_id")))));
            out.add(i);
        }
        Map<String, Object> o = map("id", p.get("id"));
        o.putAll(page(out, page));
        return o;
    }

    // ---------------------------------------------------------------- authentication, account, ratings

    private static String expires(int minutes) {
        return ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(minutes).format(EXPIRES);
    }

    private Map<String, Object> newRequestToken() {
        String token = random(40);
        // The token never expires in this stub and stays valid until newSession uses it, although
        // expires_at says 60 minutes. TMDB rejects an unused token after that time.
        requestTokens.put(token, "");
        return map("success", true, "expires_at", expires(60), "request_token", token);
    }

    /** The approval page of the TMDB web site. */
    void approve(String token, String user) {
        if (requestTokens.containsKey(token)) requestTokens.put(token, user);
    }

    /** A request token issued here becomes a session once, and only after it was approved. */
    private Map<String, Object> newSession(String token) {
        if (!requestTokens.containsKey(token))
            throw new TmdbError(401, 33, "Invalid request token: The request token is either expired or invalid.");
        if (requestTokens.get(token).isEmpty()) throw new TmdbError(401, 17, "Session denied.");
        String sessionId = random(40);
        sessions.put(sessionId, requestTokens.remove(token));
        return map("success", true, "session_id", sessionId);
    }

    private Map<String, Object> newGuestSession() {
        String id = random(32);
        guestSessions.add(id);
        // Guest session ids are kept for the life of the process. TMDB discards one that is not
        // used within its expiry time.
        return map("success", true, "guest_session_id", id, "expires_at", expires(24 * 60));
    }

    private static TmdbError denied() {
        return new TmdbError(401, 3, "Authentication failed: You do not have permissions to access the service.");
    }

    private String user(Req r) {
        String user = r.q("session_id") == null ? null : sessions.get(r.q("session_id"));
        if (user == null) throw denied();
        return user;
    }

    private static Map<String, Object> account(String user) throws Exception {
        StringBuilder md5 = new StringBuilder();
        // The account id is derived from the user name's hash, masked to 23 bits plus one, so it
        // always lies between 1 and 8388608. TMDB returns the account's own stored id, not one
        // computed from the name.
        for (byte b : MessageDigest.getInstance("MD5").digest(user.getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02x", b));
        return map("avatar", map("gravatar", map("hash", md5.toString()), "tmdb", map("avatar_path", null)),
                "id", (user.hashCode() & 0x7fffff) + 1, "iso_639_1", "en", "iso_3166_1", "US", "name", "",
                "include_adult", false, "username", user);
    }

    /** Whose ratings: the guest session of guest_session_id. */
    private String rater(Req r) {
        // Ratings can only be made with a guest_session_id; a request carrying a session_id alone
        // is denied with code 3. TMDB also accepts a user session_id for rating a movie.
        String guest = r.q("guest_session_id");
        if (guest == null || !guestSessions.contains(guest)) throw denied();
        return "guest:" + guest;
    }

    private Map<String, Object> rate(Req r, Map<String, Object> m) throws Exception {
        String owner = rater(r);
        double v = dbl(r.jsonBody().get("value"));
        if (v < 0.5) throw new TmdbError(400, 18, "Value too low: Value must be greater than 0.0.");
        if (v > 10) throw new TmdbError(400, 18, "Value too high: Value must be less than, or equal to 10.0.");
        if (v * 2 != Math.floor(v * 2)) throw new TmdbError(400, 18, "Value invalid: Values must be a multiple of 0.50.");
        Map<Long, double[]> mine = ratings.computeIfAbsent(owner, k -> new ConcurrentHashMap<>());
        double[] old = mine.get(num(m.get("id")));
        mine.put(num(m.get("id")), new double[]{v, old != null ? old[1] : ratingOrder.incrementAndGet()});
        return old == null ? map("success", true, "status_code", 1, "status_message", "Success.")
                : map("success", true, "status_code", 12, "status_message", "The item/record was updated successfully.");
    }

    private Map<String, Object> unrate(Req r, Map<String, Object> m) {
        Map<Long, double[]> mine = ratings.get(rater(r));
        if (mine != null) mine.remove(num(m.get("id")));
        return map("success", true, "status_code", 13, "status_message", "The item/record was deleted successfully.");
    }

    /** Rated movies with their "rating", in rating order. */
    private Map<String, Object> rated(String owner, int page) {
        Map<Long, double[]> mine = ratings.getOrDefault(owner, new ConcurrentHashMap<>());
        List<Map.Entry<Long, double[]>> entries = new ArrayList<>(mine.entrySet());
        entries.sort(Comparator.comparingDouble(e -> e.getValue()[1]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : entries) {
            Map<String, Object> s = cat.summary(e.getKey());
            s.put("rating", e.getValue()[0]);
            out.add(s);
        }
        return page(out, page);
    }

    // ---------------------------------------------------------------- www.themoviedb.org and www.omdbapi.com

    /** /authenticate/{token}: approves the token for "stub_viewer" and follows redirect_to. */
    void website(Req r) throws Exception {
        String token = r.path.startsWith("/authenticate/") ? r.path.substring("/authenticate/".length()) : "";
        if (!requestTokens.containsKey(token)) {
            r.send(404, "text/html", "<h1>Invalid request token</h1>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The token is approved at once for the fixed user stub_viewer, with no login page. TMDB
        // makes the user sign in and press approve first.
        approve(token, "stub_viewer");
        String back = r.q("redirect_to");
        if (back != null) r.redirect(back + (back.contains("?") ? "&" : "?") + "request_token=" + token + "&approved=true");
        else r.send(200, "text/html", "<h1>Approved</h1>".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * OMDb by IMDb id (i=); ratings derived from the catalogue's vote average (a fixed, per-movie offset
     * for each source). Needs apikey=, like the real one; tomatoes=true adds tomatoURL.
     */
    void omdb(Req r) throws Exception {
        if (r.q("apikey") == null || r.q("apikey").isEmpty()) {
            r.json(401, map("Response", "False", "Error", "No API key provided."));
            return;
        }
        // Lookups work only by i=; there is no t= title or s= search as OMDb offers, so those
        // requests get Incorrect IMDb ID.
        Map<String, Object> m = null;
        for (Map<String, Object> c : cat.movies)
            if (r.q("i") != null && r.q("i").equals(c.get("imdb_id"))) m = c;
        if (m == null) {
            r.json(200, map("Response", "False", "Error", "Incorrect IMDb ID."));
            return;
        }
        long id = num(m.get("id")), h = (id * 2654435761L) & 0xffff;
        double va = Catalogue.rating(m);
        boolean rated = num(m.get("vote_count")) > 0;
        String imdb = String.format(Locale.ROOT, "%.1f", Math.max(1, Math.min(10, va + (h % 7 - 3) / 10.0)));
        long rt = Math.max(0, Math.min(100, Math.round(va * 10 + h % 21 - 10)));
        long meta = Math.max(0, Math.min(100, Math.round(va * 10 - 8 + h % 15)));
        List<Object> ratingsOut = rated ? list2(map("Source", "Internet Movie Database", "Value", imdb + "/10"),
                map("Source", "Rotten Tomatoes", "Value", rt + "%"), map("Source", "Metacritic", "Value", meta + "/100")) : list2();
        List<String> genres = new ArrayList<>(), actors = new ArrayList<>();
        for (Map<String, Object> g : cat.genreObjects(m)) genres.add((String) g.get("name"));
        for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("cast")))
            if (actors.size() < 3) actors.add((String) cat.person(num(c.get("id"))).get("name"));
        String director = "N/A";
        for (Map<String, Object> c : StubServers.<Map<String, Object>>list(m.get("crew")))
            if ("Director".equals(c.get("job"))) director = (String) cat.person(num(c.get("id"))).get("name");
        List<Map<String, Object>> us = list(obj(m.get("release_dates")).get("US"));
        Map<String, Object> o = map("Title", m.get("title"), "Year", String.valueOf(Catalogue.date(m).getYear()),
                "Rated", us.isEmpty() ? "N/A" : us.get(0).get("certification"),
                "Released", Catalogue.date(m).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                "Runtime", num(m.get("runtime")) > 0 ? m.get("runtime") + " min" : "N/A", "Genre", String.join(", ", genres),
                "Director", director, "Actors", String.join(", ", actors), "Plot", m.get("overview"),
                "Language", m.get("original_language"), "Poster", "https://image.tmdb.org/t/p/w500" + m.get("poster_path"),
                "Ratings", ratingsOut, "Metascore", rated ? String.valueOf(meta) : "N/A", "imdbRating", rated ? imdb : "N/A",
                "imdbVotes", rated ? String.format(Locale.US, "%,d", num(m.get("vote_count")) * 3) : "N/A",
                "imdbID", m.get("imdb_id"), "Type", "movie");
        if ("true".equals(r.q("tomatoes"))) {
            o.put("tomatoMeter", rated ? String.valueOf(rt) : "N/A");
            o.put("tomatoURL", "https://www.rottentomatoes.com/m/" + ((String) m.get("title")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"));
        }
        o.put("Response", "True");
        r.json(200, o);
    }
}
