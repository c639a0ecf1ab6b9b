// Replacement server for the app (not the real server): accounts, SMS codes, VIP and reward orders, promoter and admin lists.
package com.fentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.fentevel.server.Server.fail;
import static com.fentevel.server.Server.ok;

/**
 * Users live in memory by id (the first is 10001). Codes are 6 digits, one per phone and
 * purpose, used once. Orders are created unpaid; only Server.markOrderPaid pays one.
 */
class Accounts {
    static final class User {
        int id;
        String login;
        String mobile;
        String password;
        String nickname;
        String avatar;
        String token;
        int userType = 1;
        int isvip;
        String vipEndTime = "";
        String thirdKey;
        String registerWay;
        String registerDay;
        String lastLoginDay;
        String discountCode;
        double discount;
    }

    static final class Order {
        String tradeNo;
        int userId;
        int productId;
        double price;
        boolean reward;
        String payType;
        String discountCode;
        int status;
        long createTime;
    }

    static final class HandOrder {
        int userId;
        int productId;
        int status;
        long createTime;
    }

    private final Server srv;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** phone + "|" + purpose -> code. Purposes: register, update, login, bind. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> lastCodes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<HandOrder> handOrders = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextOrder = 1;
    private int callBacksToday;

    Accounts(Server srv) {
        this.srv = srv;
    }

    void register(Map<String, Server.Handler> r) {
        r.put("six-map/user/sendCode", this::sendCode);
        r.put("six-map/user/sendLoginCode", req -> issue(req.str("username"), "login"));
        r.put("six-map/user/sendBindPhoneCode", this::sendBindCode);
        r.put("six-map/user/phoneReg", this::phoneRegister);
        r.put("six-map/user/normlLogin", this::passwordLogin);
        r.put("six-map/user/verifyCodeLogin", this::codeLogin);
        r.put("six-map/login/thiredLogin", this::thirdLogin);
        r.put("six-map/user/refreshUserInfo", this::refresh);
        r.put("six-map/user/bindPhone", this::bindPhone);
        r.put("six-map/user/passwordReset", this::resetPassword);
        r.put("six-map/user/remove", this::remove);
        r.put("six-map/user/callBackUser", this::callBack);
        r.put("six-map/user/getTodayUsersDate", this::todayUsers);
        r.put("six-map/order/productList", req -> products(Data.VIP_PRODUCTS));
        r.put("six-map/order/productRewardList", req -> products(Data.REWARD_PRODUCTS));
        r.put("six-map/aliPay/appPay", req -> pay(req, false, "alipay"));
        r.put("six-map/wxPay/appPay", req -> pay(req, false, "wechat"));
        r.put("six-map/aliPayReward/appPay", req -> pay(req, true, "alipay"));
        r.put("six-map/wxPayReward/appPay", req -> pay(req, true, "wechat"));
        r.put("six-map/order/getOrderByTradeNo", req -> orderByTradeNo(req, false));
        r.put("six-map/order/getOrderRewardByTradeNo", req -> orderByTradeNo(req, true));
        r.put("six-map/order/getDiscountInfoByDiscountCode", this::discountInfo);
        r.put("six-map/order/getDiscountCodeById", this::discountOfUser);
        r.put("six-map/order/getOrderByDiscountCode", this::ordersByDiscountCode);
        r.put("six-map/order/getAllHandUserOrder", this::handOrders);
        r.put("six-map/order/updateHandUserOrderStatus", this::updateHandOrder);
    }

    // ---- codes -------------------------------------------------------------------------------

