/*
 * STAND-IN (tests and local runs only): replacement for the app's own backend, the 29 routes of CinephilesService
 * (https://api.filmhub.example/v1.svc/), its avatar upload (https://filmhub.example/upload/avatar, multipart) and the
 * host that serves the uploaded avatars and banner pictures (https://media-host.example/).
 * Every API answer is the envelope {status, data, message}; failures are status:false with a message (HTTP 200).
 * Users register and log in by email and password and are known afterwards by their token (USER_TOKEN header).
 * Each user has the system lists Favorite and WatchList plus their own lists; public lists can be followed.
 * State lives in memory, seeded from stubs/servers/data/backend-seed.json.
 */
package com.ixridor.stubs;

import static com.ixridor.stubs.StubServers.JSON;
import static com.ixridor.stubs.StubServers.list;
import static com.ixridor.stubs.StubServers.map;
import static com.ixridor.stubs.StubServers.num;
import static com.ixridor.stubs.StubServers.page;
import static com.ixridor.stubs.StubServers.random;

import com.ixridor.stubs.StubServers.Req;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the API, avatar upload and media routes from users and lists held in memory, seeded once
 * from the JSON file, so every change is lost when the process ends. The api, web and media
 * methods are synchronized on the one instance. Each API call is keyed by its method plus its
 * path, with numeric segments replaced by {} and the last number kept as the id. Passwords are
 * stored and compared exactly as given. Tokens are random strings set once when the user is
 * created, and no route here changes or ends them.
 */
