// Stand-in for the app's web API, which can't be had here: a small HTTP server on 127.0.0.1 that answers
// every endpoint the app calls (under api/v1/ for the current screens and api/v5/ for the older Java screens,
// with the app's Basic-auth credentials from Keys), computing each answer from the data set
// stubs/standin/api-data.json and the request (lookup, country filter, search, paging, bulk lookup) and drawing
// plain placeholder PNGs for the images. Not part of the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.renmetro.fodmap.Keys.Keys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start it with {@link #start(int)} (port 0 = any free port) or {@link #main(String[])}, then point the
 * app's apiBaseUrl at {@link #baseUrl()}. The data file is named by the system property
 * {@code standin.data} (default {@code stubs/standin/api-data.json}, relative to the working directory).
 *
 * <p>Paging: pages start at 0, as the app sends them. Every page-URL getter defaults to page 0
 * ({@code Category.getFoodListURL(pageNumber: Int = 0)}, Category.kt:41; CertifiedManufacturer.kt:117;
 * Country.kt:23; {@code FoodAPIConnector.getNewFoodList(pageNumber: Int = 0)}, FoodAPIConnector.kt:44)
 * and the list "base" URLs are cut from the page-0 URL. Page n holds items [n*size, (n+1)*size); a page
 * out of range answers an empty list with the true totalPages and totalItems, and pageNumber = n.
 */
public final class ApiStandIn {
    /** Where the tutorials' pictures are answered: the setting fodmap.tutorialImagesBaseUrl points there. */
    public static final String TUTORIAL_IMAGES = "/tutorial-images/android/";
    private static final Set<String> LANGUAGES = Set.of("en", "de", "es", "fr", "it", "ja", "no", "nb");
    /** The older API's recipe types, in the order the older screens page them. */
    private static final List<String> RECIPE_TYPES = List.of("Breakfast", "Lunch", "Dinner", "Dessert", "Snacks");
    /** The older API's image paths <kind>/{image,thumb}/<id> -> the kind of image registered below. */
    private static final Map<String, String> OLDER_IMAGES = Map.of("food", "food/imageid", "category", "category/CategoryId",
            "certified-manufacturer", "certified-manufacturer/cmid", "recipe", "recipe_version_two/recipe_image");
    private static ApiStandIn shared;
    private static final Gson GSON = new Gson();

    /** The Authorization header that a request must carry. */
    private final String auth;
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<JsonObject> countries = new ArrayList<>(), categories = new ArrayList<>(),
            foods = new ArrayList<>(), recipeCategories = new ArrayList<>(), recipes = new ArrayList<>();
    private final Map<String, JsonObject> manufacturers = new LinkedHashMap<>(), foodById = new HashMap<>(),
            recipeById = new HashMap<>(), olderManufacturers = new HashMap<>();
    /** food id -> category id, recipe uuid -> sub-category id (kept out of the answers). */
    private final Map<String, String> foodCategory = new HashMap<>(), recipeSubcategory = new HashMap<>();
    /** For the older API only: food id -> food sub-category id, recipe uuid -> recipe_id and -> type. */
    private final Map<String, String> foodSubcategory = new HashMap<>(), recipeNumber = new HashMap<>(),
            recipeType = new HashMap<>();
    /** The foods' sub-categories, in the data's order, and each category's. */
    private final List<JsonObject> foodSubcategories = new ArrayList<>();
    private final Map<String, JsonArray> categorySubcategories = new HashMap<>();
    /** "category/CategoryId", "food/imageid", "food/flag-image", ... -> the ids that have an image. */
    private final Map<String, Set<String>> imageIds = new HashMap<>();

