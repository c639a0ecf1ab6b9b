/*
 * Offers four destinations and returns the chosen one to the caller. initView builds a list of
 * ActBean items in a fixed order: moon, Mars, Venus, Mercury. Each item has a Chinese name, a
 * descriptive paragraph and an address built by Net_Retrofit.localUrl with "page". A click on one
 * of four rows maps to an index into that list, and dataBack puts that bean into the "data" extra,
 * sets result code 101 and finishes. No presenter is used.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.ActBean;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.net.Net_Retrofit;

import java.util.ArrayList;

public class Activity_ChangeAct extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Positions 0–3 must follow the order of the list.add calls below, because onViewClicked picks
     * items by index.
     */
    private ArrayList<ActBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_act;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();

        ActBean moon = new ActBean("月球", "月球是地球唯一的自然卫星，约有46亿年的历史。它与地球的平均距离约为38.4万公里，约为地球直径的30倍。月球表面覆盖着厚厚的尘土，布满陨石坑和山脉，缺乏大气层。由于潮汐锁定效应，月亮始终以同一面朝向地球。月球对地球有着重要的影响，调节着地球的潮汐，甚至对地球的自转速度产生微小的作用。它是人类探索宇宙的重要目标之一。"
                , Net_Retrofit.localUrl("page", "https://quickmap.lroc.asu.edu/?camera=4538984.802%2C0%2C-13136.9009%2C-1%2C0%2C0.0029%2C0.0029%2C0%2C1%2C60&layers=NrBsFYBoAZIRnpEBmZcAsjYIHYFcAbAyAbwF8BdC0yioA&proj=22"));

        ActBean huoxing = new ActBean("火星", "火星是太阳系的第四颗行星，约有45亿年的历史，与地球相似，但其环境极端干旱且寒冷。火星与地球的平均距离约为2.2亿公里。火星表面拥有巨大的山脉、峡谷和极地冰帽，其最大的火山奥林匹斯山比地球上任何一座山都要高。尽管火星大气稀薄，主要由二氧化碳组成，科学家们仍在研究其过去可能存在过液态水的迹象。火星是人类探索的下一大目标。"
                , Net_Retrofit.localUrl("page", "https://mars.quickmap.io/?camera=12922772.0037%2C0%2C0%2C-1%2C0%2C0%2C0%2C0%2C1%2C60&layers=NrBMBoAZwRl8QGYAsA2AHPakB0BOcAOwFcAbU8AbwF8BdWquhFVVKeOJAVlQLmxwB2ImQo16jBsDxd2cTsBgw+ckeUkNxCUINnR5CMIOH94JdeM11aQA&proj=20"));

        ActBean jinxing = new ActBean("金星", "金星是太阳系的第二颗行星，年龄约为46亿年，与地球的历史相似。它距离地球约4000万公里，是离地球最近的类地行星。金星表面温度极高，常年维持在470°C左右，且大气层主要由二氧化碳组成，压强是地球的90倍，导致极端的温室效应。金星的旋转方向与其他行星相反，每天旋转一次的时间比它公转一圈的时间还长。尽管如此，金星上有美丽的云层，覆盖着浓厚的硫酸雾霾。"
                , Net_Retrofit.localUrl("page", "https://venus.quickmap.io/?camera=20516015.2098%2C9670598.4027%2C3980202.9018%2C-0.8909%2C-0.42%2C-0.1728%2C-0.1563%2C-0.0737%2C0.9849%2C60&layers=NrDMDYBZQGgBhgRiTEFIE4UOQOwK4A2hMA3gL4C6lZVqoA7AEzjwrJpQAc28AdJBgFitaqMpA&proj=44"));

        ActBean shuixing = new ActBean("水星", "水星是太阳系中最小且离太阳最近的行星，约46亿年前与太阳系其他行星一起形成。它距离地球最近时约7700万公里，远时可达2.4亿公里。水星的表面温差极大，白天可达到430°C，夜晚则降至-180°C。由于没有大气层保护，它的表面常常受到小行星撞击，形成众多陨石坑。水星的公转周期为88天，旋转周期则为59天，导致它的昼夜交替十分特殊。"
                , Net_Retrofit.localUrl("page", "https://mercury.quickmap.io/?camera=9283251.7784%2C0%2C0%2C-1%2C0%2C0%2C0%2C0%2C1%2C60&layers=NrCMBYCYBoAZtA6JIE5YGYn0QOwK4A2h0A3gL4C6yGGoAHNnAHTjQHFlXUXXDi04SRCDoBWNohzsiJXj25A&proj=21"));

        // This order fixes the indices used by onViewClicked: 0 moon, 1 Mars, 2 Venus, 3 Mercury.
        // Reordering these lines changes which bean each row returns.
        list.add(moon);
        list.add(huoxing);
        list.add(jinxing);
        list.add(shuixing);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            // Only onLeftClick does anything: it closes without setting a result, so the caller
            // gets RESULT_CANCELED.
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @OnClick({R.id.ll_moon, R.id.ll_huoxing, R.id.ll_jinxing, R.id.ll_shuixing})
    public void onViewClicked(View view) {
        // For example, tapping ll_jinxing calls dataBack(2), which returns the third bean added,
        // Venus.
        switch (view.getId()) {
            case R.id.ll_moon:
                dataBack(0);
                break;
            case R.id.ll_huoxing:
                dataBack(1);
                break;
            case R.id.ll_jinxing:
                dataBack(2);
                break;
            case R.id.ll_shuixing:
                dataBack(3);
                break;
        }
    }

    private void dataBack(int index) {
        // onViewClicked passes only 0–3, which stays within the four-item list.
        ActBean bean = list.get(index);
        Intent intent = new Intent();
        // putExtra with an object needs ActBean to be Parcelable or Serializable for this overload
        // to apply.
        intent.putExtra("data", bean);
        // The caller must check for result code 101 and read "data". Closing through the title bar
        // yields RESULT_CANCELED with no intent.
        setResult(101, intent);
        finish();
    }


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
}
