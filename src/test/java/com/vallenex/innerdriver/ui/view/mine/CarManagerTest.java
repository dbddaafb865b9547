/*
 * Drives the car list, the car details screen and the car forms in Robolectric against an
 * in-process backend whose ServerState each test seeds, then reads back to check what the screens
 * changed. setUp gives one driver three cars in list order: the seeded car, a second car and a
 * third car with a refused certification record. It stores the driver's login token and id in
 * shared preferences before any screen starts. Each test opens the list through carManager,
 * reaches into rows with row, and follows the intents that nextScreen captures into the next
 * activity. It then asserts on screen text, toasts and the server's cars and records.
 */
package com.vallenex.innerdriver.ui.view.mine;

import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.nextScreen;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.pickPhoto;
import static com.vallenex.innerdriver.ui.view.auths.CarOwnerCertificationTest.setText;
import static com.vallenex.innerdriver.ui.view.Screens.tap;
import static com.vallenex.innerdriver.ui.view.Screens.text;
import static com.vallenex.innerdriver.ui.view.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.CertRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAttestaActivity;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAuthActivity;
import com.vallenex.innerdriver.ui.view.auths.OtherAuthActivity;
import com.vallenex.innerdriver.ui.view.home.CountyActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The car list: the default car, each car's audit state, deleting and re-editing a car. */
@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

    /**
     * Shared with BackendServer, so the screens' requests read and change the same objects the
     * assertions inspect.
     */
    private ServerState state;
    /**
     * The seeded car at index 0, which starts as the default car.
     */
    private ServerState.Car first;
    private ServerState.Car second;
    /**
     * The only car given a certification record with status 3, which the details screen shows as
     * 审核未通过.
     */
    private ServerState.Car refused;

    @Before
    public void setUp() throws Exception {
        state = ServerState.seeded();
        ServerState.Driver driver = state.driverByPhone("13800000001");
        first = state.cars.get(0);
        // Cars are appended to state.cars, and the list shows them in that order, so first, second
        // and refused sit at rows 0, 1 and 2.
        second = state.addCar(driver, "京A67890", "丰田", "卡罗拉", "白色");
        refused = state.addCar(driver, "京A11111", "本田", "雅阁", "灰色");
        CertRoutes.CarRecord record = new CertRoutes.CarRecord();
        record.carId = refused.id;
        record.status = 3;
        // The record carries stored field values, as a previously submitted car form would.
        record.fields.put("permit", "http://127.0.0.1/uploads/permit.jpg");
        record.fields.put("owner", "张师傅");
        // Records are keyed by car id in the certification store tied to this state.
        CertRoutes.store(state).carRecords.put(refused.id, record);
        BackendServer.shared(RuntimeEnvironment.getApplication(), state);
        // Granted up front so code that checks this permission, such as the photo picking in the
        // add-car test, finds it without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPrefsUtils.saveString(RuntimeEnvironment.getApplication(), "token", state.logIn(driver));
        SharedPrefsUtils.saveString(RuntimeEnvironment.getApplication(), "driver_id", String.valueOf(driver.id));
    }

    /** The car manager with the server's list shown. */
    private CarManagerActivity carManager() throws Exception {
        // setup() takes the activity through create, start and resume. The wait then holds until
        // the adapter's count matches the server's car count, including any car a test adds before
        // calling this.
        CarManagerActivity manager = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.recyCar);
        waitFor(() -> list.getAdapter().getItemCount() == state.cars.size());
        return manager;
    }

    private static View row(CarManagerActivity manager, int position, int child) {
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.recyCar);
        // A RecyclerView only creates view holders when laid out, so without this measure and
        // layout findViewHolderForAdapterPosition returns null. Measuring again on every call also
        // rebinds rows after the list reloads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    @Test
    public void theDriverSetsTheDefaultCarThenDeletesTheOldOne() throws Exception {
        final CarManagerActivity manager = carManager();
        // Row 1 is the second car; its default control asks the server to make it the default,
        // which also clears first.isDefault.
        tap(row(manager, 1, R.id.llDefault));
        waitFor(() -> second.isDefault);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(first.isDefault);

        // The reloaded list starts with the new default car.
        waitFor(() -> "京A67890".equals(((TextView) row(manager, 0, R.id.tvPlateNumber)).getText().toString()));
        // After the reload the old default car, 京A12345, has moved to row 1, so this opens its
        // details.
        tap(row(manager, 1, R.id.llCar));
        Intent toDetails = nextScreen(manager);
        assertEquals(CarDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // Built from the captured intent so the details screen gets the row's extras and loads
        // that car.
        final CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class, toDetails).setup().get();
        waitFor(() -> "审核通过".equals(text(details, R.id.tvCar)));
        assertEquals("京A12345", text(details, R.id.tvPlateNumber));
        assertEquals("审核通过", text(details, R.id.tvPersonage));
        // Each status row shows its value beside the label.
        for (int id : new int[] {R.id.tvPersonage, R.id.tvCar, R.id.tvTaxi}) {
            // A non-zero width shows each value view was laid out beside its label rather than
            // collapsed or gone.
            assertTrue(details.findViewById(id).getWidth() > 0);
        }

        // Deleting is allowed here only because this car is no longer the default.
        tap(details.findViewById(R.id.tvDelete));
        waitFor(() -> !state.cars.contains(first));
        // peek leaves the intent in place so nextScreen can still consume it on the next line.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextScreen(details).getComponent().getClassName());
    }

    @Test
    public void aRefusedCarIsReEditedAndTheRulesRefuseWrongSteps() throws Exception {
        // A newer car: the form must still show the refused one.
        state.addCar(state.driverByPhone("13800000001"), "京A33333", "日产", "轩逸", "银色");
        CarManagerActivity manager = carManager();
        // Only an approved car can be the default.
        tap(row(manager, 2, R.id.llDefault));
        waitFor(() -> "车辆审核通过后才能设为默认车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(first.isDefault);

        tap(row(manager, 2, R.id.llCar));
        final CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class, nextScreen(manager)).setup().get();
        waitFor(() -> "审核未通过".equals(text(details, R.id.tvCar)));
        // On a refused car the car status row leads to the car form in edit mode: flag 2 with the
        // car's id, unlike flag 3 when adding a car.
        tap(details.findViewById(R.id.llCar));
        Intent toEdit = nextScreen(details);
        assertEquals(CarOwnerAttestaActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals(2, toEdit.getIntExtra("flag", 0));
        assertEquals(refused.id, toEdit.getIntExtra("carId", 0));
        // The car form opens with the car's data from the server.
        final CarOwnerAttestaActivity edit = Robolectric.buildActivity(CarOwnerAttestaActivity.class, toEdit).setup().get();
        // The plate comes back from the server for refused.id, not for the newer car added above.
        waitFor(() -> "京A11111".equals(text(edit, R.id.carPlateEt)));

        // The default car stays while there are others.
        final CarDetailsActivity defaultCar = Robolectric.buildActivity(CarDetailsActivity.class,
                new Intent(manager, CarDetailsActivity.class).putExtras(nextScreenExtras(manager, 0))).setup().get();
        tap(defaultCar.findViewById(R.id.tvDelete));
        waitFor(() -> "默认车辆不能删除，请先设置其他默认车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state.cars.contains(first));
    }

    @Test
    public void aCertifiedDriverAddsACarFromTheList() throws Exception {
        CarManagerActivity manager = carManager();
        // A driver who already has cars starts a new one from the create button, which opens the
        // owner authentication screen.
        tap(manager.findViewById(R.id.tvCreate));
        Intent next = nextScreen(manager);
        CarOwnerAuthActivity ownerAuth = Robolectric.buildActivity(CarOwnerAuthActivity.class, next).setup().get();
        // The taxi option is hidden on this path.
        assertEquals(View.GONE, ownerAuth.findViewById(R.id.rlTaxi).getVisibility());
        Intent county = new Intent(manager, CountyActivity.class).putExtra("province_id", "110000")
                .putExtra("province", "北京市").putExtra("city_id", "110100").putExtra("city", "北京市");
        // The county picker is built directly with Beijing's province and city ids, and it loads
        // its counties from the server.
        Activity picker = Robolectric.buildActivity(CountyActivity.class, county).setup().get();
        final ListView counties = (ListView) picker.findViewById(R.id.list_view);
        waitFor(() -> counties.getAdapter().getCount() > 0);
        // Picks the county at position 1 of the loaded list.
        counties.performItemClick(null, 1, 1);
        tap(ownerAuth.findViewById(R.id.rlCityCarpool));
        // The city carpool row opens a popup, and its confirm button moves on to the car form with
        // flag 3.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm));
        next = nextScreen(ownerAuth);
        assertEquals(3, next.getIntExtra("flag", 0));

        // The car form alone: photos, plate, brand, colour, seats.
        final CarOwnerAttestaActivity attesta = Robolectric.buildActivity(CarOwnerAttestaActivity.class, next).setup().get();
        Fragment form = attesta.getSupportFragmentManager().findFragmentById(R.id.flContent);
        // Both photos use request code 1025. Each upload reveals the next block of the form, which
        // is why the waits come before the fields are filled.
        pickPhoto(form, attesta.findViewById(R.id.runningIv), 1025, "permit2");
        waitFor(() -> attesta.findViewById(R.id.runningDriverInfoLl).getVisibility() == View.VISIBLE);
        pickPhoto(form, attesta.findViewById(R.id.personIv), 1025, "body2");
        waitFor(() -> attesta.findViewById(R.id.llCar45).getVisibility() == View.VISIBLE);
        setText(attesta, R.id.carPlateEt, "京A22222");
        setText(attesta, R.id.vinNumberEt, "E654321");
        setText(attesta, R.id.runningRegisterTimeTv, "2021-04-05");
        setText(attesta, R.id.carTypeTv, "大众-朗逸");
        setText(attesta, R.id.etSeating, "5");
        // The colour row opens a choice that tv_finish confirms before the form is submitted.
        tap(attesta.findViewById(R.id.carColorLL));
        tap(attesta.findViewById(R.id.tv_finish));
        tap(attesta.findViewById(R.id.tvSubmit));
        waitFor(attesta::isFinishing);
        // Submitting closes both the car form and the authentication screen behind it, then opens
        // OtherAuthActivity.
        assertTrue(ownerAuth.isFinishing());
        assertEquals(OtherAuthActivity.class.getName(), nextScreen(attesta).getComponent().getClassName());

        // setUp made three cars, so the newly added car is at index 3.
        ServerState.Car added = state.cars.get(3);
        assertEquals("京A22222", added.plate);
        assertFalse(added.isDefault);
        // The new car's record is stored with status 2, not the refused car's 3, and the car does
        // not become the default.
        assertEquals(2, CertRoutes.store(state).carRecords.get(added.id).status);
    }

    /** The extras the row's tap hands to CarDetailsActivity. */
    private static android.os.Bundle nextScreenExtras(CarManagerActivity manager, int position) {
        // Taps the row and consumes the intent it starts, so only the extras are returned.
        tap(row(manager, position, R.id.llCar));
        return nextScreen(manager).getExtras();
    }
}
