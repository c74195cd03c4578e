/*
 * Search-results popup for the city picker, showing either a list of matching cities or a
 * not-found message. UserSelectCityActivity creates it with the first result list and passes later
 * results to updateResult; a null list in either place means no matches. It works with the
 * activity's own search EditText, keeping the soft keyboard usable while the popup is open.
 */
package com.belderix.schedule.user.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysBasePopWindow;
import com.belderix.schedule.user.UserResources;
import com.belderix.schedule.user.adapter.CityResultAdapter;
import com.belderix.schedule.user.bean.City;
import com.belderix.schedule.user.activity.UserSelectCityActivity;

import java.util.List;

public class SelectCityResultPop extends IysBasePopWindow {

    /**
     * 当前Activity
     */
    UserSelectCityActivity parentActivity;

    /**
     * 结果为空时显示
     */
    private TextView notFoundText;

    /**
     * 结果列表
     */
    private ListView resultList;

    /**
     * 结果数据适配器
     */
    private CityResultAdapter resultAdapter;

    /**
     * 输入框
     */
    EditText searchInput;

    /**
     * 输入法管理器
     */
    InputMethodManager inputMethodManager;

    /**
     * The activity is stored as its concrete type so its search box can be fetched and watched
     * here.
     */
    public SelectCityResultPop(UserSelectCityActivity context, List<City> cityList) {
        super(context);
        this.parentActivity = context;
        searchInput = parentActivity.getSearchEditText();
        // The popup asks for the keyboard, and pan mode shifts the window instead of resizing it
        // when the keyboard opens.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        resultList = (ListView) getContentView().findViewById(UserResources.id.city_result_list);
        notFoundText = (TextView) getContentView().findViewById(UserResources.id.city_not_find);
        resultAdapter = new CityResultAdapter(context, cityList);
        resultList.setAdapter(resultAdapter);
        resultAdapter.setCityClickListener(new ResultItemListener(this));
        resultList.setOnScrollListener(new HideKeyboardOnScrollListener(this));
        // This replaces any focus listener already set on the activity's search box.
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        // A null list shows only the not-found text; otherwise only the list is shown.
        notFoundText.setVisibility(cityList == null ? View.VISIBLE : View.GONE);
        resultList.setVisibility(cityList != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return UserResources.layout.user_select_city_result_layout;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isFocusEnabled() {
        return false;
    }

    /**
     * 更新数据
     *
     * @param cityList 城市集合
     */
    public void updateResult(List<City> cityList) {
        // On null the adapter keeps its old cities and only the visibility flips, so results come
        // back only with the next non-null list.
        if (cityList == null) {
            notFoundText.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            notFoundText.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            resultAdapter.updateCities(cityList);
        }
    }
}
