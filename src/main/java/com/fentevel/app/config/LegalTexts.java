package com.fentevel.app.config;

/**
 * Texts of the user agreement, privacy policy, personal information list and third-party list
 * (page/Activity_UserRight). The first commit does not carry the published texts; these short
 * texts stand in for them.
 */
public class LegalTexts {
    // user agreement
    public static final String textBlockOne = "用户协议\n\n"
            + "使用本应用即表示您同意本协议。本应用提供地图浏览、标注、测量、轨迹记录、离线地图等功能。"
            + "请合法使用本应用，不得利用本应用从事违法活动。会员服务按页面所示的说明提供。";
    // privacy policy
    public static final String textBlockTwo = "隐私政策\n\n"
            + "本应用在您使用定位、轨迹、标注等功能时处理您的位置信息；在您登录时处理您的账号信息。"
            + "您在本机创建的标注、轨迹和照片保存在本机，只有在您选择同步时才会上传。"
            + "您可以在设置中撤回授权或注销账号。";
    // third-party information list
    public static final String textBlockThree = "第三方信息清单\n\n"
            + "本应用使用的第三方服务（地图、登录、支付、统计等）只在您使用相应功能时接收完成该功能所需的信息。";
    // personal information collection list
    public static final String textBlockFour = "个人信息收集清单\n\n"
            + "位置信息：用于地图定位、轨迹记录和测量。\n"
            + "账号信息（手机号、昵称、头像）：用于登录和会员服务。\n"
            + "照片和文件：用于标注导入导出和GIS照片，只在您选择时读取。";
}
