/*
 * Runs a freehand drawing session on an osmdroid MapView. init attaches a FreeDrawOverlay, swaps
 * the fullscreen layout for a handle bar and wires its buttons, and exitDraw reverses all of that.
 * Saving writes a new folder row first, then re-parents each drawn line's DB_Lable under it,
 * converting the label to GCJ before updating or inserting it. Closing asks for confirmation only
 * when drawings exist. init must run before anything else, because every other method uses
 * drawOverlay and the views it assigns.
 */
package com.fentevel.app.homepage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Lable_Table;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.custom_view.my_dg.CommonDialog;
import com.fentevel.app.custom_view.my_dg.CreateFileDialog;
import com.fentevel.app.label.LabelGeoUtil;
import com.fentevel.app.map.overlay2.FreeDrawOverlay;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.ImageSaver;
import com.fentevel.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class FreeDrawPanel {
    private Activity_Main activity;
    private MapView mapView;
    private View rootView;

    private RelativeLayout handleLayout, fullscreenLayout;
    private TextView paintModeButton, mapModeButton;
    /**
     * Created by init and null before it, so every handler and dialog path depends on init having
     * run first.
     */
    private FreeDrawOverlay drawOverlay;
    /**
     * Built on the first close that has drawings, then reused with the same confirm listener on
     * later clicks.
     */
    private CommonDialog closeDialog;
    /**
     * Built on the first save with drawings and reused afterwards; its listener is replaced on
     * each show.
     */
    private CreateFileDialog saveDialog;

    public FreeDrawPanel(Activity_Main activity, MapView mapView, View rootView) {
        this.mapView = mapView;
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Undoes the drawing on the overlay and then detaches the overlay from the map. Before that it
     * hides the handle bar and makes the fullscreen layout visible again. The layouts are
     * null-checked, but drawOverlay is not.
     */
    private void exitDraw() {
        if (handleLayout != null) {
            handleLayout.setVisibility(View.GONE);
        }

        if (fullscreenLayout != null) {
            fullscreenLayout.setVisibility(View.VISIBLE);
            // performClick runs the fullscreen layout's own click handling once it is visible
            // again.
            fullscreenLayout.performClick();
        }

        drawOverlay.undo(mapView);
        mapView.getOverlays().remove(drawOverlay);
    }

    private void undo() {
        drawOverlay.undo(mapView);
    }

    private void confirmClose() {
        // The dialog appears only when there is something drawn to lose; with an empty drawings
        // list the panel exits at once.
        if (drawOverlay.getDrawings().size() != 0) {
            if (closeDialog == null) {
                closeDialog = new CommonDialog(activity, "确定您要关闭手绘吗？", "确定", "取消");
                closeDialog.setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The exit is deferred 100 ms on the main looper rather than run inside
                        // the dialog callback.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitDraw();
                            }
                        }, 100);
                    }
                });
            }
            closeDialog.show();
        } else {
            exitDraw();
        }
    }

    /**
     * Matches on lableId alone; returns true when one or more rows have that id.
     */
    private boolean hasLable(String lableId) {
        List<DB_Lable> list = SQLite.select().from(DB_Lable.class).where(DB_Lable_Table.lableId.is(lableId)).queryList();
        return list.size() != 0;
    }

    private void saveLable(DB_Lable lable) {
        // Existence is checked on the incoming id before convertToGcj replaces the object. An
        // existing row is updated and a new one goes through insertIfAbsent.
        boolean isExisted = hasLable(lable.getLableId());
        lable = LabelGeoUtil.convertToGcj(lable);
        if (isExisted) {
            DB_LableHandle.getInstance().updateLabel(lable);
        } else {
            DB_LableHandle.getInstance().insertIfAbsent(lable);
        }
    }

    private void saveDrawing(ArrayList<Polyline> list, String title) {
        // 先插入自己，作为文件夹
        DB_Lable folder = new DB_Lable();
        folder.setParentId(StoragePaths.rootFolderId);
        // An int plus a String concatenates, so the id is the hash code followed by the current
        // time as text; for example, hash 123 and time 456 give "123456".
        String folderId = folder.hashCode() + ("" + CommonUtils.getCurrentTime());
        folder.setLableId(folderId);
        folder.setTitle(title);
        folder.setDes("");
        folder.setType(0);
        folder.setIconUrl("");
        folder.setShow(false);
        folder.setModify(true);
        folder.setCreateTime(CommonUtils.getCurrentTime());
        // The folder row is written before its children, so each child's parentId refers to a row
        // that already exists.
        folder.insert();

        // 再插入文件夹里的点线面
        if (list.size() != 0) {
            for (Polyline line : list) {
                Object obj = line.getRelatedObject();
                // Only overlays whose getRelatedObject() holds a DB_Lable are saved; any other
                // overlay is skipped.
                if (obj != null && obj instanceof DB_Lable) {
                    DB_Lable label = (DB_Lable) obj;
                    // Every saved label is moved under the new folder, even one that already had a
                    // parent.
                    label.setParentId(folderId);
                    saveLable(label);
                }
            }
        }

        ToastUtil.showToastTextShort(activity, "保存成功，可在点击地图中文件夹查看！");

        // Same deferred exit as a confirmed close, run after all rows are written and the toast is
        // shown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitDraw();
            }
        }, 100);
    }

    private void showSaveDialog() {
        // Fetched once per call; the listener below captures this reference, not a later one.
        ArrayList drawings = drawOverlay.getDrawings();
        if (drawings.size() == 0) {
            ToastUtil.showToastTextLong(activity, "还没绘制内容呢!");
            return;
        }

        if (saveDialog == null) {
            saveDialog = new CreateFileDialog(activity);
        }

        saveDialog.show();
        // The listener is replaced on every show so that it saves the drawings fetched in this
        // call. An empty name only shows a toast and returns without saving.
        saveDialog.setCreateFileListener(new CreateFileDialog.CreateFileListener() {
            @Override
            public void onConfirm(String newFilesName) {
                if (TextUtils.isEmpty(newFilesName)) {
                    ToastUtil.showToastTextLong(activity, "请输入要保存到手绘名称！");
                    return;
                }
                saveDrawing(drawings, newFilesName);
            }
        });
    }

    private void takeScreenshot() {
        // Captures the map view as drawn on screen and saves it to the album under the name
        // "screen_shot".
        Bitmap bitmap = ImageSaver.captureView(mapView);
        ImageSaver.saveBitmapToAlbum(activity, bitmap, "screen_shot");
    }

    private void bindListeners() {
        rootView.findViewById(R.id.rl_free_draw_handle_screenshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot();
            }
        });
        rootView.findViewById(R.id.rl_free_draw_handle_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });
        rootView.findViewById(R.id.rl_free_draw_handle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo();
            }
        });
        rootView.findViewById(R.id.rl_free_draw_handle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClose();
            }
        });
        // The two mode buttons act as a segmented toggle. The tapped one gets the bordered
        // background and white text, while the other loses its background and takes the primary
        // color.
        paintModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawOverlay.setPaintMode(true);
                paintModeButton.setBackgroundResource(R.drawable.radiu_nocolor_blue_left_border_bg);
                mapModeButton.setTextColor(activity.getResources().getColor(R.color.primarycolor));
                mapModeButton.setBackground(null);
                paintModeButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        });

        mapModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawOverlay.setPaintMode(false);
                mapModeButton.setBackgroundResource(R.drawable.radiu_nocolor_blue_right_border_bg);
                paintModeButton.setTextColor(activity.getResources().getColor(R.color.primarycolor));
                paintModeButton.setBackground(null);
                mapModeButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Must be called once before any button can act. It adds the overlay, enables multi-touch,
     * hides the fullscreen layout and shows the handle bar before binding listeners.
     */
    public void init() {
        drawOverlay = new FreeDrawOverlay(activity);
        mapView.getOverlays().add(drawOverlay);
        mapView.setMultiTouchControls(true);

        handleLayout = rootView.findViewById(R.id.rl_free_draw_handle);
        fullscreenLayout = rootView.findViewById(R.id.rl_fullscreen);
        fullscreenLayout.setVisibility(View.GONE);

        paintModeButton = rootView.findViewById(R.id.tv_free_draw_paint_mode);
        mapModeButton = rootView.findViewById(R.id.tv_free_draw_map_mode);
        handleLayout.setVisibility(View.VISIBLE);

        bindListeners();
    }

}
