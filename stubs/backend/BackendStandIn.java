/*
 * Stand-in for the SDK's backend server, which cannot be had: a small HTTPS server on localhost
 * serving /ws/mobile/v5/. It computes every answer from the request and its in-memory state
 * (transactions, accounts, 2FA ids, OTPs), seeded from backend-data.json (api tokens, banks,
 * RD devices, settings texts, opening balances).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BackendStandIn {
    private static final String BASE = "/ws/mobile/v5/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final Set<String> PROVIDERS =
            Set.of("lordafen", "eko", "instantpay", "paysprint", "paytm", "yesbank", "fingpay");
    private static final Map<String, String> SERVICES = Map.of(
            "BALANCE_ENQUIRY", "Balance enquiry", "CASH_WITHDRAW", "Cash withdrawal",
            "MINI_STATEMENT", "Mini statement", "AADHAR_PAY", "Aadhaar Pay");
    private static final Map<String, String> TWO_FA_TYPES = Map.of(
            "DAILY", "Agent daily 2FA", "TXN", "Transaction 2FA", "EKYC", "Agent eKYC");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private record Reply(int code, String contentType, byte[] body) {}
    private record Txn(String apiToken, String spKey, BigDecimal amount, String type) {}
    private record Entry(String date, String narration, String txnType, BigDecimal amount) {}
    private record Otp(String apiToken, String otp) {}
    private record Receipt(String agentId, String date, String service, String type, String bank,
                           String aadhaar, BigDecimal amount, String status, BigDecimal balance) {}

    private static final class Account {
        BigDecimal balance;
        final Deque<Entry> entries = new ArrayDeque<>();
    }

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> banks = new LinkedHashMap<>();
    private final Map<String, Txn> pending = new HashMap<>();
    private final Set<String> processed = new HashSet<>();
    private final Map<String, Receipt> receipts = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> txn2faOwners = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int counter;
    private String lastOtp;
    private JsonObject lastProcess;
    private HttpsServer server;
    private ExecutorService executor;

    private BackendStandIn(JsonObject data) {
        this.data = data;
        for (JsonElement t : data.getAsJsonArray("tokens")) {
            tokens.put(t.getAsJsonObject().get("apiToken").getAsString(), t.getAsJsonObject());
        }
        for (JsonElement b : data.getAsJsonArray("banks")) {
            banks.put(b.getAsJsonObject().get("bank_iin").getAsString(), b.getAsJsonObject());
        }
    }

    public static BackendStandIn start(int port, String keystorePath, String keystorePassword,
                                       String dataFilePath) throws Exception {
        BackendStandIn backend = new BackendStandIn(
                JsonParser.parseString(Files.readString(Path.of(dataFilePath))).getAsJsonObject());
        char[] password = keystorePassword.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystorePath))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        backend.server = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        backend.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        backend.server.createContext("/", backend::handle);
        backend.executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: BackendStandIn port keystorePath password [dataFile]");
            System.exit(2);
        }
        String dataFile = args.length > 3 ? args[3] : "stubs/backend/backend-data.json";
        BackendStandIn backend = start(Integer.parseInt(args[0]), args[1], args[2], dataFile);
        System.out.println("Backend stand-in on https://localhost:" + backend.port() + BASE);
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String lastOtp() {
        return lastOtp;
    }

    public synchronized BigDecimal balance(String bankIin, String aadhaar) {
        Account account = accounts.get(bankIin + "|" + aadhaar);
        return account != null ? account.balance : openingBalance(bankIin, aadhaar);
    }

    public synchronized JsonObject lastProcessRequest() {
        return lastProcess == null ? null : lastProcess.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI(), body);
            }
        } catch (RuntimeException e) {
            reply = json(500, result("FAILED", "Internal error: " + e));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + reply.code());
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.code(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String method, URI uri, String body) {
        String path = uri.getPath();
        String rest = path.startsWith(BASE) ? path.substring(BASE.length()) : null;
        Map<String, String> query = params(uri.getRawQuery());
        return switch (rest == null ? "" : method + " " + rest) {
            case "GET " -> json(200, object("status", "OK"));
            case "GET setting" -> setting(query);
            case "GET banks" -> bankList(query);
            case "POST initiate" -> initiate(form(query, body));
            case "POST process" -> process(body);
            case "GET receipt/print" -> receipt(query.get("agent_id"), false);
            case "GET receipt/pdf" -> receipt(query.get("agent_id"), true);
            case "POST aeps2fa" -> aeps2fa(query, body);
            case "POST ekycotp/send" -> otpSend(form(query, body));
            case "POST ekycotp/verify" -> otpVerify(form(query, body));
            default -> json(404, result("FAILED", "Not found"));
        };
    }

    private Reply setting(Map<String, String> query) {
        JsonObject token = tokens.get(query.get("apiToken"));
        if (token == null) return failed("Invalid API token");
        String provider = provider(query.get("type"));
        if (provider == null) return failed("Unknown provider type");
        JsonObject settings = data.getAsJsonObject("settings");
        String retailer = token.get("retailerName").getAsString();
        JsonObject answer = result("SUCCESS", "Settings for " + retailer + " (" + provider + ")");
        for (String key : List.of("aepshomescreennotes", "aepsscreennotes", "aepsefaterms", "ekycterms")) {
            answer.addProperty(key, settings.get(key).getAsString().replace("{retailerName}", retailer));
        }
        answer.addProperty("aeps2faapitimeout", settings.get("aeps2faapitimeout").getAsInt());
        answer.add("aepsdevicelist", data.getAsJsonArray("devices").deepCopy());
        return json(200, answer);
    }

    private Reply bankList(Map<String, String> query) {
        if (!tokens.containsKey(query.get("apiToken"))) return failed("Invalid API token");
        String provider = provider(query.get("type"));
        if (provider == null) return failed("Unknown provider type");
        JsonArray list = new JsonArray();
        for (JsonObject bank : banks.values()) {
            if (bank.getAsJsonArray("types").contains(new JsonPrimitive(provider))) {
                list.add(object("bank_iin", bank.get("bank_iin").getAsString(),
                        "bank_name", bank.get("bank_name").getAsString()));
            }
        }
        JsonObject answer = result("SUCCESS", list.size() + " banks available for " + provider);
        answer.add("data", list);
        return json(200, answer);
    }

    private Reply initiate(Map<String, String> form) {
        String apiToken = form.get("apiToken");
        if (!tokens.containsKey(apiToken)) return failed("Invalid API token");
        String spKey = form.get("sp_key");
        if (!SERVICES.containsKey(spKey)) return failed("Unknown sp_key: " + spKey);
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.getOrDefault("amt", "").trim());
        } catch (NumberFormatException e) {
            return failed("Invalid amount");
        }
        if (amount.signum() < 0) return failed("Invalid amount");
        boolean debit = spKey.equals("CASH_WITHDRAW") || spKey.equals("AADHAR_PAY");
        if (debit && amount.signum() <= 0) return failed("Amount must be greater than zero");
        String agentId = "AG" + (++counter) + digits(6);
        pending.put(agentId, new Txn(apiToken, spKey, money(amount), form.getOrDefault("type", "")));
        JsonObject answer = result("SUCCESS", "Transaction initiated");
        JsonArray transactions = new JsonArray();
        transactions.add(object("agent_id", agentId));
        answer.add("transactions", transactions);
        return json(200, answer);
    }

    private Reply process(String body) {
        JsonObject request = parseObject(body);
        if (request == null) return failed("Malformed request");
        lastProcess = request;
        JsonObject details = request.get("request") instanceof JsonObject o ? o : new JsonObject();
        String apiToken = text(request, "apiToken");
        if (!tokens.containsKey(apiToken)) return failed("Invalid API token");
        String agentId = text(details, "agent_id");
        Txn txn = pending.get(agentId);
        if (txn == null || !txn.apiToken().equals(apiToken)) {
            return failed(processed.contains(agentId) ? "Transaction already processed" : "Unknown agent_id");
        }
        if (!pidParses(text(details, "pidDataXML"))) return failed("Biometric data did not parse");
        String txnAuth = text(details, "txnAuthStatus");
        if (!txnAuth.isBlank() && !txnAuth.equals("null")) {
            if (!apiToken.equals(txn2faOwners.remove(txnAuth))) return failed("Invalid or used transaction 2FA id");
        }
        JsonObject bank = banks.get(text(details, "bankid"));
        if (bank == null) return failed("Unknown bank");

        String aadhaar = text(details, "referenceid");
        Account account = account(bank.get("bank_iin").getAsString(), aadhaar);
        pending.remove(agentId);
        processed.add(agentId);
        BigDecimal amount = txn.amount();
        String status;
        switch (txn.spKey()) {
            case "CASH_WITHDRAW", "AADHAR_PAY" -> {
                if (account.balance.compareTo(amount) < 0) {
                    return failed("Insufficient balance: available ₹" + account.balance);
                }
                String narration = SERVICES.get(txn.spKey());
                account.balance = account.balance.subtract(amount);
                account.entries.addFirst(new Entry(LocalDate.now().format(DATE), narration, "Dr", amount));
                status = narration + " of ₹" + amount + " successful";
            }
            case "MINI_STATEMENT" -> status = "Mini statement fetched";
            default -> status = "Balance enquiry successful";
        }
        JsonObject result = object("bankAccountBalance", account.balance.toPlainString());
        if (txn.spKey().equals("MINI_STATEMENT")) {
            JsonArray statement = new JsonArray();
            account.entries.stream().limit(10).forEach(e -> statement.add(object("date", e.date(),
                    "narration", e.narration(), "txnType", e.txnType(), "amount", e.amount().toPlainString())));
            result.add("miniStatement", statement);
        }
        receipts.put(agentId, new Receipt(agentId, LocalDate.now().format(DATE), SERVICES.get(txn.spKey()),
                txn.type(), bank.get("bank_name").getAsString(), aadhaar, amount, status, account.balance));
        JsonObject answer = result("SUCCESS", status);
        answer.add("data", result);
        answer.addProperty("printurl", BASE + "receipt/print?agent_id=" + agentId);
        answer.addProperty("pdfurl", BASE + "receipt/pdf?agent_id=" + agentId);
        return json(200, answer);
    }

    private Reply aeps2fa(Map<String, String> query, String body) {
        JsonObject request = parseObject(body);
        if (request == null) return twoFa(false, "Malformed request", "");
        JsonObject details = request.get("request") instanceof JsonObject o ? o : new JsonObject();
        String apiToken = text(request, "apiToken");
        if (!tokens.containsKey(apiToken)) return twoFa(false, "Invalid API token", "");
        String kind = query.getOrDefault("2fatype", "").toUpperCase(Locale.ROOT);
        if (!TWO_FA_TYPES.containsKey(kind)) return twoFa(false, "Unknown 2FA type", "");
        String raw = text(details, "raw");
        if ("FACE".equalsIgnoreCase(text(details, "captureType"))) {
            if (!raw.contains("errCode=\"0\"") || !pidParses(raw)) return twoFa(false, "Face capture failed", "");
        } else if (!pidParses(raw)) {
            return twoFa(false, "Biometric data did not parse", "");
        }
        String id = "2FA" + (++counter) + digits(8);
        if (kind.equals("TXN")) txn2faOwners.put(id, apiToken);
        return twoFa(true, TWO_FA_TYPES.get(kind) + " successful", id);
    }

    private Reply otpSend(Map<String, String> form) {
        JsonObject token = tokens.get(form.get("apiToken"));
        if (token == null) return failed("Invalid API token");
        String mobile = token.get("mobile").getAsString();
        String otp = String.format("%06d", random.nextInt(1_000_000));
        String reference = "OTP" + (++counter) + digits(6);
        otps.put(reference, new Otp(form.get("apiToken"), otp));
        lastOtp = otp;
        System.out.println("[SMS to " + mobile + "] Your eKYC OTP is " + otp);
        JsonObject answer = result("SUCCESS", "OTP sent to registered mobile xxxxxx" + mobile.substring(mobile.length() - 4));
        answer.addProperty("otpreference", reference);
        return json(200, answer);
    }

    private Reply otpVerify(Map<String, String> form) {
        String apiToken = form.get("apiToken");
        if (!tokens.containsKey(apiToken)) return failed("Invalid API token");
        String reference = form.getOrDefault("otpreference", "");
        Otp otp = otps.get(reference);
        if (otp == null || !otp.apiToken().equals(apiToken)) return failed("Unknown OTP reference");
        if (!otp.otp().equals(form.getOrDefault("otp", "").trim())) return failed("Invalid OTP");
        otps.remove(reference);
        return json(200, result("SUCCESS", "eKYC OTP verified"));
    }

    private Reply receipt(String agentId, boolean pdf) {
        Receipt r = agentId == null ? null : receipts.get(agentId);
        if (r == null) return json(404, result("FAILED", "Receipt not found"));
        List<String[]> rows = List.of(
                new String[] {"Transaction ID", r.agentId()}, new String[] {"Date", r.date()},
                new String[] {"Service", r.service()}, new String[] {"Provider", r.type()},
                new String[] {"Bank", r.bank()}, new String[] {"Aadhaar", maskAadhaar(r.aadhaar())},
                new String[] {"Amount", "₹" + r.amount()}, new String[] {"Status", "SUCCESS - " + r.status()},
                new String[] {"Balance", "₹" + r.balance()});
        if (pdf) return new Reply(200, "application/pdf", pdf("AePS Transaction Receipt", rows));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Receipt " + escapeHtml(r.agentId()) + "</title></head><body>"
                + "<h2>AePS Transaction Receipt</h2><table>");
        for (String[] row : rows) {
            html.append("<tr><th align=\"left\">").append(escapeHtml(row[0])).append("</th><td>")
                    .append(escapeHtml(row[1])).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] pdf(String title, List<String[]> rows) {
        StringBuilder content = new StringBuilder("BT\n/F1 16 Tf\n18 TL\n50 790 Td\n(")
                .append(pdfText(title)).append(") Tj\nT* T*\n/F1 11 Tf\n");
        for (String[] row : rows) content.append('(').append(pdfText(row[0] + ": " + row[1])).append(") Tj T*\n");
        content.append("ET");
        byte[] stream = content.toString().getBytes(StandardCharsets.US_ASCII);
        List<String> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                        + "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static String pdfText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.replace("₹", "Rs. ").toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else sb.append(c >= 32 && c < 127 ? c : '?');
        }
        return sb.toString();
    }

    private static boolean pidParses(String xml) {
        if (xml == null || xml.isBlank()) return false;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            factory.setXIncludeAware(false);
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            if (!root.getTagName().equals("PidData")) return false;
            Element resp = child(root, "Resp");
            if (resp == null || !resp.getAttribute("errCode").equals("0")) return false;
            for (String name : List.of("Skey", "Hmac", "Data")) {
                Element element = child(root, name);
                if (element == null || element.getTextContent().isBlank()) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && e.getTagName().equals(name)) return e;
        }
        return null;
    }

    private Account account(String bankIin, String aadhaar) {
        return accounts.computeIfAbsent(bankIin + "|" + aadhaar, key -> {
            Account account = new Account();
            account.balance = openingBalance(bankIin, aadhaar);
            account.entries.add(new Entry(LocalDate.now().format(DATE), "Opening balance", "Cr", account.balance));
            return account;
        });
    }

    private BigDecimal openingBalance(String bankIin, String aadhaar) {
        JsonObject bank = banks.get(bankIin);
        if (bank == null) return null;
        if (data.get("accounts") instanceof JsonArray overrides) {
            for (JsonElement e : overrides) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("bank_iin").getAsString().equals(bankIin) && o.get("aadhaar").getAsString().equals(aadhaar)) {
                    return money(o.get("openingBalance").getAsBigDecimal());
                }
            }
        }
        return money(bank.get("openingBalance").getAsBigDecimal());
    }

    private static String provider(String type) {
        String lower = type == null ? "" : type.trim().toLowerCase(Locale.ROOT);
        return PROVIDERS.contains(lower) ? lower : null;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static String maskAadhaar(String aadhaar) {
        return "xxxx xxxx " + (aadhaar.length() >= 4 ? aadhaar.substring(aadhaar.length() - 4) : aadhaar);
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject parseObject(String body) {
        try {
            return JsonParser.parseString(body) instanceof JsonObject o ? o : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isBlank()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static Map<String, String> form(Map<String, String> query, String body) {
        Map<String, String> form = new HashMap<>(query);
        form.putAll(params(body));
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static JsonObject object(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return object;
    }

    private static JsonObject result(String statuscode, String status) {
        return object("statuscode", statuscode, "status", status);
    }

    private static Reply twoFa(boolean success, String status, String txnid2fa) {
        JsonObject answer = result(success ? "SUCCESS" : "FAILED", status);
        answer.addProperty("txnid2fa", txnid2fa);
        return json(200, answer);
    }

    private static Reply failed(String status) {
        return json(200, result("FAILED", status));
    }

    private static Reply json(int code, JsonObject body) {
        return new Reply(code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
