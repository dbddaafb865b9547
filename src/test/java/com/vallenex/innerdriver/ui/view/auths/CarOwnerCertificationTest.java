/*
 * Runs a driver's car-owner certification end to end under Robolectric against an in-process
 * backend whose ServerState is shared with the test. Each screen is built by hand from the Intent
 * the previous one started: nextScreen reads the next component start, while pickPhoto and
 * pickFirstRegion stand in for the gallery and region lists. The screens post work to the main
 * looper and the backend, so each step waits through the shared waitFor until a view changes
 * before the next tap. The happy path finishes by checking the records the server kept. A second
 * test checks that a missing photo and an empty photo are refused before anything is stored.
 */
package com.vallenex.innerdriver.ui.view.auths;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.CarAuthInfo;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.CertRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.home.AreaActivity;
import com.vallenex.innerdriver.ui.view.home.AuditFragment;
import com.vallenex.innerdriver.ui.view.home.CityActivity;
import com.vallenex.innerdriver.ui.view.home.CountyActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A new driver certifies as a car owner: the audit prompt, the area pickers, the personal form
 * with its photos, the car form with a brand and colour, up to the server's review state.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerCertificationTest {

    /**
     * Typed into both the ID-card number and licence number fields, and expected back in the
     * server's stored profile under "idNumber"; the other test classes can use it too because it
     * is public.
     */
    public static final String ID_NUMBER = "11010519491231002X";

    private Application app;
    private ServerState state;
    private ServerState.Driver driver;

    /**
     * Every test starts from a fresh ServerState holding one driver, so the assertion that uploads
     * list index 0 is the ID front depends on no earlier uploads existing.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = new ServerState();
        driver = state.addDriver("13900000002", "123456", "李师傅");
        // Binds the app's network calls to this state, so whatever the screens submit lands in
        // state and can be asserted directly afterwards.
        BackendServer.shared(app, state);
        // The screens read the session token and driver id from shared preferences, so they must
        // be saved before any activity is built.
        SharedPrefsUtils.saveString(app, "token", state.logIn(driver));
        SharedPrefsUtils.saveString(app, "driver_id", String.valueOf(driver.id));
        // Granted up front so the camera and storage checks pass; nextScreen still skips any
        // permission-request Intents that get started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next screen the activity started with a component (permission requests skipped). */
    public static Intent nextScreen(Activity activity) {
        // Started Intents can be posted to the main looper, so pending tasks run first or the
        // start would not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drains started Intents that have no component and keeps the first one that has a
        // component; the loop body is empty on purpose because the condition does all the work.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
            // a permission request
        }
        // Fails the test when the activity started no component screen at all, rather than handing
        // back null.
        assertNotNull(next);
        return next;
    }

    /** A small JPEG in the app's files, as the gallery would hand one back. */
    public static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        // A 40 by 30 image filled with a single opaque colour is enough for the compression and
        // upload path to get a real, non-empty JPEG.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 90 only sets how the bitmap is encoded; the file written here is the one the
        // fragment reads from the returned Uri.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Taps a photo slot, chooses the gallery in the popup and hands the fragment the picked file. */
    public static void pickPhoto(Fragment form, View slot, int galleryCode, String name) throws Exception {
        tap(slot);
        // The tap on the slot opens a popup window, and its "choose" entry is the gallery option
        // the real flow would use.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.choose));
        // Skips the gallery round trip by calling the fragment's onActivityResult directly with
        // the request code the caller passes (1025 throughout) and a file Uri.
        form.onActivityResult(galleryCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
    }

    /** Taps the first row of a region list once the server's regions are in. */
    private Intent pickFirstRegion(Activity picker) throws Exception {
        final ListView list = (ListView) picker.findViewById(R.id.list_view);
        // The list is filled from the server asynchronously, so clicking before the adapter has
        // rows would click nothing.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // A null view is enough here, because the click listener only needs the position, which is
        // 0.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Can be null when the picker returns a result instead of starting the next picker, which
        // is why the county call ignores the return value.
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void aNewDriverCertifiesAsCarOwnerAndWaitsForReview() throws Exception {
        // The audit screen's prompt opens the certification.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AuditFragment is hosted in a bare AppCompatActivity, because only its prompt and the
        // Intent it starts are under test.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AuditFragment.newInstance(0, "", null)).commitNow();
        tap(main.findViewById(R.id.llApprove));
        Intent next = nextScreen(main);
        assertEquals(CarOwnerAuthActivity.class.getName(), next.getComponent().getClassName());
        CarOwnerAuthActivity ownerAuth = Robolectric.buildActivity(CarOwnerAuthActivity.class, next).setup().get();

        // Province, city and county come from the server; the choice comes back to the screen.
        tap(ownerAuth.findViewById(R.id.llSelectCity));
        // Province, city and county are three separate pickers, and each receives the Intent the
        // previous one started.
        Activity area = Robolectric.buildActivity(AreaActivity.class, nextScreen(ownerAuth)).setup().get();
        Intent toCity = pickFirstRegion(area);
        assertEquals(CityActivity.class.getName(), toCity.getComponent().getClassName());
        Intent toCounty = pickFirstRegion(Robolectric.buildActivity(CityActivity.class, toCity).setup().get());
        // The first province row from the server carries id "110000", and it is forwarded to the
        // county picker as an extra.
        assertEquals("110000", toCounty.getStringExtra("province_id"));
        pickFirstRegion(Robolectric.buildActivity(CountyActivity.class, toCounty).setup().get());
        // The label is the three chosen names joined with no separator; the matching county id
        // 110105 is asserted at the end as driver.workCounty.
        assertEquals("北京市北京市朝阳区", ((TextView) ownerAuth.findViewById(R.id.tvCity)).getText().toString());
        // A positive width shows the label was really laid out, not just given text.
        assertTrue(ownerAuth.findViewById(R.id.tvCity).getWidth() > 0);

        // City carpool: the hint's confirm opens the forms.
        tap(ownerAuth.findViewById(R.id.rlCityCarpool));
        // The carpool choice first shows a hint popup, and only its confirm button opens the
        // forms.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm));
        next = nextScreen(ownerAuth);
        assertEquals(CarOwnerAttestaActivity.class.getName(), next.getComponent().getClassName());
        CarOwnerAttestaActivity attesta = Robolectric.buildActivity(CarOwnerAttestaActivity.class, next).setup().get();

        // The personal form: four photos, each compressed and uploaded, then the typed fields.
        final PersonageAuthFragment personal = (PersonageAuthFragment) attesta.getSupportFragmentManager()
                .findFragmentById(R.id.flContent);
        // Each photo is uploaded before its recognised-data panel appears, so every pick waits for
        // its panel; that keeps the upload order and makes uploads index 0 the ID front.
        pickPhoto(personal, attesta.findViewById(R.id.cardFrontIv), 1025, "front");
        waitFor(() -> attesta.findViewById(R.id.idCardLL).getVisibility() == View.VISIBLE);
        pickPhoto(personal, attesta.findViewById(R.id.idCardReverseIv), 1025, "back");
        waitFor(() -> attesta.findViewById(R.id.againUploadBackLl).getVisibility() == View.VISIBLE);
        pickPhoto(personal, attesta.findViewById(R.id.ivHandIdentity), 1025, "hold");
        waitFor(() -> attesta.findViewById(R.id.llAgainHand).getVisibility() == View.VISIBLE);
        pickPhoto(personal, attesta.findViewById(R.id.driverIv), 1025, "license");
        waitFor(() -> attesta.findViewById(R.id.driverInfoLL).getVisibility() == View.VISIBLE);
        // The name field is pre-filled from the driver registered in setUp, before anything is
        // typed.
        assertEquals("李师傅", text(attesta, R.id.driverNameEt));
        setText(attesta, R.id.idCardNameTv, "李师傅");
        setText(attesta, R.id.idCardPicTv, ID_NUMBER);
        setText(attesta, R.id.driverNumEt, ID_NUMBER);
        setText(attesta, R.id.firstDaysTv, "2010-05-01");
        setText(attesta, R.id.validityTv, "2030-05-01");
        // Submitting saves the personal data on the server, and the fragment in flContent is then
        // replaced by CarAuthFragment, which the next wait checks for.
        tap(attesta.findViewById(R.id.nextTv));

        // Saved personal data bring the car form.
        waitFor(() -> attesta.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof CarAuthFragment);
        CarAuthFragment car = (CarAuthFragment) attesta.getSupportFragmentManager().findFragmentById(R.id.flContent);
        // The car form takes two photos, the driving permit and the car body, each with its own
        // panel to wait for.
        pickPhoto(car, attesta.findViewById(R.id.runningIv), 1025, "permit");
        waitFor(() -> attesta.findViewById(R.id.runningDriverInfoLl).getVisibility() == View.VISIBLE);
        pickPhoto(car, attesta.findViewById(R.id.personIv), 1025, "body");
        waitFor(() -> attesta.findViewById(R.id.llCar45).getVisibility() == View.VISIBLE);
        setText(attesta, R.id.carPlateEt, "京B54321");
        setText(attesta, R.id.vinNumberEt, "E123456");
        setText(attesta, R.id.etCarVin, "LSVAB1234567");
        setText(attesta, R.id.runningRegisterTimeTv, "2019-03-02");
        setText(attesta, R.id.etSeating, "5");

        // The brand: a hot brand from the server's list.
        tap(attesta.findViewById(R.id.carBrandLL));
        // The brand picker is read straight from the shadow rather than through nextScreen, so no
        // looper idle runs before it.
        Intent toBrands = shadowOf(attesta).getNextStartedActivity();
        assertEquals(TrademarkTypeActivity.class.getName(), toBrands.getComponent().getClassName());
        TrademarkTypeActivity brands = Robolectric.buildActivity(TrademarkTypeActivity.class, toBrands).setup().get();
        final RecyclerView hot = (RecyclerView) brands.findViewById(R.id.recyHot);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // A RecyclerView creates view holders only after measure and layout, and without this
        // findViewHolderForAdapterPosition would return null.
        hot.measure(0, 0);
        hot.layout(0, 0, 480, 800);
        tap(hot.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(brands.isFinishing());
        // The brand picker's result Intent is handed to the fragment by hand with request code 5,
        // as the activity would forward it.
        car.onActivityResult(5, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("比亚迪", text(attesta, R.id.carTypeTv));

        // The colour picker's confirm takes the first colour.
        tap(attesta.findViewById(R.id.carColorLL));
        // The colour picker opens in place, and confirming it without scrolling keeps the first
        // entry of R.array.car_color.
        tap(attesta.findViewById(R.id.tv_finish));
        String color = text(attesta, R.id.carColorTv);
        assertEquals(app.getResources().getStringArray(R.array.car_color)[0], color);

        tap(attesta.findViewById(R.id.tvSubmit));
        // The car form finishes once the server accepts the car, and only then is the insurance
        // screen started.
        waitFor(attesta::isFinishing);
        next = nextScreen(attesta);
        assertEquals(OtherAuthActivity.class.getName(), next.getComponent().getClassName());
        // The server's first and only car is the one just submitted, and its id is passed on to
        // the insurance screen.
        int carId = state.cars.get(0).id;
        assertEquals(carId, next.getIntExtra("carId", 0));

        // The insurances with their expiry dates complete the car; the success page follows.
        OtherAuthActivity other = Robolectric.buildActivity(OtherAuthActivity.class, next).setup().get();
        // Each row pairs an insurance photo slot with the view that opens its expiry-date picker.
        int[][] slots = {{R.id.ivCommercialInsurancePhoto, R.id.llCommercialInsuranceLose},
                {R.id.ivCompulsoryTrafficPhoto, R.id.llCompulsoryTrafficLose},
                {R.id.ivCarrierInsurancePhoto, R.id.llCarrierInsuranceLose}};
        for (int i = 0; i < slots.length; i++) {
            tap(other.findViewById(slots[i][0]));
            tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.choose));
            // Unlike pickPhoto, this goes through the started activity-for-result, so the screen's
            // own result routing is exercised.
            Intent gallery = shadowOf(other).getNextStartedActivityForResult().intent;
            shadowOf(other).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("insurance" + i))));
            final View slot = other.findViewById(slots[i][0]);
            // The photo slot is hidden once the upload has been handled, so its going GONE marks
            // the upload as done.
            waitFor(() -> slot.getVisibility() == View.GONE);
            tap(other.findViewById(slots[i][1]));
            // Calls the picker's confirm path directly so the default date is taken, then closes
            // it.
            other.pickerView.returnData();
            other.pickerView.dismiss();
        }
        tap(other.findViewById(R.id.tvSubmit));
        waitFor(other::isFinishing);
        next = nextScreen(other);
        assertEquals(CarAuthSuccessActivity.class.getName(), next.getComponent().getClassName());
        CarAuthSuccessActivity success = Robolectric.buildActivity(CarAuthSuccessActivity.class, next).setup().get();
        assertEquals("资料修改成功，请等待审核", text(success, R.id.tvTip));
        // The carrier insurance is stored under the "carriage" field as an uploaded .jpg.
        assertTrue(CertRoutes.store(state).carRecords.get(carId).fields.get("carriage").endsWith(".jpg"));

        // The server keeps the photos and the car, and the driver is under review.
        assertEquals(2, driver.authStatus);
        // The expected status and type values are the ones the server sets once the submission is
        // complete.
        assertEquals(5, driver.authType);
        assertEquals(110105, driver.workCounty);
        ServerState.Car saved = state.cars.get(0);
        assertEquals("京B54321", saved.plate);
        assertEquals("比亚迪", saved.brand);
        assertEquals(color, saved.color);
        CertRoutes.Store store = CertRoutes.store(state);
        // 9 uploads in all: four personal photos, two car photos and three insurance photos.
        assertEquals(9, store.uploadsOf(driver).size());
        CertRoutes.Upload front = store.uploadsOf(driver).get(0);
        // Fetching the first upload's URL returns the bytes the server stored, so the photo is
        // actually served back.
        assertArrayEquals(front.bytes, Screens.fetch(front.url));
        assertEquals(ID_NUMBER, store.profiles.get(driver.id).get("idNumber"));
    }

    /**
     * Opens the forms directly with a minimal CarAuthInfo, skipping the audit and area screens.
     */
    @Test
    public void aMissingPhotoAndAnUnreadablePhotoAreRefused() throws Exception {
        CarAuthInfo area = new CarAuthInfo();
        area.setAuthType(1);
        // The extras are the ones the forms read when they are started from the owner screen.
        Intent intent = new Intent(app, CarOwnerAttestaActivity.class).putExtra("carAutoModel", area)
                .putExtra("isNewAdd", 2).putExtra("flag", 0);
        final CarOwnerAttestaActivity attesta = Robolectric.buildActivity(CarOwnerAttestaActivity.class, intent).setup().get();
        // Pressing next with no photos is refused on the client, with a toast naming the ID front
        // photo.
        tap(attesta.findViewById(R.id.nextTv));
        assertEquals("请先上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        // An empty picture is not recognised: the slot asks for another one.
        File empty = new File(app.getFilesDir(), "empty.jpg");
        // Closing a stream that was never written leaves a zero-byte file, which cannot be decoded
        // as a picture.
        new FileOutputStream(empty).close();
        tap(attesta.findViewById(R.id.cardFrontIv));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.choose));
        Fragment personal = attesta.getSupportFragmentManager().findFragmentById(R.id.flContent);
        // The fragment is fetched here, after the popup, and fed the empty file directly.
        personal.onActivityResult(1025, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        waitFor(() -> "图片未识别".equals(text(attesta, R.id.isRecognitionTv)));
        assertEquals("图片未识别，请重新上传", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server: no upload is stored and the driver's status is still 0.
        assertEquals(0, CertRoutes.store(state).uploadsOf(driver).size());
        assertEquals(0, driver.authStatus);
    }

    /**
     * Sets the text directly, without key events, which is enough for fields the forms read only
     * when submitted.
     */
    public static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
