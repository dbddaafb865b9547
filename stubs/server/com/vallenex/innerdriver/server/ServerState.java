// Backend stand-in (the driver server cannot be had here): the drivers, sessions, cars, orders, messages and money it keeps in memory.
package com.vallenex.innerdriver.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the driver backend's database: drivers, their cars, orders, messages and money,
 * kept in memory. BackendDispatcher reads and changes it one request at a time (it locks this
 * object), so the lists need no locking of their own.
 */
public class ServerState {

    /** A driver account: login, session, certification state and chat account. */
    public static class Driver {
        public int id;
        public String phone;
        /** null until the driver sets one (login/setPassword). */
        public String password;
        /** The session token; null when logged out. */
        public String token;
        public String name;
        /** 0 = never certified (auth_status then tells 2 = in review, 3 = refused), 1 = certified. */
        public int firstPass;
        public int authStatus;
        public int authType = 1;
        public String refuseReason = "";
        public int driverType = 1;
        public int isRegister = 1;
        public int licenseExpired;
        public int workProvince;
        public int workCity;
        public int workCounty;
        /** Track service and terminal ids the app hands to the track SDK. */
        public String serviceId;
        public String terminalId;
        public String chatUser;
        public String chatPassword;
        /** Money in cents. */
        public int balance;
        /** Last position reported over the location sockets, "" until one arrives. */
        public String longitude = "";
        public String latitude = "";
        /** The push registration id the app last sent (driver/updateJPushRegistrationId), null before. */
        public String registrationId;
        /** Home tab (HomeRoutes): 1 while taking orders; face photo enrolled and checked since going offline. */
        public int driverStatus;
        public boolean faceEnrolled;
        public boolean faceChecked;
        /** When the driver went online (ms, 0 while offline) and the time online before that today. */
        public long onlineSince;
        public long onlineMillis;
        /** Profile (ProfileRoutes): avatar URL; 0 none / 1 approved / 2 in review. */
        public String avatar = "";
        public int authAvatar;
    }

    public static class Car {
        public int id;
        public int driverId;
        public String plate;
        public String brand;
        public String model;
        public String color;
        public String bodyImg = "";
        public boolean isDefault;
    }

    /** orderType 1 real-time, 2 appointment, 3 intercity; the status numbers are the app's. */
    public static class Order {
        public int id;
        /** 0 while no driver holds the order. */
        public int driverId;
        public int type;
        public int status;
        public String startName;
        public String startLocal;
        public String arriveName;
        public String arriveLocal;
        public String passengerPhone;
        /** In cents. */
        public int price;
        /** Epoch seconds. */
        public long startTime;
        /** Serving the order (OrderRoutes): fees in cents, times in epoch seconds, distance in metres. */
        public int dispatchFee;
        public String remark = "";
        public boolean cancelled;
        public long arriveTime;
        public long onCarTime;
        public long offCarTime;
        public int mileage;
        public int totalFee;
        public int unpaidFee;
        public int score;
        public String driverPhone = "";
        public String secretPhone = "";
        public String passengerChatUser = "";
        /** Positions recorded over /ws/recordTrace while the passenger is on board, {lat, lng}. */
        public final List<double[]> trace = new ArrayList<>();
        /** The corrected distance the app last reported with its trace, 0 when none. */
        public long reportedDistance;
        /** The passenger's rating of the driver (1-5, 0 until rated) and comment (ProfileRoutes). */
        public int rating;
        public String ratingText = "";

        /** A real-time order stays the driver's current one until it is paid (status 4) or cancelled. */
        public boolean isOpenRealTime() {
            return type == 1 && status < 4 && !cancelled;
        }
    }

    public static class Message {
        public int id;
        public int driverId;
        public String title;
        public String content;
        public long sendTime;
        public boolean read;
        /** A notice (messages/noticList) rather than a message; messages/findByRead tells both apart. */
        public boolean notice;
        /** What a message is about (messages/list): 5 income, 6 an order (orderId, orderType), else text. */
        public int mesType;
        public int orderId;
        public int orderType;
        /** A notice's page, which the app opens with ?id=&noticeId=&driver_id=&token=. */
        public String url = "";
    }

