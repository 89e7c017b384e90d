/*
 * Builds the province list for the picker by parsing a fixed JSON literal and wrapping each name,
 * with its pinyin from PinYin.toPinyin, in a CityItem. Items keep the literal's order;
 * ContactListAdapter sorts them.
 */
package com.mivizo.oper.util;

import com.mivizo.oper.entity.CityItem;
import com.mivizo.oper.widget.ContactItemInterface;
import com.mivizo.oper.widget.pinyin.PinYin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取省份列表
 * 
 * 
 */
public class CityData {

	static String citiesJson = "{'cities':['上海','北京', '天津', '重庆','河北','河南','云南','辽宁','黑龙江','湖南','安徽','山东','新疆','江苏','浙江','江西','湖北','广西','甘肃','山西','内蒙','陕西','吉林','福建','贵州','广东','青海','西藏','四川','宁夏','海南']}";

	public static List<ContactItemInterface> loadCities() {
		List<ContactItemInterface> aList = new ArrayList<ContactItemInterface>();
		try {

			// The literal is single-quoted, which org.json's lenient parser accepts.
			JSONObject jsonObject = new JSONObject(citiesJson);
			JSONArray jsonArray = jsonObject.getJSONArray("cities");
			for (int i = 0; i < jsonArray.length(); i++) {
				String cityName = jsonArray.getString(i);
				CityItem cityItem = new CityItem(cityName, PinYin.toPinyin(cityName));
				aList.add(cityItem);
			}
		} catch (JSONException e) {
			// On a parse error the items added so far are returned, so the result may be empty but
			// is never null.
			e.printStackTrace();
		}
		return aList;
	}
}
