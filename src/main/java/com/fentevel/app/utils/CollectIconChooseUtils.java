/*
 * Builds the grouped catalogue of icons offered for selection, and turns a stored icon number back
 * into a drawable. init fills a shared static list with five titled groups whose entries carry
 * numbers 0 to 40, each number used once. getCollectIcon maps each of those numbers to the same
 * mipmap that the matching entry uses. The two methods share no code, and the mapping is written
 * out in both of them. An icon that is added, removed or changed must therefore be edited in both
 * places, or the chooser and the displayed icon will no longer match.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentevel.app.R;
import com.fentevel.app.bean.CollectIconChooseBean;
import com.fentevel.app.bean.CollectIconListBean;

import java.util.ArrayList;
import java.util.List;

public class CollectIconChooseUtils {

    /**
     * Single list shared by every caller of init. Each call rebuilds it in place and returns this
     * same object, so a list obtained earlier changes too.
     */
    private static List<CollectIconListBean> list = new ArrayList<>();

    /**
     * Returns the five groups in display order: "默认", "常用", "户外", "城市", "其他". Across all groups,
     * the first constructor argument runs from 0 to 40 with no gaps or repeats. The second
     * argument is the same for every entry within a group (3, 0, 4, 1, 2 in that order), so it
     * does not follow the group's position.
     */
    public static List<CollectIconListBean> init() {
        // Emptying the list first stops repeated calls from appending the groups again; without
        // it, a second call would yield ten groups.
        list.clear();
        List<CollectIconChooseBean> list1 = new ArrayList<>();

        // Number 0 is also what getCollectIcon falls back to for any unknown number, since both
        // resolve to collect_icon.
        list1.add(new CollectIconChooseBean(0, 3, R.mipmap.collect_icon, "默认"));
        list.add(new CollectIconListBean("默认", list1));

        List<CollectIconChooseBean> list2 = new ArrayList<>();
        // Several pictures recur under different numbers in later groups, for example the store
        // icon as 1 here and as 14 under "户外". The number, not the drawable, tells entries apart.
        list2.add(new CollectIconChooseBean(1, 0, R.mipmap.ic_interest_map_store, "商店"));
        list2.add(new CollectIconChooseBean(2, 0, R.mipmap.ic_interest_map_scenic, "风景点"));
        list2.add(new CollectIconChooseBean(3, 0, R.mipmap.ic_interest_map_food, "餐馆"));
        list2.add(new CollectIconChooseBean(4, 0, R.mipmap.ic_interest_map_hotel, "住宿"));
        list2.add(new CollectIconChooseBean(5, 0, R.mipmap.ic_interest_map_hospital, "医疗卫生"));
        list2.add(new CollectIconChooseBean(6, 0, R.mipmap.ic_interest_map_water_supply, "补水点"));
        list2.add(new CollectIconChooseBean(7, 0, R.mipmap.ic_interest_map_end, "终点"));
        list2.add(new CollectIconChooseBean(8, 0, R.mipmap.ic_interest_map_start, "起点"));
        list2.add(new CollectIconChooseBean(9, 0, R.mipmap.ic_interest_map_fish, "钓鱼"));
        list.add(new CollectIconListBean("常用", list2));

        List<CollectIconChooseBean> list3 = new ArrayList<>();
        list3.add(new CollectIconChooseBean(10, 4, R.mipmap.ic_interest_map_scenic, "风景点"));
        list3.add(new CollectIconChooseBean(11, 4, R.mipmap.ic_interest_map_across, "路口"));
        list3.add(new CollectIconChooseBean(12, 4, R.mipmap.ic_interest_map_water_source, "水源"));
        list3.add(new CollectIconChooseBean(13, 4, R.mipmap.ic_interest_map_toilet, "卫生间"));
        list3.add(new CollectIconChooseBean(14, 4, R.mipmap.ic_interest_map_store, "商店"));
        list3.add(new CollectIconChooseBean(15, 4, R.mipmap.ic_interest_map_rest, "休息点"));
        list3.add(new CollectIconChooseBean(16, 4, R.mipmap.ic_interest_map_camp, "露营点"));
        list3.add(new CollectIconChooseBean(17, 4, R.mipmap.ic_interest_map_restaurant, "餐馆"));
        list3.add(new CollectIconChooseBean(18, 4, R.mipmap.ic_interest_map_dangerous, "危险点"));
        list.add(new CollectIconListBean("户外", list3));

        List<CollectIconChooseBean> list4 = new ArrayList<>();

        list4.add(new CollectIconChooseBean(19, 1, R.mipmap.ic_interest_map_hotel, "住宿"));
        list4.add(new CollectIconChooseBean(20, 1, R.mipmap.ic_interest_map_food, "餐饮"));
        list4.add(new CollectIconChooseBean(21, 1, R.mipmap.ic_interest_map_shopping, "购物"));
        list4.add(new CollectIconChooseBean(22, 1, R.mipmap.ic_interest_map_travel, "旅游景点"));
        list4.add(new CollectIconChooseBean(23, 1, R.mipmap.ic_interest_map_entertainment, "休闲娱乐"));
        list4.add(new CollectIconChooseBean(24, 1, R.mipmap.ic_interest_map_automobileservice, "汽车服务"));
        list4.add(new CollectIconChooseBean(25, 1, R.mipmap.ic_interest_map_banking, "金融网点"));
        list4.add(new CollectIconChooseBean(26, 1, R.mipmap.ic_interest_map_traffic, "交通运输"));
        list4.add(new CollectIconChooseBean(27, 1, R.mipmap.ic_interest_map_government, "政府机关"));
        list4.add(new CollectIconChooseBean(28, 1, R.mipmap.ic_interest_map_hospital, "医疗卫生"));
        list4.add(new CollectIconChooseBean(29, 1, R.mipmap.ic_interest_map_community, "住宅小区"));
        list4.add(new CollectIconChooseBean(30, 1, R.mipmap.ic_interest_map_education, "文化教育"));
        list4.add(new CollectIconChooseBean(31, 1, R.mipmap.ic_interest_map_other, "其他"));

        list.add(new CollectIconListBean("城市", list4));

        List<CollectIconChooseBean> list5 = new ArrayList<>();
        list5.add(new CollectIconChooseBean(32, 2, R.mipmap.ic_interest_map_sign, "打卡点"));
        list5.add(new CollectIconChooseBean(33, 2, R.mipmap.ic_interest_map_medical, "医疗点"));
        list5.add(new CollectIconChooseBean(34, 2, R.mipmap.ic_interest_map_supply, "补给点"));
        list5.add(new CollectIconChooseBean(35, 2, R.mipmap.ic_interest_map_water_supply, "补水点"));
        list5.add(new CollectIconChooseBean(36, 2, R.mipmap.ic_interest_map_gather_site, "集合点"));
        list5.add(new CollectIconChooseBean(37, 2, R.mipmap.ic_interest_map_task_point, "任务点"));
        list5.add(new CollectIconChooseBean(38, 2, R.mipmap.ic_interest_map_start, "起点"));
        list5.add(new CollectIconChooseBean(39, 2, R.mipmap.ic_interest_map_end, "终点"));
        list5.add(new CollectIconChooseBean(40, 2, R.mipmap.ic_interest_map_command_center, "指挥中心"));

        list.add(new CollectIconListBean("其他", list5));
        return list;
    }

    /**
     * Resolves the number held in an entry's first constructor argument into that entry's
     * drawable. Despite the parameter name drawableId, it is not a resource id. For example, 14
     * gives ic_interest_map_store, exactly like the "户外" entry built with 14 in init.
     */
    public static Drawable getCollectIcon(Context context, int drawableId) {
        // Each case from 0 to 40 must match the mipmap given to the entry with that number in
        // init. Numbers outside that range, including negatives, reach the fallback after the
        // switch.
        switch (drawableId) {
            case 0:
                return context.getResources().getDrawable(R.mipmap.collect_icon);

            case 1:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_store);
            case 2:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_scenic);
            case 3:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_food);
            case 4:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_hotel);
            case 5:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_hospital);
            case 6:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_water_supply);
            case 7:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_end);
            case 8:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_start);
            case 9:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_fish);
            // Cases 10 to 18 reuse pictures from cases 1 to 9 for the "户外" group, such as scenic
            // under both 2 and 10.
            case 10:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_scenic);
            case 11:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_across);
            case 12:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_water_source);
            case 13:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_toilet);
            case 14:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_store);
            case 15:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_rest);
            case 16:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_camp);
            case 17:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_restaurant);
            case 18:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_dangerous);
            case 19:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_hotel);
            case 20:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_food);
            case 21:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_shopping);
            case 22:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_travel);
            case 23:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_entertainment);
            case 24:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_automobileservice);
            case 25:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_banking);
            case 26:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_traffic);
            case 27:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_government);
            case 28:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_hospital);
            case 29:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_community);
            case 30:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_education);
            case 31:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_other);
            case 32:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_sign);
            case 33:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_medical);
            case 34:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_supply);
            case 35:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_water_supply);
            case 36:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_gather_site);
            case 37:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_task_point);
            case 38:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_start);
            case 39:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_end);
            case 40:
                return context.getResources().getDrawable(R.mipmap.ic_interest_map_command_center);


        }
        // Fallback for any number without a case: it returns the same default icon as 0, so a
        // stored value outside 0 to 40 still shows an icon instead of failing.
        return context.getResources().getDrawable(R.mipmap.collect_icon);
    }


}