    public final List<Driver> drivers = new ArrayList<>();
    public final List<Car> cars = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** The published app: latest release, its package and the official signature (MainRoutes). */
    public final MainRoutes.AppRelease release = new MainRoutes.AppRelease();
    /** Intercity shifts with their passengers (IntercityRoutes). */
    final List<IntercityRoutes.Shift> shifts = new ArrayList<>();
    /** The last SMS code sent to each phone (login/sendMsg): what the phone's owner reads. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose code was checked (login/verifyCode) and that may now set a password. */
    public final Set<String> verifiedPhones = new HashSet<>();
    /** Listening settings by driver id and the cities open to intercity orders (SettingRoutes). */
    final Map<Integer, SettingRoutes.Pattern> patterns = new HashMap<>();
    final Map<String, String> cities = SettingRoutes.seedCities();
    /** The wallets beside Driver.balance by driver id (WalletRoutes). */
    final Map<Integer, WalletRoutes.Wallet> wallets = new HashMap<>();
    /** The orders drivers wrote down for passengers met off the platform (MineRoutes). */
    final List<MineRoutes.OfflineOrder> offlineOrders = new ArrayList<>();
    /** Uploaded files by path (uploads/...), which BackendDispatcher serves, and the stand-in's address (BackendServer.shared). */
    final Map<String, byte[]> files = new HashMap<>();
    String baseUrl = "";
    private int nextId = 10001;

    /** One certified driver (phone 13800000001, password 123456) with a car, to log in with. */
    public static ServerState seeded() {
        ServerState state = new ServerState();
        Driver driver = state.addDriver("13800000001", "123456", "张师傅");
        driver.firstPass = 1;
        driver.authStatus = 1;
        driver.balance = 12800;
        state.addCar(driver, "京A12345", "大众", "帕萨特", "黑色");
        return state;
    }

    public int newId() {
        return nextId++;
    }

    public Driver addDriver(String phone, String password, String name) {
        Driver driver = new Driver();
        driver.id = newId();
        driver.phone = phone;
        driver.password = password;
        driver.name = name;
        driver.serviceId = String.valueOf(driver.id);
        driver.terminalId = String.valueOf(driver.id);
        driver.chatUser = "driver" + driver.id;
        driver.chatPassword = UUID.randomUUID().toString().substring(0, 8);
        drivers.add(driver);
        return driver;
    }

    /** Keeps an uploaded file under path and answers its address on the stand-in. */
    String keepFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return baseUrl + path;
    }

    public Car addCar(Driver driver, String plate, String brand, String model, String color) {
        Car car = new Car();
        car.id = newId();
        car.driverId = driver.id;
        car.plate = plate;
        car.brand = brand;
        car.model = model;
        car.color = color;
        car.isDefault = defaultCar(driver) == null;
        cars.add(car);
        return car;
    }

    public Driver driverByPhone(String phone) {
        for (Driver driver : drivers) {
            if (driver.phone.equals(phone)) {
                return driver;
            }
        }
        return null;
    }

    /** null for an empty or unknown token: the session has expired. */
    public Driver driverByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Driver driver : drivers) {
            if (token.equals(driver.token)) {
                return driver;
            }
        }
        return null;
    }

    public Driver driverById(int id) {
        for (Driver driver : drivers) {
            if (driver.id == id) {
                return driver;
            }
        }
        return null;
    }

    /** Starts a new session, which ends the one before. */
    public String logIn(Driver driver) {
        driver.token = UUID.randomUUID().toString().replace("-", "");
        return driver.token;
    }

    public Car defaultCar(Driver driver) {
        for (Car car : cars) {
            if (car.driverId == driver.id && car.isDefault) {
                return car;
            }
        }
        return null;
    }

    /** The real-time order the driver is serving, or null. */
    public Order openRealTimeOrder(Driver driver) {
        for (Order order : orders) {
            if (order.driverId == driver.id && order.isOpenRealTime()) {
                return order;
            }
        }
        return null;
    }
}
