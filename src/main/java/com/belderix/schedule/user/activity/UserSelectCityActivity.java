/*
 * City picker screen: a ListView of all cities with a header of hot-city buttons, the located city
 * and the current city, plus a search box whose matches appear in a popup under the title bar.
 * onCreate builds the views and the adapter first, then setupListeners attaches a helper listener
 * to each widget, each built around this activity. The two filter methods send their matches to
 * showResultPop, which creates one SelectCityResultPop lazily and then reuses it. Picking a city
 * goes through selectCity, which saves it to AppPreferences, posts an ActivityTargetEvent and
 * finishes the screen.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.schedule.iystools.LocationHelper;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.sp.AppPreferences;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.model.event.common.ActivityTargetEvent;
import com.belderix.schedule.theme.ui.citypicker.QuickAlphabeticBar;
import com.belderix.schedule.user.UserResources;
import com.belderix.schedule.user.adapter.CityListAdapter;
import com.belderix.schedule.user.bean.City;
import com.belderix.schedule.user.util.CityRepository;
import com.belderix.schedule.user.pop.SelectCityResultPop;

import java.util.ArrayList;
import java.util.List;

public class UserSelectCityActivity extends IysBaseActivity {

    /**
     * 标题栏
     */
    private LinearLayout titleBar;

    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 快速查找字母条
     */
    QuickAlphabeticBar quickBar;

    /**
     * ListView显示城市
     */
    ListView cityListView;

    /**
     * 城市数据
     */
    private List<City> cities;

    /**
     * ListView城市数据适配器
     */
    CityListAdapter cityAdapter;

    /**
     * 搜索框
     */
    EditText searchEditText;

    /**
     * 热门城市头部布局
     */
    private LinearLayout headerView;

    /**
     * 查询结果弹窗
     */
    private SelectCityResultPop resultPop;

    /**
     * 定位得到的城市名
     */
    TextView positionCityText;

    /**
     * 当前城市名字
     */
    TextView currentCityText;

    String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.layout.user_select_city_layout);
        titleBar = (LinearLayout) findViewById(UserResources.id.select_city_title);
        backButton = (ImageView) findViewById(UserResources.id.title_back);
        quickBar = (QuickAlphabeticBar) findViewById(UserResources.id.quick_city_bar);
        cityListView = (ListView) findViewById(UserResources.id.city_list_view);
        searchEditText = (EditText) findViewById(UserResources.id.input_city_edittext);
        // Inflated with the list as parent but attachToRoot false, so the list's layout params
        // apply while the view is still unattached; it is added as a header before setAdapter, the
        // order older ListView versions require.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(
                UserResources.layout.user_hot_city_layout, cityListView, false);
        positionCityText = (TextView) headerView.findViewById(UserResources.id.position_city_name);
        currentCityText = (TextView) headerView.findViewById(UserResources.id.current_city_name);
        bindHotCities(
                (LinearLayout) headerView.findViewById(UserResources.id.hot_city_layout1),
                (LinearLayout) headerView.findViewById(UserResources.id.hot_city_layout2),
                (LinearLayout) headerView.findViewById(UserResources.id.hot_city_layout3));
        cityListView.addHeaderView(headerView);
        // The adapter wraps this same list, and both filter methods search it, so the visible list
        // and the search results come from one source.
        cities = CityRepository.loadCities(this);
        cityAdapter = new CityListAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
        setupListeners();
        // "北京" is the fallback twice: once when no value is stored, and again on the next line
        // when the stored value is an empty string, e.g. a saved "" still shows 北京.
        String location = AppPreferences.get(SPKey.LOCATION_CITY, "北京");
        String city = TextUtils.isEmpty(location) ? "北京" : location;
        currentCityText.setText(city);
        // Passing null means nothing extra runs once location finishes; the position label shows
        // the loading text until then.
        locateCity(null);
    }

    /**
     * 填充热点城市
     */
    public void bindHotCities(ViewGroup... layouts) {
        // Gathers the children of every layout, in order, into one flat list, then gives the i-th
        // child the i-th string of the hot-city array and tags it with i so the shared listener
        // can find it. A child that is not a TextView is skipped but still uses up its index. With
        // three rows of four buttons, indices 0 to 11 are read, so the array needs at least that
        // many entries.
        String[] hotCities = getResources().getStringArray(UserResources.array.str_user_city_array);

        View.OnClickListener clickListener = new CityButtonClickListener(this, hotCities);

        List<View> buttons = new ArrayList<>();

        // A null or empty varargs array leaves every button unbound.
        if (layouts != null && layouts.length != 0) {
            for (ViewGroup layout : layouts) {
                final int count = layout.getChildCount();
                for (int i = 0; i < count; i++) {
                    buttons.add(layout.getChildAt(i));
                }
            }

            for (int i = 0, size = buttons.size(); i < size; i++) {
                View view = buttons.get(i);
                if (view instanceof TextView) {
                    TextView button = (TextView) view;
                    button.setText(hotCities[i]);
                    button.setTag(i);
                    button.setOnClickListener(clickListener);
                }
            }
        }
    }

    /**
     * 根据城市名字过滤
     *
     * @param filterByCityName 城市名字
     */
    final void filterByName(String filterByCityName) {
        // Prefix match on the Chinese name, case-sensitive, e.g. "北" matches 北京; no matches leads
        // to the not-found popup rather than hiding it.
        List<City> list = new ArrayList<>();
        for (City city : cities) {
            if (city.getName().startsWith(filterByCityName)) {
                list.add(city);
            }
        }
        if (list.size() > 0) {
            //有结果
            showResultPop(list);
        } else {
            //没有结果
            showNotFoundResult();
        }
    }

    /**
     * 根据城市名字或拼音过滤
     *
     * @param filterByCityNameOrPinyin 城市名字或拼音
     */
    final void filterByNameOrPinyin(String filterByCityNameOrPinyin) {
        List<City> list = new ArrayList<>();
        for (City city : cities) {
            // The input is lowercased before comparing against both the initials and the full
            // pinyin, e.g. "BJ" is checked as "bj", so the stored pinyin must be lowercase to
            // match.
            String cnInput = filterByCityNameOrPinyin.toLowerCase();
            if (city.getPinyinInitials().startsWith(cnInput)
                    || city.getPinyin().startsWith(cnInput)) {
                list.add(city);
            }
        }
        if (list.size() > 0) {
            //有结果
            showResultPop(list);
        } else {
            //没有结果
            showNotFoundResult();
        }
    }

    /**
     * 展示一个空结果
     */
    final void showNotFoundResult() {
        // null is the agreed signal for no results; the popup then shows its not-found text
        // instead of the list.
        showResultPop(null);
    }

    /**
     * 关闭查询弹窗
     */
    final void dismissResultPop() {
        // The popup exists only after the first search, so dismissing before that does nothing.
        if (resultPop != null) {
            resultPop.dismiss();
        }
    }

    /**
     * 定位城市
     */
    final void locateCity(Runnable callback) {
        //显示正在定位...
        positionCityText.setText(getString(UserResources.string.str_user_position_loading));
        LocationHelper locationHelper = new LocationHelper();
        // The result is handled by LocationCallback, which receives this activity and the optional
        // callback.
        locationHelper.requestLocation(getApplication(), new LocationCallback(this, callback));
    }

    /**
     * 保存选择的城市并关闭页面
     *
     * @param cityName 城市名字
     */
    public void selectCity(String cityName) {
        // A manual choice switches off the auto-location flag before the chosen city is stored.
        AppPreferences.put(SPKey.AUTO_LOCATION_CITY, false);
        AppPreferences.put(SPKey.LOCATION_CITY, cityName);
        currentCityText.setText(cityName);
        mEventBus.post(new ActivityTargetEvent(UserSelectCityActivity.class));
        finish();
    }

    /**
     * 获取搜索框的EditText
     */
    public EditText getSearchEditText() {
        return searchEditText;
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // Must run after the adapter is created, since the item listener is set on cityAdapter.
        searchEditText.addTextChangedListener(new CitySearchWatcher(this));
        quickBar.setOnQuickAlphabeticBar(new QuickBarListener(this));
        cityAdapter.setCityClickListener(new CityItemListener(this));
        positionCityText.setOnClickListener(new PositionClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 展示结果弹窗
     *
     * @param cities 搜索到的城市结果集
     */
    private void showResultPop(List<City> cities) {
        // The constructor handles a null list itself, so the first call may already be the
        // not-found state.
        if (resultPop == null) {
            resultPop = new SelectCityResultPop(this, cities);
        } else {
            resultPop.updateResult(cities);
        }
        // Shown just below the title bar, and only when not already visible, so repeated typing
        // updates the open popup instead of reopening it.
        if (!resultPop.isShowing()) {
            resultPop.showAsDropDown(titleBar);
        }
    }


}
