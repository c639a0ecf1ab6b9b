/*
 * Shows weather for a coordinate passed in the intent. initView reads the GCJ longitude and
 * latitude, resolves the city through LocationHelper, and then asks the presenter for weather on
 * the UI thread. The presenter answers through onGetWeatherSuccess or showError. On success the
 * first day fills the hero card and the hourly strip, and the whole list fills the daily rows.
 * Each hour is graded by advisoryLevel into one of three levels, which drive its dot and the
 * detail panel. selectedHourCard holds the one highlighted card, and the two tabs switch between
 * the hourly group and the daily list.
 */
package com.fentevel.app.page;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.WeatherResp;
import com.fentevel.app.bean.WeatherResp.DataBean.DayBean;
import com.fentevel.app.mvp.weather.WeatherPresenter;
import com.fentevel.app.mvp.weather.WeatherView;
import com.fentevel.app.util.LocationHelper;
import com.fentevel.app.page_base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 天气预报页：按定位展示当前天气、逐小时与逐日预报。
 * “能否飞”只给直观提醒（雷/雨雪/大风/官方预警）。
 */
public class Activity_Weather extends BaseActivity<WeatherPresenter> implements WeatherView {

    /**
     * Intent keys for the coordinate; callers must store doubles, because initView reads them with
     * getDoubleExtra and a NaN default.
     */
    public static final String EXTRA_GCJ_LNG = "extra_gcj_lng";
    public static final String EXTRA_GCJ_LAT = "extra_gcj_lat";

