// Backend stand-in (the driver server cannot be had here): balance, income entries, withdrawals, accounts and bank cards.
package com.vallenex.innerdriver.server;

import static com.vallenex.innerdriver.server.BackendDispatcher.refuse;

import com.vallenex.innerdriver.server.ServerState.Driver;
import com.vallenex.innerdriver.server.ServerState.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the backend's wallet (20003, 20004, 10023, 10075,
 * 10076, 10077, 20008, 20009): each driver's balance (Driver.balance, in cents), Alipay
 * accounts, bank cards and statement entries. Income comes from the orders the server settled:
 * each settled order of the driver is credited once, the first time the wallet is read after it.
 */
public class WalletRoutes {

    /** The banks a card can be bound to (20008). */
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"};
    /** Withdrawal limits in cents, as WithdrawDepositActivity checks them. */
    static final int MIN_WITHDRAW = 1000;
    static final int MAX_WITHDRAW = 100000;
    static final int PAGE_SIZE = 10;

    /** One line of the statement (IncomeParticular). */
    static class Entry {
        int id;
        /** 1 order income, 2 withdrawal. */
        int type;
        String title;
        /** Cents; negative for money going out. */
        int money;
        long time;
    }

    static class Account {
        int id;
        String withdrawAccount;
    }

    static class Card {
        int id;
        int bankId;
        String bankNum;
        String bankAddr;
        String realName;
    }

    /** A driver's wallet beside Driver.balance. */
    static class Wallet {
        final Set<Integer> creditedOrders = new HashSet<>();
        final List<Entry> entries = new ArrayList<>();
        final List<Account> accounts = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        /** The withdrawal being paid out, in cents; 0 when none. */
        int freeze;
    }

    static void register(BackendDispatcher d, ServerState state) {
        Map<Integer, Wallet> wallets = state.wallets;
        d.routeDriver("driver/getDriverMoney", (driver, p) -> money(wallet(state, wallets, driver), driver));
        d.routeDriver("driver/getIncomeLineStatisticsVO", (driver, p) -> entries(wallet(state, wallets, driver), p));
        d.routeDriver("driver/getIncomeStatisticsVO", (driver, p) -> statistics(wallet(state, wallets, driver), p));
        d.routeDriver("driver/withdrawal", (driver, p) -> withdraw(state, wallet(state, wallets, driver), driver, p));
        d.routeDriver("driver/saveDefaultWithdrawAccount", (driver, p) -> saveAccount(state, wallet(state, wallets, driver), p));
        d.routeDriver("driver/getDefaultWithdrawAccount", (driver, p) -> accounts(wallet(state, wallets, driver)));
        d.routeDriver("driver/findAllBank", (driver, p) -> banks());
        d.routeDriver("driver/createBank", (driver, p) -> createBank(state, wallet(state, wallets, driver), p));
    }

    /**
     * An order's fare is the driver's once the passenger paid it (OrderRoutes.pay: a real-time
     * order moves to 4, an appointment keeps 4 with nothing unpaid) or, intercity, once delivered.
     */
    static boolean settled(Order order) {
        if (order.cancelled) {
            return false;
        }
        return order.type == 3 ? order.status >= 45 : order.status >= 4 && order.unpaidFee == 0;
    }

    /** The fare charged at the end of the trip, else the price the order was booked at. */
    static int fare(Order order) {
        return order.totalFee > 0 ? order.totalFee : order.price;
    }