final class BackendStub {
    private static final Pattern PART_NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""),
            FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final String FAVORITE = "Favorite", WATCHLIST = "WatchList";

    static final class User {
        long id;
        String name, email, password, gender, birthday, avatar, token, guestSessionId;
        boolean verified;
        final Set<Long> following = new LinkedHashSet<>();
    }

    static final class UList {
        long id;
        User owner;
        String name, description, tag, poster, backdrop;
        boolean isPublic, featured, system;
        final List<Long> movies = new ArrayList<>();
    }

    /** A failure answered as status:false with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final Catalogue cat;
    private final List<User> users = new ArrayList<>();
    private final Map<Long, UList> lists = new LinkedHashMap<>();
    private final List<Map<String, Object>> banners;
    private final Map<String, byte[]> media = new HashMap<>();
    private long nextUserId = 1, nextListId = 1;

    @SuppressWarnings("unchecked")
    BackendStub(Catalogue cat, File seed) throws Exception {
        this.cat = cat;
        Map<String, Object> root = JSON.readValue(seed, Map.class);
        for (Map<String, Object> s : StubServers.<Map<String, Object>>list(root.get("users"))) {
            User u = newUser((String) s.get("name"), (String) s.get("email"), (String) s.get("password"), null);
            u.verified = Boolean.TRUE.equals(s.get("email_verified"));
            for (Object id : list(s.get("favorites"))) system(u, FAVORITE).movies.add(num(id));
            for (Object id : list(s.get("watchlist"))) system(u, WATCHLIST).movies.add(num(id));
        }
        for (Map<String, Object> s : StubServers.<Map<String, Object>>list(root.get("lists"))) {
            UList l = newList(byEmail((String) s.get("owner")), (String) s.get("name"), null, false);
            l.description = (String) s.get("description");
            l.isPublic = Boolean.TRUE.equals(s.get("public"));
            l.featured = Boolean.TRUE.equals(s.get("featured"));
            for (Object id : list(s.get("movie_ids"))) l.movies.add(num(id));
        }
        banners = list(root.get("banners"));
    }

    // ---------------------------------------------------------------- api.filmhub.example/v1.svc/

    synchronized void api(Req r) throws Exception {
        if (!r.path.startsWith("/v1.svc/")) {
            r.json(404, envelope(false, null, "Not found."));
            return;
        }
        long id = 0;
        StringBuilder key = new StringBuilder(r.method).append(' ');
        for (String seg : r.path.substring("/v1.svc/".length()).split("/")) {
            if (seg.isEmpty()) continue;
            boolean number = seg.matches("\\d+");
            if (number) id = Long.parseLong(seg);
            key.append(key.charAt(key.length() - 1) == ' ' ? "" : "/").append(number ? "{}" : seg);
        }
        Object out;
        try {
            // Any non-empty API_KEY is accepted in this stub; the value itself is never compared
            // with anything.
            if (r.header("API_KEY") == null || r.header("API_KEY").isEmpty()) throw new Fail("Missing API key.");
            out = route(key.toString(), id, r);
        } catch (Fail f) {
            out = envelope(false, null, f.getMessage());
        }
        if (out == null) r.json(404, envelope(false, null, "Not found."));
        else r.json(200, out);
    }

    private Object route(String key, long id, Req r) throws Exception {
        switch (key) {  // no sign-in needed
            case "POST user/login": return ok(login(r.jsonBody()));
            case "POST user/register": return ok(register(r.jsonBody()));
            // This stub only checks that the email is registered and then answers true; it sends
            // no reset mail.
            case "POST user/forgot_password": byEmailOrFail(r.q("email")); return ok(true);
            case "GET banners": return ok(banners(r.q("region"), "true".equals(r.q("IncludeNonPublished"))));
            case "GET list/public/featured": return ok(publicLists(null, r.intQ("page", 1)));
            case "GET list/public/search": return ok(publicLists(r.q("query") == null ? "" : r.q("query"), r.intQ("page", 1)));
            case "GET list/public/{}": return ok(full(publicList(id)));
            default: break;
        }
        User u = signedIn(r.header("USER_TOKEN"));
        Map<String, Object> b = r.method.equals("POST") ? r.jsonBody() : new HashMap<>();
        switch (key) {
            case "GET user": return ok(userJson(u));
            case "POST user/update":
                u.name = required(b.get("name"), "Please enter your name.");
                u.gender = (String) b.get("gender");
                u.birthday = (String) b.get("birthday");
                return ok(true);
            case "POST user/update/password":
                if (!u.password.equals(b.get("old_password"))) throw new Fail("Your current password is wrong.");
                u.password = required(b.get("password"), "Please enter a new password.");
                return ok(true);
            case "POST user/update/email": {
                if (!u.password.equals(b.get("password"))) throw new Fail("Your password is wrong.");
                String email = required(b.get("email"), "Please enter a valid email.");
                if (!email.contains("@")) throw new Fail("Please enter a valid email.");
                User other = byEmail(email);
                if (other != null && other != u) throw new Fail("This email is already registered.");
                u.email = email;
                u.verified = false;
                return ok(true);
            }
            // This stub answers true for an unverified user without sending anything. Only the
            // seed ever sets verified to true, since both register and the email change leave it
            // false.
            case "POST user/resend_verification":
                if (u.verified) throw new Fail("Your email is already verified.");
                return ok(true);
            case "POST user/update/guest_session": u.guestSessionId = (String) b.get("guest_session_id"); return ok(true);
            case "GET list": {
                List<Object> out = new ArrayList<>();
                for (UList l : lists.values()) if (l.owner == u) out.add(shortJson(l));
                return ok(out);
            }
            case "GET list/favorites": return ok(full(system(u, FAVORITE)));
            case "GET list/watchlist": return ok(full(system(u, WATCHLIST)));
            case "GET list/{}": return ok(full(own(u, id)));
            case "GET list/public/following": {
                List<Object> out = new ArrayList<>();
                for (long f : u.following) out.add(shortJson(lists.get(f)));
                return ok(page(out, r.intQ("page", 1)));
            }
            case "POST list/favorites/update": return ok(change(system(u, FAVORITE), b, Boolean.TRUE.equals(b.get("favorite"))));
            case "POST list/watchlist/update": return ok(change(system(u, WATCHLIST), b, Boolean.TRUE.equals(b.get("watchlist"))));
            case "POST list/{}/add": return ok(change(own(u, id), b, true));
            case "POST list/{}/remove": return ok(change(own(u, id), b, false));
            case "POST list/{}/move": {
                UList l = own(u, id);
                Long movie = num(b.get("movie_id"));
                if (!l.movies.remove(movie)) throw new Fail("The movie is not in this list.");
                l.movies.add((int) Math.max(0, Math.min(l.movies.size(), num(b.get("position")) - 1)), movie);  // position is one-based
                return ok(true);
            }
            case "POST list/public/{}/follow": u.following.add(publicList(id).id); return ok(true);
            case "POST list/public/{}/unfollow": u.following.remove(id); return ok(true);
            case "POST list/create": {
                UList l = newList(u, required(b.get("name"), "Please enter a list name."), null, false);
                edit(l, b);
                return ok(shortJson(l));
            }
            case "POST list/{}/update": {
                UList l = own(u, id);
                if (l.system) throw new Fail("This list cannot be changed.");
                l.name = required(b.get("name"), "Please enter a list name.");
                edit(l, b);
                return ok(shortJson(l));
            }
            case "POST list/{}/delete": {
                if (own(u, id).system) throw new Fail("This list cannot be deleted.");
                lists.remove(id);
                for (User x : users) x.following.remove(id);
                return ok(true);
            }
            default: return null;
        }
    }

    private static Map<String, Object> envelope(boolean status, Object data, String message) {
        return map("status", status, "data", data, "message", message);
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(true, data, "OK");
    }

    private static String required(Object value, String message) {
        if (value == null || value.toString().trim().isEmpty()) throw new Fail(message);
        return value.toString().trim();
    }

    // ---------------------------------------------------------------- users

    private User newUser(String name, String email, String password, String guestSessionId) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email;
        u.password = password;
        u.token = random(40);
        u.guestSessionId = guestSessionId;
        users.add(u);
        newList(u, "Favorites", FAVORITE, true);
        newList(u, "Watchlist", WATCHLIST, true);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    private User byEmailOrFail(String email) {
        User u = byEmail(email);
        if (u == null) throw new Fail("No account is registered with this email.");
        return u;
    }

    private User signedIn(String token) {
        for (User u : users) if (u.token.equals(token)) return u;
        throw new Fail("Please sign in first.");
    }

    private Map<String, Object> login(Map<String, Object> b) {
        User u = byEmailOrFail((String) b.get("email"));
        if (!u.password.equals(b.get("password"))) throw new Fail("Wrong email or password.");
        return userJson(u);
    }

    private Map<String, Object> register(Map<String, Object> b) {
        String name = required(b.get("name"), "Please enter your name.");
        String email = required(b.get("email"), "Please enter a valid email.");
        String password = required(b.get("password"), "Please enter a password.");
        if (!email.contains("@")) throw new Fail("Please enter a valid email.");
        if (byEmail(email) != null) throw new Fail("This email is already registered.");
        return userJson(newUser(name, email, password, (String) b.get("guest_session_id")));
    }

    private static Map<String, Object> userJson(User u) {
        return map("name", u.name, "email", u.email, "gender", u.gender, "birthday", u.birthday, "avatar", u.avatar,
                "email_verified", u.verified, "token", u.token, "guest_session_id", u.guestSessionId, "ads_disabled", false);
    }

    private List<Map<String, Object>> banners(String region, boolean includeNonPublished) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : banners)
            if ((b.get("region").equals("*") || ((String) b.get("region")).equalsIgnoreCase(region))
                    && (includeNonPublished || Boolean.TRUE.equals(b.get("published"))))
                out.add(map("banner_id", b.get("banner_id"), "banner_image", b.get("banner_image"), "url", b.get("url")));
        return out;
    }

    // ---------------------------------------------------------------- lists

    private UList newList(User owner, String name, String tag, boolean system) {
        UList l = new UList();
        l.id = nextListId++;
        l.owner = owner;
        l.name = name;
        l.tag = tag;
        l.system = system;
        lists.put(l.id, l);
        return l;
    }

    private UList system(User u, String tag) {
        for (UList l : lists.values()) if (l.owner == u && tag.equals(l.tag)) return l;
        throw new Fail("List not found.");
    }

    private UList own(User u, long id) {
        UList l = lists.get(id);
        if (l == null || l.owner != u) throw new Fail("List not found.");
        return l;
    }

    private UList publicList(long id) {
        UList l = lists.get(id);
        if (l == null || !l.isPublic) throw new Fail("List not found.");
        return l;
    }

    private static void edit(UList l, Map<String, Object> b) {
        if (b.get("description") != null) l.description = (String) b.get("description");
        if (b.get("poster_path") != null) l.poster = (String) b.get("poster_path");
        if (b.get("backdrop_path") != null) l.backdrop = (String) b.get("backdrop_path");
    }

    /** Adds (at the end) or removes the body's movie_id list. */
    private static boolean change(UList l, Map<String, Object> b, boolean add) {
        for (Object o : list(b.get("movie_id"))) {
            Long id = num(o);
            if (!add) l.movies.remove(id);
            else if (!l.movies.contains(id)) l.movies.add(id);
        }
        return true;
    }

    private int followers(UList l) {
        int n = 0;
        for (User u : users) if (u.following.contains(l.id)) n++;
        return n;
    }

    /** Featured public lists (query null), most followed first, or public lists whose name or description match. */
    private Map<String, Object> publicLists(String query, int page) {
        List<UList> found = new ArrayList<>();
        String q = query == null ? null : query.trim().toLowerCase(Locale.ROOT);
        for (UList l : lists.values())
            if (l.isPublic && (q == null ? l.featured : !q.isEmpty()
                    && (l.name + "\n" + l.description).toLowerCase(Locale.ROOT).contains(q)))
                found.add(l);
        found.sort(Comparator.comparingInt((UList l) -> -followers(l)).thenComparingLong(l -> l.id));
        List<Object> out = new ArrayList<>();
        for (UList l : found) out.add(shortJson(l));
        return page(out, page);
    }

    private String picture(UList l, String own, String key) {
        if (own != null || l.movies.isEmpty()) return own;
        Map<String, Object> m = cat.movie(l.movies.get(0));
        return m == null ? null : (String) m.get(key);
    }

    private Map<String, Object> shortJson(UList l) {
        return map("id", l.id, "name", l.name, "public", l.isPublic, "tag", l.tag,
                "poster_path", picture(l, l.poster, "poster_path"), "backdrop_path", picture(l, l.backdrop, "backdrop_path"),
                "system_generated", l.system, "movie_ids", new ArrayList<>(l.movies), "description", l.description,
                "owner", l.owner.name, "followers", followers(l));
    }

    private Map<String, Object> full(UList l) {
        List<Object> movies = new ArrayList<>();
        for (long id : l.movies) movies.add(cat.summary(id));
        return map("id", l.id, "name", l.name, "tag", l.tag, "description", l.description,
                "poster_path", picture(l, l.poster, "poster_path"), "backdrop_path", picture(l, l.backdrop, "backdrop_path"),
                "system_generated", l.system, "public", l.isPublic, "movies", movies);
    }

    // ---------------------------------------------------------------- filmhub.example and media-host.example

    /** POST /upload/avatar (multipart: userToken, file) stores the picture and answers its media-host path. */
    synchronized void web(Req r) throws Exception {
        if (!(r.method.equals("POST") && r.path.equals("/upload/avatar"))) {
            r.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        try {
            Map<String, Object[]> parts = multipart(r);
            Object[] token = parts.get("userToken");
            User u = signedIn(token != null ? new String((byte[]) token[1], StandardCharsets.UTF_8).trim() : r.header("USER_TOKEN"));
            Object[] file = null;
            for (Object[] p : parts.values()) if (p[0] != null) file = p;
            if (file == null || ((byte[]) file[1]).length == 0) throw new Fail("No picture received.");
            String ext = ((String) file[0]).replaceAll("^.*\\.", "").toLowerCase(Locale.ROOT);
            String path = "avatars/" + u.id + "-" + random(12) + "." + (ext.matches("png|jpe?g|webp|gif") ? ext : "jpg");
            media.put(path, (byte[]) file[1]);
            u.avatar = path;
            out = ok(path);
        } catch (Fail f) {
            out = envelope(false, null, f.getMessage());
        }
        r.json(200, out);
    }

    /** Part name -> {file name or null, bytes}. */
    private static Map<String, Object[]> multipart(Req r) throws Exception {
        Map<String, Object[]> out = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return out;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replaceAll("[\";].*$|^\"", "");
        String body = new String(r.body(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = PART_NAME.matcher(head), file = FILE_NAME.matcher(head);
            if (name.find())
                out.put(name.group(1), new Object[]{file.find() ? file.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return out;
    }

    /** Uploaded avatars as stored; any other path (banners) a plain PNG. */
    synchronized void media(Req r) throws Exception {
        String path = r.path.substring(1);
        byte[] stored = media.get(path);
        if (stored != null)
            r.send(200, path.endsWith(".png") ? "image/png" : path.endsWith(".webp") ? "image/webp"
                    : path.endsWith(".gif") ? "image/gif" : "image/jpeg", stored);
        else if (path.startsWith("avatars/")) r.send(404, "text/plain", "no such avatar".getBytes(StandardCharsets.UTF_8));
        else r.send(200, "image/png", Images.png(96, 54, path.hashCode()));
    }
}