    /**
     * Matches runs of ASCII digits; parseHourOfDay takes the first run and maxWindLevel takes the
     * largest.
     */
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    /**
     * Levels run from good to bad; levelDrawableRes and levelLabel give any value other than GOOD
     * or CAUTION the bad styling.
     */
    private static final int LEVEL_GOOD = 0;
    private static final int LEVEL_CAUTION = 1;
    private static final int LEVEL_BAD = 2;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pb_weather_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_weather_error)
    TextView tvError;
    @BindView(R.id.ll_weather_content)
    View llContent;

    @BindView(R.id.ll_weather_hero)
    View heroCard;
    @BindView(R.id.tv_weather_hero_location)
    TextView tvHeroLocation;
    @BindView(R.id.tv_weather_hero_emoji)
    TextView tvHeroEmoji;
    @BindView(R.id.tv_weather_hero_temp)
    TextView tvHeroTemp;
    @BindView(R.id.tv_weather_hero_wea)
    TextView tvHeroWea;
    @BindView(R.id.tv_weather_hero_range)
    TextView tvHeroRange;

    @BindView(R.id.tab_weather_hourly)
    TextView tabHourly;
    @BindView(R.id.tab_weather_daily)
    TextView tabDaily;
    @BindView(R.id.group_weather_hourly)
    View groupHourly;
    @BindView(R.id.ll_weather_days)
    LinearLayout daysContainer;
    @BindView(R.id.tv_weather_hourly_day_label)
    TextView dayLabel;
    @BindView(R.id.hsv_weather_hours)
    HorizontalScrollView hsvHours;
    @BindView(R.id.ll_weather_hours)
    LinearLayout hoursContainer;

    @BindView(R.id.tv_weather_detail_badge)
    TextView detailBadge;
    @BindView(R.id.tv_weather_detail_title)
    TextView detailTitle;
    @BindView(R.id.tv_weather_detail_sub)
    TextView detailSub;
    @BindView(R.id.ll_weather_detail_reasons)
    LinearLayout detailReasons;
    @BindView(R.id.tv_weather_detail_wind)
    TextView detailWind;
    @BindView(R.id.tv_weather_detail_humidity)
    TextView detailHumidity;
    @BindView(R.id.tv_weather_detail_visibility)
    TextView detailVisibility;

    /**
     * Lets selectHourCard reset the previous highlight so only one hour card looks selected.
     */
    private View selectedHourCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView() {
        // NaN is the default, so a missing extra is told apart from a real zero coordinate.
        double lng = getIntent().getDoubleExtra(EXTRA_GCJ_LNG, Double.NaN);
        double lat = getIntent().getDoubleExtra(EXTRA_GCJ_LAT, Double.NaN);
        // Returning here leaves the content hidden and never calls the presenter.
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            pbLoading.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("定位信息缺失");
            return;
        }
        // 由坐标取所在城市，再回到主线程请求天气
        LocationHelper.getCityByLocation(context, lat, lng,
                (city, cityCode) -> runOnUiThread(() -> loadWeatherForCity(city, cityCode)));
    }

    @Override
    protected WeatherPresenter createPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    protected void addListener() {
        // Only the left button acts, closing the page; title and right clicks are ignored.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        tabHourly.setOnClickListener(this::onHourTabClick);
        tabDaily.setOnClickListener(this::onDailyTabClick);
    }

    /**
     * Only the city is checked; cityCode is passed to the presenter as it is, even when null.
     */
    private void loadWeatherForCity(String city, String cityCode) {
        if (city == null || city.length() == 0) {
            pbLoading.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("获取当前城市失败，请检查网络后重试");
            return;
        }
        presenter.getWeather(city, cityCode);
    }

    @Override
    public void onGetWeatherSuccess(WeatherResp.DataBean bean) {
        pbLoading.setVisibility(View.GONE);
        List<DayBean> days = bean.getData();
        // The first day must be non-null because it feeds both the hero card and the hourly strip.
        if (days == null || days.isEmpty() || days.get(0) == null) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("获取天气信息失败，请检查网络后重试");
            return;
        }
        llContent.setVisibility(View.VISIBLE);
        DayBean today = days.get(0);
        populateHero(bean.getCity(), today);
        populateHourly(today);
        populateDaily(days);
    }

    @Override
    public void showError(String msg) {
        pbLoading.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        // An empty or null message falls back to the generic failure text.
        tvError.setText((msg == null || msg.length() == 0) ? "获取天气信息失败，请检查网络后重试" : msg);
    }

    /** 顶部天气卡：按天气设置渐变背景并显示实况数据。 */
    private void populateHero(String city, DayBean day) {
        // The hero background and emoji are both derived from the day's weather text.
        heroCard.setBackgroundResource(weaGradientRes(day.getWea()));

        tvHeroLocation.setText(city == null || city.length() == 0 ? "当前位置" : city);

        tvHeroEmoji.setText(weaEmoji(day.getWea()));
        // Uses the current temperature, else the day's high, else "--"; for example, tem null and
        // high "28" gives "28°". Only null triggers the fallback, so an empty string is shown as
        // it is.
        String temp = (day.getTem() != null) ? day.getTem()
                : (day.getTemHigh() != null ? day.getTemHigh() : "--");
        tvHeroTemp.setText(temp + "\u00b0");
        tvHeroWea.setText(day.getWea() != null ? day.getWea() : "--");
        // Both ends go through orDash, so a missing value shows as "--°".
        tvHeroRange.setText("\u6700\u9ad8 " + orDash(day.getTemHigh()) + "\u00b0\u3000\u6700\u4f4e "
                + orDash(day.getTemLow()) + "\u00b0");
    }

    private void populateHourly(DayBean day) {
        // Prefers the day field, else the date, else "--".
        String dateText = day.getDay() != null ? day.getDay() : orDash(day.getDate());
        dayLabel.setText("今天 · " + dateText);

        List<DayBean.HourBean> hours = day.getHours();
        // The container is cleared before the null check, so a day without hours leaves an empty
        // strip and keeps the previous detail panel.
        hoursContainer.removeAllViews();
        if (hours == null) {
            return;
        }
        // Is 0 when no hour text parses; with an empty list no card matches, so nothing is
        // selected or scrolled.
        int baseline = closestHourIndex(hours);
        View baselineCard = null;
        for (int i = 0; i < hours.size(); i++) {
            final DayBean.HourBean hour = hours.get(i);
            View card = LayoutInflater.from(this).inflate(R.layout.item_weather_hour, hoursContainer, false);
            ((TextView) card.findViewById(R.id.tv_item_hour_time)).setText(orDash(hour.getHour()));
            ((TextView) card.findViewById(R.id.tv_item_hour_emoji)).setText(weaEmoji(hour.getWea()));
            ((TextView) card.findViewById(R.id.tv_item_hour_temp)).setText(orDash(hour.getTem()) + "\u00b0");
            // The alarm is day-level, so an active alarm grades every hour as bad.
            boolean hasAlarm = day.getAlarm() != null && day.getAlarm().isActive();
            int level = advisoryLevel(hour.getWea(), hour.getWinSpeed(), hasAlarm);
            card.findViewById(R.id.view_item_hour_dot).setBackgroundResource(levelDrawableRes(level));
            // The listener captures this card, hour and level, so a tap redisplays exactly what
            // was computed here.
            card.setOnClickListener(v -> onHourCardClick(card, day, hour, level, v));
            hoursContainer.addView(card);
            // The baseline card is highlighted and its detail shown while the strip is still being
            // built.
            if (i == baseline) {
                baselineCard = card;
                selectHourCard(card);
                showHourDetail(day, hour, level);
            }
        }
        if (baselineCard != null) {
            final View target = baselineCard;
            // Deferred with post so the scroll runs after the new cards are laid out and getLeft
            // and getWidth hold real values.
            hsvHours.post(() -> scrollHourToCenter(target));
        }
    }

    private void populateDaily(List<DayBean> days) {
        daysContainer.removeAllViews();
        for (int i = 0; i < days.size(); i++) {
            DayBean day = days.get(i);
            View row = LayoutInflater.from(this).inflate(R.layout.item_weather_day, daysContainer, false);
            String dayLabelText;
            // Index 0 is always "今天"; a week string such as "星期三" becomes "周三"; anything else is
            // shown raw or as "--".
            if (i == 0) {
                dayLabelText = "今天";
            } else if (day.getWeek() != null && day.getWeek().startsWith("星期")) {
                dayLabelText = "周" + day.getWeek().substring(2);
            } else {
                dayLabelText = orDash(day.getWeek());
            }
            ((TextView) row.findViewById(R.id.tv_item_day_label)).setText(dayLabelText);
            ((TextView) row.findViewById(R.id.tv_item_day_emoji)).setText(weaEmoji(day.getWea()));
            String shortDate = "";
            // Keeps the text after the first dash and turns later dashes into slashes, so
            // "yyyy-MM-dd" becomes "MM/dd"; a date with no dash shows no date.
            if (day.getDate() != null && day.getDate().indexOf('-') >= 0) {
                shortDate = day.getDate().substring(day.getDate().indexOf('-') + 1).replace("-", "/");
            }
            ((TextView) row.findViewById(R.id.tv_item_day_wea)).setText(shortDate + "  " + orDash(day.getWea()));
            ((TextView) row.findViewById(R.id.tv_item_day_temp)).setText(dailyTempRangeText(day));
            // Only the first entry of the day's wind-direction list is shown.
            String windDir = (day.getWin() != null && !day.getWin().isEmpty()) ? day.getWin().get(0) : "--";
            ((TextView) row.findViewById(R.id.tv_item_day_meta)).setText(
                    windDir + " " + orEmpty(day.getWinSpeed()) + "\u3000\u6e7f\u5ea6" + orDash(day.getHumidity()));

            // A null result hides the warning line, which is needed because rows are inflated
            // fresh and the view's default state comes from the layout.
            String warning = dailyWarningText(day);
            TextView warningView = row.findViewById(R.id.tv_item_day_warning);
            if (warning != null) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("\u26a0\ufe0f " + warning);
            } else {
                warningView.setVisibility(View.GONE);
            }
            daysContainer.addView(row);
        }
    }

    private void onHourTabClick(View v) {
        selectTab(true);
    }

    private void onDailyTabClick(View v) {
        selectTab(false);
    }

    private void onHourCardClick(View card, DayBean day, DayBean.HourBean hour, int level, View v) {
        selectHourCard(card);
        showHourDetail(day, hour, level);
    }

    /**
     * Swaps the active pill background and text color between the two tabs and shows either the
     * hourly group or the daily list; the starting tab comes from the layout, since this runs only
     * on tab clicks.
     */
    private void selectTab(boolean hourly) {
        tabHourly.setBackgroundResource(hourly ? R.drawable.bg_no_fly_zone_pill_action : R.drawable.bg_no_fly_zone_pill);
        tabHourly.setTextColor(hourly ? 0xFF1565C0 : 0xFF666666);
        tabDaily.setBackgroundResource(hourly ? R.drawable.bg_no_fly_zone_pill : R.drawable.bg_no_fly_zone_pill_action);
        tabDaily.setTextColor(hourly ? 0xFF666666 : 0xFF1565C0);
        groupHourly.setVisibility(hourly ? View.VISIBLE : View.GONE);
        daysContainer.setVisibility(hourly ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the previous card before highlighting the new one, so there is one highlighted card
     * at a time.
     */
    private void selectHourCard(View card) {
        if (selectedHourCard != null) {
            selectedHourCard.setBackgroundResource(R.drawable.bg_no_fly_zone_pill);
        }
        card.setBackgroundResource(R.drawable.bg_no_fly_zone_pill_action);
        selectedHourCard = card;
    }

    /**
     * Fills the detail panel from hourly data where it exists; humidity and visibility come only
     * from the day.
     */
    private void showHourDetail(DayBean day, DayBean.HourBean hour, int level) {
        detailTitle.setText("今天 " + orDash(hour.getHour()));
        detailBadge.setText(levelLabel(level));
        detailBadge.setBackgroundResource(levelDrawableRes(level));
        detailSub.setText(orDash(hour.getWea()) + " \u00b7 " + orDash(hour.getTem()) + "\u00b0");

        // Cleared first so repeated taps don't pile up reason lines.
        detailReasons.removeAllViews();
        List<String> reasons = buildReasons(day, hour);
        // An empty reason list still shows one placeholder line, so the section is never blank.
        if (reasons.isEmpty()) {
            addReasonLine("\u00b7 \u6682\u65e0\u660e\u663e\u4e0d\u5229\u56e0\u7d20");
        } else {
            for (String reason : reasons) {
                addReasonLine("\u00b7 " + reason);
            }
        }

        // Falls back from the hour's wind direction to the day's first entry, then to "--"; only
        // null triggers the fallback, so an empty hourly value is shown empty.
        String windDir = hour.getWin() != null
                ? hour.getWin()
                : (day.getWin() != null && !day.getWin().isEmpty() ? day.getWin().get(0) : "--");
        String windSpeed = hour.getWinSpeed() != null ? hour.getWinSpeed() : orDash(day.getWinSpeed());
        detailWind.setText(windDir + " " + windSpeed);
        detailHumidity.setText(orDash(day.getHumidity()));
        detailVisibility.setText(orDash(day.getVisibility()));
    }

    /**
     * Builds each line in code; setTextSize(13) is in sp, while the padding is in raw pixels.
     */
    private void addReasonLine(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(13);
        tv.setPadding(0, 2, 0, 2);
        detailReasons.addView(tv);
    }

    /**
     * Adds reasons in a fixed order: alarm, weather keyword, strong wind, then low visibility. Its
     * keyword set is smaller than advisoryLevel's, so a card graded caution can still show the
     * placeholder line.
     */
    private List<String> buildReasons(DayBean day, DayBean.HourBean hour) {
        List<String> reasons = new ArrayList<>();
        if (day.getAlarm() != null && day.getAlarm().isActive()) {
            reasons.add("\u5b98\u65b9\u53d1\u5e03" + orEmpty(day.getAlarm().getAlarmType())
                    + orEmpty(day.getAlarm().getAlarmLevel()) + "\u9884\u8b66");
        }
        String wea = (hour.getWea() == null) ? "" : hour.getWea();
        // The two branches exclude each other, so the first keyword yields one reason and hides
        // the precipitation reason.
        if (wea.contains("\u96f7")) {
            reasons.add("\u6709\u96f7\u7535\u5929\u6c14");
        } else if (wea.contains("\u96e8") || wea.contains("\u96ea")) {
            reasons.add("\u6709\u964d\u6c34\uff08" + wea + "\uff09");
        }
        // Uses the largest number in the text, so "4-6" gives 6 and adds a reason; 6 matches the
        // bad threshold in advisoryLevel.
        Integer wind = maxWindLevel(hour.getWinSpeed());
        if (wind != null && wind >= 6) {
            reasons.add("\u98ce\u529b\u8f83\u5927\uff08" + hour.getWinSpeed() + "\uff09");
        }
        // Visibility is a day-level value, so this reason is the same for every hour; "3km" parses
        // to 3.0, which is below 5.
        Double visibilityKm = parseVisibilityKm(day.getVisibility());
        if (visibilityKm != null && visibilityKm < 5.0) {
            reasons.add("\u80fd\u89c1\u5ea6\u4ec5 " + day.getVisibility());
        }
        return reasons;
    }

    /** 当前时刻最接近的小时索引，用于定位基准。 */
    private int closestHourIndex(List<DayBean.HourBean> hours) {
        // Compares plain hour-of-day differences without wrapping past midnight, so at 23 a
        // "00:00" slot has difference 23. Ties keep the earliest index because the comparison is
        // strict.
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int bestIdx = 0;
        int bestDiff = Integer.MAX_VALUE;
        for (int i = 0; i < hours.size(); i++) {
            Integer h = parseHourOfDay(hours.get(i).getHour());
            if (h == null) {
                continue;
            }
            int diff = Math.abs(h - nowHour);
            if (diff < bestDiff) {
                bestDiff = diff;
                bestIdx = i;
            }
        }
        return bestIdx;
    }

    /**
     * Reads the first digit run, so "08:00" gives 8; text without digits gives null. The catch
     * covers digit runs too long for an int.
     */
    private Integer parseHourOfDay(String hhmm) {
        if (hhmm == null) {
            return null;
        }
        Matcher matcher = DIGITS.matcher(hhmm);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** 把基准时段卡片滚动到可视区中央。 */
    private void scrollHourToCenter(View target) {
        // Centers the card by subtracting half the free space from its left edge; for example, a
        // view width of 1000, card width 200 and left 1500 give 1500 - 400 = 1100. The offset is
        // clamped at 0 for the first cards.
        int offset = Math.max(0, target.getLeft() - (hsvHours.getWidth() - target.getWidth()) / 2);
        hsvHours.smoothScrollTo(offset, 0);
    }

    /**
     * Builds "low°/high°" with the low part and the slash in grey and the high part in dark text;
     * for example, "18°/27°" spans 0-3, 3-4 and 4-7.
     */
    private CharSequence dailyTempRangeText(DayBean day) {
        String low = orDash(day.getTemLow()) + "\u00b0";
        String high = orDash(day.getTemHigh()) + "\u00b0";
        SpannableString text = new SpannableString(low + "/" + high);
        text.setSpan(new ForegroundColorSpan(0xFF9E9E9E), 0, low.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xFF9E9E9E), low.length(), low.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xFF212121), text.length() - high.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Returns the first match from day-level data: alarm, then weather keywords, then wind of 6 or
     * more; otherwise null, which hides the row's warning.
     */
    private String dailyWarningText(DayBean day) {
        if (day.getAlarm() != null && day.getAlarm().isActive()) {
            return orEmpty(day.getAlarm().getAlarmType()) + orEmpty(day.getAlarm().getAlarmLevel()) + "\u9884\u8b66\uff0c\u8c28\u614e\u98de\u884c";
        }
        String wea = (day.getWea() == null) ? "" : day.getWea();
        if (wea.contains("\u96f7")) {
            return "\u6709\u96f7\u7535\uff0c\u4e0d\u5efa\u8bae\u98de\u884c";
        }
        if (wea.contains("\u96e8") || wea.contains("\u96ea")) {
            return "\u6709\u964d\u96e8/\u964d\u96ea\uff0c\u8c28\u614e\u98de\u884c";
        }
        Integer wind = maxWindLevel(day.getWinSpeed());
        if (wind != null && wind >= 6) {
            return "\u98ce\u529b\u8f83\u5927\uff0c\u8c28\u614e\u98de\u884c";
        }
        return null;
    }

    // ---------------- 条件分级（仅直观提醒）----------------

    private int advisoryLevel(String wea, String windSpeed, boolean hasAlarm) {
        // Checks run in order and the first match wins: alarm, severe keywords, wind of 6 or more,
        // then precipitation or fog keywords, then wind of 4 or more. For example, "3-4" with no
        // keyword gives 4, which is CAUTION.
        if (hasAlarm) {
            return LEVEL_BAD;
        }
        String weatherText = (wea == null) ? "" : wea;
        if (weatherText.contains("\u96f7") || weatherText.contains("\u66b4")) {
            return LEVEL_BAD;
        }
        Integer wind = maxWindLevel(windSpeed);
        if (wind != null && wind >= 6) {
            return LEVEL_BAD;
        }
        if (weatherText.contains("\u96e8") || weatherText.contains("\u96ea")
                || weatherText.contains("\u96fe") || weatherText.contains("\u973e")) {
            return LEVEL_CAUTION;
        }
        if (wind != null && wind >= 4) {
            return LEVEL_CAUTION;
        }
        return LEVEL_GOOD;
    }

    /**
     * Returns the largest number found, so "3-5" gives 5; null, blank or digit-free text gives
     * null, and callers then skip their wind checks.
     */
    private Integer maxWindLevel(String windSpeed) {
        if (windSpeed == null || windSpeed.trim().length() == 0) {
            return null;
        }
        Matcher matcher = DIGITS.matcher(windSpeed);
        Integer max = null;
        while (matcher.find()) {
            int value = Integer.parseInt(matcher.group());
            if (max == null || value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Strips lowercase "km" and parses the rest, so "12km" gives 12.0; any text that doesn't parse
     * gives null, so no visibility reason is added.
     */
    private Double parseVisibilityKm(String visibility) {
        if (visibility == null) {
            return null;
        }
        try {
            return Double.parseDouble(visibility.replace("km", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------- 显示辅助 ----------------

    private int levelDrawableRes(int level) {
        // The default branch covers LEVEL_BAD and any other value.
        switch (level) {
            case LEVEL_GOOD:
                return R.drawable.bg_no_fly_zone_action_green;
            case LEVEL_CAUTION:
                return R.drawable.bg_no_fly_zone_advisory_warning;
            default:
                return R.drawable.bg_weather_danger;
        }
    }

    private String levelLabel(int level) {
        switch (level) {
            case LEVEL_GOOD:
                return "\u6761\u4ef6\u8f83\u597d";
            case LEVEL_CAUTION:
                return "\u5efa\u8bae\u8c28\u614e";
            default:
                return "\u4e0d\u5efa\u8bae\u98de\u884c";
        }
    }

    /**
     * Keywords are tested in a fixed order, so text with two matching keywords gets the earlier
     * icon; null, empty or unmatched text gets the final fallback icon.
     */
    private String weaEmoji(String wea) {
        String w = (wea == null) ? "" : wea;
        if (w.contains("\u96f7")) {
            return "\u26c8\ufe0f";
        }
        if (w.contains("\u96ea")) {
            return "\u2744\ufe0f";
        }
        if (w.contains("\u96e8")) {
            return "\ud83c\udf27\ufe0f";
        }
        if (w.contains("\u96fe") || w.contains("\u973e")) {
            return "\ud83c\udf2b\ufe0f";
        }
        if (w.contains("\u6674")) {
            return "\u2600\ufe0f";
        }
        if (w.contains("\u9634")) {
            return "\u2601\ufe0f";
        }
        if (w.contains("\u4e91")) {
            return "\u26c5";
        }
        return "\ud83c\udf24\ufe0f";
    }

    /**
     * Chooses one of four gradients in keyword order; null or unmatched text falls back to the
     * clear gradient.
     */
    private int weaGradientRes(String wea) {
        String w = (wea == null) ? "" : wea;
        if (w.contains("\u96f7") || w.contains("\u96e8")) {
            return R.drawable.bg_weather_hero_rain;
        }
        if (w.contains("\u96ea") || w.contains("\u96fe") || w.contains("\u973e")) {
            return R.drawable.bg_weather_hero_snow;
        }
        if (w.contains("\u9634") || w.contains("\u4e91")) {
            return R.drawable.bg_weather_hero_cloudy;
        }
        return R.drawable.bg_weather_hero_clear;
    }

    /**
     * Maps only null to an empty string, for text joined into longer messages.
     */
    private String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Unlike orEmpty, this also maps an empty string to "--".
     */
    private String orDash(String value) {
        return (value == null || value.length() == 0) ? "--" : value;
    }

    @Override
    protected void setImmersionBarColor() {
        // Sets up the status bar through ImmersionBar with the title bar as its anchor and dark
        // status-bar icons.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }
}
