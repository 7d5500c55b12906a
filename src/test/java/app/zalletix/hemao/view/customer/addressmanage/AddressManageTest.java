/*
 * Works the address list that setUp opens, after setUp grants the location permissions, sets a
 * fixed location and saves the current user. Each address is added or edited in
 * AddressEditActivity, which a list button starts, and save() fills in and saves the form. For a
 * new address, save supplies the map place itself by answering the map screen's request with a
 * MapInfoBean. The list's rows are then read once the session has answered.
 */
package app.zalletix.hemao.view.customer.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.hemao.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import java.time.Duration;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member's addresses: one added through the map pick, edited, made default and deleted; no name refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageTest {

    private ShopSession shop;
    /**
     * Opened in setUp and shared by every helper, so all the edits in a test land on the same
     * list.
     */
    private ProfileAddressManagerActivity list;
    /**
     * Rows are read by child index through row(), so this list must be laid out before they are
     * read.
     */
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        System.setProperty("amap.location", "31.2304,121.4737");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shop = new ShopSession();
        // The current user is saved before the list opens, which also gives each address its
        // phone.
        AppConfig.saveUser(AppConfig.currentUser);
        list = Robolectric.setupActivity(ProfileAddressManagerActivity.class);
        rv = list.findViewById(R.id.rv_address_list);
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    private String row(int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Saves the edit screen's form, with a place picked on the map for a new address. */
    private void save(AddressEditActivity edit, String name, String detail, boolean pick) throws Exception {
        ((TextView) edit.findViewById(R.id.address_edit_receiver_name_et)).setText(name);
        if (pick) {
            // the map screen's pick (MapSearchTest picks from its list)
            edit.findViewById(R.id.address_edit_location_edit_tv).performClick();
            Intent request = StartPath.awaitStarted(MapViewSearchDisplayActivity.class);
            MapInfoBean place = new MapInfoBean();
            place.setLatitude(31.2304);
            place.setLongitude(121.4737);
            place.setLocationAddress("人民广场");
            place.setProvince("上海市");
            place.setCurrentCity("上海市");
            place.setSelectedRegionName("黄浦区");
            // Answers the map screen's request with result code 111 and the picked place under
            // "mapList", as if that screen had returned it.
            shadowOf(edit).receiveResult(request, 111, new Intent().putExtra("mapList", place));
        }
        ((TextView) edit.findViewById(R.id.address_edit_detail_et)).setText(detail);
        // Moves the main looper two seconds on, so delayed work the form posted runs before the
        // save is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        // The edit screen finishes only after the save has been answered.
        ShopSession.await(edit::isFinishing);
    }

    private AddressEditActivity openEdit(View button) throws Exception {
        button.performClick();
        return Robolectric.buildActivity(AddressEditActivity.class, StartPath.awaitStarted(AddressEditActivity.class)).setup().get();
    }

    @Test
    public void anAddressIsAddedEditedMadeDefaultAndDeleted() throws Exception {
        save(openEdit(list.findViewById(R.id.tv_address_add)), "张三", "3号楼101", true);
        ShopSession.await(() -> rv.getChildCount() == 1);
        // The phone is the saved user's; the name and phone are joined by two spaces.
        assertEquals("张三  13800000001", row(0, R.id.tv_address_name));
        // The first address added becomes the default.
        assertEquals("默认地址", row(0, R.id.tv_address_default));

        save(openEdit(list.findViewById(R.id.tv_address_add)), "李四", "5号楼202", true);
        ShopSession.await(() -> rv.getChildCount() == 2);
        // An existing address keeps its place, so this edit skips the map pick.
        save(openEdit(rv.getChildAt(1).findViewById(R.id.tv_address_edit)), "李四", "6号楼303", false);
        // endsWith, because the detail row shows more text before the typed detail.
        ShopSession.await(() -> row(1, R.id.tv_address_detail).endsWith("6号楼303"));

        rv.getChildAt(1).findViewById(R.id.tv_address_default).performClick();
        ShopSession.await(() -> "默认地址".equals(row(1, R.id.tv_address_default)));
        // Making the second address default moves the mark away from the first.
        assertEquals("设为默认", row(0, R.id.tv_address_default));

        rv.getChildAt(0).findViewById(R.id.tv_address_delete).performClick();
        ShopSession.await(() -> rv.getChildCount() == 1);
        // Deleting the first row leaves only the second address.
        assertEquals("李四  13800000001", row(0, R.id.tv_address_name));

        AddressEditActivity unnamed = openEdit(list.findViewById(R.id.tv_address_add));
        unnamed.findViewById(R.id.toolbar_right_tv).performClick();
        // The empty name is refused at once with a toast, with no wait for the session.
        assertEquals("请填写收货人信息！", ShadowToast.getTextOfLatestToast());
    }
}
