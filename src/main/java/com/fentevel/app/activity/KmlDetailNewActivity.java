/*
 * Shows the features of one imported map file as an editable tree and writes edits back to that
 * file. initView reads the "path" extra, and parseFile2 parses the file off the main thread into
 * osmdroid overlays. addOverlaysToTree and itorOverly2List turn those overlays into TreeNodes
 * whose IconTreeItem values point back at them. Row buttons in MyHolder either send a
 * CART_BROADCAST that the receiver registered in onCreate handles, or open an editor whose result
 * arrives in onActivityResult; both paths find the item by the static clickId through selectNode
 * and then call reStoreData. reStoreData rebuilds a KML document from the tree with
 * itorOverly2kmlDocument2, saves it according to the file's extension and rebuilds the view in
 * refreshView.
 */
package com.fentevel.app.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ImportLableRelatedBean;
import com.fentevel.app.bean.OneKmlLightBean;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.engine.kml.KMLStyler;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.ToastUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.shape.ShapeConverter;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import com.fentevel.app.page.Activity_KmlFileModifyFoler;
import com.fentevel.app.page.Activity_KmlFileModifyLine;

/**
 * Feature tree editor for one imported file; getLayoutId supplies the layout that holds titleBar,
 * the tree container and the loading overlay.
 */
