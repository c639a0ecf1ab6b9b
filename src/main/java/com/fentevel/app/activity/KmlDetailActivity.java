/*
 * Shows one KML, KMZ or GeoJSON file as an expandable tree and writes any edit back to disk. A
 * background thread parses the file into osmdroid overlays, and the UI thread then turns each
 * folder, marker, line and polygon into a TreeNode whose IconTreeItem holds the overlay plus its
 * editable title, description, visibility and style. A row tap either toggles visibility through a
 * local broadcast that this activity receives, or opens a per-type editor whose result comes back
 * in onActivityResult. Both paths find the item through the static clickId, patch it in selectNode
 * and then call reStoreData. reStoreData builds a fresh document from the tree, saves it in the
 * file's format and redraws the tree from the retained parent node.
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

import androidx.annotation.Nullable;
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
import com.fentevel.app.bean.OneKmlLightBean;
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
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import com.fentevel.app.page.Activity_KmlFileModifyFoler;
import com.fentevel.app.page.Activity_KmlFileModifyLine;

/**
 * 单个KML文件的详细信息，树状显示
 */
public class KmlDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Loading overlay, shown while parsing or saving; every later use looks it up again by id if
     * the binding left it null.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout loading;

    /**
     * Invisible tree root that always holds exactly one child, the placeholder node; reStoreData
     * depends on that single child when it walks the tree.
     */
    private TreeNode root;
    /**
     * Placeholder created once in initView that all overlay nodes hang below. refreshView replaces
     * root but copies from this node, so it stays the master tree for every redraw. Its value is a
     * String, so selectNode's IconTreeItem check passes over it.
     */
    private TreeNode parent;
    private AndroidTreeView tView;
    /**
     * Static and written by the parse thread; the UI thread reads them only inside the Runnable
     * that the same thread posts afterwards.
     */
    private static MyKmlDocument kmlDocument;
    private static FolderOverlay kmlOverlay;

    private String path;
    /**
     * Taken from the "id" intent extra, default -1; it is sent back only in the refresh broadcast
     * after a KMZ is re-saved as KML.
     */
    private long id; //当前的index
    /**
     * Set by reStoreData and returned as the "refresh" extra when the page closes, so the previous
     * page can reload its list.
     */
    private boolean dataChange;//数据是否进行了修改，

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * UI thread. The parse thread posts its tree-building Runnable with runOnUiThread before it
     * sends message 0, and both go to the main looper in that order, so the tree is already filled
     * when expandLevel runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Opens only the first level, so the top-level features under the placeholder
                    // are visible while deeper folders stay closed.
                    tView.expandLevel(1);
                    if (loading == null) {
                        loading = findViewById(R.id.rl_loading);
                    }
                    loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void addListener() {
        // Back arrow does the same as onBackPressed: result code 100 with the refresh flag, then
        // finish.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                /*如果数据修改了，传递一个通知修改的信号到上个页面，让上个页面刷新视图*/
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
        // Adds a top margin to the title bar so it sits below the status bar, and uses dark
        // status-bar icons.
        ImmersionBar.with(this).titleBarMarginTop(titleBar) //状态栏有色条的手机重设边距
                .statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The tree view is created empty here; parseFile fills parent later on the UI thread, and
        // AndroidTreeView shows children as they are added.
        root = TreeNode.root();
        parent = new TreeNode("");
        root.addChild(parent);
        tView = new AndroidTreeView(this, root);
        View view = tView.getView();
        llContainer.addView(view);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        // The "path" extra is required, because new File(null) throws. If the file does not exist,
        // no title is set and nothing is parsed, so the tree stays empty.
        path = getIntent().getStringExtra("path");
        id = getIntent().getLongExtra("id", -1);
        File file = new File(path);
        if (file.exists()) {
            String name = file.getName();
            titleBar.setTitle(name);
            parseFile(file);
        }

    }

    /**
     * Parsing and overlay building run on a new thread; every tree change is posted back to the UI
     * thread, and message 0 hides the loading view when the thread ends.
     */
    private void parseFile(File file) {
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The parser is chosen by a substring of the lower-cased name, tested in the order
                // kml, kmz, json. For example "Route.KMZ" becomes "route.kmz", which has no
                // ".kml", so the KMZ parser runs. A name that matches none calls no parse method.
                kmlDocument = new MyKmlDocument();
                //要根据不同的数据进行不同的解析
                if (file.getName().toLowerCase().contains(".kml")) {
                    kmlDocument.parseKMLFile(file);
                } else if (file.getName().toLowerCase().contains(".kmz")) {
                    kmlDocument.parseKMZFile(file);
                } else if (file.getName().toLowerCase().contains(".json")) {
                    kmlDocument.parseGeoJSON(file);
                }

                /*使用框架提供的方法构建overly*/
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                Style defaultStyle = new Style(b, 0x901010AA, 3f, 0x20AA1010);
                KMLStyler mKMLStyler = new KMLStyler(KmlDetailActivity.this, kmlDocument, false, false);
                // Any exception while building the overlay, including the cast to FolderOverlay,
                // is printed and reported with a toast; the handler message below still hides the
                // loading view.
                try{
                    // The root folder's overlay is a FolderOverlay whose items are the document's
                    // top-level features; Global.osmMapView must already be set.
                    kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, defaultStyle, mKMLStyler, kmlDocument);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /*遍历Overly*/
                            for (Overlay overlay : kmlOverlay.getItems()) {
                                if (overlay instanceof FolderOverlay) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();

                                    iconTreeItem.obj = overlay;
                                    // The identity hash of the new item becomes its id; rows later
                                    // store it as the decimal string clickId, and selectNode
                                    // matches on that string.
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 0;
                                    iconTreeItem.isShow = overlay.isEnabled();

                                    FolderOverlay folderOverlay = (FolderOverlay) overlay;
                                    //folder添加title属性
                                    iconTreeItem.title = ((FolderOverlay) overlay).getName();
                                    TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                                    parent.addChildren(child);

                                    itorOverly2List(folderOverlay, child);

                                } else if (overlay instanceof Marker) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    Marker marker = (Marker) overlay;
                                    /*记录Marker的Icon*/
                                    iconTreeItem.icon = marker.getIcon();
                                    if (marker.getRelatedObject() instanceof String) {
                                        iconTreeItem.iconUrl = (String) marker.getRelatedObject();
                                    }
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.type = 1;
                                    iconTreeItem.isShow = overlay.isEnabled();
                                    iconTreeItem.des = marker.getSnippet();
                                    iconTreeItem.title = marker.getTitle();
                                    TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                                    parent.addChildren(child);

                                } else if (overlay instanceof Polyline) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 2;
                                    iconTreeItem.isShow = overlay.isEnabled();

                                    Polyline polyline = (Polyline) overlay;
                                    Paint mOutlinePaint = polyline.getOutlinePaint();
                                    // The stroke width is truncated to an int, e.g. 3.5f becomes
                                    // 3; the colors are the ARGB ints of the paints.
                                    iconTreeItem.width = (int) mOutlinePaint.getStrokeWidth();
                                    iconTreeItem.color = mOutlinePaint.getColor();
                                    iconTreeItem.title = polyline.getTitle();
                                    iconTreeItem.des = polyline.getSnippet();
                                    TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                                    parent.addChildren(child);

                                } else if (overlay instanceof Polygon) {
                                    MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                                    iconTreeItem.obj = overlay;
                                    iconTreeItem.id = iconTreeItem.hashCode();
                                    iconTreeItem.type = 3;
                                    iconTreeItem.isShow = overlay.isEnabled();

                                    Polygon polygon = (Polygon) overlay;
                                    Paint mOutlinePaint = polygon.getOutlinePaint();
                                    iconTreeItem.width = (int) mOutlinePaint.getStrokeWidth();
                                    iconTreeItem.color = mOutlinePaint.getColor();
                                    Paint fillPaint = polygon.getFillPaint();
                                    // Polygons also keep their fill paint color, which is saved
                                    // later as the poly style color.
                                    iconTreeItem.fillcolor = polygon.getFillPaint().getColor();
                                    iconTreeItem.title = polygon.getTitle();
                                    iconTreeItem.des = polygon.getSnippet();
                                    TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                                    parent.addChildren(child);

                                }
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(KmlDetailActivity.this,"数据可能有问题");
                        }
                    });
                }

                // Sent on success and on failure alike, so the loading view never stays visible
                // after parsing.
                handler.sendEmptyMessage(0);
            }
        }).start();

    }

    /**
     * Depth-first copy of a folder's overlays into child nodes of the given tree node. Recursion
     * depth equals folder nesting; an empty or null item list adds nothing.
     */
    private void itorOverly2List(FolderOverlay folderOverlay, TreeNode parent) {
        List<Overlay> items = folderOverlay.getItems();
        if (null == items || items.size() == 0) return;

        for (Overlay overlay : items) {
            if (overlay instanceof FolderOverlay) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 0;
                iconTreeItem.isShow = overlay.isEnabled();

                FolderOverlay subFolder = (FolderOverlay) overlay;
                //folder添加title属性
                iconTreeItem.title = subFolder.getName();
                TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                parent.addChildren(child);

                // The subfolder's own node becomes the parent for its items, so the tree keeps the
                // same nesting as the overlays.
                itorOverly2List(subFolder, child);
            } else if (overlay instanceof Marker) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();

                Marker marker = (Marker) overlay;
                /*记录Marker的Icon*/
                iconTreeItem.icon = marker.getIcon();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 1;
                // Visibility is read from the marker's enabled flag, the same flag reStoreData
                // writes back with setEnabled.
                iconTreeItem.isShow = marker.isEnabled();
                iconTreeItem.title = marker.getTitle();
                iconTreeItem.des = marker.getSnippet();
                if (marker.getRelatedObject() instanceof String) {
                    iconTreeItem.iconUrl = (String) marker.getRelatedObject();
                }
                TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                parent.addChildren(child);
            } else if (overlay instanceof Polyline) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 2;
                iconTreeItem.isShow = overlay.isEnabled();
                Polyline polyline = (Polyline) overlay;
                Paint mOutlinePaint = polyline.getOutlinePaint();
                iconTreeItem.width = (int) mOutlinePaint.getStrokeWidth();
                iconTreeItem.color = mOutlinePaint.getColor();
                iconTreeItem.title = polyline.getTitle();
                iconTreeItem.des = polyline.getSnippet();
                TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                parent.addChildren(child);
            } else if (overlay instanceof Polygon) {
                MyHolder.IconTreeItem iconTreeItem = new MyHolder.IconTreeItem();
                iconTreeItem.id = iconTreeItem.hashCode();
                iconTreeItem.obj = overlay;
                iconTreeItem.type = 3;
                iconTreeItem.isShow = overlay.isEnabled();
                Polygon polygon = (Polygon) overlay;
                Paint mOutlinePaint = polygon.getOutlinePaint();
                iconTreeItem.width = (int) mOutlinePaint.getStrokeWidth();
                iconTreeItem.color = mOutlinePaint.getColor();
                iconTreeItem.fillcolor = polygon.getFillPaint().getColor();
                iconTreeItem.title = polygon.getTitle();
                iconTreeItem.des = polygon.getSnippet();
                TreeNode child = new TreeNode(iconTreeItem).setViewHolder(new MyHolder(KmlDetailActivity.this));
                parent.addChildren(child);
            }
        }
    }

    /**
     * 添加广播接受者，用于省略页面跳转，提高响应效率
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The same action string also carries other
        // messages, such as loadOneKmlLight and refresh_import_data_list; those lack
        // refrshModifyKmL, so this receiver ignores them.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        localBroadcastManager.registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras fall back to null strings and -1 ints, which selectNode treats as
                // "keep current"; only isShow is always written. A folder toggle sends just title
                // and isShow, so the folder's style fields stay as they are.
                boolean refrshModifyKmL = intent.getBooleanExtra("refrshModifyKmL", false);

                boolean isshow = intent.getBooleanExtra("isShow", true);
                String title = intent.getStringExtra("title");
                String des = intent.getStringExtra("des");
                String iconUrl = intent.getStringExtra("iconUrl");
                int width = intent.getIntExtra("width", -1);
                int color = intent.getIntExtra("color", -1);
                int fillcolor = intent.getIntExtra("fillcolor", -1);
                if (refrshModifyKmL) {
                    if (loading == null) {
                        loading = findViewById(R.id.rl_loading);
                    }
                    loading.setVisibility(View.VISIBLE);
                    try {
                        // clickId was set by the row just before the broadcast; a StopMsgException
                        // means the item was found and patched, so it is caught as a normal stop.
                        selectNode(root,clickId,isshow,title,des,color,width,iconUrl,fillcolor);
                    }catch (StopMsgException e){
                        //
                    }
                    // Saving and redrawing run whether or not an item matched clickId.
                    reStoreData();
                }
            }
        }, filter);
    }

    private BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        // Clearing the field after unregistering keeps a second onDestroy pass from unregistering
        // twice.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one every edit-icon launch uses. With no result data nothing
        // changes and the loading view is not shown.
        if (null != data && requestCode == 100) {
            if (loading == null) {
                loading = findViewById(R.id.rl_loading);
            }
            loading.setVisibility(View.VISIBLE);

            // These defaults mean "unchanged" in selectNode: empty strings and -1 are skipped,
            // while isshow1 defaults to true.
            String title = "";
            String des = "";
            int color = -1;
            int fillcolor = -1;
            boolean isshow1 = true;
            int width = -1;
            String iconurl = "";
            // The result code decides which extras are read: 100 reads icon URL, title and
            // description; 101 adds width and color; 102 also adds fill color; 103 reads only the
            // title. Any other code still runs selectNode with the defaults, which sets isShow to
            // true.
            if (resultCode == 100) {
                /*Marker*/
                iconurl = data.getStringExtra("iconurl");
                title = data.getStringExtra("title");
                des = data.getStringExtra("des");
                boolean isshow = data.getBooleanExtra("isshow", true);
                isshow1 = isshow ? true : false;
            }
            if (resultCode == 101) {
                title = data.getStringExtra("title");
                color = data.getIntExtra("color", -1);
                width = data.getIntExtra("width", -1);
                des = data.getStringExtra("des");
                boolean isshow = data.getBooleanExtra("isshow", true);
                isshow1 = isshow ? true : false;
            }
            if (resultCode == 102) {
                title = data.getStringExtra("title");
                color = data.getIntExtra("color", -1);
                fillcolor = data.getIntExtra("fillcolor", -1);
                width = data.getIntExtra("width", -1);
                des = data.getStringExtra("des");
                boolean isshow = data.getBooleanExtra("isshow", true);
                isshow1 = isshow ? true : false;
            }
            if (resultCode == 103) {
                title = data.getStringExtra("title");
                boolean isshow = data.getBooleanExtra("isshow", true);
                isshow1 = isshow ? true : false;
            }
            try {
                selectNode(root,clickId,isshow1,title,des,color,width,iconurl,fillcolor);
            }catch (StopMsgException e){
                //
            }
            reStoreData();
        }
    }

    /**
     * Deep-copies the subtree under newParent into parent. Each node gets a new TreeNode and
     * MyHolder but the same IconTreeItem object, and its expanded state, so the redrawn tree opens
     * as before and edits stay shared with the master tree.
     */
    private void inflateData(TreeNode parent, TreeNode newParent) {
        List<TreeNode> children = newParent.getChildren();
        for (TreeNode treeNode : children) {
            MyHolder.IconTreeItem icon = (MyHolder.IconTreeItem) treeNode.getValue();//view代表的对象
            boolean expanded = treeNode.isExpanded();
            TreeNode folder = new TreeNode(icon).setViewHolder(new MyHolder(KmlDetailActivity.this));
            folder.setExpanded(expanded);
            parent.addChildren(folder);
            if (!treeNode.isLeaf()) {
                inflateData(folder, treeNode);
            }
        }

    }

    /**
     * 根据clickId找到具体的treeNode
     */
    private TreeNode selectNode(TreeNode node, String pId, boolean isshow, String title, String des, int color, int width, String iconUrl, int fillcolor) {
        // Checks the node itself first, then each child's value, then recurses into each child. On
        // a match, empty title, description or URL and -1 numbers are skipped, isShow is always
        // set, and the icon is replaced only when the Glide load completes.
        if (null != node.getValue() && node.getValue() instanceof MyHolder.IconTreeItem) {
            MyHolder.IconTreeItem treeItem = (MyHolder.IconTreeItem) node.getValue();
            // The int id is compared as its decimal string, e.g. id 12345 matches clickId "12345".
            if (pId.equals(treeItem.id + "")) {
                if (!TextUtils.isEmpty(title)) {
                    treeItem.title = title;
                }
                if (!TextUtils.isEmpty(des)) {
                    treeItem.des = des;
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    treeItem.iconUrl = iconUrl;
                    // The load is asynchronous: treeItem.icon changes only when onResourceReady
                    // runs, which is after this method and the following reStoreData have
                    // returned.
                    Glide.with(context).load(iconUrl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            treeItem.icon = resource;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                treeItem.isShow = isshow;
                if (color != -1) {
                    treeItem.color = color;

                }
                if (fillcolor != -1) {
                    treeItem.fillcolor = fillcolor;
                }
                if (width != -1) {
                    treeItem.width = width;
                }
                // Only a match on the node passed in returns normally; a recursive caller ignores
                // this return value.
                return node;
            }
        }

        if (!node.isLeaf()) {
            List<TreeNode> children = node.getChildren();
            for (TreeNode treeNode : children) {
                if (null != treeNode.getValue() && treeNode.getValue() instanceof MyHolder.IconTreeItem) {
                    MyHolder.IconTreeItem treeItem = (MyHolder.IconTreeItem) treeNode.getValue();
                    if (pId.equals(treeItem.id + "")) {

                        if (!TextUtils.isEmpty(title)) {
                            treeItem.title = title;
                        }
                        if (!TextUtils.isEmpty(des)) {
                            treeItem.des = des;
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            treeItem.iconUrl = iconUrl;
                            Glide.with(context).load(iconUrl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    treeItem.icon = resource;
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                        treeItem.isShow = isshow;
                        if (color != -1) {
                            treeItem.color = color;

                        }
                        if (fillcolor != -1) {
                            treeItem.fillcolor = fillcolor;
                        }
                        if (width != -1) {
                            treeItem.width = width;
                        }
                        // A match among the children unwinds every recursion level at once; both
                        // callers catch this exception and treat it as success.
                        throw new StopMsgException();
                    }
                }
                // The return value is discarded; a deeper match ends the search through
                // StopMsgException.
                selectNode(treeNode, pId, isshow, title, des, color, width, iconUrl, fillcolor);
            }
        }
        // Null means no match in this subtree; the search then goes on with the caller's next
        // child.
        return null;
    }

    /**
     * Unchecked exception used only as a stop signal out of selectNode's recursion.
     */
    static class StopMsgException extends RuntimeException{
    }

    /**
     * Marks the data as changed, rebuilds a new document from the current tree items, saves it in
     * the file's format, redraws the tree and hides the loading view. It is called on the UI
     * thread from the receiver and from onActivityResult.
     */
    public void reStoreData() {
        dataChange = true;
        //数据增删改查，都要重新的保存一次文件
        MyKmlDocument kmlDocumentNew = new MyKmlDocument();

        // Root must hold only the placeholder. If the placeholder has no children, nothing is
        // saved or redrawn, but the loading view is still hidden.
        List<TreeNode> children = root.getChildren();
        if (children != null && children.size() == 1) {
            List<TreeNode> children1 = children.get(0).getChildren();
            if (null != children1 && children1.size() != 0) {
                itorOverly2kmlDocument2(children1, kmlDocumentNew, kmlDocumentNew.mKmlRoot);
                /*说明经过保存了*/
                hasChangedPosition = true;
                // Same substring order as parseFile; e.g. "a.kml" is saved as KML to the path that
                // getDefaultPathForAndroid derives from it.
                if (path.toLowerCase().contains(".kml")) {
                    File finalFile = kmlDocumentNew.getDefaultPathForAndroid(path);
                    kmlDocumentNew.saveAsKML(finalFile);
                } else if (path.toLowerCase().contains(".kmz")) {
                    // Only shows a dialog and returns at once, so the redraw below happens before
                    // the user answers.
                    reSaveKmz(kmlDocumentNew);
                } else if (path.toLowerCase().contains(".json")) {
                    File finalFile = kmlDocumentNew.getDefaultPathForAndroid(path);
                    kmlDocumentNew.saveAsGeoJSON(finalFile);
                }

                //刷新视图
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
     * Removes the old tree view, builds a fresh root with a new placeholder and copies the master
     * parent into it. The parent field is not reassigned, so every redraw copies from the same
     * master tree.
     */
    private void refreshView() {

        if (llContainer != null && llContainer.getChildCount() != 0) {
            llContainer.removeAllViews();
        }

        root = TreeNode.root();
        TreeNode node = new TreeNode("");
        root.addChild(node);
        tView = new AndroidTreeView(KmlDetailActivity.this, root);
        View view = tView.getView();
        if (llContainer == null) {
            llContainer = findViewById(R.id.ll_container);
        }
        llContainer.addView(view);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        // Copies into the new placeholder from parent; the nodes share their IconTreeItems, so
        // edits found by searching the new root change the master tree too.
        inflateData(node, parent);
    }

    /**
     * Asks before replacing the KMZ with a KML file, because this document is only saved as KML.
     */
    private void reSaveKmz(final MyKmlDocument kmlDocumentNew) {
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("确定要修改当前kmz文件吗？由于项目目前不支持保存为kmz，会将当前kmz格式重新保存为kml格式！").setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Case-insensitive replacement of the extension, e.g. "/data/Map.KMZ"
                        // becomes "/data/Map.kml".
                        String s = path.replaceAll("(?i)\\.kmz", ".kml");
                        File finalFile = kmlDocumentNew.getDefaultPathForAndroid(s);
                        boolean isSaveCorrect = kmlDocumentNew.saveAsKML(finalFile);
                        if (isSaveCorrect) {
                            //向上一个activity发送广播，刷新导入数据列表
                            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                            intent.putExtra("refresh_import_data_list", true);
                            intent.putExtra("id", id);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            // The same intent also goes out as a system-wide broadcast besides the
                            // local one.
                            context.sendBroadcast(intent);
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Id of the last tapped row as a decimal string. It is written by the static holder class
     * before a broadcast or editor launch, and read by the receiver and onActivityResult to find
     * the item to patch.
     */
    private static String clickId;

    /**
     * Builds one row per tree node. The context must be a KmlDetailActivity, because the marker
     * icon and the edit button cast it.
     */
    public static class MyHolder extends TreeNode.BaseNodeViewHolder<MyHolder.IconTreeItem> {

        public MyHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, IconTreeItem value) {

            // Inflated without a parent; the tree library places the returned view in its own
            // container.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_kml_detail, null, false);
            RelativeLayout rl_item = inflate.findViewById(R.id.rl_item);
            ImageView iv_visiable = inflate.findViewById(R.id.iv_visiable);
            ImageView iv_type = inflate.findViewById(R.id.iv_type);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
            RelativeLayout rl_back_icon = inflate.findViewById(R.id.rl_back_icon);
            TextView tv_count = inflate.findViewById(R.id.tv_count);

            tv_title.setText(value.title);
            if (value.obj instanceof FolderOverlay) {
                // Counts direct items only, e.g. a folder holding two placemarks and one subfolder
                // shows "[3]".
                int size = ((FolderOverlay) value.obj).getItems().size();
                tv_count.setText("[" + size + "]");
            }
            // Eye icon reflects the item's current isShow, which the toggle below flips.
            if (value.isShow) {
                iv_visiable.setBackgroundResource(R.drawable.kml_eye_open);
            } else {
                iv_visiable.setBackgroundResource(R.drawable.kml_eye_close);
            }
            switch (value.type) {
                case 0:
                    iv_type.setBackgroundResource(R.drawable.kml_file);
                    break;
                case 1:
                    KmlDetailActivity activity = (KmlDetailActivity) context;
                    // Glide.with on a destroyed activity throws, so a row built during teardown
                    // skips the icon load.
                    if (!activity.isDestroyed()) {
                        // Marker rows load their icon from iconUrl, with the point bitmap as both
                        // placeholder and error image.
                        Glide.with(activity).load(value.iconUrl).apply(new RequestOptions().placeholder(R.mipmap.kml_lable_point).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_type.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    break;
                case 2:
                    iv_type.setBackgroundResource(R.drawable.kml_line);
                    break;
                case 3:
                    iv_type.setBackgroundResource(R.drawable.kml_mian);
                    break;
            }
            // The eye toggle resends the item's current values with isShow inverted, so selectNode
            // rewrites the same values and only the visibility changes before the file is saved.
            iv_visiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("refrshModifyKmL", true);
                    clickId = value.id + "";
                    switch (value.type) {
                        case 0:
                            intent.putExtra("title", value.title);
                            // Inverted value, e.g. a visible folder sends false.
                            intent.putExtra("isShow", !value.isShow);
                            break;
                        case 1:
                            intent.putExtra("title", value.title);
                            intent.putExtra("des", value.des);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("iconUrl", value.iconUrl);
                            Marker m = (Marker) value.obj;
                            Drawable icon = m.getIcon();
                            // The marker's Drawable cannot travel in an Intent, so it goes through
                            // Global.kmlLableIcon.
                            Global.kmlLableIcon = icon;
                            break;
                        case 2:
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("des", value.des);
                            break;
                        case 3:
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("fillcolor", value.fillcolor);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", !value.isShow);
                            intent.putExtra("des", value.des);
                            break;
                    }
                    // Local delivery reaches this activity's receiver; the extra system-wide send
                    // goes to any other receiver of the action.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    context.sendBroadcast(intent);
                }
            });
            /*Folder没有点击事件，点击代表展开（默认），点击桶子没有点击事件*/
            if (!(value.obj instanceof FolderOverlay)) {
                // Tapping a feature packs its geometry into a OneKmlLightBean, broadcasts it with
                // loadOneKmlLight and switches to the map page to show it.
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        OneKmlLightBean bean = new OneKmlLightBean();
                        switch (value.type) {
                            case 1:
                                Marker marker = (Marker) value.obj;
                                bean.setType(value.type);
                                bean.setTitle(value.title);
                                // The icon comes from the item, not the overlay, so an icon that
                                // selectNode changed is the one shown.
                                Global.kmlLableIcon = value.icon;
                                bean.setGeoPoint(marker.getPosition());
                                intent.putExtra("data", bean);
                                break;
                            case 2:
                                Polyline polyline = (Polyline) value.obj;
                                bean.setType(value.type);
                                bean.setTitle(value.title);
                                bean.setColor(value.color);
                                bean.setWidth(value.width);
                                // Lines and polygons pass their actual vertex lists; markers pass
                                // a single position.
                                bean.setList(polyline.getActualPoints());
                                intent.putExtra("data", bean);
                                break;
                            case 3:
                                Polygon polygon = (Polygon) value.obj;
                                bean.setType(value.type);
                                bean.setTitle(value.title);
                                bean.setColor(value.color);
                                bean.setWidth(value.width);
                                bean.setList(polygon.getActualPoints());
                                intent.putExtra("data", bean);
                                break;
                        }
                        // Set for every feature type; this activity's own receiver ignores it
                        // because refrshModifyKmL is absent.
                        intent.putExtra("loadOneKmlLight", true);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        context.sendBroadcast(intent);

                        // Starts MainActivity, then selects tab 0 and the first fragment;
                        // Global.bottomNavigation, fragmentManage and firstFragment must already
                        // be set.
                        Intent intent1 = new Intent(context, MainActivity.class);
                        context.startActivity(intent1);
                        FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                        FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);

                    }
                });
            }

            // The edit icon opens the matching editor with the current values and stores clickId;
            // the result returns to onActivityResult under request code 100.
            rl_back_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    switch (value.type) {
                        case 0:
                            //工程
                            intent = new Intent(context, Activity_KmlFileModifyFoler.class);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", value.isShow);
                            clickId = value.id + "";
                            break;
                        case 1:
                            //单点
                            intent = new Intent(context, KmlModifyMarkerActivity.class);
                            intent.putExtra("title", value.title);
                            intent.putExtra("des", value.des);
                            intent.putExtra("isShow", value.isShow);
                            Marker marker = (Marker) value.obj;
                            // The marker editor also gets the point's latitude and longitude,
                            // which are not passed back in its result.
                            GeoPoint position = marker.getPosition();
                            intent.putExtra("lat", position.getLatitude());
                            intent.putExtra("lon", position.getLongitude());
                            Drawable icon = marker.getIcon();
                            Global.kmlLableIcon = icon;
                            clickId = value.id + "";
                            break;
                        case 2:
                            //线
                            intent = new Intent(context, Activity_KmlFileModifyLine.class);
                            intent.putExtra("width", value.width);
                            intent.putExtra("color", value.color);
                            intent.putExtra("title", value.title);
                            intent.putExtra("isShow", value.isShow);
                            intent.putExtra("des", value.des);
                            clickId = value.id + "";
                            break;
                        case 3:
                            //面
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
                    ((KmlDetailActivity) context).startActivityForResult(intent, 100);
                }
            });

            return inflate;
        }

        /**
         * Mutable model shared by all TreeNode copies of a feature; edits land here first and
         * reach the overlay and the saved file in reStoreData.
         */
        public static class IconTreeItem {
            /**
             * The overlay this item came from; reStoreData writes the edited fields back into it
             * before converting it to KML.
             */
            public Object obj;
            public int id;
            public int type;//0：Folder，1：marker，2：line，3：surface
            public String title;
            public String des;
            public boolean isShow;
            public Drawable icon;
            public String iconUrl;

            /**
             * ARGB ints from the overlay paints, plus the stroke width; they are used only for
             * lines and polygons.
             */
            public int color;
            public int fillcolor;
            public int width;

        }
    }

    /**
     * Turns each node into KML under kmlRoot: folders go through itorOverly2, and markers, lines
     * and polygons become KmlPlacemarks with their own style after the item's edits are copied
     * onto the overlay.
     */
    private void itorOverly2kmlDocument2(List<TreeNode> list, MyKmlDocument kmlDocument, KmlFolder kmlRoot) {
        for (TreeNode node : list) {
            MyHolder.IconTreeItem item = (MyHolder.IconTreeItem) node.getValue();
            Object obj = item.obj;
            if (obj instanceof FolderOverlay) {
                itorOverly2(node, kmlDocument, kmlRoot);
            } else if (obj instanceof Marker) {
                Marker marker = (Marker) obj;
                // Before the first save and only while the map uses Projection3857, the position
                // goes through GPSConverterUtils.gcj_To_Gps84; this changes the marker itself, not
                // a copy.
                if (!hasChangedPosition) {
                    if (Global.currentMapProjection.equals(Global.Projection3857)) {
                        GeoPoint position = marker.getPosition();
                        marker.setPosition(GPSConverterUtils.gcj_To_Gps84(position.getLatitude(), position.getLongitude()));
                    }
                }
                marker.setTitle(item.title);
                marker.setSnippet(item.des);
                marker.setEnabled(item.isShow);
                // Uses the item's icon, which may have been replaced by a Glide load in
                // selectNode.
                marker.setIcon(item.icon);
                KmlPlacemark kmlPlacemark = new KmlPlacemark(marker);
                // Each placemark gets its own Style; addStyle registers it in the document and
                // returns the style id that the placemark refers to.
                Bitmap b = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                Style style = new Style(b, 0x901010AA, 3f, 0x20AA1010);

                if (!TextUtils.isEmpty(item.iconUrl)) {

                    // Stores the URL as the icon href, so the saved file points to the chosen icon
                    // rather than the default bitmap.
                    style.mIconStyle.mHref = item.iconUrl;
                }
                kmlPlacemark.mStyle = kmlDocument.addStyle(style);

                kmlRoot.add(kmlPlacemark);

            } else if (obj instanceof Polyline) {
                Polyline polyline = (Polyline) obj;
                if (!hasChangedPosition) {
                    if (Global.currentMapProjection.equals(Global.Projection3857)) {
                        List<GeoPoint> actualPoints = polyline.getActualPoints();
                        List<GeoPoint> listTemp = new ArrayList<>();
                        for (GeoPoint geoPoint : actualPoints) {

                            GeoPoint gpsPoint = GPSConverterUtils.gcj_To_Gps84(geoPoint.getLatitude(), geoPoint.getLongitude());
                            listTemp.add(gpsPoint);
                        }
                        // The points are replaced by the converted copy, so the line holds the
                        // converted coordinates after the first save.
                        polyline.setPoints(listTemp);
                    }
                }
                polyline.setTitle(item.title);
                polyline.setSnippet(item.des);
                polyline.setVisible(item.isShow);

                // The placemark is built from the polyline after title, description and visibility
                // have been copied onto it.
                KmlPlacemark kmlPlacemark = new KmlPlacemark(polyline, kmlDocument);
                Bitmap b = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                Style style = new Style(b, 0x901010AA, 3f, 0x20AA1010);
                // The line color and width come from the item, so values edited in the line editor
                // end up in the saved style.
                style.mLineStyle.mColor = item.color;
                style.mLineStyle.mWidth = item.width;
                kmlPlacemark.mStyle = kmlDocument.addStyle(style);

                kmlRoot.add(kmlPlacemark);
            } else if (obj instanceof Polygon) {
                Polygon polygon = (Polygon) obj;
                if (!hasChangedPosition) {
                    if (Global.currentMapProjection.equals(Global.Projection3857)) {
                        List<GeoPoint> actualPoints = polygon.getActualPoints();
                        List<GeoPoint> listTemp = new ArrayList<>();
                        for (GeoPoint geoPoint : actualPoints) {

                            GeoPoint gpsPoint = GPSConverterUtils.gcj_To_Gps84(geoPoint.getLatitude(), geoPoint.getLongitude());
                            listTemp.add(gpsPoint);
                        }
                        polygon.setPoints(listTemp);
                    }
                }
                polygon.setTitle(item.title);
                polygon.setSnippet(item.des);
                polygon.setVisible(item.isShow);
                KmlPlacemark kmlPlacemark = new KmlPlacemark(polygon, kmlDocument);
                Bitmap b = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.kml_lable_point)).getBitmap();
                Style style = new Style(b, 0x901010AA, 3f, 0x20AA1010);
                style.mLineStyle.mColor = item.color;
                style.mLineStyle.mWidth = item.width;
                // The polygon fill color goes into the poly style; its outline uses the line style
                // just like a polyline.
                style.mPolyStyle.mColor = item.fillcolor;
                kmlPlacemark.mStyle = kmlDocument.addStyle(style);
                kmlRoot.add(kmlPlacemark);
            }
        }

    }

    /**
     * Creates a KmlFolder from the folder item's title, visibility and the overlay's description,
     * adds it to the given parent before its children, and then fills it recursively. An empty
     * folder is still written.
     */
    private void itorOverly2(TreeNode node, MyKmlDocument kmlDocument, KmlFolder root) {
        List<TreeNode> children = node.getChildren();
        MyHolder.IconTreeItem folderNode = (MyHolder.IconTreeItem) node.getValue();
        KmlFolder kmlFolder = new KmlFolder();
        kmlFolder.mName = folderNode.title;
        kmlFolder.mDescription = ((FolderOverlay) folderNode.obj).getDescription();
        kmlFolder.mVisibility = folderNode.isShow;
        root.add(kmlFolder);

        if (children == null || children.size() == 0) {
            return;
        }

        // The new folder becomes the parent for the children, so the saved KML keeps the tree's
        // nesting.
        itorOverly2kmlDocument2(children, kmlDocument, kmlFolder);
    }

    private boolean isFirst = true;
    /**
     * False until the first reStoreData; while false, itorOverly2kmlDocument2 may convert
     * coordinates.
     */
    private boolean hasChangedPosition;

    /**
     * Returns result code 100 with the refresh flag and finishes without calling super, matching
     * the title bar's back arrow.
     */
    @Override
    public void onBackPressed() {
        /*如果数据修改了，传递一个通知修改的信号到上个页面，让上个页面刷新视图*/
        Intent intent = new Intent();
        intent.putExtra("refresh", dataChange);
        setResult(100, intent);
        finish();
    }
}
