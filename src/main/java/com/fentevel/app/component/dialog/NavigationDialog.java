/*
 * Collects a start point, an optional waypoint and an end point in a non-cancelable dialog, then
 * runs an asynchronous route search and closes itself when a result arrives. Typing in any of the
 * three fields fires a suggestion search, and its results fill one shared list view; tapping a
 * suggestion records that coordinate for the field it came from. The four travel-mode buttons set
 * navigationType, and navigation() uses it to choose a driving, transit, biking or walking search.
 * Each route callback stores its result and dismisses the dialog, so the owner reads the getters
 * and the navigation flags after dismissal. A speech synthesizer is also configured at creation
 * and handed to the caller.
 */
package com.fentevel.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.adapter.Adapter_SearchAddressResult;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class NavigationDialog extends Dialog {
	/**
	 * Set only through setSelectEffect; any value outside 0 to 3 would make navigation() start no
	 * search at all.
	 */
	public int navigationType = 0;//0驾车，1公交，2骑行，3步行
	@BindView(R.id.rl_car)
	RelativeLayout rlCar;
	@BindView(R.id.rl_bus)
	RelativeLayout rlBus;
	@BindView(R.id.rl_bike)
	RelativeLayout rlBike;
	@BindView(R.id.rl_walk)
	RelativeLayout rlWalk;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.iv_add_address)
	ImageView ivAddAddress;
	@BindView(R.id.et_begin)
	EditText etBegin;
	@BindView(R.id.ll_mid_address)
	LinearLayout llMidAddress;
	@BindView(R.id.listview)
	ListView mListView;
	@BindView(R.id.iv_translate)
	ImageView ivTranslate;
	@BindView(R.id.et_mid)
	EditText etMid;
	@BindView(R.id.et_end)
	EditText etEnd;
	@BindView(R.id.ll_mid_line)
	LinearLayout llMidLine;
	/**
	 * Set only when a suggestion is picked; typed text alone leaves them null, and navigation()
	 * then uses the current location for the start and refuses a missing end.
	 */
	private LatLng beginLatLng, endLatLng, midLatLng;
	/**
	 * Casts in the suggestion callbacks require this to be a MainActivity.
	 */
	private Context context;
	private RoutePlanSearch routePlanSearch;
	private Adapter_SearchAddressResult adapter_navigationddressResult;
	/**
	 * Cleared when a field becomes blank and handed to Tools.listFresh with each suggestion
	 * response.
	 */
	private ArrayList addressResultList = new ArrayList();
	/**
	 * True from any navigation() call until the close button resets it, so the owner can tell a
	 * route request from a plain close.
	 */
	private boolean isOpenNavigationOrSimulateNavigation = false;
	/**
	 * Holds at most one node, because picking a waypoint clears it first; only the driving search
	 * passes it on.
	 */
	private List<PlanNode> midLatLngList = new ArrayList<PlanNode>();
	/**
	 * Toggled by the swap button, which swaps only the texts; navigation() and the suggestion
	 * picks read the two coordinates crosswise while it is true.
	 */
	private boolean isReversePoint = false;//是否反转起终点
	private DrivingRouteResult drivingRouteResult;
	private TransitRouteResult transitRouteResult;
	private BikingRouteResult bikingRouteResult;
	private WalkingRouteResult walkingRouteResult;
	private boolean isSimulateNavigation;
	private boolean isStartAnimation = false;
	private PlanNode stNode, enNode;
	private SpeechSynthesizer mTts;
	private String mEngineType = "cloud";
	private String voicer = "xiaoyan";
	String texts;

	/**
	 * The TTS source string is read here, before onCreate, so it is available even before the
	 * views are bound.
	 */
	public NavigationDialog(Context context) {
		super(context);
		this.context = context;
		texts = context.getResources().getString(R.string.text_tts_source);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_navigation);
		// Binding must come before initView and initEvent, because both use the bound views.
		ButterKnife.bind(this);
		setCanceledOnTouchOutside(false);
		initTTs();
		initView();
		initEvent();
		setCancelable(false);
	}

	private void initTTs() {
		// 初始化合成对象
		mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
		setParam();
	}

	private void initView() {
		//路线规划结果回调，收到驾车、骑行、步行、公交的结果后关闭对话框。
		routePlanSearch = RoutePlanSearch.newInstance();
		// Mass-transit and indoor results are ignored; the other four each end up closing the
		// dialog through their setter.
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				setWalkingRouteResult(result);
			}

			public void onGetTransitRouteResult(TransitRouteResult result) {
				setTransitRouteResult(result);
			}

			public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
			}

			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				setDrivingRouteResult(result);
			}

			public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
			}

			@Override
			public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
				setBikingRouteResult(bikingRouteResult);
			}
		};
		routePlanSearch.setOnGetRoutePlanResultListener(listener);
	}

	/**
	 * Three separate suggestion searches are used so that each response can be tagged with the
	 * field that asked for it.
	 */
	private void initEvent() {
		/**
		 * 导航输入起始地搜索的监听
		 */
		SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
			public void onGetSuggestionResult(SuggestionResult res) {
				List<SuggestionResult.SuggestionInfo> allSuggestions = Tools.listFresh(addressResultList, res.getAllSuggestions());
				// An empty response returns early, leaving the current list contents and the click
				// target unchanged.
				if (allSuggestions == null || allSuggestions.size() == 0) {
					return;
				}
				// The list is refilled in place rather than replaced, because the adapter keeps
				// this same list object and only gets notifyDataSetChanged on later calls.
				listResult.clear();
				listResult.addAll(allSuggestions);
				((MainActivity) context).runOnUiThread(new Runnable() {
					public void run() {
						createNavigationAddressResultView(listResult, "begin");
					}
				});
			}
		});
		/**
		 * 导航输入经过地搜索的监听
		 */
		SuggestionSearch mSuggestionSearch1 = SuggestionSearch.newInstance();
		mSuggestionSearch1.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
			public void onGetSuggestionResult(SuggestionResult res) {
				List<SuggestionResult.SuggestionInfo> allSuggestions = Tools.listFresh(addressResultList, res.getAllSuggestions());
				if (allSuggestions == null || allSuggestions.size() == 0) {
					return;
				}
				listResult.clear();
				listResult.addAll(allSuggestions);
				((MainActivity) context).runOnUiThread(new Runnable() {
					public void run() {
						createNavigationAddressResultView(listResult, "mid");
					}
				});
			}
		});
		/**
		 * 导航输入终点地址搜索的监听
		 */
		SuggestionSearch mSuggestionSearch2 = SuggestionSearch.newInstance();
		mSuggestionSearch2.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
			public void onGetSuggestionResult(SuggestionResult res) {
				List<SuggestionResult.SuggestionInfo> allSuggestions = Tools.listFresh(addressResultList, res.getAllSuggestions());
				if (allSuggestions == null || allSuggestions.size() == 0) {
					return;
				}
				listResult.clear();
				listResult.addAll(allSuggestions);
				((MainActivity) context).runOnUiThread(new Runnable() {
					public void run() {
						createNavigationAddressResultView(listResult, "end");
					}
				});
			}
		});
		addTextWatcher(mSuggestionSearch, etBegin, "begin");
		addTextWatcher(mSuggestionSearch1, etMid, "mid");
		addTextWatcher(mSuggestionSearch2, etEnd, "end");
	}

	/**
	 * Shared by all three fields, so whichever response came last decides what the list shows.
	 */
	ArrayList<SuggestionResult.SuggestionInfo> listResult = new ArrayList<SuggestionResult.SuggestionInfo>();

	private void addTextWatcher(final SuggestionSearch mSuggestionSearch, EditText editText, String which) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//输入不为空时进行联想搜索，否则隐藏结果列表
				if (!TextUtils.isEmpty(s.toString().trim())) {
					mListView.setVisibility(View.VISIBLE);
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(Global.searchInChina).keyword(s.toString().trim()));
				} else {
					addressResultList.clear();
					mListView.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 隐藏输入键盘
	 */
	public static void hideSoftKeyboard(@NonNull Context context, @NonNull EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Only driving keeps the add-waypoint button, since only the driving search takes waypoints;
	 * the other modes also clear any waypoint already entered.
	 */
	private void setSelectEffect(int navigationType) {
		switch (navigationType) {
			case 0:
				ivAddAddress.setVisibility(View.VISIBLE);
				this.navigationType = 0;
				rlCar.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
				rlBus.setBackgroundResource(R.drawable.commit_find_bg);
				rlBike.setBackgroundResource(R.drawable.commit_find_bg);
				rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
				break;
			case 1:
				ivAddAddress.setVisibility(View.INVISIBLE);
				dismissMidView();
				this.navigationType = 1;
				rlCar.setBackgroundResource(R.drawable.commit_find_bg);
				rlBus.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
				rlBike.setBackgroundResource(R.drawable.commit_find_bg);
				rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
				break;
			case 2:
				ivAddAddress.setVisibility(View.INVISIBLE);
				dismissMidView();
				this.navigationType = 2;
				rlCar.setBackgroundResource(R.drawable.commit_find_bg);
				rlBus.setBackgroundResource(R.drawable.commit_find_bg);
				rlBike.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
				rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
				break;
			case 3:
				ivAddAddress.setVisibility(View.INVISIBLE);
				dismissMidView();
				this.navigationType = 3;
				rlCar.setBackgroundResource(R.drawable.commit_find_bg);
				rlBus.setBackgroundResource(R.drawable.commit_find_bg);
				rlBike.setBackgroundResource(R.drawable.commit_find_bg);
				rlWalk.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
				break;
		}
	}

	/**
	 * 隐藏途经地点的视图
	 */
	private void dismissMidView() {
		llMidAddress.setVisibility(View.GONE);
		llMidLine.setVisibility(View.GONE);
		etMid.setText("");
		etMid.setHint("请输入途经点");
		midLatLngList.clear();
	}

	/**
	 * The adapter is created once, on the first response; later calls only notify it, since it
	 * already shares listResult.
	 */
	private void createNavigationAddressResultView(final List<SuggestionResult.SuggestionInfo> allSuggestions, final String flag) {
		if (adapter_navigationddressResult == null) {
			adapter_navigationddressResult = new Adapter_SearchAddressResult(context, allSuggestions);
			mListView.setAdapter(adapter_navigationddressResult);
		} else {
			adapter_navigationddressResult.notifyDataSetChanged();
		}
		// The click listener is replaced on every response, so a tap is applied to whichever field
		// last received suggestions.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Suggestions without a point, such as plain keyword entries, cannot be used as
				// route nodes and are rejected with a toast.
				if (allSuggestions.get(position).getPt() == null) {
					ToastUtils.showShort(context, "搜索的位置不存在");
					return;
				}
				String city = allSuggestions.get(position).getCity();
				// For example, key "Central Station" in city "Wuhan" becomes "Central
				// Station-Wuhan".
				String detailAddress = allSuggestions.get(position).getKey() + "-" + city;
				LatLng latLng = allSuggestions.get(position).pt;
				switch (flag) {
					case "begin":
						etBegin.setText(detailAddress);
						etBegin.setSelection(detailAddress.length());
						if (!isReversePoint) {//没有反转
							beginLatLng = new LatLng(latLng.latitude, latLng.longitude);
						} else {//反转
							endLatLng = beginLatLng;
							beginLatLng = new LatLng(latLng.latitude, latLng.longitude);
							isReversePoint = false;
						}
						break;
					case "end":
						etEnd.setText(detailAddress);
						etEnd.setSelection(detailAddress.length());
						if (!isReversePoint) {//没有反转
							endLatLng = new LatLng(latLng.latitude, latLng.longitude);
						} else {//反转
							// The same normalization as the begin case: the start field's
							// coordinate, held in endLatLng while swapped, moves to beginLatLng,
							// and the new pick becomes the end.
							beginLatLng = endLatLng;
							endLatLng = new LatLng(latLng.latitude, latLng.longitude);
							isReversePoint = false;
						}
						break;
					case "mid":
						// Clearing first replaces any earlier waypoint instead of adding a second
						// one.
						midLatLngList.clear();
						etMid.setText(detailAddress);
						etMid.setSelection(detailAddress.length());
						midLatLng = new LatLng(latLng.latitude, latLng.longitude);
						PlanNode passBy = PlanNode.withLocation(midLatLng);
						midLatLngList.add(passBy);
						break;
					default:
						break;
				}
				// Hidden after setText, because the text watcher fired by setText has just made
				// the list visible again.
				mListView.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * The result is stored without a check of its error state; the caller reads it through the
	 * getter once the dialog is dismissed.
	 */
	private void setDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		this.drivingRouteResult = drivingRouteResult;
		dismiss();
	}

	public DrivingRouteResult getDrivingRouteResult() {
		return drivingRouteResult;
	}

	private void setTransitRouteResult(TransitRouteResult transitRouteResult) {
		this.transitRouteResult = transitRouteResult;
		dismiss();
	}

	public TransitRouteResult getTransitRouteResult() {
		return transitRouteResult;
	}

	private void setBikingRouteResult(BikingRouteResult bikingRouteResult) {
		this.bikingRouteResult = bikingRouteResult;
		dismiss();
	}

	public BikingRouteResult getBikingRouteResult() {
		return bikingRouteResult;
	}

	private void setWalkingRouteResult(WalkingRouteResult WalkingRouteResult) {
		this.walkingRouteResult = WalkingRouteResult;
		dismiss();
	}

	public WalkingRouteResult getWalkingRouteResult() {
		return walkingRouteResult;
	}

	/**
	 * Each button bound here is handled by one case below.
	 */
	@OnClick({R.id.tv_navigation,R.id.tv_navigation_show, R.id.iv_translate, R.id.tv_close, R.id.rl_car, R.id.rl_bus, R.id.rl_bike,
			R.id.rl_walk, R.id.iv_delete, R.id.iv_add_address})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_car:
				setSelectEffect(0);
				break;
			case R.id.rl_bus:
				setSelectEffect(1);
				break;
			case R.id.rl_bike:
				setSelectEffect(2);
				break;
			case R.id.rl_walk:
				setSelectEffect(3);
				break;
			case R.id.iv_translate:
				String beginAddress = etBegin.getText().toString();
				String endAddress = etEnd.getText().toString();
				if (TextUtils.isEmpty(beginAddress)) {
					ToastUtils.showShort(context, "请输入出发点");
					return;
				}
				if (TextUtils.isEmpty(endAddress)) {
					ToastUtils.showShort(context, "请输入终点");
					return;
				}
				// Only the flag and the texts change; the coordinates stay in place, and swapping
				// twice returns to the original state.
				isReversePoint = !isReversePoint;
				etBegin.setText(endAddress);
				etBegin.setSelection(etBegin.length());
				etEnd.setText(beginAddress);
				etEnd.setSelection(etEnd.length());
				// The two setText calls above re-trigger both text watchers, which show the list,
				// so it is hidden again here.
				mListView.setVisibility(View.GONE);
				break;
			case R.id.iv_delete:
				dismissMidView();
				break;
			case R.id.iv_add_address:
				llMidAddress.setVisibility(View.VISIBLE);
				llMidLine.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_close:
				// Cleared so that the owner sees a plain close rather than a route request.
				isOpenNavigationOrSimulateNavigation = false;
				dismiss();
				break;
			case R.id.tv_navigation:
				navigation(false);
				break;
			case R.id.tv_navigation_show:
				navigation(true);
				break;
		}
	}

	/**
	 * 参数设置
	 */
	private void setParam() {
		//清空参数
		mTts.setParameter("params", null);
		// With the default mEngineType only the cloud branch runs.
		if (mEngineType.equals("cloud")) {
			//设置使用云端引擎
			mTts.setParameter("engine_type", "cloud");
			//设置发音人
			mTts.setParameter("tts_data_notify", "1");
			mTts.setParameter("voice_name", voicer);
			// Speed, pitch and volume are all set to the midpoint value 50.
			mTts.setParameter("speed", "50");
			mTts.setParameter("pitch", "50");
			mTts.setParameter("volume", "50");
		} else {
			//设置使用本地引擎
			mTts.setParameter("engine_type", "local");
			//设置发音人
			mTts.setParameter("voice_name", "");
		}
		//设置播放器音频流类型
		mTts.setParameter("stream_type", "3");
		// 设置播放合成音频不打断音乐播放
		mTts.setParameter("request_audio_focus", "false");
		// 设置音频格式和保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mTts.setParameter("audio_format", "pcm");
		// Writing the synthesized audio to this external storage path needs the storage-write
		// permission mentioned above.
		mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
	}

	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			// Zero means success; any other code is shown in a toast together with a lookup hint.
			if (code != 0) {
				ToastUtils.showShort(context, "初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
			}
		}
	};

	private void navigation(boolean simulate) {
		// Both flags are set before the input checks, so they stay set even when a check below
		// returns early.
		setIsOpenNavigationOrSimulateNavigation(true);
		setIsSimulateNavigation(simulate);
		if (simulate) {//模拟导航
			ToastUtils.showShort(context, "导航演示准备开始中...");
		}
		String beginAddress = etBegin.getText().toString();
		String midAddress = etMid.getText().toString();
		String endAddress = etEnd.getText().toString();
		if (TextUtils.isEmpty(beginAddress)) {
			ToastUtils.showShort(context, "请输入出发点");
			return;
		}

		// The end check needs end text and a picked end coordinate; while swapped, the end
		// coordinate is beginLatLng.
		if (TextUtils.isEmpty(endAddress) || (isReversePoint ? beginLatLng : endLatLng) == null) {
			ToastUtils.showShort(context, "请输入并选择终点");
			return;
		}

		GeoPoint currentGeoPoint = Tools.getCurrentGeoPoint();
		// The current position is converted with gcj02_To_Bd09 and used as the start whenever no
		// start coordinate was picked.
		GeoPoint bd09 = GPSConverterUtils.gcj02_To_Bd09(currentGeoPoint.getLatitude(), currentGeoPoint.getLongitude());

		// Unswapped, the fields map directly to begin and end; swapped, endLatLng becomes the
		// start and beginLatLng the end.
		if (!isReversePoint) {
			if (beginLatLng == null) {
				stNode = PlanNode.withLocation(new LatLng(bd09.getLatitude(), bd09.getLongitude()));
			} else {
				stNode = PlanNode.withLocation(beginLatLng);
			}
			if (endLatLng == null) {
				enNode = PlanNode.withLocation(new LatLng(bd09.getLatitude(), bd09.getLongitude()));
			} else {
				enNode = PlanNode.withLocation(endLatLng);
			}
		} else {
			if (endLatLng == null) {
				stNode = PlanNode.withLocation(new LatLng(bd09.getLatitude(), bd09.getLongitude()));
			} else {
				stNode = PlanNode.withLocation(endLatLng);
			}
			if (beginLatLng == null) {
				enNode = PlanNode.withLocation(new LatLng(bd09.getLatitude(), bd09.getLongitude()));
			} else {
				enNode = PlanNode.withLocation(beginLatLng);
			}
		}
		// The search returns its result through the listener set in initView, which then dismisses
		// the dialog.
		switch (navigationType) {
			case 0://开车
				//路线规划：开车
				routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).passBy(midLatLngList).to(enNode));
				break;
			case 1://公交
				//路线规划：公交
				routePlanSearch.transitSearch((new TransitRoutePlanOption()).city(Global.currentCity).from(stNode).to(enNode));
				break;
			case 2://骑行：
				// Only driving passes waypoints; the biking, walking and transit searches ignore
				// midLatLngList.
				routePlanSearch.bikingSearch(new BikingRoutePlanOption().ridingType(0).from(stNode).to(enNode));
				break;
			case 3://步行
				routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
				break;
		}
	}

	public boolean isOpenNavigationOrSimulateNavigation() {
		return isOpenNavigationOrSimulateNavigation;
	}

	public void setIsOpenNavigationOrSimulateNavigation(boolean isTrueNavigationOrSimulateNavigation) {
		this.isOpenNavigationOrSimulateNavigation = isTrueNavigationOrSimulateNavigation;
	}

	public boolean isSimulateNavigation() {
		return isSimulateNavigation;
	}

	public void setIsSimulateNavigation(boolean isSimulateNavigation) {
		this.isSimulateNavigation = isSimulateNavigation;
	}

	public int getNavigationType() {
		return navigationType;
	}

	/**
	 * Null until onCreate has run initTTs.
	 */
	public SpeechSynthesizer getmTts() {
		return mTts;
	}

	/**
	 * Sets only the text, not a coordinate, so navigation() refuses to start until a suggestion is
	 * picked; it also fires a suggestion search, and it must be called after onCreate has bound
	 * etEnd.
	 */
	public void setNavigationAddress(String navigationAddress) {
		etEnd.setText(navigationAddress);
	}
}