public class KmlDetailNewActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Invisible tree root whose only child is the placeholder node built with it; reStoreData
     * relies on that one-child shape to find the first-level features.
     */
    private TreeNode root;
    private AndroidTreeView tView;
    /**
     * False until the first reStoreData pass. While false, itorOverly2kmlDocument2 converts
     * feature coordinates with GPSConverterUtils.gcj_To_Gps84 when the map projection is
     * Global.Projection3857, so the conversion is applied at most once per activity instance and
     * later saves reuse the already converted points.
     */
    private boolean hasChangedPosition;
    private String path;
    /**
     * Set by every reStoreData call and returned as the "refresh" result extra when the screen
     * closes.
     */
    private boolean dataChange;

    /**
     * Placeholder node under root that holds the first-level features built at load time.
     * refreshView copies from this node, and the field is not replaced when the tree is rebuilt.
     */
    private TreeNode parent;

    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    /**
     * Import record id from the intent, sent back with the refresh broadcast after a kmz is
     * re-saved as kml.
     */
    private String id;
    /**
     * Static, so parse threads and later instances see the same objects; parseFile2 overwrites
     * both on each non-shapefile load.
     */
    private static MyKmlDocument kmlDocument;
    private static FolderOverlay kmlOverlay;
    /**
     * Decimal string of the IconTreeItem.id last touched in MyHolder. It is static because
     * MyHolder is a static nested class and writes it directly. selectNode matches against it, so
     * it must be set before the broadcast or editor result arrives.
     */
    private static String clickId;
    private boolean isFirst = true;
    /**
     * Local receiver for CART_BROADCAST, registered in onCreate and released in onDestroy.
     */
    private BroadcastReceiver cartReceiver;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Both exit paths, this back arrow and onBackPressed, return result code 100
                // together with whether any save happened in this session.
                Intent intent = new Intent();
                intent.putExtra("refresh", dataChange);
                setResult(100, intent);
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

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    // 找到目标节点后中断递归查找
    static class StopMsgException extends RuntimeException {
    }

    /**
     * Created on the main thread with the no-argument constructor, so it runs on the main looper.
     * Message 0 is the parse-finished signal: it expands the first folder level and hides the
     * loading view. The parse threads post their tree-building Runnable with runOnUiThread before
     * sending this message, so both land in the main queue in that order and the tree is filled
     * before expandLevel runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 ){
                tView.expandLevel(1);
                // loading is looked up again by id whenever it is null before use; the same check
                // appears wherever this activity shows or hides it.
                if (loading == null) {
                    loading = findViewById(R.id.rl_loading);
                }
                loading.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        // The tree and its placeholder must exist before parseFile2 starts, because the parse
        // thread adds nodes under parent.
        root = TreeNode.root();
        // 父部点继承树根节点
        parent = new TreeNode("");
        root.addChild(parent);
        tView = new AndroidTreeView(this, root);
        llContainer.addView(tView.getView());
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        // A missing file leaves the tree empty and the title unchanged, and a null "path" extra
        // makes new File throw.
        path = getIntent().getStringExtra("path");
        id = getIntent().getStringExtra("id");
        File file = new File(path);
        if (file.exists()) {
            String name = file.getName();
            titleBar.setTitle(name);
            parseFile2(file);
        }
    }

    /**
     * Chooses the parser from the lower-cased file name using contains, not an end-of-name check:
     * "Roads.KMZ" becomes "roads.kmz" and goes to parseKMZFile, and any name containing ".shp"
     * takes the shapefile branch first. Both branches run on a new thread, report a failure with a
     * toast on the UI thread, and send handler message 0 afterwards, so the loading view is hidden
     * even after an error.
     */
    private void parseFile2(File file) {
        if (file.getName().toLowerCase().contains(".shp")) {
            // 解析shp文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ShapeConverter builds overlays straight from the shapefile against
                        // Global.osmMapView; this branch creates no KML document, so kmlDocument
                        // and kmlOverlay keep whatever they held before.
                        List<Overlay> overlays = ShapeConverter.convert(Global.osmMapView, file);
                        addOverlaysToTree(overlays);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(KmlDetailNewActivity.this, "数据可能有问题");
                            }
                        });
                    }
                    handler.sendEmptyMessage(0);
                }
            }).start();
            return;
        }

        // 解析其他文件
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A name matching none of the three extensions leaves the new document unparsed
                // and still goes on to buildOverlay.
                kmlDocument = new MyKmlDocument();
                if (file.getName().toLowerCase().contains(".kml")) {
                    kmlDocument.parseKMLFile(file);
                } else if (file.getName().toLowerCase().contains(".kmz")) {
                    kmlDocument.parseKMZFile(file);
                } else if (file.getName().toLowerCase().contains(".json")) {
                    kmlDocument.parseGeoJSON(file);
                }
                // Default style for features that have none of their own: the point icon bitmap
                // plus fixed line and fill values, the same constructor values that
                // itorOverly2kmlDocument2 uses for every saved placemark. The cast requires this
                // resource to be a bitmap drawable.
                Drawable drawable = getResources().getDrawable(R.mipmap.kml_lable_point);

                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Style defaultStyle = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
                KMLStyler kmlStyler = new KMLStyler(KmlDetailNewActivity.this, kmlDocument, false, false);
                try {

                    // The built root is cast to FolderOverlay, and its direct items become
                    // first-level nodes. Any exception here, including a failed cast, is caught
                    // below and reported with the toast.
                    kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView,
                            defaultStyle, kmlStyler, kmlDocument);
                    List<Overlay> overlays = kmlOverlay.getItems();
                    addOverlaysToTree(overlays);


                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(KmlDetailNewActivity.this, "数据可能有问题");
                        }
                    });
                }

                // 设置默认展开1级文件夹树

                handler.sendEmptyMessage(0);
            }
        }).start();


    }

    /**
     * Runs its work on the UI thread because it changes the tree shown in tView. Each overlay
     * becomes an IconTreeItem whose type records its kind (0 folder, 1 marker, 2 polyline, 3
     * polygon) and whose id is later compared as text against clickId. Folders recurse through
     * itorOverly2List; overlays of any other class are dropped.
     */
    private void addOverlaysToTree(List<Overlay> overlays) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Overlay overlay : overlays) {
                    if (overlay instanceof FolderOverlay) {
                        MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                        iconTreeItem.obj = overlay;
                        // id is the item's hashCode, which IconTreeItem does not override, so it
                        // is the object's identity hash; selectNode acts on the first item it
                        // meets with a matching id.
                        iconTreeItem.id = iconTreeItem.hashCode();
                        iconTreeItem.type = 0;
                        iconTreeItem.isShow = overlay.isEnabled();
                        FolderOverlay folderOverlay = (FolderOverlay) overlay;
                        iconTreeItem.title = folderOverlay.getName();
                        // Every node gets its own MyHolder, whose createNodeView casts its context
                        // back to this activity.
                        TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                        parent.addChildren(treeNode);
                        itorOverly2List(folderOverlay, treeNode);
                    } else if (overlay instanceof Marker) {
                        MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                        Marker marker = (Marker) overlay;
                        iconTreeItem.icon = marker.getIcon();
                        Object relatedObject = marker.getRelatedObject();
                        // Only markers that carry ImportLableRelatedBean get an icon URL and a title
                        // flag. Other markers keep a null URL and the default isShowLableTitle of
                        // true.
                        if (relatedObject instanceof ImportLableRelatedBean) {
                            ImportLableRelatedBean importKmlRelated = (ImportLableRelatedBean) relatedObject;
                            iconTreeItem.iconUrl = importKmlRelated.getmHref();
                            iconTreeItem.isShowLableTitle = importKmlRelated.isShowTitle();
                        }
                        iconTreeItem.id = iconTreeItem.hashCode();
                        iconTreeItem.obj = overlay;
                        iconTreeItem.type = 1;
                        iconTreeItem.isShow = overlay.isEnabled();
                        iconTreeItem.des = marker.getSnippet();
                        iconTreeItem.title = marker.getTitle();
                        TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                        parent.addChildren(treeNode);
                    } else if (overlay instanceof Polyline) {
                        MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                        iconTreeItem.obj = overlay;
                        iconTreeItem.id = iconTreeItem.hashCode();
                        iconTreeItem.type = 2;
                        iconTreeItem.isShow = overlay.isEnabled();
                        Polyline polyline = (Polyline) overlay;
                        Paint outlinePaint = polyline.getOutlinePaint();
                        float strokeWidth = outlinePaint.getStrokeWidth();
                        // The float stroke width is truncated to int, so 3.7f becomes 3. That int
                        // is what editors receive and what a later save writes back.
                        iconTreeItem.width = (int) strokeWidth;
                        iconTreeItem.color = outlinePaint.getColor();
                        iconTreeItem.title = polyline.getTitle();
                        iconTreeItem.des = polyline.getSnippet();

                        TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                        parent.addChildren(treeNode);
                    } else if (overlay instanceof Polygon) {
                        MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                        iconTreeItem.obj = overlay;
                        iconTreeItem.id = iconTreeItem.hashCode();
                        iconTreeItem.type = 3;
                        iconTreeItem.isShow = overlay.isEnabled();
                        Polygon polygon = (Polygon) overlay;
                        Paint outlinePaint = polygon.getOutlinePaint();
                        float strokeWidth = outlinePaint.getStrokeWidth();
                        iconTreeItem.width = (int) strokeWidth;
                        iconTreeItem.color = outlinePaint.getColor();

                        Paint fillPaint = polygon.getFillPaint();
                        // Only polygons carry a fill colour; for the other kinds fillcolor stays
                        // 0.
                        iconTreeItem.fillcolor = polygon.getFillPaint().getColor();
                        iconTreeItem.title = polygon.getTitle();
                        iconTreeItem.des = polygon.getSnippet();

                        TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                        parent.addChildren(treeNode);
                    }
                }
            }
        });
    }

    /**
     * Builds the same tree as parseFile2 for KML, KMZ and GeoJSON files, but writes out the
     * first-level conversion in place instead of calling addOverlaysToTree, and it has no
     * shapefile branch.
     */
    private void parseFile(File file) {
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                kmlDocument = new MyKmlDocument();
                if (file.getName().toLowerCase().contains(".kml")) {
                    kmlDocument.parseKMLFile(file);
                } else if (file.getName().toLowerCase().contains(".kmz")) {
                    kmlDocument.parseKMZFile(file);
                } else if (file.getName().toLowerCase().contains(".json")) {
                    kmlDocument.parseGeoJSON(file);
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.kml_lable_point);

                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Style defaultStyle = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
                KMLStyler kmlStyler = new KMLStyler(KmlDetailNewActivity.this, kmlDocument, false, false);
                try {

                    kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView,
                            defaultStyle, kmlStyler, kmlDocument);
                    // Tree building is posted to the UI thread; the handler message sent after the
                    // try lands behind it in the same queue.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<Overlay> items = kmlOverlay.getItems();
                            for (Overlay overlay : items) {
                                if (overlay instanceof FolderOverlay) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 0;
                                    iconTreeItem.isShow = overlay.isEnabled();
                                    FolderOverlay folderOverlay = (FolderOverlay) overlay;
                                    iconTreeItem.title = folderOverlay.getName();
                                    TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                                    parent.addChildren(treeNode);
                                    itorOverly2List(folderOverlay, treeNode);
                                } else if (overlay instanceof Marker) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    Marker marker = (Marker) overlay;
                                    iconTreeItem.icon = marker.getIcon();
                                    Object relatedObject = marker.getRelatedObject();
                                    if (relatedObject instanceof ImportLableRelatedBean) {
                                        ImportLableRelatedBean importKmlRelated = (ImportLableRelatedBean) relatedObject;
                                        iconTreeItem.iconUrl = importKmlRelated.getmHref();
                                        iconTreeItem.isShowLableTitle = importKmlRelated.isShowTitle();
                                    }
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.type = 1;
                                    iconTreeItem.isShow = overlay.isEnabled();
                                    iconTreeItem.des = marker.getSnippet();
                                    iconTreeItem.title = marker.getTitle();
                                    TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                                    parent.addChildren(treeNode);
                                } else if (overlay instanceof Polyline) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 2;
                                    iconTreeItem.isShow = overlay.isEnabled();
                                    Polyline polyline = (Polyline) overlay;
                                    Paint outlinePaint = polyline.getOutlinePaint();
                                    float strokeWidth = outlinePaint.getStrokeWidth();
                                    iconTreeItem.width = (int) strokeWidth;
                                    iconTreeItem.color = outlinePaint.getColor();
                                    iconTreeItem.title = polyline.getTitle();
                                    iconTreeItem.des = polyline.getSnippet();

                                    TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                                    parent.addChildren(treeNode);
                                } else if (overlay instanceof Polygon) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 3;
                                    iconTreeItem.isShow = overlay.isEnabled();
                                    Polygon polygon = (Polygon) overlay;
                                    Paint outlinePaint = polygon.getOutlinePaint();
                                    float strokeWidth = outlinePaint.getStrokeWidth();
                                    iconTreeItem.width = (int) strokeWidth;
                                    iconTreeItem.color = outlinePaint.getColor();

                                    Paint fillPaint = polygon.getFillPaint();
                                    iconTreeItem.fillcolor = polygon.getFillPaint().getColor();
                                    iconTreeItem.title = polygon.getTitle();
                                    iconTreeItem.des = polygon.getSnippet();

                                    TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                                    parent.addChildren(treeNode);
                                }
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(KmlDetailNewActivity.this, "数据可能有问题");
                        }
                    });
                }

                // 设置默认展开1级文件夹树

                handler.sendEmptyMessage(0);
            }
        }).start();
    }


    /**
     * Recursive depth-first copy of a folder's items, in list order, under the given node, using
     * the same field mapping as addOverlaysToTree. It is called from that method's UI-thread
     * Runnable, so it also touches the tree only on that thread. The parameter parent shadows the
     * field, so nodes go under the folder's node rather than the placeholder.
     */
    private void itorOverly2List(FolderOverlay folder, TreeNode parent) {
        List<Overlay> items = folder.getItems();
        // A null or empty item list adds nothing, and the folder node stays a leaf.
        if (items == null || items.size() == 0) {
            return;
        }
        for (Overlay overlay : items) {
            if (overlay instanceof FolderOverlay) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 0;
                iconTreeItem.isShow = overlay.isEnabled();
                FolderOverlay folderOverlay = (FolderOverlay) overlay;
                iconTreeItem.title = folderOverlay.getName();
                TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                parent.addChildren(treeNode);
                itorOverly2List(folderOverlay, treeNode);
            } else if (overlay instanceof Marker) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                Marker marker = ((Marker) overlay);
                iconTreeItem.icon = marker.getIcon();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 1;
                iconTreeItem.isShow = marker.isEnabled();
                iconTreeItem.title = marker.getTitle();
                iconTreeItem.des = marker.getSnippet();
                Object relatedObject = marker.getRelatedObject();
                if (relatedObject instanceof ImportLableRelatedBean) {
                    ImportLableRelatedBean importKmlRelated = (ImportLableRelatedBean) relatedObject;
                    iconTreeItem.iconUrl = importKmlRelated.getmHref();
                    iconTreeItem.isShowLableTitle = importKmlRelated.isShowTitle();
                }
                TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                parent.addChildren(treeNode);
            } else if (overlay instanceof Polyline) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 2;
                iconTreeItem.isShow = overlay.isEnabled();
                Polyline polyline = (Polyline) overlay;
                Paint outlinePaint = polyline.getOutlinePaint();
                float strokeWidth = outlinePaint.getStrokeWidth();
                iconTreeItem.width = (int) strokeWidth;
                iconTreeItem.color = outlinePaint.getColor();
                iconTreeItem.title = polyline.getTitle();
                iconTreeItem.des = polyline.getSnippet();

                TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                parent.addChildren(treeNode);
            } else if (overlay instanceof Polygon) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 3;
                iconTreeItem.isShow = overlay.isEnabled();
                Polygon polygon = (Polygon) overlay;
                Paint outlinePaint = polygon.getOutlinePaint();
                float strokeWidth = outlinePaint.getStrokeWidth();
                iconTreeItem.width = (int) strokeWidth;
                iconTreeItem.color = outlinePaint.getColor();
                iconTreeItem.fillcolor = polygon.getFillPaint().getColor();
                iconTreeItem.title = polygon.getTitle();
                iconTreeItem.des = polygon.getSnippet();

                TreeNode treeNode = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
                parent.addChildren(treeNode);
            }
        }

    }

    /**
     * Registers the receiver after super.onCreate, so it is live for the whole activity. The
     * receiver acts only on intents whose refrshModifyKmL extra is true, which the eye button in
     * MyHolder sends. Other CART_BROADCAST intents, such as loadOneKmlLight from row clicks, pass
     * through without effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean refreshModifyKmL = intent.getBooleanExtra("refrshModifyKmL", false);

                // 通用的设置
                boolean isShow = intent.getBooleanExtra("isShow", true);
                boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true);
                String title = intent.getStringExtra("title");
                String des = intent.getStringExtra("des");

                // 点和线面的专业设置
                String iconUrl = intent.getStringExtra("iconUrl");
                // -1 marks a value that was not sent: selectNode keeps the stored width and
                // colours when it sees -1. Folder and point toggles send none of these, so their
                // stored values are kept.
                int width = intent.getIntExtra("width", -1);
                int color = intent.getIntExtra("color", -1);
                int fillcolor = intent.getIntExtra("fillcolor", -1);

                // Applies the toggle to the item named by clickId, then saves and rebuilds through
                // reStoreData. StopMsgException only means the item was found among some node's
                // children and recursion was cut short, so it is swallowed.
                if (refreshModifyKmL) {
                    if (loading == null) {
                        loading = findViewById(R.id.rl_loading);
                    }
                    loading.setVisibility(View.VISIBLE);

                    try {
                        selectNode(root, clickId,isShow,isShowTitle,title,des,color,width,iconUrl,fillcolor);
                    } catch (StopMsgException stopMsgException) {
                    }

                    reStoreData();

                }
            }
        };
        localBroadcastManager.registerReceiver(cartReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check, together with clearing the field, makes a second call do nothing.
        if (cartReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cartReceiver);
            cartReceiver = null;
        }
    }

    /**
     * Handles editor results started from MyHolder with request code 100; a null data intent
     * changes nothing. Result codes choose which extras are read: 100 point, 101 line, 102
     * surface, 103 folder. The extra keys here are the lower-case "iconurl" and "isshow", unlike
     * the ones on the broadcast path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (requestCode == 100) {
                if (loading == null) {
                    loading = findViewById(R.id.rl_loading);
                }
                loading.setVisibility(View.VISIBLE);

                // The defaults match the sentinels selectNode ignores, so empty strings and -1
                // keep the old values. isShow and isShowTitle are always written, however, so a
                // result code outside 100–103 still sets both to true on the clicked item.
                String iconUrl = "";
                String name = "";
                String des = "";
                int width = -1;
                int color = -1;
                int fillcolor = -1;
                boolean isShow = true;
                boolean isShowTitle = true;
                if (resultCode == 100) {
//                    点要素
                    iconUrl = data.getStringExtra("iconurl");
                    name = data.getStringExtra("title");
                    des = data.getStringExtra("des");
                    isShow = data.getBooleanExtra("isshow", true);
                    isShowTitle = data.getBooleanExtra("isShowTitle", true);

                }
                if (resultCode == 101) {
//                    线要素
                    name = data.getStringExtra("title");
                    color = data.getIntExtra("color", -1);
                    width = data.getIntExtra("width", -1);
                    des = data.getStringExtra("des");
                    isShow = data.getBooleanExtra("isshow", true);
                    isShowTitle = data.getBooleanExtra("isShowTitle", true);
                }
                if (resultCode == 102) {
//                   面要素
                    name = data.getStringExtra("title");
                    color = data.getIntExtra("color", -1);
                    fillcolor = data.getIntExtra("fillcolor", -1);
                    width = data.getIntExtra("width", -1);
                    des = data.getStringExtra("des");
                    isShow = data.getBooleanExtra("isshow", true);
                    isShowTitle = data.getBooleanExtra("isShowTitle", true);
                }
                // Folders read no isShowTitle, so the item's title flag is set to true.
                if (resultCode == 103) {
//                    目录文件夹
                    name = data.getStringExtra("title");
                    isShow = data.getBooleanExtra("isshow", true);
                }
                try {
                    selectNode(root, clickId,isShow,isShowTitle,name,des,color,width,iconUrl,fillcolor);
                } catch (StopMsgException stopMsgException) {
                }

                // reStoreData runs whether or not selectNode found the item.
                reStoreData();
            }
        }
    }

    /**
     * Copies the subtree under source into parent, using new nodes and view holders and keeping
     * each node's expanded state. The IconTreeItem values are reused, not copied.
     */
    private void inflateData(TreeNode parent, TreeNode source) {
        List<TreeNode> children = source.getChildren();
        for (TreeNode child : children) {
            MyHolder.IconTreeItem value = (MyHolder.IconTreeItem) child.getValue();
            boolean expanded = child.isExpanded();
            TreeNode treeNode = new TreeNode(value).setViewHolder(new MyHolder(KmlDetailNewActivity.this));
            treeNode.setExpanded(expanded);
            parent.addChildren(treeNode);
            // Only non-leaf nodes recurse; a folder with no children is copied as a leaf.
            if (!child.isLeaf()) {
                inflateData(treeNode, child);
            }
        }
    }

    /**
     * Finds the item whose id, written as text, equals clickId, and updates it in place. It checks
     * the node itself first, then each direct child. A match among the children is updated and
     * ends the whole search by throwing StopMsgException, which every caller must catch. A match
     * on the starting node returns it. Nested calls only check children, because each child was
     * already tested in its parent's loop, so the exception is the only stop signal below the top
     * level.
     */
    private TreeNode selectNode(TreeNode treeNode, String clickId,   boolean isShow,
                                boolean isShowTitle,String name,String des,int color,int width,String iconUrl,int fillcolor) {
        if (treeNode.getValue() != null) {
            if (treeNode.getValue() instanceof MyHolder.IconTreeItem) {
                MyHolder.IconTreeItem iconTreeItem = (MyHolder.IconTreeItem) treeNode.getValue();
                if (clickId.equals("" + iconTreeItem.id)) {
                    // Empty name, des or iconUrl keep the stored text, -1 keeps colour, fill and
                    // width, and isShow and isShowLableTitle are always overwritten. Example:
                    // toggling a point's eye sends its title and des unchanged, isShow flipped and
                    // no colours, so only isShow actually changes.
                    if (!TextUtils.isEmpty(name)) {
                        iconTreeItem.title = name;
                    }
                    iconTreeItem.isShowLableTitle = isShowTitle;
                    if (!TextUtils.isEmpty(des)) {
                        iconTreeItem.des = des;
                    }
                    if (!TextUtils.isEmpty(iconUrl)) {
                        iconTreeItem.iconUrl = iconUrl;

                        // Glide loads asynchronously into a CustomTarget, so icon changes only
                        // when the drawable arrives, which can be after the caller's reStoreData
                        // has run. The saved style takes the URL from iconUrl either way.
                        Glide.with(context).load(iconUrl)
                                .apply(new RequestOptions()
                                                .placeholder(R.drawable.loading)
                                                .error(R.drawable.loading))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        iconTreeItem.icon = resource;
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                    iconTreeItem.isShow = isShow;
                    if (color != -1) {
                        iconTreeItem.color = color;
                    }
                    if (fillcolor != -1) {
                        iconTreeItem.fillcolor = fillcolor;
                    }
                    if (width != -1) {
                        iconTreeItem.width = width;
                    }
                    return treeNode;
                }
            }

        }
        if (!treeNode.isLeaf()) {
            List<TreeNode> children = treeNode.getChildren();
            for (TreeNode child : children) {
                if (child.getValue() != null && child.getValue() instanceof MyHolder.IconTreeItem) {
                    MyHolder.IconTreeItem iconTreeItem = (MyHolder.IconTreeItem) child.getValue();
                    if (clickId.equals("" + iconTreeItem.id)) {
                        if (!TextUtils.isEmpty(name)) {
                            iconTreeItem.title = name;
                        }
                        iconTreeItem.isShowLableTitle = isShowTitle;
                        if (!TextUtils.isEmpty(des)) {
                            iconTreeItem.des = des;
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            iconTreeItem.iconUrl = iconUrl;

                            Glide.with(context).load(iconUrl)
                                    .apply(new RequestOptions()
                                                    .placeholder(R.drawable.loading)
                                                    .error(R.drawable.loading))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            iconTreeItem.icon = resource;
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }
                        iconTreeItem.isShow = isShow;
                        if (color != -1) {
                            iconTreeItem.color = color;
                        }
                        if (fillcolor != -1) {
                            iconTreeItem.fillcolor = fillcolor;
                        }
                        if (width != -1) {
                            iconTreeItem.width = width;
                        }
                        // Thrown after the update to unwind every recursion level at once.
                        throw new StopMsgException();
                    }
                }
                // Descends into every child that did not match, leaf or not; leaves fall through
                // to the final return at once.
                selectNode(child, clickId,isShow,isShowTitle,name,des,color,width,iconUrl,fillcolor);
            }
        }
        return null;
    }

    /**
     * Serialises the current tree into a fresh MyKmlDocument, a local that hides the static field,
     * saves it over the source file by extension, then rebuilds the view. It expects root's single
     * child to be the placeholder. If the placeholder has no children, nothing is saved or
     * refreshed, but dataChange is still set and loading is hidden.
     */
    public void reStoreData() {
        dataChange = true;
        MyKmlDocument kmlDocument = new MyKmlDocument();
        List<TreeNode> children = root.getChildren();
        if (children != null && children.size() == 1) {
            children = children.get(0).getChildren();
            if (children != null && children.size() != 0) {
                itorOverly2kmlDocument2(children, kmlDocument, kmlDocument.mKmlRoot);
                // Set right after the first conversion pass, so later saves do not convert the
                // same overlay points a second time.
                hasChangedPosition = true;
                // The extension checks follow parseFile2's contains rule. A shapefile path matches
                // none of them and is not written, but the view is still rebuilt. KMZ goes through
                // reSaveKmz, which only asks for confirmation here and saves later if the user
                // agrees.
                if (path.toLowerCase().contains(".kml")) {
                    kmlDocument.saveAsKML(kmlDocument.getDefaultPathForAndroid(path));
                } else if (path.toLowerCase().contains(".kmz")) {
                    reSaveKmz(kmlDocument);
                } else if (path.toLowerCase().contains(".json")) {
                    kmlDocument.saveAsGeoJSON(kmlDocument.getDefaultPathForAndroid(path));
                }
                // refreshView runs before any dialog from reSaveKmz is answered, because showing
                // the dialog does not block.
                refreshView();
                if (tView != null) {
                    tView.expandLevel(1);
                }
            }
        }
        if (loading == null) {
            loading = findViewById(R.id.rl_loading);
        }
        loading.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole tree view by removing the old view, creating a new root, placeholder and
     * AndroidTreeView, and copying nodes from the field parent with inflateData. The new
     * placeholder is a local variable, so the field keeps pointing at the first placeholder. The
     * IconTreeItem objects are shared, so edits made through the new tree are still seen when the
     * field's nodes are copied again.
     */
    private void refreshView() {
        if (llContainer != null && llContainer.getChildCount() != 0) {
            llContainer.removeAllViews();
        }
        root = TreeNode.root();
        // 父部点继承树根节点
        TreeNode parent = new TreeNode("");
        root.addChild(parent);
        tView = new AndroidTreeView(KmlDetailNewActivity.this, root);
        View view = tView.getView();
        if (llContainer == null) {
            llContainer = findViewById(R.id.ll_container);
        }
        llContainer.addView(view);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        inflateData(parent, this.parent);

        // 存回本地后， 刷新后，再发送广播重新拉取入库的数据
        SendBroadcastHelper.sendBCKMlRefresh(KmlDetailNewActivity.this);
    }


    /**
     * Asks before writing, and skips the dialog entirely when the activity is finishing. Saving is
     * attached to the negative button, labelled as confirm, and cancelling to the positive one.
     * The dialog cannot be dismissed by tapping outside it.
     */
    private void reSaveKmz(MyKmlDocument kmlDocument) {
        if (!isFinishing()) {
            new AlertDialog.Builder(KmlDetailNewActivity.this).setTitle("提示")
                    .setMessage("确定要修改当前kmz文件吗？由于项目目前不支持保存为kmz，会将当前kmz格式重新保存为kml格式！")
                    .setCancelable(false)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Case-insensitive replacement of every ".kmz" in the path:
                            // "/data/Trail.KMZ" becomes "/data/Trail.kml". Nothing here touches
                            // the KMZ file itself.
                            String path2 = path.replaceAll("(?i)\\.kmz", ".kml");
                            File defaultPathForAndroid = kmlDocument.getDefaultPathForAndroid(path2);
                            boolean b = kmlDocument.saveAsKML(defaultPathForAndroid);
                            // After a successful write, the refresh request carrying this import's
                            // id goes out both locally and system-wide.
                            if (b) {
                                Intent intent2 = new Intent("android.intent.action.CART_BROADCAST");
                                intent2.putExtra("refresh_import_data_list", true);
                                intent2.putExtra("id", id);
                                LocalBroadcastManager.getInstance(KmlDetailNewActivity.this).sendBroadcast(intent2);
                                sendBroadcast(intent2);
                            }
                            dialog.dismiss();
                        }
                    }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
        }
    }

    /**
     * Walks the tree nodes in order and writes each node's edited IconTreeItem values back onto
     * its overlay, then wraps the overlay in a KmlPlacemark with a fresh Style registered in the
     * document. Folders recurse through itorOverly2, which adds a KmlFolder first, so the saved
     * structure and order follow the tree. Every node value must be an IconTreeItem or the cast
     * fails; nodes whose obj is none of the four kinds are skipped.
     */
    private void itorOverly2kmlDocument2(List<TreeNode> nodes, MyKmlDocument myKmlDocument, KmlFolder kmlFolder) {
        for (TreeNode treeNode : nodes) {
            MyHolder.IconTreeItem value = (MyHolder.IconTreeItem) treeNode.getValue();
            Object obj = value.obj;
            if (obj instanceof FolderOverlay) {
                itorOverly2(treeNode, myKmlDocument, kmlFolder);
            } else if (obj instanceof Marker) {
                Marker marker = (Marker) obj;
                // Coordinate conversion runs only on the first save and only when
                // Global.currentMapProjection equals Global.Projection3857. It changes the marker
                // itself, which is why hasChangedPosition must block a second pass.
                if (!hasChangedPosition && Global.currentMapProjection.equals(Global.Projection3857)) {
                    GeoPoint firstPoint = marker.getPosition();
                    marker.setPosition(GPSConverterUtils.gcj_To_Gps84(firstPoint.getLatitude(), firstPoint.getLongitude()));
                }
                marker.setTitle(value.title);
                marker.setSnippet(value.des);
                marker.setEnabled(value.isShow);
                marker.setIcon(value.icon);

                KmlPlacemark kmlPlacemark = new KmlPlacemark(marker);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.kml_lable_point);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Style style = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
                if (!TextUtils.isEmpty(value.iconUrl)) {
                    style.mIconStyle.mHref = value.iconUrl;
                    // The title-visibility flag is stored in the icon style's colour mode, 0 when
                    // the title is shown and 1 when it is hidden. Only markers with an icon URL
                    // get the URL and this flag.
                    style.mIconStyle.mColorMode = value.isShowLableTitle ? 0 : 1;
                }
                kmlPlacemark.mStyle = myKmlDocument.addStyle(style);

                kmlFolder.add(kmlPlacemark);
            } else if (obj instanceof Polyline) {
                Polyline polyline = (Polyline) obj;
                if (!hasChangedPosition && Global.currentMapProjection.equals(Global.Projection3857)) {
                    List<GeoPoint> actualPoints = polyline.getActualPoints();
                    List<GeoPoint> newPoints = new ArrayList<>();
                    for (GeoPoint actualPoint : actualPoints) {
                        GeoPoint gpsPoint = GPSConverterUtils.gcj_To_Gps84(actualPoint.getLatitude(), actualPoint.getLongitude());
                        newPoints.add(gpsPoint);
                    }
                    polyline.setPoints(newPoints);
                }
                polyline.setTitle(value.title);
                polyline.setSnippet(value.des);
                // Lines and polygons use setVisible for the isShow flag, while markers use
                // setEnabled.
                polyline.setVisible(value.isShow);

                KmlPlacemark kmlPlacemark = new KmlPlacemark(polyline, myKmlDocument);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.kml_lable_point);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Style style = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
                // The line style takes the item's colour and truncated width; the fill colour
                // below is written only for polygons.
                style.mLineStyle.mColor = value.color;
                style.mLineStyle.mWidth = value.width;
                kmlPlacemark.mStyle = myKmlDocument.addStyle(style);

                kmlFolder.add(kmlPlacemark);
            } else if (obj instanceof Polygon) {
                Polygon polygon = (Polygon) obj;
                if (!hasChangedPosition && Global.currentMapProjection.equals(Global.Projection3857)) {
                    List<GeoPoint> actualPoints = polygon.getActualPoints();
                    List<GeoPoint> newPoints = new ArrayList<>();
                    for (GeoPoint actualPoint : actualPoints) {
                        GeoPoint gpsPoint = GPSConverterUtils.gcj_To_Gps84(actualPoint.getLatitude(), actualPoint.getLongitude());
                        newPoints.add(gpsPoint);
                    }
                    polygon.setPoints(newPoints);
                }
                polygon.setTitle(value.title);
                polygon.setSnippet(value.des);
                polygon.setVisible(value.isShow);

                KmlPlacemark kmlPlacemark = new KmlPlacemark(polygon, myKmlDocument);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.kml_lable_point);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Style style = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
                style.mLineStyle.mColor = value.color;
                style.mLineStyle.mWidth = value.width;
                style.mPolyStyle.mColor = value.fillcolor;

                kmlPlacemark.mStyle = myKmlDocument.addStyle(style);
                kmlFolder.add(kmlPlacemark);
            }
        }
    }

    /**
     * Adds a KmlFolder for a folder node to kmlFolder before recursing, so empty folders are still
     * saved. Name and visibility come from the edited item. The description is read unchanged from
     * the FolderOverlay, because IconTreeItem has no field for it.
     */
    private void itorOverly2(TreeNode node, MyKmlDocument myKmlDocument, KmlFolder kmlFolder) {
        List<TreeNode> children = node.getChildren();
        MyHolder.IconTreeItem value = (MyHolder.IconTreeItem) node.getValue();
        KmlFolder subFolder = new KmlFolder();
        subFolder.mName = value.title;
        subFolder.mDescription = ((FolderOverlay) value.obj).getDescription();
        subFolder.mVisibility = value.isShow;
        kmlFolder.add(subFolder);
        if (children == null || children.size() == 0) {
            return;
        }
        itorOverly2kmlDocument2(children, myKmlDocument, subFolder);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("refresh", dataChange);
        setResult(100, intent);
        finish();
    }

    /**
     * View holder for one tree row. Its rows reach the activity in three ways: the eye icon sends
     * a CART_BROADCAST toggle, the row itself sends a loadOneKmlLight broadcast and switches to
     * MainActivity, and the edit icon starts an editor for a result. Its context must be a
     * KmlDetailNewActivity, because the marker branch and the edit icon cast it.
     */
    public static class MyHolder extends TreeNode.BaseNodeViewHolder<MyHolder.IconTreeItem> {

        public MyHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, IconTreeItem value) {

            final View view = LayoutInflater.from(context).inflate(R.layout.item_kml_detail, null, false);
            RelativeLayout rlItem = view.findViewById(R.id.rl_item);
            ImageView ivVisiable = (ImageView) view.findViewById(R.id.iv_visiable);
            ImageView ivType = (ImageView) view.findViewById(R.id.iv_type);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            RelativeLayout rlBackIcon = (RelativeLayout) view.findViewById(R.id.rl_back_icon);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);

            tvTitle.setText(value.title);
            if (value.obj instanceof FolderOverlay) {
                FolderOverlay folderOverlay = (FolderOverlay) value.obj;
                // Folder rows show their direct item count, subfolders included, e.g. "[3]" for a
                // folder holding three overlays.
                tvCount.setText("[" + folderOverlay.getItems().size() + "]");
            }

            if (value.isShow) {
                ivVisiable.setBackgroundResource(R.drawable.kml_eye_open);
            } else {
                ivVisiable.setBackgroundResource(R.drawable.kml_eye_close);
            }
            switch (value.type) {
                case 0:
                    ivType.setBackgroundResource(R.drawable.kml_file);
                    break;
                case 1:
                    // The isDestroyed check keeps Glide from being started with a destroyed
                    // activity, which Glide rejects with an exception.
                    KmlDetailNewActivity kmlDetailNewActivity = (KmlDetailNewActivity) context;
                    if (!kmlDetailNewActivity.isDestroyed()) {
                        Glide.with(kmlDetailNewActivity)
                                .load(value.iconUrl)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.kml_lable_point)
                                        .error(R.mipmap.kml_lable_point))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        ivType.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }

                    break;
                case 2://线
                    ivType.setBackgroundResource(R.drawable.kml_line);
                    break;
                case 3://面
                    ivType.setBackgroundResource(R.drawable.kml_mian);
                    break;
            }
            // The eye button edits nothing itself: it stores clickId and broadcasts the current
            // values with isShow inverted, and the receiver from onCreate applies and saves them.
            // Both a local and a system-wide broadcast are sent; this activity listens only on the
            // local one.
            ivVisiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("refrshModifyKmL", true);

                    clickId = value.id + "";
                    switch (value.type) {
                        case 0://文件夹
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("isShowTitle", value.isShowLableTitle);
                            break;
                        case 1://点
                            intent.putExtra("title", value.title);
                            intent.putExtra("des", value.des);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("isShowTitle", value.isShowLableTitle);
                            intent.putExtra("iconUrl", value.iconUrl);
                            // Drawables are handed to other screens through Global.kmlLableIcon
                            // rather than through the intent.
                            Global.kmlLableIcon = ((Marker) value.obj).getIcon();
                            break;
                        case 2://线
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("isShowTitle", value.isShowLableTitle);
                            intent.putExtra("des", value.des);
                            break;
                        case 3://面
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("fillcolor", value.fillcolor);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("isShowTitle", value.isShowLableTitle);
                            intent.putExtra("des", value.des);
                            break;
                    }

                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    context.sendBroadcast(intent);
                }
            });
            // Folder rows get no row click. For features, the row broadcasts a OneKmlLightBean
            // with the geometry under "data" plus the loadOneKmlLight flag, then brings up
            // MainActivity on its first tab and fragment.
            if (!(value.obj instanceof FolderOverlay)) {
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        OneKmlLightBean oneKmlLightBean = new OneKmlLightBean();
                        switch (value.type) {
                            case 0:

                                break;
                            case 1:
                                Marker marker = (Marker) value.obj;
                                oneKmlLightBean.setType(value.type);
                                oneKmlLightBean.setTitle(value.title);
                                Global.kmlLableIcon = value.icon;
                                oneKmlLightBean.setGeoPoint(marker.getPosition());
                                intent.putExtra("data", oneKmlLightBean);
                                break;
                            case 2:
                                Polyline polyline = (Polyline) value.obj;
                                oneKmlLightBean.setType(value.type);
                                oneKmlLightBean.setTitle(value.title);
                                oneKmlLightBean.setColor(value.color);
                                oneKmlLightBean.setWidth(value.width);
                                // Points are passed as the overlay holds them, which includes any
                                // conversion applied by an earlier save.
                                oneKmlLightBean.setList(polyline.getActualPoints());
                                intent.putExtra("data", oneKmlLightBean);
                                break;
                            case 3:
                                Polygon polygon = (Polygon) value.obj;
                                oneKmlLightBean.setType(value.type);
                                oneKmlLightBean.setTitle(value.title);
                                oneKmlLightBean.setColor(value.color);
                                oneKmlLightBean.setWidth(value.width);
                                oneKmlLightBean.setList(polygon.getActualPoints());
                                intent.putExtra("data", oneKmlLightBean);
                                break;
                        }
                        intent.putExtra("loadOneKmlLight", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        context.sendBroadcast(intent);
                        // MainActivity is started from this row's context; the tab and fragment
                        // switch go through the static Global references.
                        Intent intent2 = new Intent(context, MainActivity.class);
                        context.startActivity(intent2);
                        FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                        FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);

                    }
                });
            }

            // Each type opens its own editor with the current values and records clickId before
            // launch. The result comes back to onActivityResult with request code 100 and a result
            // code per type. The point editor also gets the marker's lat/lon.
            rlBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    switch (value.type) {
                        case 0://文件夹
                            intent = new Intent(context, Activity_KmlFileModifyFoler.class);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", value.isShow);

                            clickId = value.id + "";
                            break;
                        case 1://点
                            intent = new Intent(context, KmlModifyMarkerActivity.class);
                            intent.putExtra("title", value.title);
                            intent.putExtra("des", value.des);
                            intent.putExtra("isShow", value.isShow);
                            intent.putExtra("isShowTitle", value.isShowLableTitle);
                            Marker marker = (Marker) value.obj;
                            GeoPoint position = marker.getPosition();

                            intent.putExtra("lat", position.getLatitude());
                            intent.putExtra("lon", position.getLongitude());
                            Global.kmlLableIcon = marker.getIcon();
                            clickId = value.id + "";
                            break;
                        case 2://线
                            intent = new Intent(context, Activity_KmlFileModifyLine.class);
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", value.isShow);
                            intent.putExtra("des", value.des);

                            clickId = value.id + "";
                            break;
                        case 3://面
                            intent = new Intent(context, KmlModifySufaceActivity.class);
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("fillcolor", value.fillcolor);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", value.isShow);
                            intent.putExtra("des", value.des);
                            clickId = value.id + "";
                            break;
                    }
                    ((KmlDetailNewActivity) context).startActivityForResult(intent, 100);
                }
            });
            return view;
        }

        /**
         * Mutable row model shared by tree nodes, editor results and the save pass. obj is the
         * osmdroid overlay the item was built from, and it stays the same object across tree
         * rebuilds.
         */
        public static class IconTreeItem {
            /**
             * Identity hash assigned when the tree is built; clickId holds it as a decimal string.
             */
            public int id;
            /**
             * 0 folder, 1 marker, 2 polyline, 3 polygon, set from obj's class when the tree is
             * built.
             */
            public int type;
            public Object obj;
            /**
             * width and color come from the outline paint for lines and polygons; -1 in an update
             * means keep the current value.
             */
            public int width;
            public int color;
            public String title;
            public String des;
            public boolean isShow;
            /**
             * Defaults to true, so items without ImportLableRelatedBean show their title.
             */
            public boolean isShowLableTitle = true;
            /**
             * Current marker drawable, replaced asynchronously when selectNode loads a new
             * iconUrl, and written onto the marker on save.
             */
            public Drawable icon;
            public String iconUrl;
            /**
             * Polygon fill colour from the fill paint; other types leave it at 0.
             */
            public int fillcolor;
        }
    }
}
