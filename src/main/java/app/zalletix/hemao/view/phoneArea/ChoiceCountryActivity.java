/*
 * Loads the area codes for the business id into two parallel lists and an adapter of display rows.
 * A tap returns that row's area name as "CountryName" and its code as "AreaCode" with RESULT_OK.
 * Index i of the adapter, names and codes always describes the same area, and onItemClick relies
 * on this.
 */
package app.zalletix.hemao.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The phone area picker of the login, registration and password screens: lists the server's
 * area codes and hands the chosen one back as "CountryName" and "AreaCode".
 */
public class ChoiceCountryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled only by the request callback, in the same order as the adapter rows.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "选择国家和地区");
        ListView listView = (ListView) findViewById(R.id.country_lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ApiClient.getInstance().getPhoneAreaCodes(AppConfig.getBusinessId(), new BaseApiRequest(this, true) {
            @Override
            public void onState(int state) {
            }

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // A reply without "areaCodeList" gives null, so the loop ends at once and the list
                // stays empty.
                JSONArray list = response.getResultJson().optJSONArray("areaCodeList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject area = list.getJSONObject(i);
                    names.add(area.optString("areaName"));
                    codes.add(area.optString("areaCode"));
                    // A missing field reads as an empty string through optString; area code "86"
                    // shows as the name, two spaces and "+86".
                    adapter.add(area.optString("areaName") + "  +" + area.optString("areaCode"));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The position indexes the parallel lists, so rows added to the adapter anywhere else
        // would return the wrong area.
        data.putExtra("CountryName", names.get(position));
        data.putExtra("AreaCode", codes.get(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
