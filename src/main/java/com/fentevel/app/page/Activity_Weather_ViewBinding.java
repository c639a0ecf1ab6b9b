/*
 * Binds the views of the weather screen to fields of Activity_Weather by looking each one up by
 * resource id under a source view, and clears those fields again on unbind. Construct one binding
 * after the activity's layout is in place, and call unbind once when the views are no longer
 * needed. A second unbind call throws.
 */
package com.fentevel.app.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.app.R;

public class Activity_Weather_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which marks this binding
     * as already cleared.
     */
    private Activity_Weather target;

    @UiThread
    public Activity_Weather_ViewBinding(Activity_Weather target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Weather_ViewBinding(Activity_Weather target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is not found under source, and the quoted field
        // name appears in the error. The AsType form also casts the view, so a view type in the
        // layout that does not match fails here instead of at first use.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", com.hjq.bar.TitleBar.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_weather_loading, "field 'pbLoading'", android.widget.ProgressBar.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_weather_error, "field 'tvError'", android.widget.TextView.class);
        // llContent, groupHourly and heroCard are bound through the untyped lookup, so those
        // activity fields are assigned a plain View.
        target.llContent = Utils.findRequiredView(source, R.id.ll_weather_content, "field 'llContent'");
        target.tabHourly = Utils.findRequiredViewAsType(source, R.id.tab_weather_hourly, "field 'tabHourly'", android.widget.TextView.class);
        target.tabDaily = Utils.findRequiredViewAsType(source, R.id.tab_weather_daily, "field 'tabDaily'", android.widget.TextView.class);
        target.groupHourly = Utils.findRequiredView(source, R.id.group_weather_hourly, "field 'groupHourly'");
        target.daysContainer = Utils.findRequiredViewAsType(source, R.id.ll_weather_days, "field 'daysContainer'", android.widget.LinearLayout.class);
        target.heroCard = Utils.findRequiredView(source, R.id.ll_weather_hero, "field 'heroCard'");
        target.tvHeroLocation = Utils.findRequiredViewAsType(source, R.id.tv_weather_hero_location, "field 'tvHeroLocation'", android.widget.TextView.class);
        target.tvHeroEmoji = Utils.findRequiredViewAsType(source, R.id.tv_weather_hero_emoji, "field 'tvHeroEmoji'", android.widget.TextView.class);
        target.tvHeroTemp = Utils.findRequiredViewAsType(source, R.id.tv_weather_hero_temp, "field 'tvHeroTemp'", android.widget.TextView.class);
        target.tvHeroWea = Utils.findRequiredViewAsType(source, R.id.tv_weather_hero_wea, "field 'tvHeroWea'", android.widget.TextView.class);
        target.tvHeroRange = Utils.findRequiredViewAsType(source, R.id.tv_weather_hero_range, "field 'tvHeroRange'", android.widget.TextView.class);
        target.dayLabel = Utils.findRequiredViewAsType(source, R.id.tv_weather_hourly_day_label, "field 'dayLabel'", android.widget.TextView.class);
        target.hsvHours = Utils.findRequiredViewAsType(source, R.id.hsv_weather_hours, "field 'hsvHours'", android.widget.HorizontalScrollView.class);
        target.hoursContainer = Utils.findRequiredViewAsType(source, R.id.ll_weather_hours, "field 'hoursContainer'", android.widget.LinearLayout.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_title, "field 'detailTitle'", android.widget.TextView.class);
        target.detailBadge = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_badge, "field 'detailBadge'", android.widget.TextView.class);
        target.detailSub = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_sub, "field 'detailSub'", android.widget.TextView.class);
        target.detailReasons = Utils.findRequiredViewAsType(source, R.id.ll_weather_detail_reasons, "field 'detailReasons'", android.widget.LinearLayout.class);
        target.detailWind = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_wind, "field 'detailWind'", android.widget.TextView.class);
        target.detailHumidity = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_humidity, "field 'detailHumidity'", android.widget.TextView.class);
        target.detailVisibility = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_visibility, "field 'detailVisibility'", android.widget.TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the stored reference is cleared before the fields. A
        // repeated call therefore hits the exception instead of nulling the fields a second time.
        Activity_Weather target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The 24 fields assigned in the constructor are nulled here, so the activity keeps no view
        // references after unbinding. A field added to one list must also be added to the other.
        target.titleBar = null;
        target.pbLoading = null;
        target.tvError = null;
        target.llContent = null;
        target.tabHourly = null;
        target.tabDaily = null;
        target.groupHourly = null;
        target.daysContainer = null;
        target.heroCard = null;
        target.tvHeroLocation = null;
        target.tvHeroEmoji = null;
        target.tvHeroTemp = null;
        target.tvHeroWea = null;
        target.tvHeroRange = null;
        target.dayLabel = null;
        target.hsvHours = null;
        target.hoursContainer = null;
        target.detailTitle = null;
        target.detailBadge = null;
        target.detailSub = null;
        target.detailReasons = null;
        target.detailWind = null;
        target.detailHumidity = null;
        target.detailVisibility = null;
    }
}
