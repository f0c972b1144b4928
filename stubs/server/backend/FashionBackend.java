// Stands for the app's backends, which cannot be reached from here: the battle, product and user
// APIs (api/FashionApi), the fashion trends backend (api/FashionNetManager), the product search
// backend (api/ProductListRepository) and the link and translation services
// (api/CompanionLinkRepository). One JDK HttpServer on 127.0.0.1 (free port); the first path
// segment names the host the app asked for (api/FashionHttpStack puts it there once start() has
// set fashion.api.base). State lives in memory, seeded from seed.json beside this file (read from
// the project root, the working directory of Maven's tests). Pages hold PAGE_SIZE items.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class FashionBackend {
    public static final int PAGE_SIZE = 4;
    /** The search's high-quality flag keeps products rated at least this. */
    private static final double HIGH_QUALITY_SCORE = 4.5;
    /** Approximate units per US dollar of the currencies in utilities/Currency.kt. */
    private static final Map<String, Double> USD_RATES = Map.ofEntries(Map.entry("USD", 1.0),
            Map.entry("RUB", 92.0), Map.entry("GBP", 0.79), Map.entry("BRL", 5.0), Map.entry("CAD", 1.37),
            Map.entry("AUD", 1.52), Map.entry("EUR", 0.92), Map.entry("INR", 83.0), Map.entry("UAH", 41.0),
            Map.entry("JPY", 150.0), Map.entry("MXN", 17.0), Map.entry("IDR", 15700.0), Map.entry("TRY", 32.0),
            Map.entry("SEK", 10.5));

    private final HttpServer server;
    private final String base;
    private final List<JsonObject> battle = new ArrayList<>();
    private final List<JsonObject> fashion = new ArrayList<>();
    private final List<JsonObject> catalogue = new ArrayList<>();
    private final JsonArray trends;
    private final Map<String, String> users = new HashMap<>();
    private final Set<String> banned = new HashSet<>();
    private final byte[] png;
    private long nextId = 1000;
    /** Query parameters of the last request received. */
    public volatile Map<String, String> lastQuery = new HashMap<>();

    private FashionBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        load(seed, "battle", battle);
        load(seed, "fashion", fashion);
        load(seed, "catalogue", catalogue);
        trends = seed.getAsJsonArray("trends");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, 0xE91E63);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the seed state and points the app at it. */
    public static FashionBackend start() throws IOException {
        FashionBackend backend = new FashionBackend();
        System.setProperty("fashion.api.base", backend.base);
        return backend;
    }

    /** The property keeps the address, so the app's requests fail at once instead of leaving. */
    public void stop() {
        server.stop(0);
    }

    public synchronized boolean isBanned(String uuid) {
        return banned.contains(uuid);
    }

    public synchronized String tokenOf(String uuid) {
        return users.get(uuid);
    }

    private void load(JsonObject seed, String key, List<JsonObject> into) {
        for (JsonElement element : seed.getAsJsonArray(key)) {
            JsonObject product = element.getAsJsonObject();
            product.addProperty("image_url", base + "/images/" + product.get("id").getAsLong() + ".png");
            product.add("likedBy", new JsonArray());
            if (!product.has("likes")) {
                product.addProperty("likes", 0);
            }
            into.add(product);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/", 3);
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            lastQuery = query;
            // Every image path gets the same small one-colour PNG, whatever product id it names,
            // so no product's real picture is ever served.
            if (path[1].equals("images")) {
                send(exchange, 200, "image/png", png);
                return;
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            route(exchange, exchange.getRequestMethod() + " " + path[1] + "/" + (path.length > 2 ? path[2] : ""), query, body);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String route, Map<String, String> query, JsonObject body) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        switch (route) {
            case "GET battle-api.example/getBattleProducts": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject product : battle) {
                    if (product.get("gender").getAsString().equals(query.get("gender")) && !banned.contains(owner(product))) {
                        found.add(product);
                    }
                }
                answer.add("data", page(found, query, query.get("userId")));
                break;
            }
            case "GET product-api.example/createFashionProduct": {
                JsonObject product = find(battle, Long.parseLong(query.get("productId")));
                if (product == null) {
                    reply(exchange, 404, failure());
                    return;
                }
                answer.add("data", view(product, null));
                break;
            }
            case "PUT product-api.example/createFashionProduct":
            case "PUT fashion-api.example/fashionLikes": {
                JsonObject product = find(route.startsWith("PUT product") ? battle : fashion, body.get("productId").getAsLong());
                if (product == null && route.startsWith("PUT fashion")) {
                    // catalogue products are liked on the same service (product details)
                    product = find(catalogue, body.get("productId").getAsLong());
                }
                if (product == null) {
                    reply(exchange, 404, failure());
                    return;
                }
                JsonObject result = new JsonObject();
                result.addProperty("result", toggleLike(product, body.get("userId").getAsString()));
                answer.add("data", result);
                break;
            }
            case "POST product-api.example/createFashionProduct": {
                String uuid = body.get("uuid").getAsString();
                if (banned.contains(uuid)) {
                    reply(exchange, 403, failure());
                    return;
                }
                JsonObject product = new JsonObject();
                product.addProperty("id", ++nextId);
                product.addProperty("gender", body.get("gender").getAsInt());
                product.addProperty("title", body.get("title").getAsString());
                product.addProperty("salePrice", body.get("salePrice").getAsFloat());
                product.addProperty("productUrl", body.get("productUrl").getAsString());
                product.addProperty("image_url", body.get("productImageUrl").getAsString());
                product.addProperty("shop", 1);
                product.addProperty("likes", 0);
                product.addProperty("owner", uuid);
                product.add("likedBy", new JsonArray());
                battle.add(0, product);
                answer.addProperty("productId", nextId);
                break;
            }
            case "DELETE product-api.example/createFashionProduct":
            case "DELETE fashion-api.example/fashionProducts": {
                List<JsonObject> store = route.startsWith("DELETE product") ? battle : fashion;
                JsonObject product = find(store, body.get("productId").getAsLong());
                String removingBy = body.get("removingBy").getAsString();
                if (product == null || !(removingBy.equals("admin") || removingBy.equals(owner(product)))) {
                    reply(exchange, product == null ? 404 : 403, failure());
                    return;
                }
                store.remove(product);
                break;
            }
            case "POST user-api.example/createFashionUser":
                users.put(body.get("uuid").getAsString(), body.get("fcmToken").getAsString());
                break;
            case "PUT user-api.example/createFashionUser":
                banned.add(body.get("uuid").getAsString());
                break;
            case "GET fashion-api.example/getTrends":
                answer.add("data", trends);
                break;
            case "GET fashion-api.example/fashionProducts": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject product : fashion) {
                    if (product.get("trendId").getAsString().equals(query.get("trendId"))) {
                        found.add(product);
                    }
                }
                answer.add("data", page(found, query, query.get("userId")));
                break;
            }
            case "GET aurora-api.example/products":
                answer.add("data", search(query));
                break;
            case "DELETE aurora-api.example/products":
                catalogue.removeIf(product -> product.get("category").getAsString().equals(query.get("categoryId")));
                break;
            case "GET link-api.example/getPromotionLinks": {
                String source = query.get("sourceValues");
                answer = new JsonObject();
                if (source == null || source.isEmpty()) {
                    answer.addProperty("errorCode", 20030080);
                    break;
                }
                answer.addProperty("errorCode", 20010000);
                JsonObject link = new JsonObject();
                link.addProperty("promotionUrl", "https://s.click.example/deep_link?aff=fashion&dl_target_url=" + URLEncoder.encode(source, "UTF-8"));
                JsonArray links = new JsonArray();
                links.add(link);
                JsonObject result = new JsonObject();
                result.addProperty("totalResults", 1);
                result.addProperty("trackingId", "fashion");
                result.addProperty("publisherId", "fashion");
                result.addProperty("localPrice", "");
                result.add("promotionUrls", links);
                answer.add("result", result);
                break;
            }
            // The text comes back unchanged, unlike a translation service, which would answer it
            // in another language.
            case "GET translate-api.example/translate":
                answer = new JsonObject();
                answer.addProperty("text", query.get("text"));
                break;
            default:
                reply(exchange, 404, failure());
                return;
        }
        reply(exchange, 200, answer);
    }

    /** Category, keywords (all words, '%' or space between them), price range, quality, sort, page. */
    private JsonArray search(Map<String, String> query) {
        String category = query.get("categoryId");
        String keywords = query.get("keywords");
        double from = Double.parseDouble(query.getOrDefault("originalPriceFrom", "0"));
        double to = Double.parseDouble(query.getOrDefault("originalPriceTo", "1e9"));
        boolean highQuality = Boolean.parseBoolean(query.get("highQualityItems"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : catalogue) {
            double price = product.get("original_price").getAsDouble();
            if ((category == null || product.get("category").getAsString().equals(category))
                    && (keywords == null || containsAll(product.get("title").getAsString(), keywords))
                    && price >= from && price <= to
                    && (!highQuality || product.get("evaluateScore").getAsDouble() >= HIGH_QUALITY_SCORE)) {
                found.add(product);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(product -> product.get("original_price").getAsDouble());
        if ("priceUp".equals(query.get("sort"))) {
            found.sort(byPrice);
        } else if ("priceDown".equals(query.get("sort"))) {
            found.sort(byPrice.reversed());
        }
        // prices are kept and filtered in USD, and answered in the asked currency (USD if unknown)
        String currency = USD_RATES.containsKey(query.getOrDefault("localCurrency", "")) ? query.get("localCurrency") : "USD";
        JsonArray data = page(found, query, null);
        for (JsonElement product : data) {
            for (String price : new String[] {"salePrice", "original_price"}) {
                double converted = product.getAsJsonObject().get(price).getAsDouble() * USD_RATES.get(currency);
                product.getAsJsonObject().addProperty(price, Math.round(converted * 100) / 100.0);
            }
            product.getAsJsonObject().addProperty("currencyId", currency);
            product.getAsJsonObject().addProperty("locale", query.get("language"));
        }
        return data;
    }

    private static boolean containsAll(String title, String keywords) {
        for (String word : keywords.toLowerCase(Locale.ROOT).split("[%\\s]+")) {
            if (!title.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The requested page (parameter "page", 0 when absent) as the user sees it; empty past the end. */
    private static JsonArray page(List<JsonObject> found, Map<String, String> query, String userId) {
        int first = Integer.parseInt(query.getOrDefault("page", "0")) * PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = first; i < Math.min(first + PAGE_SIZE, found.size()); i++) {
            data.add(view(found.get(i), userId));
        }
        return data;
    }

    private static JsonObject view(JsonObject product, String userId) {
        JsonObject copy = product.deepCopy();
        JsonElement likedBy = copy.remove("likedBy");
        copy.addProperty("userLiked", userId != null && likedBy.getAsJsonArray().contains(new JsonPrimitive(userId)) ? 1 : 0);
        return copy;
    }

    /** A user's second like takes the first back. Answers 1 when the product is now liked. */
    private static int toggleLike(JsonObject product, String userId) {
        JsonArray likedBy = product.getAsJsonArray("likedBy");
        JsonPrimitive user = new JsonPrimitive(userId);
        boolean liked = !likedBy.remove(user);
        if (liked) {
            likedBy.add(user);
        }
        product.addProperty("likes", product.get("likes").getAsInt() + (liked ? 1 : -1));
        return liked ? 1 : 0;
    }

    private static JsonObject find(List<JsonObject> store, long id) {
        for (JsonObject product : store) {
            if (product.get("id").getAsLong() == id) {
                return product;
            }
        }
        return null;
    }

    private static String owner(JsonObject product) {
        JsonElement owner = product.get("owner");
        return owner == null || owner.isJsonNull() ? null : owner.getAsString();
    }

    private static JsonObject failure() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        return answer;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
