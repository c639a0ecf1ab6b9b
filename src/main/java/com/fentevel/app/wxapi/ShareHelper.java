/*
 * Builds a share link for the app download page, a marker folder or a saved item, then opens a
 * share board offering QQ, QZone, WeChat and WeChat Moments. showSharePlatform fills the static
 * web link and calls setWeb, which adds the logo thumbnail and opens the board. When a platform is
 * tapped, the board's click callback reads that same static link and sends it there.
 */
package com.fentevel.app.wxapi;

import android.app.Activity;

import com.fentevel.app.R;
import com.fentevel.app.utils.UserUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.osmdroid.views.MapView;

public class ShareHelper {

    /**
     * Holds the link most recently built by showSharePlatform. The board callback reads it only
     * when a platform is tapped, so a second call before that tap changes what the first board
     * shares.
     */
    static UMWeb web;

    /**
     * type picks the link: type 1 uses id as the folder id together with the current user's id,
     * type 2 uses id alone, and type 0 ignores it.
     */
    public static void showSharePlatform( MapView mapView, Activity activity , int type ,   String id ) {
        // Any type other than 0, 1 or 2 matches no case, so no link is built and no board opens.
        switch (type){
            //type : 0 表示 应用分享
            case 0 :
                web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.fentevel.app");
                web.setTitle("六寸地图APP下载");
                web.setDescription("更多体验等你，快来吧。");
                // Title and description are set before setWeb, so they are already on the link
                // when the board opens.
                setWeb(activity);
                break;
            //type : 1 表示 标记夹 分享
            case 1 :
                String url = "http://www.share-host.example/share/shareMark.html"
                        + "?type=1" + "&userId=" + UserUtils.getUserId(activity) +"&folderId=" + id;
                web = new UMWeb(url);
                web.setTitle("六寸地图:新的标注分享!");
                web.setDescription("赶快打开看看吧。");
                setWeb(activity);
                break;
            //type : 2 表示 收藏 分享
            case 2:
                String url2 = "http://www.share-host.example/share/shareMark.html"
                        + "?type=2" + "&id=" + id;
                web = new UMWeb(url2);
                web.setTitle("六寸地图:新的收藏分享!");
                web.setDescription("赶快打开看看吧。");
                setWeb(activity);
                break;
        }
    }

    /**
     * Needs web to be set first, because setThumb is called on it directly.
     */
    private static void setWeb(Activity activity) {
        // The thumbnail is built from the app logo resource, with this activity as its context.
        UMImage thumb = new UMImage(activity, R.mipmap.logo);
        web.setThumb(thumb); //使用UMImage
        //分享的平台和样式
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each tapped platform gets its own new ShareAction carrying the static
                        // link. A platform outside the four listed matches no case, and nothing is
                        // shared.
                        switch(share_media) {
                            case QQ:
                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).share();
                                break;
                            case QZONE:
                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).share();
                                break;
                            case WEIXIN:
                                // Only the WeChat share registers a listener, and all of its
                                // callbacks are empty, so start, success, failure and cancel take
                                // no action here.
                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                //分享开始的回调
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                //分享成功的回调
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                //分享失败的回调
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                //分享取消的回调
                                            }
                                        })
                                        .share();
                                break;
                            case WEIXIN_CIRCLE:
                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                break;
                        }
                    }
                }).open();
    }
}