    private Object sendCode(Req req) {
        String phone = req.str("username");
        boolean update = "update".equals(req.str("type"));
        if (!validPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        User user = byLogin(phone);
        if (update && user == null) {
            return fail("该手机号未注册");
        }
        if (!update && user != null) {
            return fail("该手机号已注册");
        }
        return issue(phone, update ? "update" : "register");
    }

    private Object sendBindCode(Req req) {
        String phone = req.str("username");
        if (validPhone(phone) && byLogin(phone) != null) {
            return fail("该手机号已被绑定");
        }
        return issue(phone, "bind");
    }

    private Object issue(String phone, String purpose) {
        if (!validPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        lastCodes.put(phone, code);
        // The code only goes to standard output and into lastCodes, and no text message is sent,
        // whereas the service this replaces texts the code to the phone.
        System.out.println("[fentevel-server] SMS code for " + phone + " (" + purpose + "): " + code);
        return ok("验证码已发送");
    }

    /** True when the code matches the one issued for this phone and purpose; it is then used up. */
    private boolean takeCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        String expected = codes.get(key);
        if (expected == null || code == null || !expected.equals(code.trim())) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---- users -------------------------------------------------------------------------------

    private User byLogin(String login) {
        if (login == null) {
            return null;
        }
        for (User u : users.values()) {
            if (login.equals(u.login) || login.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User user(Req req) {
        return users.get((int) req.num("userId", -1));
    }

    User userById(int id) {
        return users.get(id);
    }

    int userIdOf(String login) {
        User u = byLogin(login);
        return u == null ? 0 : u.id;
    }

    void setVip(int userId, int isvip) {
        User u = users.get(userId);
        if (u != null) {
            u.isvip = isvip;
            u.vipEndTime = isvip == 4 ? "永久会员" : isvip == 0 ? "" : u.vipEndTime;
        }
    }

    void setUserType(int userId, int userType) {
        User u = users.get(userId);
        if (u != null) {
            u.userType = userType;
        }
    }

    private User create(String login, String way) {
        User u = new User();
        u.id = nextUserId++;
        u.login = login;
        u.nickname = "用户" + u.id;
        u.avatar = srv.baseUrl() + "img/avatar-" + u.id + ".png";
        u.registerWay = way;
        u.registerDay = today();
        users.put(u.id, u);
        return u;
    }

    int addAccount(int id, String login, String password) {
        User u = create(login, "account");
        if (id > 0 && id != u.id) {
            users.remove(u.id);
            nextUserId--;
            u.id = id;
            u.nickname = "用户" + id;
            users.put(id, u);
        }
        u.password = password;
        return u.id;
    }

    private Object phoneRegister(Req req) {
        String phone = req.str("username");
        String password = req.str("password");
        if (!validPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (password == null || password.length() < 6) {
            return fail("密码至少6位");
        }
        if (byLogin(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!takeCode(phone, "register", req.str("code"))) {
            return fail("验证码错误");
        }
        User u = create(phone, "phone");
        u.mobile = phone;
        u.password = password;
        return ok("注册成功");
    }

    private Object passwordLogin(Req req) {
        User u = byLogin(req.str("userLogin"));
        if (u == null || u.password == null || !u.password.equals(req.str("userPass"))) {
            return fail("账号或密码错误");
        }
        return loggedIn(u);
    }

    private Object codeLogin(Req req) {
        String phone = req.str("username");
        if (!takeCode(phone, "login", req.str("verifyCode"))) {
            return fail("验证码错误");
        }
        User u = byLogin(phone);
        if (u == null) {
            u = create(phone, "phone");
            u.mobile = phone;
        }
        return loggedIn(u);
    }

    /** Stand-in for WeChat/QQ sign-in: one account per platform and openid/unionid. */
    private Object thirdLogin(Req req) {
        String platform = req.str("third_party");
        String id = req.any("unionid", "openid");
        if (platform == null || id == null) {
            return fail("登录失败");
        }
        String key = platform + ":" + id;
        User found = null;
        for (User u : users.values()) {
            if (key.equals(u.thirdKey)) {
                found = u;
            }
        }
        if (found == null) {
            found = create(null, platform);
            found.thirdKey = key;
            if (req.str("name") != null) {
                found.nickname = req.str("name");
            }
            if (req.str("profile_image_url") != null) {
                found.avatar = req.str("profile_image_url");
            }
        }
        return loggedIn(found);
    }

    private Object loggedIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.lastLoginDay = today();
        JsonObject o = userResp(u);
        o.addProperty("des", "登录成功");
        return o;
    }

    private JsonObject userResp(User u) {
        expire(u);
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("userLogin", u.login != null ? u.login : u.thirdKey);
        user.addProperty("userNickname", u.nickname);
        user.addProperty("avatar", u.avatar);
        user.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        user.addProperty("userType", u.userType);
        user.addProperty("isvip", u.isvip);
        user.addProperty("vipEndTime", u.vipEndTime);
        user.addProperty("token", u.token);
        user.addProperty("sex", 0);
        user.addProperty("birthday", 0);
        user.addProperty("signature", "");
        user.addProperty("province", "");
        user.addProperty("city", "");
        user.addProperty("district", "");
        user.addProperty("userQq", "");
        JsonObject data = new JsonObject();
        data.add("user", user);
        return ok(data);
    }

    /** A timed membership whose end date has passed ends. */
    private static void expire(User u) {
        if (u.isvip == 2 || u.isvip == 3) {
            try {
                // The end day counts in full.
                Date end = new SimpleDateFormat("yyyy-MM-dd").parse(u.vipEndTime);
                if (end.getTime() + 24L * 3600 * 1000 <= System.currentTimeMillis()) {
                    u.isvip = 0;
                }
            } catch (Exception e) {
                // An end time that is not a date is kept as it is.
            }
        }
    }

    private Object refresh(Req req) {
        User u = user(req);
        return u == null ? fail("用户不存在") : userResp(u);
    }

    private Object bindPhone(Req req) {
        User u = user(req);
        String phone = req.str("username");
        if (u == null) {
            return fail("用户不存在");
        }
        User other = byLogin(phone);
        if (other != null && other != u) {
            return fail("该手机号已被绑定");
        }
        if (!takeCode(phone, "bind", req.str("verifyCode"))) {
            return fail("验证码错误");
        }
        u.mobile = phone;
        return ok("绑定成功");
    }

    private Object resetPassword(Req req) {
        String phone = req.str("username");
        User u = byLogin(phone);
        String password = req.str("password");
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (password == null || password.length() < 6) {
            return fail("密码至少6位");
        }
        if (!takeCode(phone, "update", req.str("code"))) {
            return fail("验证码错误");
        }
        u.password = password;
        return ok("密码修改成功");
    }

    /** The body is a JSON array of user ids ("[7]"), or {"userId": 7}. */
    private Object remove(Req req) {
        List<Integer> ids = new ArrayList<>();
        if (req.jsonArray != null) {
            for (JsonElement e : req.jsonArray) {
                ids.add(e.getAsInt());
            }
        } else if (req.str("userId") != null) {
            ids.add((int) req.num("userId", -1));
        }
        int removed = 0;
        for (Integer id : ids) {
            if (users.remove(id) != null) {
                srv.content.dropUser(id);
                removed++;
            }
        }
        return removed == 0 ? fail("用户不存在") : ok("账号已注销");
    }

    private Object callBack(Req req) {
        if (user(req) == null && users.get((int) req.num("id", -1)) == null) {
            return fail("用户不存在");
        }
        callBacksToday++;
        return ok("成功");
    }

    private boolean isAdmin(User u) {
        return u != null && (u.userType == 3 || u.id == 792576);
    }

    private Object todayUsers(Req req) {
        User admin = users.get((int) req.num("id", -1));
        if (!isAdmin(admin)) {
            return fail("没有权限");
        }
        String today = today();
        int total = users.size();
        int todayAll = 0;
        int todayWechat = 0;
        int todayPhone = 0;
        int todayLogin = 0;
        for (User u : users.values()) {
            if (today.equals(u.registerDay)) {
                todayAll++;
                if ("phone".equals(u.registerWay)) {
                    todayPhone++;
                } else {
                    todayWechat++;
                }
            }
            if (today.equals(u.lastLoginDay)) {
                todayLogin++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("todayTotalRigist", "" + todayAll);
        data.addProperty("todayWechatRigist", "" + todayWechat);
        data.addProperty("todayPhoneRigist", "" + todayPhone);
        data.addProperty("todayTotalLogin", "" + todayLogin);
        data.addProperty("totalRigist", "" + total);
        data.addProperty("todayCallBackUser", "" + callBacksToday);
        return ok(data);
    }

    // ---- products and orders ---------------------------------------------------------------

    private Object products(String[][] table) {
        JsonArray list = new JsonArray();
        for (String[] p : table) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(p[0]));
            o.addProperty("shortName", p[1]);
            o.addProperty("productIntro", p[2]);
            o.addProperty("price", Double.parseDouble(p[3]));
            o.addProperty("originalPrice", p[4]);
            o.addProperty("recommend", Integer.parseInt(p[5]));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("productList", list);
        return ok(data);
    }

    private static String[] product(String[][] table, String id) {
        for (String[] p : table) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Object pay(Req req, boolean reward, String payType) {
        User u = user(req);
        if (u == null || u.token == null || !u.token.equals(req.str("token"))) {
            return fail("请先登录");
        }
        String[] p = product(reward ? Data.REWARD_PRODUCTS : Data.VIP_PRODUCTS, req.str("productId"));
        if (p == null) {
            return fail("商品不存在");
        }
        double price = Double.parseDouble(p[3]);
        String code = req.str("discountCode");
        if (!reward && code != null && !code.isEmpty()) {
            User owner = ownerOfCode(code);
            if (owner == null) {
                return fail("折扣码不存在");
            }
            price = Math.round(price * owner.discount * 100) / 100.0;
        }
        Order o = new Order();
        o.tradeNo = (reward ? "R" : "V") + System.currentTimeMillis() + String.format("%04d", nextOrder++);
        o.userId = u.id;
        o.productId = Integer.parseInt(p[0]);
        o.price = price;
        o.reward = reward;
        o.payType = payType;
        o.discountCode = reward ? null : code;
        o.createTime = System.currentTimeMillis();
        orders.put(o.tradeNo, o);
        JsonObject data = new JsonObject();
        data.addProperty("tradeNo", o.tradeNo);
        if ("alipay".equals(payType)) {
            // Order string for the Alipay stand-in; nothing here pays it.
            data.addProperty("zfbInfo", "out_trade_no=" + o.tradeNo + "&total_amount=" + price
                    + "&subject=" + p[1] + "&seller=fentevel-local");
        } else {
            JsonObject wx = new JsonObject();
            String nonce = Long.toHexString(random.nextLong());
            String timestamp = "" + o.createTime / 1000;
            // WeChat Pay's app payment takes a prepayid from an order placed with WeChat and a
            // sign made over the sorted parameters with a merchant key. Here the appid and
            // partnerid are fixed, the prepayid is built from the trade number, and the sign is an
            // MD5 of the prepayid, nonce and timestamp only, so no WeChat order stands behind
            // them.
            wx.addProperty("appid", "local-wechat-app");
            wx.addProperty("partnerid", "local-partner");
            wx.addProperty("prepayid", "prepay-" + o.tradeNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", timestamp);
            wx.addProperty("sign", md5("prepay-" + o.tradeNo + nonce + timestamp).toUpperCase());
            data.add("wxInfo", wx);
        }
        return ok(data);
    }

    private Object orderByTradeNo(Req req, boolean reward) {
        Order o = orders.get(req.str("tradeNo"));
        if (o == null || o.reward != reward) {
            return fail("订单不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", o.tradeNo);
        order.addProperty("status", o.status);
        order.addProperty("productId", o.productId);
        order.addProperty("userId", o.userId);
        order.addProperty("price", o.price);
        JsonObject data = new JsonObject();
        data.add("order", order);
        return ok(data);
    }

    boolean markPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null || o.status == 1) {
            return false;
        }
        o.status = 1;
        User u = users.get(o.userId);
        if (!o.reward && u != null) {
            grantVip(u, o.productId);
        }
        return true;
    }

    /** Product 2 adds 3 months, 3 adds a year (from the current end if still running), 4 is permanent. */
    private static void grantVip(User u, int productId) {
        if (productId == 4 || u.isvip == 4) {
            u.isvip = 4;
            u.vipEndTime = "永久会员";
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            Date end = format.parse(u.vipEndTime);
            if (u.isvip != 0 && end.after(c.getTime())) {
                c.setTime(end);
            }
        } catch (Exception e) {
            // No running membership: count from now.
        }
        if (productId == 3) {
            c.add(Calendar.YEAR, 1);
        } else {
            c.add(Calendar.MONTH, 3);
        }
        u.isvip = Math.max(u.isvip, productId);
        u.vipEndTime = format.format(c.getTime());
    }

    int orderStatus(String tradeNo) {
        Order o = orders.get(tradeNo);
        return o == null ? -1 : o.status;
    }

    List<String> tradeNos(int userId) {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == userId) {
                list.add(o.tradeNo);
            }
        }
        return list;
    }

    // ---- promoter codes --------------------------------------------------------------------

    void addDiscountCode(int userId, String code, double discount) {
        User u = users.get(userId);
        if (u != null) {
            u.discountCode = code;
            u.discount = discount;
        }
    }

    private User ownerOfCode(String code) {
        for (User u : users.values()) {
            if (code.equals(u.discountCode)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject discountData(User owner) {
        JsonObject discount = new JsonObject();
        discount.addProperty("code", owner.discountCode);
        discount.addProperty("discount", owner.discount);
        JsonObject data = new JsonObject();
        data.add("discount", discount);
        return data;
    }

    private Object discountInfo(Req req) {
        String code = req.any("discoundCode", "discountCode");
        User owner = code == null ? null : ownerOfCode(code);
        return owner == null ? fail("折扣码不存在") : ok(discountData(owner));
    }

    private Object discountOfUser(Req req) {
        User u = user(req);
        return u == null || u.discountCode == null ? fail("没有折扣码") : ok(discountData(u));
    }

    private Object ordersByDiscountCode(Req req) {
        String code = req.any("discountCode", "discoundCode", "code");
        if (code == null || ownerOfCode(code) == null) {
            return fail("折扣码不存在");
        }
        List<Order> matched = new ArrayList<>();
        for (Order o : orders.values()) {
            if (code.equals(o.discountCode)) {
                matched.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (Order o : page(matched, req)) {
            JsonObject item = new JsonObject();
            // Epoch milliseconds as text: the promoter list formats them itself.
            item.addProperty("createTime", "" + o.createTime);
            item.addProperty("userId", "" + o.userId);
            item.addProperty("status", o.status);
            item.addProperty("productId", o.productId);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("order", list);
        return ok(data);
    }

    /** pageNum from 1, pageSize default 20. */
    static <T> List<T> page(List<T> all, Req req) {
        int size = (int) req.num("pageSize", 20);
        int num = (int) req.num("pageNum", 1);
        int from = Math.max(0, (num - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- manual VIP orders (admin) ---------------------------------------------------------

    void addHandOrder(int userId, int productId) {
        HandOrder h = new HandOrder();
        h.userId = userId;
        h.productId = productId;
        h.createTime = System.currentTimeMillis();
        handOrders.add(h);
    }

    private Object handOrders(Req req) {
        if (!isAdmin(user(req))) {
            return fail("没有权限");
        }
        List<HandOrder> newest = new ArrayList<>();
        for (HandOrder h : handOrders) {
            newest.add(0, h);
        }
        JsonArray list = new JsonArray();
        for (HandOrder h : page(newest, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("createTime", h.createTime);
            o.addProperty("userId", (long) h.userId);
            o.addProperty("status", h.status);
            o.addProperty("productId", h.productId);
            list.add(o);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("status", true);
        resp.addProperty("des", "成功");
        resp.add("data", list);
        return resp;
    }

    /** An administrator (examineId) settles a waiting manual order; status 1 makes the user VIP. */
    private Object updateHandOrder(Req req) {
        if (!isAdmin(users.get((int) req.num("examineId", -1)))) {
            return fail("没有权限");
        }
        int userId = (int) req.num("userId", -1);
        int productId = (int) req.num("productId", -1);
        for (HandOrder h : handOrders) {
            if (h.userId == userId && h.productId == productId && h.status == 0) {
                h.status = (int) req.num("status", 0);
                User u = users.get(userId);
                if (h.status == 1 && u != null) {
                    u.isvip = productId;
                    String end = req.str("vipEndTime");
                    u.vipEndTime = end == null ? "" : end;
                }
                return ok("修改成功");
            }
        }
        return fail("没有待审核的订单");
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
