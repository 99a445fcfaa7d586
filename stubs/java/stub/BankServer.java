// Stand-in for the bank's treasury platform and the front proxy: both served on loopback over an in-memory ledger.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class BankServer {

    private static final String BANK_NAME = "昆山农村商业银行";

    private final Map<String, Account> accounts = new HashMap<>();
    // serial or batch number -> the transfer results kept for the queries
    private final Map<String, JSONObject> transfers = new HashMap<>();
    private final Map<String, JSONArray> batches = new HashMap<>();
    private final Charset charset;
    private final HttpServer bank;
    private final HttpServer proxy;

    private static class Account {
        String accNo;
        String accName;
        String currency;
        BigDecimal balance;
        BigDecimal frozen;
        List<JSONObject> records = new ArrayList<>();
    }

    public static void main(String[] args) throws IOException {
        Properties settings = settings();
        BankServer server = start(Integer.parseInt(settings.getProperty("exchangePort")),
                Integer.parseInt(settings.getProperty("frontProxy_Port")), Path.of("stubs/accounts.csv"),
                Charset.forName(settings.getProperty("charset", "UTF-8")));
        System.out.println("Bank on port " + server.bankPort() + ", front proxy on port " + server.proxyPort()
                + "; Ctrl-C stops both");
    }

    static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream("stubs/ksrcb.properties"),
                StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    /**
     * Starts the bank and the front proxy on loopback; port 0 takes a free port.
     */
    public static BankServer start(int bankPort, int proxyPort, Path ledger, Charset charset) throws IOException {
        return new BankServer(bankPort, proxyPort, ledger, charset);
    }

    private BankServer(int bankPort, int proxyPort, Path ledger, Charset charset) throws IOException {
        this.charset = charset;
        for (String line : Files.readAllLines(ledger, StandardCharsets.UTF_8)) {
            String[] cells = line.split(",");
            if (line.startsWith("#") || "accNo".equals(cells[0])) {
                continue;
            }
            Account account = new Account();
            account.accNo = cells[0];
            account.accName = cells[1];
            account.currency = cells[2];
            account.balance = new BigDecimal(cells[3]);
            account.frozen = new BigDecimal(cells[4]);
            accounts.put(account.accNo, account);
        }
        bank = serve(bankPort, body -> handle(JSON.parseObject(new String(body, charset))).toJSONString());
        proxy = serve(proxyPort, this::upload);
    }

    private HttpServer serve(int port, Function<byte[], String> handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            byte[] reply = handler.apply(exchange.getRequestBody().readAllBytes()).getBytes(charset);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    public int bankPort() {
        return bank.getAddress().getPort();
    }

    public int proxyPort() {
        return proxy.getAddress().getPort();
    }

    public void stop() {
        bank.stop(0);
        proxy.stop(0);
    }

    synchronized JSONObject handle(JSONObject req) {
        String code = String.valueOf(req.getString("headTrCode"));
        switch (code) {
            case "02030201A0205": {
                Account account = account(req.getString("acctNo"), req.getString("currency"));
                if (account == null) {
                    return error("E101", "Account " + req.getString("acctNo") + " not found in " + req.getString("currency"));
                }
                JSONObject dto = new JSONObject(true).fluentPut("acctNo", account.accNo).fluentPut("currency", account.currency)
                        .fluentPut("bookBal", account.balance.toPlainString())
                        .fluentPut("valBal", account.balance.subtract(account.frozen).toPlainString())
                        .fluentPut("frzBal", account.frozen.toPlainString());
                return ok().fluentPut("dto", dto);
            }
            case "02030201A0329": {
                Account account = account(req.getString("assetNo"), req.getString("assetUnit"));
                if (account == null) {
                    return error("E101", "Account " + req.getString("assetNo") + " not found in " + req.getString("assetUnit"));
                }
                String startDate = req.getString("startDate");
                String endDate = req.getString("endDate");
                List<JSONObject> found = account.records.stream().filter(r -> r.getString("trDate").compareTo(startDate) >= 0
                        && r.getString("trDate").compareTo(endDate) <= 0).collect(Collectors.toList());
                // start is the 1-based number of the first record to send
                int from = Math.min(Math.max(req.getIntValue("start"), 1) - 1, found.size());
                int to = Math.min(from + req.getIntValue("size"), found.size());
                return ok().fluentPut("total", found.size()).fluentPut("dtos", found.subList(from, to));
            }
            case "02620100B0201": {
                JSONObject result = transfer(req.getString("payAcctNo"), req.getString("currency"), req.getBigDecimal("amt"),
                        req.getString("rcvAcctNo"), req.getString("rcvAcctName"), req.getString("rcvBankName"),
                        req.getString("purpose"));
                transfers.put(req.getString("headReqSerialNo"), result);
                return ok().fluentPutAll(result);
            }
            case "02620100A0113": {
                JSONObject result = transfers.get(req.getString("reqSerialNo"));
                return result == null ? error("E102", "Unknown serial " + req.getString("reqSerialNo")) : ok().fluentPutAll(result);
            }
            case "02620100B0180": {
                JSONArray rows;
                try {
                    rows = JSON.parseArray(Files.readString(Path.of(req.getString("filePath")), StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    return error("E103", "Batch file not readable: " + e.getMessage());
                }
                JSONArray dtos = new JSONArray();
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    dtos.add(transfer(req.getString("payAcctNo"), req.getString("currency"), row.getBigDecimal("5"),
                            row.getString("0"), row.getString("1"), row.getString("4"), row.getString("7"))
                            .fluentPut("rcvAcctNo", row.getString("0")).fluentPut("rcvAcctName", row.getString("1"))
                            .fluentPut("amt", row.getString("5")));
                }
                batches.put(req.getString("batchNo"), dtos);
                return ok();
            }
            case "02620100A0501": {
                JSONArray dtos = batches.get(req.getString("batchNo"));
                return dtos == null ? error("E102", "Unknown batch " + req.getString("batchNo")) : ok().fluentPut("dtos", dtos);
            }
            default:
                return error("E100", "Unknown transaction code " + code);
        }
    }

    private Account account(String accNo, String currency) {
        Account account = accounts.get(accNo);
        return account != null && account.currency.equals(currency) ? account : null;
    }

    /**
     * Moves the money when the payer holds the currency and its available balance covers the amount.
     */
    private JSONObject transfer(String payAcctNo, String currency, BigDecimal amt, String rcvAcctNo, String rcvAcctName,
            String rcvBankName, String purpose) {
        Account payer = account(payAcctNo, currency);
        if (payer == null) {
            return status("F", "Payer account " + payAcctNo + " not found in " + currency);
        }
        if (payer.balance.subtract(payer.frozen).compareTo(amt) < 0) {
            return status("F", "Available balance does not cover " + amt.toPlainString());
        }
        Account payee = account(rcvAcctNo, currency);
        payer.balance = payer.balance.subtract(amt);
        record(payer, "D", amt, rcvAcctNo, rcvAcctName, payee == null ? rcvBankName : BANK_NAME, purpose);
        if (payee != null) {
            payee.balance = payee.balance.add(amt);
            record(payee, "C", amt, payer.accNo, payer.accName, BANK_NAME, purpose);
        }
        return status("S", "Transfer completed");
    }

    private void record(Account account, String drcrFlag, BigDecimal amt, String oppAssetNo, String oppAssetName,
            String oppBankName, String postscript) {
        LocalDateTime now = LocalDateTime.now();
        account.records.add(new JSONObject(true).fluentPut("assetNo", account.accNo).fluentPut("assetUnit", account.currency)
                .fluentPut("assetName", account.accName).fluentPut("trDate", now.format(DateTimeFormatter.BASIC_ISO_DATE))
                .fluentPut("trTime", now.format(DateTimeFormatter.ofPattern("HHmmss"))).fluentPut("drcrFlag", drcrFlag)
                .fluentPut("amt", amt.toPlainString()).fluentPut("balance", account.balance.toPlainString())
                .fluentPut("postscript", postscript).fluentPut("oppAssetNo", oppAssetNo)
                .fluentPut("oppAssetName", oppAssetName).fluentPut("oppBankName", oppBankName));
    }

    private static JSONObject status(String tfrStat, String hanleMsg) {
        return new JSONObject(true).fluentPut("tfrStat", tfrStat).fluentPut("hanleMsg", hanleMsg);
    }

    private static JSONObject ok() {
        return header("S", "S", "0000", "Success");
    }

    private static JSONObject error(String code, String msg) {
        return header("E", "F", code, msg);
    }

    private static JSONObject header(String type, String status, String code, String msg) {
        return new JSONObject(true).fluentPut("respType", type).fluentPut("respStatus", status)
                .fluentPut("respCode", code).fluentPut("respMsg", msg);
    }

    /**
     * Front proxy: stores the Base64-decoded file content under java.io.tmpdir and answers its path.
     */
    private String upload(byte[] request) {
        Element head;
        Element body;
        try {
            Element root = new SAXBuilder().build(new ByteArrayInputStream(request)).getRootElement();
            head = root.getChild("head");
            body = root.getChild("body");
        } catch (JDOMException | IOException e) {
            return proxyReply("BAD_REQUEST", "Unreadable request: " + e.getMessage(), null);
        }
        if (head == null || body == null || !"uploadFile".equals(head.getChildTextTrim("bizCode"))
                || body.getChild("fileName") == null || body.getChild("fileContent") == null) {
            return proxyReply("BAD_REQUEST", "Not an upload request", null);
        }
        String content = body.getChildTextTrim("fileContent");
        if (content.isEmpty()) {
            return proxyReply("BIZ_SUCCESS", "Received", uploadStatus("FAIL", "Empty file content"));
        }
        try {
            Path dir = Files.createDirectories(Path.of(System.getProperty("java.io.tmpdir"), "ksrcb-front-proxy"));
            Path file = Files.write(dir.resolve(body.getChildTextTrim("fileName")), Base64.getDecoder().decode(content));
            return proxyReply("BIZ_SUCCESS", "Received",
                    uploadStatus("SUCCESS", "Stored").addContent(new Element("filePath").setText(file.toAbsolutePath().toString())));
        } catch (IOException | IllegalArgumentException e) {
            return proxyReply("BIZ_SUCCESS", "Received", uploadStatus("FAIL", "File not stored: " + e.getMessage()));
        }
    }

    private static Element uploadStatus(String code, String msg) {
        return new Element("status").addContent(new Element("code").setText(code)).addContent(new Element("msg").setText(msg));
    }

    private String proxyReply(String responseCode, String responseMessage, Element status) {
        Element head = new Element("head").addContent(new Element("responseCode").setText(responseCode))
                .addContent(new Element("responseMessage").setText(responseMessage));
        Element body = new Element("body");
        if (status != null) {
            body.addContent(new Element("rspPara").addContent(status));
        }
        Element message = new Element("message").addContent(head).addContent(body);
        return new XMLOutputter(Format.getRawFormat().setEncoding(charset.name())).outputString(new Document(message));
    }
}
