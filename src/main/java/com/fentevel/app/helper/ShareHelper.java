/*
 * Opens a share board for the QQ, QZONE, WEIXIN and WEIXIN_CIRCLE targets and, once the user picks
 * one, starts a new share to that platform. shareByType builds a web link with a title and
 * description into the static webMedia field before openShareBoard reads it, so that field is the
 * state the two calls share. shareBitmap shares an image instead of a link.
 */
package com.fentevel.app.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fentevel.app.R;
import com.fentevel.app.util.UserHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareHelper {

    /**
     * Holds the link built by the last shareByType call. It stays set afterwards and is also read
     * by the QQ branch of shareBitmap.
     */
    static UMWeb webMedia;

    /**
     * Expects webMedia to be set already, since setThumb is called on it straight away; it adds
     * the app logo as the thumbnail before showing the board.
     */
    private static void openShareBoard(Activity activity){
        UMImage image = new UMImage(activity, R.mipmap.logo);
        webMedia.setThumb(image);

        new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
			    SHARE_MEDIA.WEIXIN,
			    SHARE_MEDIA.WEIXIN_CIRCLE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Each pick builds a fresh ShareAction for the chosen platform with the same
                // webMedia. Only WEIXIN attaches a callback, and its methods are empty, so share
                // outcomes are not acted on.
                switch (share_media){
                    case QQ:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)//传入平台
                                .withMedia(webMedia)//分享内容
                                .share();
                        break;
                    case QZONE:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                                .withMedia(webMedia)//分享内容
                                .share();
                        break;
                    case WEIXIN:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                .withMedia(webMedia)//分享内容
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();
                        break;
                    case WEIXIN_CIRCLE:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                .withMedia(webMedia)//分享内容
                                .share();
                        break;
                }
            }
        }).open();
    }

    /**
     * type picks the link. 0 shares a fixed link with a fixed title and description, 1 a folder
     * link carrying the current user id and markId as folderId, and 2 a link carrying markId as
     * id. markName appears in the titles of types 1 and 2, and any other type opens nothing.
     */
    public static void shareByType(final Activity activity, int type, String markId, String markName){
        if (type==0){
            String url = "https://www.pgyer.com/jBK7";
            webMedia = new UMWeb(url);
            webMedia.setTitle("六寸互动地图APP下载");
            webMedia.setDescription("更多体验等你，快来吧。");

            openShareBoard(activity);

        }else if (type==1){
            String url = "http://www.sharemap.example/share/shareMark.html"+"?type=1&userId="+ UserHelper.getUserId(activity)+"&folderId="+markId;
            webMedia = new UMWeb(url);
            webMedia.setTitle("六寸互动地图:"+"新的标注分享!\n名称《"+markName+"》");
            webMedia.setDescription("赶快打开看看吧。");
            openShareBoard(activity);
        }else if (type==2){
            String url = "http://www.sharemap.example/share/shareMark.html"+"?type=2&id="+markId;
            webMedia = new UMWeb(url);
            webMedia.setTitle("六寸互动地图："+"新的收藏分享!\n名称《"+markName+"》");
            webMedia.setDescription("赶快打开看看吧。");
            openShareBoard(activity);
        }
    }

    /**
     * Shares a bitmap rather than a link; the image is attached to the board and attached again to
     * the per-platform action built in the click callback.
     */
    public static void shareBitmap(final Activity activity, Bitmap bitmap){
        final UMImage image = new UMImage(activity, bitmap);

        new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
			    SHARE_MEDIA.WEIXIN,
			    SHARE_MEDIA.WEIXIN_CIRCLE
        ).withMedia(image)
                .setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                switch (share_media){
                    // This branch attaches webMedia before the image, so it carries whatever link
                    // the last shareByType call left, or null if none has run.
                    case QQ:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(webMedia)
                                .withMedia(image)
                                .share();
                        break;
                    case QZONE:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(image)
                                .share();
                        break;
                    // As in openShareBoard, the WEIXIN share gets an empty callback, so its result
                    // is ignored.
                    case WEIXIN:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .withMedia(image)
                                .share();
                        break;
                    case WEIXIN_CIRCLE:
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        break;
                }
            }
        }).open();
    }
}
