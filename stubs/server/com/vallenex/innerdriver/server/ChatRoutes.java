// Backend stand-in (the driver server cannot be had here): chat accounts and the message centre's messages and notices.
package com.vallenex.innerdriver.server;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Message;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


/**
 * Stands in for the backend's side of the chat and the message centre (10096-10102): an
 * order's status for its chat screen, the driver's messages and notices page by
 * page, marking them read, and a notice's page. Messages are ServerState.messages; the chat
 * itself runs on the Hyphenate stand-in.
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendDispatcher d, final ServerState state) {
        d.routeDriver("order/getBaseOrderInfo", (driver, p) -> baseOrderInfo(state, driver, p));
        d.routeDriver("messages/list", (driver, p) -> page(state, driver, false, p));
        d.routeDriver("messages/noticList", (driver, p) -> page(state, driver, true, p));
        d.routeDriver("messages/updateReadAll", (driver, p) -> readAll(state, driver, false));
        d.routeDriver("messages/updateReadNoticAll", (driver, p) -> readAll(state, driver, true));
        d.routeDriver("messages/readNotic", (driver, p) -> {
            notice(state, driver, p.get("noticeId")).read = true;
            return null;
        });
        d.routeDriver("notice/detail", (driver, p) -> {
            Message notice = notice(state, driver, p.get("noticeId"));
            return BackendDispatcher.page(notice.title, "<p>" + notice.content + "</p>");
        });
    }

    /** 10102: the status of an order the driver holds, {orderStatusName, orderStatus}. */
    private static Object baseOrderInfo(ServerState state, Driver driver, Map<String, String> p) {
        Order order = OrderRoutes.driversOrder(state, driver, p.get("orderId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderStatus", order.status);
        data.put("orderStatusName", statusName(order));
        return data;
    }

    /** The status numbers of OrderRoutes (real-time, booked) and IntercityRoutes (intercity). */
    private static String statusName(Order order) {
        if (order.cancelled) {
            return "已取消";
        }
        if (order.type == 3) {
            return IntercityRoutes.statusName(order.status);
        }
        int step = order.type == 2 ? order.status - 1 : order.status;
        switch (step) {
            case -1: return "等待出发";
            case 0: return "去接乘客";
            case 1: return "等候乘客";
            case 2: return "行程中";
            case 3: return "待支付";
            default: return "已完成";
        }
    }

    /** 10096 / 10097: {all: [location.ZpMessage]}, newest first, page pageNum of pageSize. */
    private static Object page(ServerState state, Driver driver, boolean notices, Map<String, String> p) {
        int pageNum = Math.max(1, parseInt(p.get("pageNum"), 1));
        int pageSize = Math.max(1, parseInt(p.get("pageSize"), 15));
        List<Message> own = own(state, driver, notices);
        own.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Object> all = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(own.size(), pageNum * pageSize); i++) {
            Message message = own.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", message.id);
            m.put("isRead", message.read ? 1 : 0);
            String time = format.format(new Date(message.sendTime));
            if (notices) {
                m.put("mainTitle", message.title);
                m.put("title", message.content);
                m.put("addTime", time);
                m.put("url", message.url);
            } else {
                m.put("mesId", message.id);
                m.put("relationId", message.id);
                m.put("title", message.title);
                m.put("content", message.content);
                m.put("sendTime", time);
                m.put("mesType", message.mesType);
                m.put("orderId", String.valueOf(message.orderId));
                m.put("orderType", message.orderType);
            }
            all.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", all);
        return data;
    }

    /** 10099 / 10100: all of the driver's messages, or notices, become read. */
    private static Object readAll(ServerState state, Driver driver, boolean notices) {
        for (Message message : own(state, driver, notices)) {
            message.read = true;
        }
        return null;
    }

    private static List<Message> own(ServerState state, Driver driver, boolean notices) {
        List<Message> own = new ArrayList<>();
        for (Message message : state.messages) {
            if (message.driverId == driver.id && message.notice == notices) {
                own.add(message);
            }
        }
        return own;
    }

    private static Message notice(ServerState state, Driver driver, String id) {
        for (Message message : own(state, driver, true)) {
            if (String.valueOf(message.id).equals(id)) {
                return message;
            }
        }
        throw BackendDispatcher.refuse("公告不存在");
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
