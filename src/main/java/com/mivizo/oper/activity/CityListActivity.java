package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mivizo.oper.R;
import com.mivizo.oper.adapter.CityAdapter;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.util.CityData;
import com.mivizo.oper.widget.ContactItemInterface;
import com.mivizo.oper.widget.ContactListViewImpl;

/**
 * Province picker: CityData sorted by pinyin with A-Z sections. The pick is saved and returned to
 * MainActivity as "search_location".
 */
public class CityListActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ContactListViewImpl cityList = (ContactListViewImpl) findViewById(R.id.city_list);
        // The adapter sorts the list it is given, so list positions follow the sorted order.
        final CityAdapter adapter = new CityAdapter(this, R.layout.city_item, CityData.loadCities());
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactItemInterface city = adapter.getItem(position);
                BaseService.saveLocation(CityListActivity.this, city.getDisplayInfo());
                setResult(RESULT_OK, new Intent().putExtra("search_location", city.getDisplayInfo()));
                finish();
            }
        });
        findViewById(R.id.back_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
