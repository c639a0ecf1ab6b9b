/*
 * Shows a bottom popup of actions for the labels ticked in a list and routes each choice. Move and
 * details open other activities for a result, while rename, delete and export are passed back
 * through the listener set with setOnClickListener. The helper is one shared instance, so that
 * listener is a single field replaced by each setOnClickListener call. It must be set before the
 * buttons are tapped, or those three actions do nothing beyond closing the popup. The
 * PublicFileBean type code, 0 to 4, picks the details screen.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.activity.FileMoveActivity;
import com.fentevel.app.activity.KmlDetailNewActivity;
import com.fentevel.app.activity.QuickLableFolderAttributeActivity;
import com.fentevel.app.activity.QuickLableLineAttributeActivity;
import com.fentevel.app.activity.QuickLableMarkerAttributeActivity;
import com.fentevel.app.bean.LableMovebean;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.component.dialog.LableModifyNameDialog;
import com.fentevel.app.utils.ToastUtils;

import java.util.List;

public class LablePopuHelper {

    private static LablePopuHelper popuHelper = new LablePopuHelper();

    private LablePopuHelper() {
    }

    public static LablePopuHelper getInstance() {
        return popuHelper;
    }

    /**
     * Builds the popup for checkList, the ticked labels; currentPublicFileBean is only passed on
     * to the move screen. Rename and details act only when exactly one label is ticked; for any
     * other count they show a toast.
     */
    public void showLableHandlePopu(Activity activity, PublicFileBean currentPublicFileBean, List<PublicFileBean> checkList) {
        View contentView = View.inflate(activity, R.layout.popu_lable_popu, null);

        RelativeLayout rlRoot = (RelativeLayout) contentView.findViewById(R.id.rl_lable_root);

        LinearLayout llMove = (LinearLayout) contentView.findViewById(R.id.ll_move);
        LinearLayout llDelete = (LinearLayout) contentView.findViewById(R.id.ll_delete);
        LinearLayout llRename = (LinearLayout) contentView.findViewById(R.id.ll_rename);
        LinearLayout llExport = (LinearLayout) contentView.findViewById(R.id.ll_export);
        LinearLayout llDetail = (LinearLayout) contentView.findViewById(R.id.ll_detail);


        ImageView ivReName = (ImageView) contentView.findViewById(R.id.iv_rename);
        TextView tvRenName = (TextView) contentView.findViewById(R.id.tv_rename);

        //创建popupwindow
        PopupWindow popPic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch and focus lets a tap outside the popup
        // or the back key dismiss it.
        popPic.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popPic.setOutsideTouchable(true);
        popPic.setFocusable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        //PopupWindow消失后背景颜色的变换
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whichever way it was
                // closed.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Rename is drawn grey when zero or several labels are ticked; it stays clickable, and its
        // handler shows a toast instead.
        if(checkList.size() != 1) {
            ivReName.setBackgroundResource(R.drawable.lable_rename_gray);
            tvRenName.setTextColor(activity.getResources().getColor(R.color.value_color));
        }

        //关闭
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭PopupWindow
                popPic.dismiss();
            }
        });

        //移动
        llMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The move screen gets both the current entry and the ticked list, and its result
                // returns to the activity with request code 101.
                move(activity, currentPublicFileBean, checkList);

                //关闭PopupWindow
                popPic.dismiss();
            }
        });

        //删除
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion itself is left to the listener; with none set, the tap only closes the
                // popup.
                if(onClickListener != null) {
                    onClickListener.onDeleteItem();
                }

                popPic.dismiss();
            }
        });

        //重命名
        llRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkList.size() == 1) {
                    PublicFileBean lable = checkList.get(0);
                    // The dialog edits the single ticked label and reports the result through
                    // onModify, which is forwarded to the helper's listener.
                    LableModifyNameDialog lableModifyNameDialog = new LableModifyNameDialog(activity,lable);
                    lableModifyNameDialog.show();
                    lableModifyNameDialog.setOnClickListener(new LableModifyNameDialog.OnClickListener() {
                        @Override
                        public void onModify(PublicFileBean publicFileBean) {
                            if(onClickListener != null) {
                                onClickListener.onModifyName(publicFileBean);
                            }
                        }
                    });
                    //关闭PopupWindow
                    popPic.dismiss();
                }else {
                    ToastUtils.showShort(activity,"请选择当前单个元素修改名称!");
                }

            }
        });

        //导出
        llExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickListener != null) {
                    onClickListener.onExport(checkList);
                }

                //关闭PopupWindow
                popPic.dismiss();

            }
        });

        //详情
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details screens get the label as the "data" extra with request code 102. Type 4
                // instead gets its file path and id and uses 101. Types 2 and 3 share one screen,
                // and any other type opens nothing.
                if(checkList.size() == 1) {
                    PublicFileBean lable = checkList.get(0);
                    if(lable != null) {
                        if(lable.getType() == 0) {
                            Intent intent = new Intent(activity, QuickLableFolderAttributeActivity.class);
                            intent.putExtra("data",lable);
                            activity.startActivityForResult(intent,102);
                        }else if(lable.getType() == 1) {
                            Intent intent = new Intent(activity, QuickLableMarkerAttributeActivity.class);
                            intent.putExtra("data",lable);
                            activity.startActivityForResult(intent,102);
                        }else if(lable.getType() == 2) {
                            Intent intent = new Intent(activity, QuickLableLineAttributeActivity.class);
                            intent.putExtra("data",lable);
                            activity.startActivityForResult(intent,102);
                        }else if(lable.getType() == 3) {
                            Intent intent = new Intent(activity, QuickLableLineAttributeActivity.class);
                            intent.putExtra("data",lable);
                            activity.startActivityForResult(intent,102);
                        }else if(lable.getType() == 4) {
                            Intent intent = new Intent(activity, KmlDetailNewActivity.class);
                            intent.putExtra("path", lable.getFilePath());
                            intent.putExtra("id", lable.getId());
                            activity.startActivityForResult(intent, 101);
                        }
                    }
                }else {
                    ToastUtils.showShort(activity,"请勾选当前单个元素查看详情!");
                }

                // Unlike rename, details closes the popup whether or not a screen was opened.
                popPic.dismiss();
            }
        });

        //显示PopupWindow
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored at the bottom of the decor view with zero offsets; together with the full-width
        // layout, it spans the bottom edge of the screen.
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    private void move(Activity activity, PublicFileBean currentPublicFileBean, List<PublicFileBean> checkList) {

        // The ticked list is wrapped in a LableMovebean so it travels as one intent extra next to
        // the current entry.
        LableMovebean lableMovebean = new LableMovebean();

        lableMovebean.setList(checkList);

        Intent intent = new Intent(activity, FileMoveActivity.class);
        intent.putExtra("current",currentPublicFileBean);
        intent.putExtra("data",lableMovebean);
        activity.startActivityForResult(intent, 101);

    }

    /**
     * One listener for every popup this shared instance shows; null until set.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the three actions this helper leaves to its caller.
     */
    public interface OnClickListener {

        void onModifyName(PublicFileBean publicFileBean);
        void onDeleteItem();
        void onExport(List<PublicFileBean> checkList);

    }
}
