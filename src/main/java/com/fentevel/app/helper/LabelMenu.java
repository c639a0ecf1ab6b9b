/*
 * Shows bottom popup menus that act on a list of selected labels and hands the results back to the
 * host screen. A single shared instance holds one LabelMenuListener, so whichever screen called
 * setListener last gets every callback. Move and detail open other activities for a result, rename
 * goes through a dialog, and delete, export, show and hide are reported to the listener.
 * showLabelMenu builds a dimming menu that closes after most actions, while showVisibilityMenu
 * builds a non-focusable menu that stays open and is kept in a field so dismiss() can close it
 * later.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.content.Intent;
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
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.custom_view.my_dg.LableModifyNameDialog;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.page.Activity_FileMove;
import com.fentevel.app.page.Activity_QuickLableFolderAttribute;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.page.Activity_QuickLableMarkerAttribute;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;

import java.util.List;

public class LabelMenu {

    /**
     * Only showVisibilityMenu assigns this field. The menu from showLabelMenu lives in a local
     * variable and closes only through its own handlers. The field keeps the last visibility popup
     * and its views until the next call replaces them.
     */
    private PopupWindow popupWindow;
    private RequestLocationDialog requestDialog;
    private LabelMenuListener listener;

    private LabelMenu() {
    }

    /**
     * Built eagerly when the class loads. Callers share this one object, so the listener and the
     * stored popup are global to the app.
     */
    private static LabelMenu instance = new LabelMenu();

    public static LabelMenu getInstance() {
        return instance;
    }

    /**
     * Starts the move screen with request code 103, so the result arrives in the calling
     * activity's onActivityResult. The labels argument is not passed to the intent.
     */
    private void startFileMove(Activity activity, List<DB_Lable> labels) {
        Intent intent = new Intent(activity, Activity_FileMove.class);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * Safe to call before any menu has been shown because of the null check.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces any earlier listener. Every handler checks it for null, so with none set the menu
     * actions still run but nothing is reported.
     */
    public void setListener(LabelMenuListener listener) {
        this.listener = listener;
    }



    /**
     * Shows the full action menu for the given selection. Rename and detail need exactly one
     * label, while the other actions accept any list. labels must not be null because its size is
     * read at once.
     */
    public void showLabelMenu(Activity activity, List<DB_Lable> labels) {
        View vp = View.inflate(activity, R.layout.popu_lable_popu, null);
        RelativeLayout rlRoot = vp.findViewById(R.id.rl_lable_root);
        LinearLayout llMove = vp.findViewById(R.id.ll_move);
        LinearLayout llDelete = vp.findViewById(R.id.ll_delete);
        LinearLayout llRename = vp.findViewById(R.id.ll_rename);
        LinearLayout llExport = vp.findViewById(R.id.ll_export);
        LinearLayout llDetail = vp.findViewById(R.id.ll_detail);
        ImageView imageView = vp.findViewById(R.id.iv_rename);
        TextView textView = vp.findViewById(R.id.tv_rename);
        LinearLayout llLableStyle = vp.findViewById(R.id.ll_lable_style);

        PopupWindow popupWindow = new PopupWindow(vp,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The fully transparent colour drawable lets the inflated layout's own background show
        // through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the whole activity window to half opacity while the menu is open. The dismiss
        // listener below puts it back to 1, which covers every way the popup can close.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        // With zero or several labels, rename is only greyed out visually. Its click still fires
        // and shows a toast instead of opening the dialog.
        if (labels.size() != 1) {
            imageView.setBackgroundResource(R.drawable.lable_rename_gray);
            textView.setTextColor(activity.getResources().getColor(R.color.value_color));
        }
        // The root layout fills the popup, so a tap on empty space inside it closes the menu.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        llMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFileMove(activity, labels);
                popupWindow.dismiss();
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
                popupWindow.dismiss();
            }
        });
        llRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename works only on a single label. The popup closes right after the dialog
                // opens, and the renamed label reaches onRename later from the dialog's callback.
                if (labels.size() == 1) {
                    DB_Lable lable = labels.get(0);
                    LableModifyNameDialog dialog = new LableModifyNameDialog(activity, lable);
                    dialog.show();
                    dialog.setOnLableRenamedListener(new LableModifyNameDialog.OnLableRenamedListener() {
                        @Override
                        public void onLableRenamed(DB_Lable lable) {
                            if (listener != null) {
                                listener.onRename(lable);
                            }
                        }
                    });
                    popupWindow.dismiss();
                } else {
                    ToastUtil.showToastTextLong(activity, "请选择当前单个元素修改名称!");
                }
            }
        });
        llExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the all-files access check fails, the click returns early and the menu
                // stays open, so the user can tap export again after granting access.
                if (!PermissionHelper.checkAllFilesAccess(activity)) {
                    return;
                }
                
                if (listener != null) {
                    listener.onExport(labels);
                }
                popupWindow.dismiss();
            }
        });
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the attribute screen from the label type. Types 0 and 4 open the folder
                // screen. Type 1 opens the marker screen and passes the whole label object as
                // "data". Types 2, 3, 5, 6 and 7 open the line/surface screen with "lableId". Any
                // other type launches nothing, but the popup still closes. All of these use
                // request code 102.
                if (labels.size() == 1) {
                    DB_Lable lable = labels.get(0);
                    if (lable != null) {
                        if (lable.getType() == 0 || lable.getType() == 4) {
                            Intent intent = new Intent(activity, Activity_QuickLableFolderAttribute.class);
                            intent.putExtra("lableId", lable.getLableId());
                            activity.startActivityForResult(intent, 102);
                        } else if (lable.getType() == 1) {
                            Intent intent = new Intent(activity, Activity_QuickLableMarkerAttribute.class);
                            intent.putExtra("data", lable);
                            activity.startActivityForResult(intent, 102);
                        } else if (lable.getType() == 2 || lable.getType() == 5) {
                            Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                            intent.putExtra("lableId", lable.getLableId());
                            activity.startActivityForResult(intent, 102);
                        } else if (lable.getType() == 3 || lable.getType() == 6) {
                            Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                            intent.putExtra("lableId", lable.getLableId());
                            activity.startActivityForResult(intent, 102);
                        } else if (lable.getType() == 7) {
                            Intent intent = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                            intent.putExtra("lableId", lable.getLableId());
                            activity.startActivityForResult(intent, 102);
                        }
                    }
                } else {
                    ToastUtil.showToastTextLong(activity, "请勾选当前单个元素查看详情!");
                }
                popupWindow.dismiss();
            }
        });

        // Only shows a toast and leaves the menu open.
        llLableStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastTextLong(activity, "敬请期待!");
            }
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view at the bottom with full width, so the menu slides up over the
        // whole screen using the menu animation style.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the visibility menu. It is neither focusable nor outside-touchable and does not dim
     * the window, so the user can keep working on the screen behind it. Only rename closes it; the
     * other actions leave it up until dismiss() is called.
     */
    public void showVisibilityMenu(Activity activity, List<DB_Lable> labels) {
        View vp = View.inflate(activity, R.layout.popu_lable_popu_2, null);
        RelativeLayout rlRoot = vp.findViewById(R.id.rl_lable_root_2);
        LinearLayout llMove = vp.findViewById(R.id.ll_move);
        LinearLayout llDelete = vp.findViewById(R.id.ll_delete);
        LinearLayout llRename = vp.findViewById(R.id.ll_rename);
        LinearLayout llExport = vp.findViewById(R.id.ll_export);
        LinearLayout llHide = vp.findViewById(R.id.ll_hide);
        ImageView imageView = vp.findViewById(R.id.iv_rename);
        TextView textView = vp.findViewById(R.id.tv_rename);
        LinearLayout llShow = vp.findViewById(R.id.ll_show);
        popupWindow = new PopupWindow(vp,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        if (labels.size() != 1) {
            imageView.setBackgroundResource(R.drawable.lable_rename_gray);
            textView.setTextColor(activity.getResources().getColor(R.color.value_color));
        }
        // Unlike the other menu, move, delete and export here do not dismiss the popup.
        llMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFileMove(activity, labels);
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        llRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labels.size() == 1) {
                    DB_Lable lable = labels.get(0);
                    LableModifyNameDialog dialog = new LableModifyNameDialog(activity, lable);
                    dialog.show();
                    dialog.setOnLableRenamedListener(new LableModifyNameDialog.OnLableRenamedListener() {
                        @Override
                        public void onLableRenamed(DB_Lable lable) {
                            if (listener != null) {
                                listener.onRename(lable);
                            }
                        }
                    });
                    popupWindow.dismiss();
                } else {
                    ToastUtil.showToastTextLong(activity, "请选择当前单个元素修改名称!");
                }
            }
        });
        llExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionHelper.checkAllFilesAccess(activity)) {
                    return;
                }
                
                if (listener != null) {
                    listener.onExport(labels);
                }
            }
        });
        // Sets the show flag on each selected label object in place and then calls onShow, so the
        // listener sees the updated objects. With an empty list, only a toast appears.
        llShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labels.size() != 0) {
                    for (DB_Lable lable : labels) {
                        lable.setShow(true);
                    }
                    if (listener != null) {
                        listener.onShow();
                    }
                } else {
                    ToastUtil.showToastTextLong(activity, "请选择要操作的标注!");
                }
            }
        });
        // Mirrors show. It clears the show flag on every selected label before calling onHide.
        llHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labels.size() != 0) {
                    for (DB_Lable lable : labels) {
                        lable.setShow(false);
                    }
                    if (listener != null) {
                        listener.onHide();
                    }
                } else {
                    ToastUtil.showToastTextLong(activity, "请选择要操作的标注!");
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Callbacks from both menus. onDelete, onShow and onHide carry no labels, so the implementer
     * must track the selection it passed in. onShow and onHide arrive after the flags are already
     * changed.
     */
    public interface LabelMenuListener {
        void onDelete();
        void onShow();
        void onHide();
        void onRename(DB_Lable lable);

        void onExport(List<DB_Lable> labels);
    }
}
