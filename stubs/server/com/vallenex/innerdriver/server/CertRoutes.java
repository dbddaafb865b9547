// Backend stand-in (the driver server cannot be had here): certification, uploads, regions, brands and cars.
package com.vallenex.innerdriver.server;

import static com.vallenex.innerdriver.server.OrderRoutes.parseInt;

import com.vallenex.innerdriver.server.ServerState.Car;
import com.vallenex.innerdriver.server.ServerState.Driver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the backend's certification and car endpoints: the regions the area pickers
 * list, car brands and types, the photos a
 * driver uploads (kept per driver, bytes included), the personal and car certification data a
 * driver submits, and the driver's cars. A submission puts the driver under review
 * (auth_status 2); approving or refusing is the back office's work, which tests do on the state.
 */
public class CertRoutes {

    /** A province (parent 0), a city (parent a province) or a county (parent a city). */
    public static class Region {
        public final int id;
        public final int parentId;
        public final String name;

        Region(int id, int parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    public static class Brand {
        public final int id;
        public final String name;
        public final String initials;
        public final boolean hot;
        public final List<String> types;

        Brand(int id, String name, String initials, boolean hot, String... types) {
            this.id = id;
            this.name = name;
            this.initials = initials;
            this.hot = hot;
            this.types = Arrays.asList(types);
        }
    }

    /** One uploaded photo. */
    public static class Upload {
        public int id;
        public String fileType;
        public String fileName;
        public byte[] bytes;
        public String url;
    }

    /** A car's certification: its fields as sent, and the review state. */
    public static class CarRecord {
        public int carId;
        /** 1 approved, 2 under review, 3 refused. */
        public int status = 2;
        public int authType = 1;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** The certification side of one ServerState. */
    public static class Store {
        public final List<Region> regions = new ArrayList<>();
        public final List<Brand> brands = new ArrayList<>();
        public final List<Upload> uploads = new ArrayList<>();
        /** Upload ids per driver. */
        public final Map<Integer, List<Upload>> uploadsByDriver = new HashMap<>();
        /** The personal certification data per driver (10062, 10072, 10066). */
        public final Map<Integer, Map<String, String>> profiles = new HashMap<>();
        /** The identification step (10018) per driver, until the car is added (10020). */
        public final Map<Integer, Map<String, String>> identifications = new HashMap<>();
        public final Map<Integer, CarRecord> carRecords = new HashMap<>();

        Store() {
            region(110000, 0, "北京市");
            region(110100, 110000, "北京市");
            region(110105, 110100, "朝阳区");
            region(110108, 110100, "海淀区");
            region(130000, 0, "河北省");
            region(130100, 130000, "石家庄市");
            region(130102, 130100, "长安区");
            region(130104, 130100, "桥西区");
            region(130600, 130000, "保定市");
            region(130602, 130600, "竞秀区");
            brands.add(new Brand(1, "奥迪", "A", false, "A4L", "A6L"));
            brands.add(new Brand(2, "比亚迪", "B", true, "秦", "汉", "唐"));
            brands.add(new Brand(3, "本田", "B", true, "雅阁", "思域"));
            brands.add(new Brand(4, "大众", "D", true, "帕萨特", "朗逸"));
            brands.add(new Brand(5, "丰田", "F", true, "卡罗拉", "凯美瑞"));
            brands.add(new Brand(6, "日产", "R", false, "轩逸"));
        }

        private void region(int id, int parentId, String name) {
            regions.add(new Region(id, parentId, name));
        }

        public Region region(String id) {
            for (Region region : regions) {
                if (String.valueOf(region.id).equals(id)) {
                    return region;
                }
            }
            return null;
        }

        public List<Upload> uploadsOf(Driver driver) {
            List<Upload> list = uploadsByDriver.get(driver.id);
            if (list == null) {
                list = new ArrayList<>();
                uploadsByDriver.put(driver.id, list);
            }
            return list;
        }

        /** The driver's photo of that type at this url, or null: a url is only good for its owner. */
        Upload upload(Driver driver, String fileType, String url) {
            for (Upload upload : uploadsOf(driver)) {
                if (upload.fileType.equals(fileType) && upload.url.equals(url)) {
                    return upload;
                }
            }
            return null;
        }

        boolean hasUpload(Driver driver, String fileType) {
            for (Upload upload : uploadsOf(driver)) {
                if (upload.fileType.equals(fileType)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Map<ServerState, Store> STORES = new WeakHashMap<>();

    /** The certification store of a state, made with its regions and brands on first use. */
    public static synchronized Store store(ServerState state) {
        Store store = STORES.get(state);
        if (store == null) {
            store = new Store();
            STORES.put(state, store);
        }
        return store;
    }

    /** The personal photos a submission names, with the message for a missing one. */
    private static final String[][] PERSONAL_PHOTOS = {
            {"idFront", "id_front", "请上传身份证正面照片"},
            {"idBack", "id_back", "请上传身份证反面照片"},
            {"idHold", "id_hold", "请上传手持身份证照片"},
            {"license", "license", "请上传驾驶证照片"},
    };

    static void register(BackendDispatcher d, final ServerState state) {
        final Store store = store(state);
        final CertRoutes routes = new CertRoutes(state, store);
        d.routeDriver("driver/province", (driver, p) -> routes.regions("0"));
        d.routeDriver("driver/city", (driver, p) -> routes.regions(p.get("province_id")));
        d.routeDriver("driver/area", (driver, p) -> routes.regions(p.get("city_id")));
        d.routeDriver("driver/upload", routes::upload);
        d.routeDriver("driver/identify", routes::identify);
        d.routeDriver("driver/addVehicle", routes::addVehicle);
        d.routeDriver("driver/insertXmDriver", (driver, p) -> routes.savePersonal(driver, p));
        d.routeDriver("driver/driverAlterIdentify", (driver, p) -> routes.savePersonal(driver, p));
        d.routeDriver("driver/getXmDriverMsg", routes::personal);
        d.routeDriver("driver/getXmCarMsg", routes::vehicle);
        d.routeDriver("driver/insertXmCar", routes::saveCar);
        d.routeDriver("driver/carAlterIdentify", routes::saveCar);
        d.routeDriver("driver/taxiAlterIdentify", routes::saveTaxi);
        d.routeDriver("driver/getCarBrand", (driver, p) -> routes.brands(false));
        d.routeDriver("driver/getHotCarBrand", (driver, p) -> routes.brands(true));
        d.routeDriver("driver/getCarType", routes::carTypes);
        d.routeDriver("driver/driverCarInfo", routes::carList);
        d.routeDriver("driver/defaultCar", routes::setDefault);
        d.routeDriver("driver/DeleteCar", routes::deleteCar);
        d.routeDriver("driver/getXmCarDriverMsg", routes::carAudit);
    }

    private final ServerState state;
    private final Store store;

    private CertRoutes(ServerState state, Store store) {
        this.state = state;
        this.store = store;
    }

    // ---- pickers ----

    /** 10019 / 10028 / 10029: the regions under a parent, as entity.Region. */
    private Object regions(String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Region region : store.regions) {
            if (String.valueOf(region.parentId).equals(parentId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("region_id", String.valueOf(region.id));
                row.put("region_name", region.name);
                list.add(row);
            }
        }
        return list;
    }

    /** 10063 / 10064: every brand, or the hot ones (model.TrademarkItem). */
    private Object brands(boolean hotOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Brand brand : store.brands) {
            if (!hotOnly || brand.hot) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(brand.id));
                row.put("name", brand.name);
                row.put("initials", brand.initials);
                list.add(row);
            }
        }
        return list;
    }

    /** 10065: the types of one brand (bean.model.TrademarkType). */
    private Object carTypes(Driver driver, Map<String, String> p) {
        for (Brand brand : store.brands) {
            if (String.valueOf(brand.id).equals(p.get("brandId"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String type : brand.types) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", type);
                    list.add(row);
                }
                return list;
            }
        }
        throw BackendDispatcher.refuse("该品牌不存在");
    }

    // ---- photos ----

    /**
     * 10061: keeps the photo for the driver and answers its url under the file_type, with what
     * the backend reads off the document (the account's name and the ID number it knows). An
     * upload of the older car change (change=vehicle, AddCarActivity) gets the file_type back,
     * which AddCarActivity ticks off.
     */
    private Object upload(Driver driver, Map<String, String> p) {
        String fileType = p.get("file_type");
        byte[] bytes = WireCodec.bytes(p.get("file"));
        if (isEmpty(fileType)) {
            throw BackendDispatcher.refuse("文件类型不能为空");
        }
        if (bytes == null || bytes.length == 0) {
            throw BackendDispatcher.refuse("图片未识别，请重新上传");
        }
        Upload upload = new Upload();
        upload.id = state.newId();
        upload.fileType = fileType;
        upload.fileName = p.get("file.filename");
        upload.bytes = bytes;
        upload.url = state.keepFile("uploads/" + driver.id + "/" + upload.id + ".jpg", bytes);
        store.uploads.add(upload);
        store.uploadsOf(driver).add(upload);
        if ("vehicle".equals(p.get("change"))) {
            return fileType;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(fileType, upload.url);
        String idNumber = knownIdNumber(driver);
        if ("id_front".equals(fileType)) {
            data.put("name", driver.name);
            data.put("id", idNumber);
        } else if ("license".equals(fileType)) {
            data.put("name", driver.name);
            data.put("cardNumber", idNumber);
            data.put("validTime", "");
            data.put("getCardTime", "");
        } else if ("permit".equals(fileType)) {
            data.put("name", driver.name);
            data.put("carPlate", "");
            data.put("registerTime", "");
            data.put("vin", "");
            data.put("carVin", "");
        }
        return data;
    }

    private String knownIdNumber(Driver driver) {
        Map<String, String> profile = store.profiles.get(driver.id);
        if (profile != null && !isEmpty(profile.get("idNumber"))) {
            return profile.get("idNumber");
        }
        Map<String, String> identification = store.identifications.get(driver.id);
        return identification != null ? identification.get("id_number") : "";
    }

    /** Refuses when the url is not one of this driver's photos of that type. */
    private void requirePhoto(Driver driver, String fileType, String url, String msg) {
        if (isEmpty(url) || store.upload(driver, fileType, url) == null) {
            throw BackendDispatcher.refuse(msg);
        }
    }

    // ---- personal certification ----

    /** 10062 / 10072: the personal data; the driver waits for review unless already certified. */
    private Object savePersonal(Driver driver, Map<String, String> p) {
        checkPersonal(driver, p);
        Map<String, String> profile = profileOf(driver);
        profile.putAll(p);
        profile.remove("driver_id");
        profile.remove("token");
        underReview(driver, p);
        return "";
    }

    private void checkPersonal(Driver driver, Map<String, String> p) {
        for (String[] photo : PERSONAL_PHOTOS) {
            requirePhoto(driver, photo[1], p.get(photo[0]), photo[2]);
        }
        if (isEmpty(p.get("driverName")) || isEmpty(p.get("idNumber"))) {
            throw BackendDispatcher.refuse("请填写身份证姓名和号码");
        }
        if ("2".equals(p.get("authType"))) {
            requirePhoto(driver, "service", p.get("service"), "请上传服务资格证");
            requirePhoto(driver, "supervise", p.get("supervise"), "请上传监督卡");
        }
    }

    private Map<String, String> profileOf(Driver driver) {
        Map<String, String> profile = store.profiles.get(driver.id);
        if (profile == null) {
            profile = new LinkedHashMap<>();
            store.profiles.put(driver.id, profile);
        }
        return profile;
    }

    /** A submission puts a driver who is not certified yet under review (auth_status 2). */
    private void underReview(Driver driver, Map<String, String> p) {
        if (driver.firstPass != 1) {
            driver.authStatus = 2;
            driver.refuseReason = "";
        }
        if (!isEmpty(p.get("authType"))) {
            driver.authType = Integer.parseInt(p.get("authType"));
        }
    }

    /** 10067: the personal data as model.DriverProfile; empty before any submission. */
    private Object personal(Driver driver, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, String> profile = store.profiles.get(driver.id);
        if (profile != null) {
            data.put("driverName", profile.get("driverName"));
            data.put("idNumber", profile.get("idNumber"));
            for (String key : new String[]{"idFront", "idBack", "idHold", "license", "validTime", "licenseTime",
                    "licenseNumber", "service", "serviceNumber", "serviceValidTime", "supervise",
                    "superviseNumber", "superviseValidTime"}) {
                data.put(key, profile.get(key));
            }
        }
        return data;
    }

    // ---- identification and AddCarActivity (older flow) ----

    /**
     * driver/identify serves two requests: the whole certification of CarAuthFragment (10066,
     * it names a carPlate) and IdentificationActivity's first step (10018).
     */
    private Object identify(Driver driver, Map<String, String> p) {
        if (p.containsKey("carPlate")) {
            return certify(driver, p);
        }
        if (isEmpty(p.get("driver_name"))) {
            throw BackendDispatcher.refuse("请输入姓名");
        }
        if (!validIdCard(p.get("id_number"))) {
            throw BackendDispatcher.refuse("身份证格式不正确");
        }
        if (!"1".equals(p.get("auth_type")) && !"2".equals(p.get("auth_type"))) {
            throw BackendDispatcher.refuse("请选择认证类型");
        }
        if (store.region(p.get("province_id")) == null) {
            throw BackendDispatcher.refuse("请选择所在区域");
        }
        store.identifications.put(driver.id, new LinkedHashMap<>(p));
        return "";
    }

    /** 10020: the car of the identification flow, once its photos are all uploaded (AuthModel). */
    private Object addVehicle(Driver driver, Map<String, String> p) {
        Map<String, String> identification = store.identifications.get(driver.id);
        if (identification == null) {
            throw BackendDispatcher.refuse("请先完成身份认证");
        }
        List<String> needed = new ArrayList<>(Arrays.asList("license", "permit", "id_front", "id_back", "id_hold"));
        if ("2".equals(identification.get("auth_type"))) {
            needed.addAll(Arrays.asList("taxi_certificate", "taxi"));
        }
        for (String fileType : needed) {
            if (!store.hasUpload(driver, fileType)) {
                throw BackendDispatcher.refuse("证件照片未上传完整");
            }
        }
        checkPlate(driver, p.get("car_plate"), 0);
        Car car = state.addCar(driver, p.get("car_plate"), p.get("car_brand"), p.get("car_model"), p.get("color"));
        CarRecord record = recordOf(car);
        record.status = 2;
        record.authType = Integer.parseInt(identification.get("auth_type"));
        record.fields.put("owner", p.get("owner"));
        record.fields.put("registerAt", p.get("register_at"));
        driver.name = identification.get("driver_name");
        driver.workProvince = parseInt(identification.get("province_id"));
        driver.workCity = parseInt(identification.get("city_id"));
        driver.workCounty = parseInt(identification.get("area_id"));
        Map<String, String> profile = profileOf(driver);
        profile.put("driverName", identification.get("driver_name"));
        profile.put("idNumber", identification.get("id_number"));
        underReview(driver, new HashMap<String, String>());
        driver.authType = record.authType;
        store.identifications.remove(driver.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auth_status", String.valueOf(driver.authStatus));
        return data;
    }

    // ---- car certification ----

    /** 10066: personal and car data in one; creates the car or updates the refused one. */
    private Object certify(Driver driver, Map<String, String> p) {
        checkPersonal(driver, p);
        requirePhoto(driver, "permit", p.get("permit"), "请先上传行驶证照片");
        requirePhoto(driver, "body_img", p.get("body_img"), "请上传人车合影照片");
        if ("2".equals(p.get("authType"))) {
            requirePhoto(driver, "taxi", p.get("taxi"), "请先上传营运车辆运输证照片");
        }
        Car car = carFor(driver, p, true);
        Map<String, String> profile = profileOf(driver);
        for (String key : new String[]{"driverName", "licenseName", "idNumber", "licenseNumber", "licenseTime",
                "validTime", "idFront", "idBack", "idHold", "license", "service", "serviceNumber",
                "serviceValidTime", "supervise", "superviseNumber", "superviseValidTime"}) {
            if (p.containsKey(key)) {
                profile.put(key, p.get(key));
            }
        }
        driver.workProvince = parseInt(p.get("workProvince"));
        driver.workCity = parseInt(p.get("workCity"));
        driver.workCounty = parseInt(p.get("workCounty"));
        underReview(driver, p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carId", car.id);
        return data;
    }

    /** 10069 / 10071: a car added later (no carId) or a car's data changed. */
    private Object saveCar(Driver driver, Map<String, String> p) {
        requirePhoto(driver, "permit", p.get("permit"), "请先上传行驶证照片");
        requirePhoto(driver, "body_img", p.get("bodyImg"), "请上传人车合影照片");
        Car car = carFor(driver, p, !p.containsKey("carId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carId", car.id);
        return data;
    }

    /**
     * The car the request names by carId (refused when it is not the driver's), else a new one;
     * its fields are taken over and it goes (back) under review.
     */
    private Car carFor(Driver driver, Map<String, String> p, boolean newWithoutId) {
        String plate = p.get("carPlate");
        if (isEmpty(plate)) {
            throw BackendDispatcher.refuse("行驶证车牌号码不能为空");
        }
        Car car;
        int carId = parseInt(p.get("carId"));
        if (carId != 0 || !newWithoutId) {
            car = ownCar(driver, carId);
            checkPlate(driver, plate, car.id);
            car.plate = plate;
            car.brand = p.get("carBrand");
            car.model = p.get("carModel");
            car.color = p.get("color");
        } else {
            checkPlate(driver, plate, 0);
            car = state.addCar(driver, plate, p.get("carBrand"), p.get("carModel"), p.get("color"));
        }
        car.bodyImg = p.containsKey("body_img") ? p.get("body_img") : p.get("bodyImg");
        CarRecord record = recordOf(car);
        record.fields.putAll(p);
        record.fields.remove("driver_id");
        record.fields.remove("token");
        record.fields.put("bodyImg", car.bodyImg);
        record.status = 2;
        if (!isEmpty(p.get("authType"))) {
            record.authType = Integer.parseInt(p.get("authType"));
        } else {
            record.authType = driver.authType;
        }
        return car;
    }

    /** A plate certified for another car is refused. */
    private void checkPlate(Driver driver, String plate, int exceptCarId) {
        if (isEmpty(plate)) {
            throw BackendDispatcher.refuse("车牌号不能为空");
        }
        for (Car other : state.cars) {
            if (other.id != exceptCarId && plate.equals(other.plate)) {
                throw BackendDispatcher.refuse(other.driverId == driver.id ? "该车辆已添加" : "该车辆已被其他司机认证");
            }
        }
    }

    /** 10073: the taxi papers and insurances of a car (carId 0: the driver's latest car). */
    private Object saveTaxi(Driver driver, Map<String, String> p) {
        requirePhoto(driver, "commerceinsurance", p.get("commerceinsurance"), "请先上传商业险保单");
        requirePhoto(driver, "sail", p.get("sail"), "请先上传交强险保单");
        requirePhoto(driver, "carriage", p.get("carriage"), "请先上传承运险保单");
        Car car = ownCar(driver, parseInt(p.get("carId")));
        CarRecord record = recordOf(car);
        for (String key : new String[]{"taxi", "taxiCertificate", "commerceinsurance", "sail", "carriage",
                "commerceinsuranceTime", "sailTime", "carriageTime"}) {
            record.fields.put(key, p.get(key));
        }
        record.fields.put("taxiSent", "1");
        record.status = 2;
        return "";
    }

    /** 10068: a car's data as model.VehicleInfo (carId 0: the latest car); empty without a car. */
    private Object vehicle(Driver driver, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        int carId = parseInt(p.get("carId"));
        if (carId == 0 && latestCar(driver) == null) {
            return data;
        }
        Car car = ownCar(driver, carId);
        CarRecord record = recordOf(car);
        data.put("carId", car.id);
        data.put("carPlate", car.plate);
        data.put("carBrand", car.brand);
        data.put("carModel", car.model);
        data.put("color", car.color);
        data.put("bodyImg", car.bodyImg);
        for (String key : new String[]{"permit", "owner", "vin", "carVin", "registerAt", "seats", "company", "taxi",
                "taxiCertificate", "commerceinsurance", "commerceinsuranceTime", "sail", "sailTime", "carriage",
                "carriageTime"}) {
            data.put(key, record.fields.get(key));
        }
        // Here a refused paper is 3 (OtherAuthActivity marks it 未通过).
        int taxiStatus = record.status == 3 && record.fields.containsKey("taxiSent") ? 3 : taxiStatus(record);
        data.put("commStatus", taxiStatus);
        data.put("sailStatus", taxiStatus);
        data.put("carriageStatus", taxiStatus);
        return data;
    }

    // ---- the driver's cars ----

    /** 10044: the driver's cars as model2.AuthTypeModel, each with its own review state. */
    private Object carList(Driver driver, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Car car : state.cars) {
            if (car.driverId == driver.id) {
                CarRecord record = recordOf(car);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("carId", car.id);
                row.put("carDefault", car.isDefault ? 1 : 0);
                row.put("authType", record.authType);
                row.put("status", record.status);
                row.put("carPlate", car.plate);
                row.put("carBrand", car.brand);
                row.put("driverName", driver.name);
                row.put("registerAt", record.fields.get("registerAt"));
                // The default car first: MainActivity reads the driver's service kind off it.
                list.add(car.isDefault ? 0 : list.size(), row);
            }
        }
        return list;
    }

    /** 10052: only an approved car can be the one the driver works with. */
    private Object setDefault(Driver driver, Map<String, String> p) {
        Car car = ownCar(driver, parseInt(p.get("carId")));
        if (recordOf(car).status != 1) {
            throw BackendDispatcher.refuse("车辆审核通过后才能设为默认车辆");
        }
        for (Car other : state.cars) {
            if (other.driverId == driver.id) {
                other.isDefault = other == car;
            }
        }
        return "";
    }

    /** 10053: deletes a car; the default car stays while the driver has others. */
    private Object deleteCar(Driver driver, Map<String, String> p) {
        Car car = ownCar(driver, parseInt(p.get("carId")));
        if (car.isDefault) {
            for (Car other : state.cars) {
                if (other.driverId == driver.id && other != car) {
                    throw BackendDispatcher.refuse("默认车辆不能删除，请先设置其他默认车辆");
                }
            }
        }
        state.cars.remove(car);
        store.carRecords.remove(car.id);
        return "";
    }

    /**
     * 10070: each part's review state as model.DriverAuthInfo (0 refused, 1 passed, 2 in review,
     * 4 not sent yet).
     */
    private Object carAudit(Driver driver, Map<String, String> p) {
        Car car = ownCar(driver, parseInt(p.get("carId")));
        CarRecord record = recordOf(car);
        int status = partStatus(record.status);
        Map<String, Object> data = new LinkedHashMap<>();
        Region city = store.region(String.valueOf(driver.workCity));
        data.put("workCityName", city != null ? city.name : "");
        data.put("workProvince", driver.workProvince);
        data.put("workCity", driver.workCity);
        data.put("workCounty", driver.workCounty);
        data.put("authType", record.authType);
        data.put("registerAt", record.fields.get("registerAt"));
        int personal = driver.firstPass == 1 ? 1 : store.profiles.containsKey(driver.id) ? status : 4;
        for (String key : new String[]{"idFrontStatus", "idBackStatus", "licenseStatus", "idHoldStatus"}) {
            data.put(key, String.valueOf(personal));
        }
        data.put("permitStatus", String.valueOf(status));
        data.put("bodyImgStatus", String.valueOf(status));
        int taxi = taxiStatus(record);
        for (String key : new String[]{"taxiStatus", "taxiCertificateStatus", "commStatus", "sailStatus", "carriageStatus"}) {
            data.put(key, taxi);
        }
        return data;
    }

    private static int partStatus(int carStatus) {
        return carStatus == 3 ? 0 : carStatus;
    }

    private static int taxiStatus(CarRecord record) {
        return record.fields.containsKey("taxiSent") ? partStatus(record.status) : 4;
    }

    /** The driver's car by id, or the latest one for id 0; refused when there is none. */
    private Car ownCar(Driver driver, int carId) {
        Car car = carId == 0 ? latestCar(driver) : null;
        for (Car each : state.cars) {
            if (each.id == carId && each.driverId == driver.id) {
                car = each;
            }
        }
        if (car == null) {
            throw BackendDispatcher.refuse("车辆不存在");
        }
        return car;
    }

    private Car latestCar(Driver driver) {
        Car latest = null;
        for (Car car : state.cars) {
            if (car.driverId == driver.id) {
                latest = car;
            }
        }
        return latest;
    }

    /** The certification record of a car; a car that never went through these routes (seeded) is approved. */
    private CarRecord recordOf(Car car) {
        CarRecord record = store.carRecords.get(car.id);
        if (record == null) {
            record = new CarRecord();
            record.carId = car.id;
            record.status = 1;
            store.carRecords.put(car.id, record);
        }
        return record;
    }

    // ---- helpers ----

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** An 18-digit ID number with its check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }
}