    /** An answer other than 200. */
    private static final class Status extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Status(int code, String message) { super(message); this.code = code; }
    }

    public static ApiStandIn start(int port) {
        return start(port, Keys.USERNAME, Keys.PASSWORD);
    }

    /** The stand-in on this port, started on the first call and kept running for the rest of the JVM. */
    public static synchronized ApiStandIn startShared(int port) {
        if (shared == null) shared = start(port);
        return shared;
    }

    /** A stand-in that asks for other credentials than the app's. */
    public static ApiStandIn start(int port, String username, String password) {
        Path file = Path.of(System.getProperty("standin.data", "stubs/standin/api-data.json"));
        try {
            return new ApiStandIn(JsonParser.parseString(Files.readString(file, UTF_8)).getAsJsonObject(), port,
                    "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException("API stand-in: cannot start with data " + file.toAbsolutePath(), e);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API stand-in listening on " + api.baseUrl());
        Thread.currentThread().join(); // keeps running until the process is stopped
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private ApiStandIn(JsonObject data, int port, String auth) throws IOException {
        this.auth = auth;
        Map<String, String> countryNames = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            countries.add(e.getAsJsonObject());
            countryNames.put(str(e.getAsJsonObject(), "code"), str(e.getAsJsonObject(), "name"));
            image("food/flag-image", str(e.getAsJsonObject(), "code"));
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray subs = c.remove("subcategories").getAsJsonArray();
            categorySubcategories.put(str(c, "id"), subs);
            for (JsonElement sc : subs) foodSubcategories.add(sc.getAsJsonObject());
            categories.add(c);
            image("category/CategoryId", str(c, "id"));
        }
        for (JsonElement e : data.getAsJsonArray("certified_manufacturers")) {
            JsonObject m = withCountries(e.getAsJsonObject(), countryNames);
            manufacturers.put(str(m, "uuid"), m);
            image("certified-manufacturer/cmid", str(m, "uuid"));
            JsonObject older = m.deepCopy();
            older.addProperty("image", "api/v5/certified-manufacturer/image/" + str(m, "uuid"));
            older.addProperty("thumb", "api/v5/certified-manufacturer/thumb/" + str(m, "uuid"));
            olderManufacturers.put(str(m, "uuid"), older);
        }
        for (JsonElement e : data.getAsJsonArray("foods")) {
            JsonObject f = withCountries(e.getAsJsonObject(), countryNames);
            foodCategory.put(str(f, "id"), f.remove("category_id").getAsString());
            foodSubcategory.put(str(f, "id"), f.remove("subcategory_id").getAsString());
            foods.add(f);
            foodById.put(str(f, "id"), f);
            for (JsonElement img : f.getAsJsonArray("images")) image("food/imageid", img.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("recipe_categories")) {
            recipeCategories.add(e.getAsJsonObject());
            image("recipe_version_two/recipe_category_id", str(e.getAsJsonObject(), "uuid"));
        }
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            recipeSubcategory.put(str(r, "uuid"), r.remove("subcategory_id").getAsString());
            recipeNumber.put(str(r, "uuid"), r.remove("recipe_id").getAsString());
            recipeType.put(str(r, "uuid"), r.remove("type").getAsString());
            recipes.add(r);
            recipeById.put(str(r, "uuid"), r);
            image("recipe_version_two/recipe_image", str(r, "uuid"));
        }
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.createContext(TUTORIAL_IMAGES, this::tutorialImage);
        server.start();
    }

    /** The tutorials' pictures, {@code <name>.png}: a host of their own, which asks for no credentials. */
    private void tutorialImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(TUTORIAL_IMAGES.length());
        byte[] body = name.matches("[\\w-]+\\.png") ? draw(name, 480) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8", cache = "max-age=60";
        byte[] body;
        try {
            if (!auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
                throw new Status(401, "wrong or missing credentials");
            }
            URI uri = ex.getRequestURI();
            // The older screens' "<base>//api/v5/..." arrives as "//api/v5/...", which URI reads as an authority.
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + uri.getRawPath();
            boolean older = raw.startsWith("/api/v5/");
            if (!older && !raw.startsWith("/api/v1/")) throw new Status(404, "no such endpoint");
            List<String> s = new ArrayList<>();
            for (String seg : raw.substring(8).split("/", -1)) s.add(URLDecoder.decode(seg, UTF_8)); // after "/api/vN/"
            while (!s.isEmpty() && s.get(0).isEmpty()) s.remove(0); // the app's "api/v1//food/flag-image/AU"
            Object answer = older ? routeOlder(s, ex.getRequestMethod(), "http://" + ex.getRequestHeaders().getFirst("Host") + "/")
                    : route(s, ex.getRequestMethod(), ex.getRequestBody());
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "image/png";
                cache = "max-age=3600";
            } else {
                body = GSON.toJson((JsonElement) answer).getBytes(UTF_8);
            }
        } catch (RuntimeException e) { // Status; a malformed body, number or id is a 400; anything else a 500
            code = e instanceof Status ? ((Status) e).code : e instanceof JsonParseException
                    || e instanceof IllegalArgumentException || e instanceof IllegalStateException ? 400 : 500;
            cache = null;
            JsonObject err = new JsonObject();
            err.addProperty("status", code);
            err.addProperty("error", e instanceof JsonParseException ? "malformed JSON body" : e.getMessage());
            body = GSON.toJson(err).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (cache != null) ex.getResponseHeaders().set("Cache-Control", cache);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(List<String> s, String method, InputStream in) throws IOException {
        int n = s.size();
        // Images: <kind>/forType/<quality>/<idKind>/<id> and food/flag-image/<code>, under api/v1/ itself.
        if (n == 5 && s.get(1).equals("forType")) return png(s.get(0) + "/" + s.get(3), s.get(4), s.get(2));
        if (n == 3 && s.get(0).equals("food") && s.get(1).equals("flag-image")) return png("food/flag-image", s.get(2), "1");
        if (n < 2 || !LANGUAGES.contains(s.get(0))) throw new Status(404, "no such endpoint");
        // Everything else sits under a language; answers are in English for every language.
        List<String> r = s.subList(1, n);
        String path = String.join("/", r);
        boolean bulk = path.equals("food/bulk-lookup") || path.equals("recipe_version_two/bulk-lookup");
        if (!method.equals(bulk ? "POST" : "GET")) throw new Status(405, "use " + (bulk ? "POST" : "GET"));
        switch (path) {
            case "country-list.json": return array(countries);
            case "companylist.json": return array(manufacturers.values());
            case "recipe_version_two/recipe_categories.json": {
                JsonArray a = new JsonArray();
                for (JsonObject c : recipeCategories) {
                    JsonObject o = new JsonObject();
                    o.addProperty("uuid", str(c, "uuid"));
                    o.addProperty("title", str(c, "title"));
                    a.add(o);
                }
                return a;
            }
            case "food/bulk-lookup": return withManufacturers("food", lookup(in, foodById));
            case "recipe_version_two/bulk-lookup": return withManufacturers("recipes", lookup(in, recipeById));
            default: break;
        }
        int m = r.size();
        if (m >= 5 && r.get(m - 4).equals("pageno") && r.get(m - 2).equals("itemsperpage")) {
            int page = Integer.parseInt(r.get(m - 3)), size = Integer.parseInt(r.get(m - 1));
            List<String> q = r.subList(0, m - 4);
            if (q.equals(List.of("food", "list_of_new_foods")))
                return page("food", filter(foods, f -> !str(f, "new").equals("f")), page, size);
            if (q.size() == 2 && q.get(0).equals("country-food-list"))
                return page("food", filter(foods, inCountries(q.get(1))), page, size);
            if (q.size() == 3 && q.get(0).equals("recipe_version_two") && q.get(1).equals("search"))
                return page("recipes", filter(recipes, x -> contains(str(x, "title"), q.get(2))), page, size);
            // The rest are under a country filter: {lang}/{ALL | AU | AU-NZ ...}/...
            if (q.size() == 3 && q.get(1).equals("food-list")) {
                if (categories.stream().noneMatch(c -> str(c, "id").equals(q.get(2)))) throw new Status(404, "no such category");
                return page("food", filter(foods, inCountries(q.get(0)).and(f -> inCategory(f, q.get(2)))), page, size);
            }
            if (q.size() == 4 && q.get(1).equals("food") && q.get(2).equals("search"))
                return page("food", filter(foods, inCountries(q.get(0)).and(f -> contains(str(f, "name"), q.get(3)))), page, size);
            if (q.size() == 4 && q.get(1).equals("certified-manufacturer") && q.get(3).equals("products-list")) {
                if (!manufacturers.containsKey(q.get(2))) throw new Status(404, "no such manufacturer");
                return page("food", filter(foods, inCountries(q.get(0)).and(f -> str(f, "certified_uuid").equals(q.get(2)))), page, size);
            }
        }
        if (m == 2 && r.get(1).equals("categories-list.json")) {
            Predicate<JsonObject> where = inCountries(r.get(0));
            return array(filter(categories, c -> foods.stream().anyMatch(where.and(f -> inCategory(f, str(c, "id"))))));
        }
        if (m == 2 && r.get(1).equals("recipe_list.json")) {
            JsonObject c = recipeCategories.stream().filter(x -> str(x, "uuid").equals(r.get(0))).findFirst()
                    .orElseThrow(() -> new Status(404, "no such recipe category"));
            JsonArray subs = new JsonArray();
            JsonObject bySub = new JsonObject();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("subcategories")) {
                String id = str(e.getAsJsonObject(), "id");
                List<JsonObject> rs = filter(recipes, x -> recipeSubcategory.get(str(x, "uuid")).equals(id));
                subs.add(e);
                bySub.add(id, array(rs));
                all.addAll(rs);
            }
            JsonObject o = new JsonObject();
            o.add("subcategories", subs);
            o.add("certified_manufacturers", manufacturersOf(all));
            o.add("recipes", bySub);
            return o;
        }
        if (m == 2 && r.get(1).equals("recipe_list_for_CM.json")) {
            JsonObject cm = manufacturers.get(r.get(0));
            if (cm == null) throw new Status(404, "no such manufacturer");
            JsonObject o = new JsonObject();
            o.add("recipes", array(filter(recipes, x -> str(x, "certified_uuid").equals(r.get(0)))));
            o.add("certified_manufacturers", array(List.of(cm)));
            return o;
        }
        throw new Status(404, "no such endpoint");
    }

    /**
     * The older Java screens' API (under api/v5/, GET only, no paging): food lists grouped by sub-category
     * ({@link #grouped}), recipes keyed by type ({@link #byType}), ids and queries in the path, ".json" at the end.
     */
    private Object routeOlder(List<String> s, String method, String host) throws IOException {
        if (!method.equals("GET")) throw new Status(405, "use GET");
        s.removeIf(String::isEmpty);
        int n = s.size();
        // Images: <kind>/{image,thumb}/<id> and food/flag-image/<code>, under api/v5/ itself.
        if (n == 3 && OLDER_IMAGES.containsKey(s.get(0)) && (s.get(1).equals("image") || s.get(1).equals("thumb")))
            return png(OLDER_IMAGES.get(s.get(0)), s.get(2), s.get(1).equals("image") ? "2" : "1");
        if (n == 3 && s.get(0).equals("food") && s.get(1).equals("flag-image")) return png("food/flag-image", s.get(2), "1");
        if (n < 2 || !LANGUAGES.contains(s.get(0)) || !s.get(n - 1).endsWith(".json")) throw new Status(404, "no such endpoint");
        // Everything else sits under a language (answers in English) and ends with ".json".
        String base = "api/v5/" + s.get(0) + "/";
        List<String> r = new ArrayList<>(s.subList(1, n));
        String last = r.remove(r.size() - 1);
        r.add(last.substring(0, last.length() - ".json".length()));
        int m = r.size();
        String a = r.get(0), b = m > 1 ? r.get(1) : "", z = r.get(m - 1);
        if (m == 1 && a.equals("country-list")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : countries) {
                JsonObject o = c.deepCopy();
                o.addProperty("flag", host + "api/v5/food/flag-image/" + str(c, "code"));
                o.addProperty("list", host + base + "country-food-list/" + str(c, "code") + ".json");
                list.add(o);
            }
            return list;
        }
        if (m == 2 && a.equals("country-food-list")) return grouped(filter(foods, inCountries(z)), base);
        if (m == 3 && a.equals("food") && b.equals("multiple")) return grouped(byIds(foods, "food_id", z), base);
        if (m == 5 && a.equals("food") && b.equals("search") && r.get(2).equals("country"))
            return grouped(filter(foods, inCountries(r.get(3)).and(f -> contains(str(f, "name"), z))), base);
        if (m == 5 && a.equals("food") && b.equals("search") && r.get(2).equals("category")) {
            if (!categorySubcategories.containsKey(r.get(3))) throw new Status(404, "no such category");
            return grouped(filter(foods, f -> inCategory(f, r.get(3)) && contains(str(f, "name"), z)), base);
        }
        if (m == 2 && a.equals("recipe") && b.equals("list")) return byType(recipes, true, base);
        if (m == 3 && a.equals("recipe") && b.equals("search"))
            return byType(filter(recipes, x -> contains(str(x, "title"), z)), false, base);
        if (m == 3 && a.equals("recipe") && b.equals("multiple")) return byType(byIds(recipes, "recipe_id", z), false, base);
        if (m == 3 && a.equals("recipe") && b.equals("detail")) {
            JsonObject x = byIds(recipes, "recipe_id", z).get(0);
            JsonObject o = new JsonObject();
            o.add(recipeType.get(str(x, "uuid")), array(List.of(recipeDetail(x, base))));
            return o;
        }
        // The rest are under a country filter: {lang}/{ALL | AU | AU-NZ ...}/...
        if (m == 2 && (b.equals("categories-list") || b.equals("categories-complete-list"))) {
            Predicate<JsonObject> where = inCountries(a);
            JsonArray list = new JsonArray();
            for (JsonObject c : categories) {
                if (foods.stream().noneMatch(where.and(f -> inCategory(f, str(c, "id"))))) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("list", base + a + "/food-list/" + str(c, "id") + ".json");
                if (b.equals("categories-list")) {
                    list.add(o);
                } else { // ApiCompleteList: a category with its sub-categories
                    JsonObject complete = new JsonObject();
                    complete.add("category", o);
                    complete.add("subcategories", categorySubcategories.get(str(c, "id")));
                    list.add(complete);
                }
            }
            return list;
        }
        if (m == 3 && b.equals("food-list")) {
            if (!categorySubcategories.containsKey(z)) throw new Status(404, "no such category");
            return grouped(filter(foods, inCountries(a).and(f -> inCategory(f, z))), base);
        }
        if (m == 4 && b.equals("food") && r.get(2).equals("search"))
            return grouped(filter(foods, inCountries(a).and(f -> contains(str(f, "name"), z))), base);
        if (m == 7 && b.equals("food") && r.get(2).equals("related") && r.get(3).equals("for-sub-category")
                && r.get(5).equals("without-food")) {
            List<JsonObject> related = filter(foods, inCountries(a).and(f -> r.get(4).equals(foodSubcategory.get(str(f, "id")))
                    && !str(f, "id").equals(z)));
            JsonObject o = new JsonObject();
            o.add("food", olderFoods(related, base));
            o.add("certified_manufacturers", olderManufacturersOf(related));
            return o;
        }
        if (m == 5 && b.equals("certified-manufacturer") && r.get(3).equals("products-list") && z.equals("with-category")) {
            if (!manufacturers.containsKey(r.get(2))) throw new Status(404, "no such manufacturer");
            return grouped(filter(foods, inCountries(a).and(f -> str(f, "certified_uuid").equals(r.get(2)))), base);
        }
        throw new Status(404, "no such endpoint");
    }

    /** The items whose key (food_id, or recipe_id kept aside) is one of the comma-separated ids, in the data's order. */
    private List<JsonObject> byIds(List<JsonObject> items, String key, String ids) {
        Set<String> wanted = new HashSet<>(Arrays.asList(ids.split(",")));
        List<JsonObject> found = filter(items, x -> wanted.contains(key.equals("recipe_id")
                ? recipeNumber.get(str(x, "uuid")) : str(x, key)));
        if (found.isEmpty()) throw new Status(404, "none of these ids: " + ids);
        return found;
    }

    /** {"subcategories": [{id, name}...], "food": {"<sub-category id>": [food...]}, "certified_manufacturers": [...]}. */
    private JsonObject grouped(List<JsonObject> found, String base) {
        JsonArray subs = new JsonArray();
        JsonObject bySub = new JsonObject();
        for (JsonObject sc : foodSubcategories) {
            List<JsonObject> in = filter(found, f -> str(sc, "id").equals(foodSubcategory.get(str(f, "id"))));
            if (in.isEmpty()) continue;
            subs.add(sc);
            bySub.add(str(sc, "id"), olderFoods(in, base));
        }
        JsonObject o = new JsonObject();
        o.add("subcategories", subs);
        o.add("food", bySub);
        o.add("certified_manufacturers", olderManufacturersOf(found));
        return o;
    }

    /** Foods in the older readers' fields (ApiFood, ApiFoodServe: a serve's four ratings and its grams). */
    private static JsonArray olderFoods(List<JsonObject> foods, String base) {
        JsonArray a = new JsonArray();
        for (JsonObject f : foods) {
            JsonObject o = new JsonObject();
            for (String k : List.of("id", "code", "name", "overall", "certified", "certified_uuid", "images", "associated_countries"))
                o.add(k, f.get(k));
            o.addProperty("food_id", Integer.parseInt(str(f, "food_id")));
            o.addProperty("detail", base + "food/multiple/" + str(f, "food_id") + ".json");
            JsonArray serves = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("serves")) {
                JsonObject serve = e.getAsJsonObject(), s = new JsonObject();
                JsonArray fodmap = serve.getAsJsonArray("fodmap"); // fructose, lactose, ..., oligos [6], polyols [7], grams [8]
                for (String k : List.of("id", "title", "comment")) s.add(k, serve.get(k));
                s.add("fructose", fodmap.get(0));
                s.add("lactose", fodmap.get(1));
                s.add("oligos", fodmap.get(6));
                s.add("polyols", fodmap.get(7));
                s.add("grams", fodmap.get(8));
                s.addProperty("useForFilter", "t");
                serves.add(s);
            }
            o.add("serves", serves);
            a.add(o);
        }
        return a;
    }

    private JsonArray olderManufacturersOf(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonElement m : manufacturersOf(items)) a.add(olderManufacturers.get(str(m.getAsJsonObject(), "uuid")));
        return a;
    }

    /** {"<type>": [recipe...], ...} in RECIPE_TYPES order; every type, or only those with recipes. */
    private JsonObject byType(List<JsonObject> found, boolean everyType, String base) {
        JsonObject o = new JsonObject();
        for (String type : RECIPE_TYPES) {
            List<JsonObject> of = filter(found, x -> recipeType.get(str(x, "uuid")).equals(type));
            if (!everyType && of.isEmpty()) continue;
            JsonArray a = new JsonArray();
            for (JsonObject x : of) a.add(recipeSimple(x, base));
            o.add(type, a);
        }
        return o;
    }

    /** ApiRecipeSimple: thumb and detail are paths under the API's base URL. */
    private JsonObject recipeSimple(JsonObject x, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("recipe_id", Integer.parseInt(recipeNumber.get(str(x, "uuid"))));
        o.addProperty("name", str(x, "title"));
        o.addProperty("type", recipeType.get(str(x, "uuid")));
        o.addProperty("thumb", "api/v5/recipe/thumb/" + str(x, "uuid"));
        o.addProperty("detail", base + "recipe/detail/" + recipeNumber.get(str(x, "uuid")) + ".json");
        return o;
    }

    /** ApiRecipeDetail: nutrient [kJ, carbohydrate, fat, saturated fat, fibre, sugar, protein]; related = the same type's others. */
    private JsonObject recipeDetail(JsonObject x, String base) {
        JsonObject o = recipeSimple(x, base), info = new JsonObject();
        o.addProperty("id", str(x, "uuid"));
        o.addProperty("image", "api/v5/recipe/image/" + str(x, "uuid"));
        o.add("serves", x.get("serves"));
        JsonArray nutrient = x.getAsJsonArray("nutrient");
        info.add("kilojoules", nutrient.get(0));
        info.addProperty("calories", Math.round(nutrient.get(0).getAsDouble() / 4.184));
        info.add("carbohydrates", nutrient.get(1));
        info.add("fat", nutrient.get(2));
        info.add("fibre", nutrient.get(4));
        info.add("protein", nutrient.get(6));
        o.add("nutritional_info", info);
        for (String k : List.of("ingredients", "steps")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : x.getAsJsonArray(k)) { // {number, text}, an ingredient's metric measure and unit before its text
                JsonObject i = e.getAsJsonObject(), item = new JsonObject();
                item.add("number", i.get("number"));
                String measure = (str(i, "m_m") + " " + str(i, "m_t")).trim();
                item.addProperty("text", (measure.isEmpty() || k.equals("steps") ? "" : measure + " ") + str(i, "text"));
                items.add(item);
            }
            o.add(k, items);
        }
        o.add("hints", new JsonArray());
        JsonArray related = new JsonArray();
        for (JsonObject y : recipes)
            if (y != x && recipeType.get(str(y, "uuid")).equals(recipeType.get(str(x, "uuid")))) related.add(recipeSimple(y, base));
        o.add("related", related);
        return o;
    }

    /** One page (pages start at 0) of items under key, with their manufacturers and the totals. */
    private JsonObject page(String key, List<JsonObject> items, int page, int size) {
        if (size < 1) throw new Status(400, "itemsperpage must be at least 1");
        int total = items.size(), pages = (total + size - 1) / size;
        List<JsonObject> slice = page >= 0 && page < pages
                ? items.subList(page * size, Math.min(total, (page + 1) * size)) : List.of();
        JsonObject o = withManufacturers(key, slice);
        o.addProperty("totalPages", pages);
        o.addProperty("totalItems", total);
        o.addProperty("pageNumber", page);
        return o;
    }

    private JsonObject withManufacturers(String key, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add(key, array(items));
        o.add("certified_manufacturers", manufacturersOf(items));
        return o;
    }

    /** The certified manufacturers of these foods or recipes, each once. */
    private JsonArray manufacturersOf(List<JsonObject> items) {
        Set<String> uuids = new LinkedHashSet<>();
        for (JsonObject x : items) uuids.add(str(x, "certified_uuid"));
        JsonArray a = new JsonArray();
        for (String u : uuids) if (manufacturers.containsKey(u)) a.add(manufacturers.get(u));
        return a;
    }

    /** The POST body {"ids": ["...", ...]} (a bare array is taken too), looked up in order; unknown ids are left out. */
    private static List<JsonObject> lookup(InputStream in, Map<String, JsonObject> byId) throws IOException {
        JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), UTF_8));
        JsonElement ids = body.isJsonObject() ? body.getAsJsonObject().get("ids") : body;
        if (ids == null || !ids.isJsonArray()) throw new Status(400, "body must be {\"ids\": [...]}");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) if (byId.containsKey(id.getAsString())) found.add(byId.get(id.getAsString()));
        return found;
    }

    /** "ALL" = every food; else foods associated with any of the dash-separated country codes. */
    private Predicate<JsonObject> inCountries(String filter) {
        if (filter.equalsIgnoreCase("ALL")) return f -> true;
        Set<String> codes = new HashSet<>(Arrays.asList(filter.toUpperCase(Locale.ROOT).split("-")));
        for (String c : codes)
            if (countries.stream().noneMatch(x -> str(x, "code").equals(c))) throw new Status(404, "no such country: " + c);
        return f -> {
            for (JsonElement ac : f.getAsJsonArray("associated_countries"))
                if (codes.contains(str(ac.getAsJsonObject(), "code"))) return true;
            return false;
        };
    }

    private boolean inCategory(JsonObject food, String categoryId) {
        return categoryId.equals(foodCategory.get(str(food, "id")));
    }

    private byte[] png(String kind, String id, String quality) throws IOException {
        if (!imageIds.getOrDefault(kind, Set.of()).contains(id)) throw new Status(404, "no such image");
        return draw(id, quality.equals("2") ? 480 : quality.equals("1") ? 120 : 240);
    }

    /** A plain placeholder, w wide and 3/4 of that high, in one colour chosen by id. */
    private static byte[] draw(String id, int w) throws IOException {
        int h = w * 3 / 4;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        float hue = ((id.hashCode() * 0x9E3779B9) >>> 16) / 65536f; // spread ids like "1" and "2" apart
        Arrays.fill(pixels, Color.HSBtoRGB(hue, 0.35f, 0.9f));
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void image(String kind, String id) {
        imageIds.computeIfAbsent(kind, k -> new HashSet<>()).add(id);
    }

    private static boolean contains(String text, String query) {
        return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : items) if (p.test(x)) out.add(x);
        return out;
    }

    private static JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy of o whose associated_countries codes ["AU", ...] become [{code, title}, ...]. */
    private static JsonObject withCountries(JsonObject o, Map<String, String> names) {
        JsonObject copy = o.deepCopy();
        JsonArray out = new JsonArray();
        for (JsonElement c : o.getAsJsonArray("associated_countries")) {
            JsonObject ac = new JsonObject();
            ac.addProperty("code", c.getAsString());
            ac.addProperty("title", names.getOrDefault(c.getAsString(), c.getAsString()));
            out.add(ac);
        }
        copy.add("associated_countries", out);
        return copy;
    }
}
