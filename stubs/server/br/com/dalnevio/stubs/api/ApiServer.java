/*
 * Stand-in for the bank's REST API that the app calls through ApiService (base URL api_base_url,
 * http://localhost:8089/). Every answer is computed from stubs/server/users.json and the request;
 * bond rescues and renewed investor profile approvals change the data in memory only.
 */
package br.com.dalnevio.stubs.api;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Map<Integer, LocalDate> lastRescue = new HashMap<>();
    private static JsonObject data;
    private static int rescues;

    /** An error answer: HTTP code and JSON body. */
    private static final class Fail extends RuntimeException {
        final int code; final JsonObject body;
        Fail(int code, JsonObject body) { super(body.toString()); this.code = code; this.body = body; }
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("API stand-in on http://127.0.0.1:" + port() + "/");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (the flag is a system property, shared by every class loader). */
    public static synchronized void ensureStarted() {
        if (Boolean.getBoolean("api.server.started")) return;
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/server/users.json"))).getAsJsonObject();
            // Investor profiles were approved a number of days before the day the server runs.
            for (JsonObject u : list(data, "users")) {
                JsonObject ip = obj(u, "investor_profile");
                if (ip != null) ip.addProperty("last_approved_date", LocalDate.now()
                        .minusDays(ip.remove("approved_days_ago").getAsLong()).atTime(9, 0).format(DATE_TIME));
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            server.createContext("/", ApiServer::handle);
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in did not start", e);
        }
        System.setProperty("api.server.started", "true");
    }

    private static int port() { return Integer.getInteger("api.port", 8089); }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200; Object body;
        try {
            String path = ex.getRequestURI().getPath();
            String[] p = path.split("/");
            // Route key: method, first segment, "*" for the id/login segment, then the rest of the path.
            String key = ex.getRequestMethod() + (p.length > 2
                    ? " " + p[1] + "/*" + path.substring(2 + p[1].length() + p[2].length()) : " " + path);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (key) {
                case "GET users/*/session": body = session(userBy("login", p[2])); break;
                case "GET users/*/home": body = home(userBy("id", p[2]), LocalDate.parse(q.get("reference_date"))); break;
                case "GET users/*/investments":
                    body = totals(userBy("id", p[2]), q.get("user_virtual_account"), q.get("type")); break;
                case "GET user_virtual_accounts/*/home_broker_access_info": body = homeBroker(Integer.parseInt(p[2])); break;
                case "POST users/*/investor_profile/appropriate": body = appropriate(userBy("id", p[2])); break;
                case "GET users/*/fund_positions": body = GSON.toJsonTree(funds(userBy("id", p[2]))); break;
                case "GET users/*/bonds": body = bonds(userBy("id", p[2])); break;
                case "POST /bond_rescue": body = rescue(JsonParser.parseString(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()); break;
                case "GET images/*":
                    Path file = Path.of("stubs/server/images", p[2]);
                    if (!p[2].matches("[\\w-]+\\.png") || !Files.isRegularFile(file)) throw error(404, "no image " + p[2]);
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                    return;
                default: throw error(404, "no such resource: " + ex.getRequestMethod() + " " + path);
            }
        } catch (Fail f) {
            code = f.code; body = f.body;
        } catch (RuntimeException e) {
            code = 400; body = error(400, "bad request: " + e).body;
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && i < kv.length() - 1)
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A JSON object from name, value pairs. */
    private static JsonObject json(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) o.add((String) nameValues[i], GSON.toJsonTree(nameValues[i + 1]));
        return o;
    }

    private static Fail error(int code, String message) { return new Fail(code, json("error", message)); }

    private static Fail invalid(String type, String message) {
        return new Fail(422, json("validation_type", type, "validation_message", message));
    }

    private static Iterable<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject userBy(String field, String value) {
        for (JsonObject u : list(data, "users")) if (value.equalsIgnoreCase(str(u, field))) return u;
        throw error(404, "unknown user " + value);
    }

    private static JsonObject firm(JsonObject user) {
        for (JsonObject f : list(data, "firms")) if (f.get("firm_id").equals(user.get("firm_id"))) return f;
        throw error(404, "unknown firm " + user.get("firm_id"));
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    private static JsonObject session(JsonObject u) {
        JsonObject profile = new JsonObject();
        for (String f : new String[]{"id", "full_name", "feature_parameterization", "status",
                "was_registered_via_transference", "is_signature_in_stock_system"}) profile.add(f, u.get(f));
        JsonObject ip = obj(u, "investor_profile");
        profile.add("investor_profile", ip == null ? null : json("name", ip.get("name")));
        return json("user_profile", profile, "user_virtual_accounts", u.get("user_virtual_accounts"),
                "app_visual", json("firm_id", u.get("firm_id"), "app_white_logo_url", firm(u).get("app_white_logo_url")));
    }

    private static JsonObject home(JsonObject u, LocalDate referenceDate) {
        JsonObject h = totals(u, null, null);
        h.add("investor_profile_suitability_information", suitability(u, referenceDate));
        h.add("campaign_status", json("has_investor_profile", obj(u, "investor_profile") != null));
        h.add("user_accounts", u.get("accounts"));
        h.add("support_information", firm(u).get("support_information"));
        return h;
    }

    /** unified_balance and financial_balance_total of the user's positions, by account and type when given. */
    private static JsonObject totals(JsonObject u, String account, String type) {
        Integer acc = account == null ? null : Integer.valueOf(account);
        if (acc != null && !owns(u, acc)) throw error(404, "unknown account " + acc);
        if (type != null && !type.matches("fund|bond|checking_account")) throw error(422, "unknown type " + type);
        double fund = 0, bond = 0, checking = 0;
        for (JsonObject f : funds(u))
            if (f.get("should_affect_balance_aggregation").getAsBoolean() && in(f, acc, type, "fund"))
                fund += f.get("net_amount").getAsDouble();
        for (JsonObject b : list(u, "bonds")) if (in(b, acc, type, "bond")) bond += b.get("balance").getAsDouble();
        for (JsonObject c : list(u, "checking_accounts"))
            if (in(c, acc, type, "checking_account")) checking += c.get("balance").getAsDouble();
        double total = round(fund + bond + checking);
        return json("unified_balance", json("total_amount", total, "fund_amount", round(fund), "bond_amount", round(bond),
                        "checking_account_amount", round(checking)),
                "financial_balance_total", json("available_amount", round(checking), "manager_amount", round(fund + bond),
                        "total_amount", total));
    }

    private static boolean owns(JsonObject u, int account) {
        for (JsonObject a : list(u, "user_virtual_accounts")) if (a.get("id").getAsInt() == account) return true;
        return false;
    }

    private static boolean in(JsonObject item, Integer account, String type, String itemType) {
        return (account == null || item.get("user_virtual_account").getAsInt() == account)
                && (type == null || type.equals(itemType));
    }

    /** Expiry = last approval + months; alerts: days <= 15 aggressive, 16..45 smooth. */
    private static JsonObject suitability(JsonObject u, LocalDate referenceDate) {
        JsonObject ip = obj(u, "investor_profile");
        if (ip == null) return json("has_investor_profile", false, "show_agressive_alert", false, "show_smooth_alert", false,
                "days_to_investor_profile_expire", null, "months_to_investor_profile_expire", null,
                "last_investor_profile_approved_creation_date", null);
        int days = (int) ChronoUnit.DAYS.between(referenceDate, LocalDateTime.parse(str(ip, "last_approved_date"))
                .toLocalDate().plusMonths(ip.get("months_to_expire").getAsInt()));
        return json("has_investor_profile", true, "show_agressive_alert", days <= 15, "show_smooth_alert", days > 15 && days <= 45,
                "days_to_investor_profile_expire", days, "months_to_investor_profile_expire", ip.get("months_to_expire"),
                "last_investor_profile_approved_creation_date", ip.get("last_approved_date"));
    }

    private static JsonObject appropriate(JsonObject u) {
        JsonObject ip = obj(u, "investor_profile");
        if (ip == null) throw error(422, "user " + u.get("id") + " has no investor profile");
        ip.addProperty("last_approved_date", LocalDateTime.now().format(DATE_TIME));
        return suitability(u, LocalDate.now());
    }

    private static JsonObject homeBroker(int accountId) {
        for (JsonObject u : list(data, "users")) for (JsonObject a : list(u, "user_virtual_accounts")) {
            if (a.get("id").getAsInt() != accountId) continue;
            if (!flag(a, "is_stock_account")) throw error(422, "account " + accountId + " is not a stock account");
            if (!flag(u, "is_signature_in_stock_system")) throw error(422, "user has no signature in the stock system");
            String login = str(u, "login");
            String token = String.format("%08x%08x", (accountId + ":" + login).hashCode(), LocalDate.now().hashCode() * 31 + accountId);
            return json("user_virtual_account_id", accountId, "login", login, "token", token,
                    "url", str(data, "home_broker_url") + "?login=" + login + "&token=" + token);
        }
        throw error(404, "unknown account " + accountId);
    }

    /** The user's fund positions: quota data from the file; amounts, IOF, IR and group totals computed. */
    private static List<JsonObject> funds(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list(u, "fund_positions")) {
            JsonObject f = d.deepCopy();
            double quantity = f.get("quota_quantity").getAsDouble();
            double gross = round(quantity * f.get("quota_value").getAsDouble());
            double applied = round(quantity * f.get("initial_quota_value").getAsDouble()), profit = Math.max(0, gross - applied);
            long held = ChronoUnit.DAYS.between(LocalDate.parse(str(f, "initial_quota_date")), LocalDate.parse(str(f, "quota_date")));
            // IOF falls linearly to zero over the first 30 days; IR on the rest by the regressive table.
            double iof = round(held < 30 ? profit * (30 - held) / 30 : 0);
            double ir = round((profit - iof) * (held <= 180 ? .225 : held <= 360 ? .2 : held <= 720 ? .175 : .15));
            double net = round(gross - iof - ir);
            // type 1: a fund position row
            json("user_profile", u.get("id"), "type", 1, "label", f.get("fund_simple_name"), "gross_amount", gross,
                    "application_amount", money(applied), "gross_profitability_value", money(gross - applied),
                    "gross_profitability", money(applied == 0 ? 0 : (gross - applied) * 100 / applied),
                    "estimated_iof", money(iof), "estimated_ir", money(ir), "net_amount", net, "has_balance", net > 0,
                    "should_affect_balance_aggregation", !flag(f, "is_ongoing_operation"))
                    .entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            for (JsonObject a : list(u, "user_virtual_accounts"))
                if (a.get("id").equals(f.get("user_virtual_account"))) f.add("user_virtual_account_nickname", a.get("nickname"));
            out.add(f);
        }
        for (JsonObject f : out) {
            double all = 0, manager = 0, strategy = 0, account = 0;
            boolean ongoing = false;
            for (JsonObject g : out) {
                boolean sameAccount = g.get("user_virtual_account").equals(f.get("user_virtual_account"));
                ongoing |= sameAccount && flag(g, "is_ongoing_operation");
                if (!flag(g, "should_affect_balance_aggregation")) continue;
                double v = g.get("net_amount").getAsDouble();
                all += v;
                if (g.get("fund_manager").equals(f.get("fund_manager"))) manager += v;
                if (g.get("fund_macro_strategy_id").equals(f.get("fund_macro_strategy_id"))) strategy += v;
                if (sameAccount) account += v;
            }
            f.addProperty("amount", round(all));
            f.addProperty("fund_manager_amount", round(manager));
            f.addProperty("fund_macro_strategy_name_amount", round(strategy));
            f.addProperty("user_virtual_account_amount", round(account));
            f.addProperty("has_on_going_operations", ongoing);
        }
        return out;
    }

    private static JsonArray bonds(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject b : list(u, "bonds")) a.add(json("id", b.get("id"), "name", b.get("name"), "balance", b.get("balance")));
        return a;
    }

    private static JsonObject rescue(JsonObject req) {
        JsonObject u = userBy("id", str(req, "user_profile_id")), bond = null;
        for (JsonObject b : list(u, "bonds")) if (b.get("id").equals(req.get("client_bond_id"))) bond = b;
        if (bond == null) throw error(404, "unknown bond " + req.get("client_bond_id"));
        double amount = req.get("amount").getAsDouble(), balance = bond.get("balance").getAsDouble();
        LocalDate today = LocalDate.now();
        int userId = u.get("id").getAsInt();
        if (!str(u, "electronic_signature").equals(str(req, "electronic_signature")))
            throw invalid("invalid_signature_field", "Assinatura eletrônica inválida.");
        if (amount <= 0 || amount > balance)
            throw invalid("insufficient_balance", "O valor do resgate deve ser maior que zero e até o saldo de R$ "
                    + String.format(new Locale("pt", "BR"), "%,.2f", balance) + ".");
        if (today.equals(lastRescue.get(userId)))
            throw invalid("duplicated_bond_application", "Já existe um resgate seu hoje. Tente novamente amanhã.");
        lastRescue.put(userId, today);
        bond.addProperty("balance", round(balance - amount));
        // The rescued amount goes to the checking account of the bond's account.
        for (JsonObject c : list(u, "checking_accounts"))
            if (c.get("user_virtual_account").equals(bond.get("user_virtual_account")))
                c.addProperty("balance", round(c.get("balance").getAsDouble() + amount));
        return json("id", ++rescues, "client_bond_id", bond.get("id"), "bond_name", bond.get("name"), "amount", amount,
                "remaining_balance", bond.get("balance"), "date", today.toString());
    }
}