    /** The driver's wallet, with the orders settled since the last look credited to it. */
    static Wallet wallet(ServerState state, Map<Integer, Wallet> wallets, Driver driver) {
        Wallet wallet = wallets.get(driver.id);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(driver.id, wallet);
        }
        for (Order order : state.orders) {
            if (order.driverId == driver.id && settled(order) && wallet.creditedOrders.add(order.id)) {
                driver.balance += fare(order);
                Entry entry = addEntry(state, wallet, 1, "订单收入", fare(order));
                if (order.startTime > 0) {
                    entry.time = order.startTime * 1000;
                }
            }
        }
        return wallet;
    }

    static Entry addEntry(ServerState state, Wallet wallet, int type, String title, int money) {
        Entry entry = new Entry();
        entry.id = state.newId();
        entry.type = type;
        entry.title = title;
        entry.money = money;
        entry.time = System.currentTimeMillis();
        wallet.entries.add(entry);
        return entry;
    }

    /** 20003 (WalletAccount): money = what can be withdrawn, balance = all income so far. */
    static Object money(Wallet wallet, Driver driver) {
        int income = 0;
        for (Entry entry : wallet.entries) {
            if (entry.type == 1) {
                income += entry.money;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driverId", driver.id);
        data.put("money", driver.balance);
        data.put("balance", income);
        data.put("award", 0);
        data.put("exceptionFreeze", 0);
        data.put("withdrawing", wallet.freeze > 0 ? 1 : 0);
        data.put("freeze", wallet.freeze);
        return data;
    }

    /** 20004: the statement, newest first, PAGE_SIZE lines a page (pageNum from 1). */
    static Object entries(Wallet wallet, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "pageNum"));
        List<Entry> sorted = new ArrayList<>(wallet.entries);
        sorted.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(sorted.size(), page * PAGE_SIZE); i++) {
            Entry entry = sorted.get(i);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", entry.id);
            line.put("type", entry.type);
            line.put("title", entry.title);
            line.put("money", entry.money);
            line.put("addTime", format.format(new Date(entry.time)));
            list.add(line);
        }
        return list;
    }

    /** 10023: order count and income of the days startDate..endDate (yyyy-MM-dd, both included). */
    static Object statistics(Wallet wallet, Map<String, String> p) {
        String start = p.get("startDate");
        String end = p.get("endDate");
        if (start == null || end == null || start.compareTo(end) > 0) {
            throw refuse("开始日期不能晚于结束日期");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The days are the app's: IncomeStatisticsActivity names them in GMT+8.
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
        int count = 0;
        int income = 0;
        for (Entry entry : wallet.entries) {
            String day = format.format(new Date(entry.time));
            if (entry.type == 1 && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                count++;
                income += entry.money;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCount", count);
        data.put("income", income);
        List<Object> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    /** 10075: money (cents) to payNumber, one of the driver's accounts (payType 1 Alipay, 2 card). */
    static Object withdraw(ServerState state, Wallet wallet, Driver driver, Map<String, String> p) {
        int money = intParam(p, "money");
        String payNumber = p.get("payNumber");
        if (wallet.freeze > 0) {
            throw refuse("您有一笔提现正在处理中，请在提现到账后重试。");
        }
        if (!ownsAccount(wallet, "2".equals(p.get("payType")), payNumber)) {
            throw refuse("请先添加提现账号");
        }
        if (money < MIN_WITHDRAW || money > MAX_WITHDRAW) {
            throw refuse("提现金额，最低10元，最高1000元");
        }
        if (money > driver.balance) {
            throw refuse("提现金额不能大于余额");
        }
        driver.balance -= money;
        wallet.freeze = money;
        Entry entry = addEntry(state, wallet, 2, "提现", -money);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", entry.id);
        data.put("money", money);
        return data;
    }

    /**
     * The back office's act on the driver's pending withdrawal: paid out, it ends; refused, the
     * money goes back to the balance with a statement line of its own.
     */
    public static void settleWithdrawal(ServerState state, int driverId, boolean paid) {
        synchronized (state) {
            Driver driver = state.driverById(driverId);
            Wallet wallet = state.wallets.get(driverId);
            if (driver == null || wallet == null || wallet.freeze == 0) {
                throw refuse("没有处理中的提现");
            }
            if (!paid) {
                driver.balance += wallet.freeze;
                addEntry(state, wallet, 2, "提现退回", wallet.freeze);
            }
            wallet.freeze = 0;
        }
    }

    static boolean ownsAccount(Wallet wallet, boolean card, String number) {
        if (card) {
            for (Card c : wallet.cards) {
                if (c.bankNum.equals(number)) {
                    return true;
                }
            }
        } else {
            for (Account account : wallet.accounts) {
                if (account.withdrawAccount.equals(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 10076: adds an Alipay account (it becomes the default) or, with id, changes that one. */
    static Object saveAccount(ServerState state, Wallet wallet, Map<String, String> p) {
        String number = p.get("withdrawAccount");
        if (number == null || !(number.matches("1\\d{10}") || number.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))) {
            throw refuse("请输入正确的支付宝账号");
        }
        Account account = null;
        if (p.containsKey("id")) {
            for (Account a : wallet.accounts) {
                if (a.id == intParam(p, "id")) {
                    account = a;
                }
            }
            if (account == null) {
                throw refuse("提现账号不存在");
            }
            wallet.accounts.remove(account);
        } else {
            account = new Account();
            account.id = state.newId();
        }
        account.withdrawAccount = number;
        wallet.accounts.add(0, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.id);
        return data;
    }

    /** 10077: the Alipay accounts, the default first; "" when there is none. */
    static Object accounts(Wallet wallet) {
        if (wallet.accounts.isEmpty()) {
            return "";
        }
        List<Object> list = new ArrayList<>();
        for (Account account : wallet.accounts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", account.id);
            item.put("withdrawAccount", account.withdrawAccount);
            list.add(item);
        }
        return list;
    }

    /** 20008 (BankCard): ids 1.. in BANKS order. */
    static Object banks() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("id", i + 1);
            bank.put("bankName", BANKS[i]);
            bank.put("bankPic", "");
            list.add(bank);
        }
        return list;
    }

    /** 20009: binds a card of a listed bank; the number must pass the Luhn check. */
    static Object createBank(ServerState state, Wallet wallet, Map<String, String> p) {
        int bankId = intParam(p, "bankId");
        String number = p.get("bankNum");
        if (bankId < 1 || bankId > BANKS.length) {
            throw refuse("请选择开户银行！");
        }
        if (!luhn(number)) {
            throw refuse("银行卡号有误，请核对后重新输入");
        }
        if (isBlank(p.get("bankAddr")) || isBlank(p.get("realName")) || "null".equals(p.get("realName"))) {
            throw refuse("请填写开户行地址和持卡人姓名");
        }
        for (Card c : wallet.cards) {
            if (c.bankNum.equals(number)) {
                throw refuse("该银行卡已绑定");
            }
        }
        Card card = new Card();
        card.id = state.newId();
        card.bankId = bankId;
        card.bankNum = number;
        card.bankAddr = p.get("bankAddr");
        card.realName = p.get("realName");
        wallet.cards.add(card);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", card.id);
        return data;
    }

    /** 16 to 19 digits whose Luhn sum is a multiple of 10. */
    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int intParam(Map<String, String> p, String key) {
        try {
            return (int) Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
