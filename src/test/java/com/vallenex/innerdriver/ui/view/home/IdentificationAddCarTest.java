/*
 * Robolectric tests of the car-change flow: IdentificationActivity with a county picked through
 * CountyActivity, then AddCarActivity uploading five certificate photos and submitting the car to
 * the in-process server. setUp seeds a fresh server state, logs the driver in and grants camera
 * and storage permissions. The identification helper fills in the name and ID number and picks the
 * first county. upload drives each tile through dialog, popup and gallery result, then waits until
 * both the screen and the server count the upload. The second test checks the refusals for an
 * empty name, a malformed ID number, a missing owner and missing photos.
 */
package com.vallenex.innerdriver.ui.view.home;

import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.ID_NUMBER;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.nextScreen;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.photo;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.pickPhoto;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.setText;
import static com.vallenex.innerdriver.ui.view.Screens.tap;
import static com.vallenex.innerdriver.ui.view.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.CertRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAttestaActivity;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.view.ProgressImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** "更换车辆": identification, then the car with its certificate photos uploaded with progress. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationAddCarTest {

    private Application app;
    private ServerState state;
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** IdentificationActivity as PersonFragment's 更换车辆 opens it, with the county picked. */
    private IdentificationActivity identification(String name, String idNumber) throws Exception {
        // flag 1 opens the screen as the car-change entry.
        IdentificationActivity screen = Robolectric.buildActivity(IdentificationActivity.class,
                new Intent(app, IdentificationActivity.class).putExtra("flag", 1)).setup().get();
        setText(screen, R.id.edt_name, name);
        setText(screen, R.id.edt_idCardNumber, idNumber);
        // The county picker is built separately with the province and city extras. Clicking item 0
        // picks its first county, which fills area_tv on the identification screen.
        Intent county = new Intent(app, CountyActivity.class).putExtra("province_id", "130000")
                .putExtra("province", "河北省").putExtra("city_id", "130100").putExtra("city", "石家庄市");
        Activity picker = Robolectric.buildActivity(CountyActivity.class, county).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.list_view);
        // The county list fills asynchronously, so the click waits for at least one row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        return screen;
    }

    /** Taps a certificate tile, uploads a gallery photo for it and waits for the server to keep it. */
    private void upload(final AddCarActivity addCar, int tile, final int uploadsAfter) throws Exception {
        tap(addCar.findViewById(tile));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llUpIcon));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_album));
        // The album button starts ACTION_PICK for a result; the test answers it with a file URI
        // the way a gallery would.
        Intent gallery = shadowOf(addCar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(addCar).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("tile" + tile))));
        // The screen ticks off each file type the server confirmed.
        final Field confirmed = AddCarActivity.class.getDeclaredField("uploadedFileTypes");
        confirmed.setAccessible(true);
        final List<?> uploaded = (List<?>) confirmed.get(addCar);
        waitFor(() -> uploaded.size() == uploadsAfter);
        // uploadsAfter is a running total: the tile at loop index i expects i + 1 uploads, both on
        // screen and in the server store.
        assertEquals(uploadsAfter, CertRoutes.store(state).uploadsOf(driver).size());
    }

    @Test
    public void aDriverIdentifiesAndAddsACarWithItsPhotos() throws Exception {
        IdentificationActivity identification = identification("张师傅", ID_NUMBER);
        assertEquals("河北省石家庄市长安区", ((TextView) identification.findViewById(R.id.area_tv)).getText().toString());
        // Ticking ckb_special makes the next screen receive auth_type "1".
        tap(identification.findViewById(R.id.ckb_special));
        tap(identification.findViewById(R.id.btn));
        waitFor(() -> shadowOf(identification).peekNextStartedActivity() != null);
        Intent next = nextScreen(identification);
        assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("auth_type"));

        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class, next).setup().get();
        assertEquals("更换车辆", ((TextView) addCar.findViewById(R.id.title)).getText().toString());
        int[] tiles = {R.id.img_driver_certificate, R.id.img_running_certificate, R.id.img_idcard_front_certificate,
                R.id.img_idcard_reverse_certificate, R.id.img_idcard_hand_certificate};
        for (int i = 0; i < tiles.length; i++) {
            upload(addCar, tiles[i], i + 1);
        }
        // ProgressRequestBody reported the whole body written to the tile.
        Field progress = ProgressImageView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // 100 is the full progress value, reached once the last tile's body has been written.
        assertEquals(100, progress.getInt(addCar.findViewById(R.id.img_idcard_hand_certificate)));
        // Before this car is added, the car form of 车辆管理 still gets the reply its upload asks for.
        CarOwnerAttestaActivity form = Robolectric.buildActivity(CarOwnerAttestaActivity.class,
                new Intent(app, CarOwnerAttestaActivity.class).putExtra("flag", 3)).setup().get();
        // The permit photo on the car form is one more upload for this driver, which is why six
        // uploads are counted at the end after five tiles.
        pickPhoto(form.getSupportFragmentManager().findFragmentById(R.id.flContent), form.findViewById(R.id.runningIv), 1025, "permit");
        waitFor(() -> form.findViewById(R.id.runningDriverInfoLl).getVisibility() == View.VISIBLE);
        setText(addCar, R.id.edt_plate_number, "C12345");
        setText(addCar, R.id.edt_carType, "丰田");
        setText(addCar, R.id.edt_carModel, "卡罗拉");
        setText(addCar, R.id.edt_color, "白色");
        setText(addCar, R.id.edt_owner, "张师傅");
        setText(addCar, R.id.edt_register_time, "2020-6-1");
        tap(addCar.findViewById(R.id.btn));
        // The seeded state holds one car, so a count of 2 means the new car was stored.
        waitFor(() -> state.cars.size() == 2);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn) != null);

        // The success dialog leads back to the main screen; the certified driver stays certified.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        assertEquals(MainActivity.class.getName(), nextScreen(addCar).getComponent().getClassName());
        assertEquals("1", SharedPrefsUtils.getString2(app, "auth_status"));
        ServerState.Car car = state.cars.get(1);
        // The stored plate carries a prefix that the screen adds to the typed C12345.
        assertEquals("京C12345", car.plate);
        assertEquals("卡罗拉", car.model);
        assertEquals(2, CertRoutes.store(state).carRecords.get(car.id).status);
        assertEquals(6, CertRoutes.store(state).uploadsOf(driver).size());
    }

    @Test
    public void missingFieldsAnInvalidIdCardAndAMissingPhotoAreRefused() throws Exception {
        IdentificationActivity identification = identification("", ID_NUMBER);
        tap(identification.findViewById(R.id.btn));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        setText(identification, R.id.edt_name, "张师傅");
        // An 18-character number the screen rejects as malformed; no next screen is started.
        setText(identification, R.id.edt_idCardNumber, "110105194912310021");
        tap(identification.findViewById(R.id.btn));
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(identification).getNextStartedActivity());

        // Without the certificate photos the car is not sent.
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class,
                new Intent(app, AddCarActivity.class).putExtra("auth_type", "2")).setup().get();
        // Opening with auth_type 2 skips identification and starts the car screen with no photos
        // uploaded.
        setText(addCar, R.id.edt_plate_number, "C12345");
        setText(addCar, R.id.edt_carType, "丰田");
        setText(addCar, R.id.edt_carModel, "卡罗拉");
        setText(addCar, R.id.edt_color, "白色");
        tap(addCar.findViewById(R.id.btn));
        // Missing owner and registration date are refused first. Once they are filled in, the
        // missing driving-licence photo is the next refusal, and the car count stays at the seeded
        // 1.
        assertEquals(app.getString(R.string.car_person_null), ShadowToast.getTextOfLatestToast());
        setText(addCar, R.id.edt_owner, "张师傅");
        setText(addCar, R.id.edt_register_time, "2020-6-1");
        tap(addCar.findViewById(R.id.btn));
        assertEquals("驾驶证未上传或正在上传中！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state.cars.size());
    }
}
