/*
 * Holds integer codes for share content types, mini-program build types and platform identifiers,
 * and maps a platform identifier to a social channel number. The groups reuse the same small
 * values, for example SHARE_IMAGE, SHARE_WX_MINI_PROGRAM_TYPE_TEST and WE_CHAT are all 1, so an
 * int only has meaning together with the call that takes it.
 */
package com.zenvovel.asdk.function.common;

/**
 * 平台
 */
public class Platform {
    /**
     * Only WE_CHAT and WEIBO have a channel: WE_CHAT (1) gives 1, WEIBO (6) gives 2, and any other
     * value, such as QQ (4) or FACEBOOK (100), gives -1.
     */
    public static int getSocialChannel(int platform) {
        switch (platform) {
            case WE_CHAT:
                return 1;
            case WEIBO:
                return 2;
            default:
                return -1;
        }
    }

    //分享事件
    public static final int SHARE_TEXT = 0;// 文字分享
    public static final int SHARE_IMAGE = 1;//图片分享
    public static final int SHARE_MUSIC = 2;//音乐分享
    public static final int SHARE_VIDEO = 3;//视频分享
    public static final int SHARE_WEB_PAGE = 4;//网页分享
    public static final int SHARE_WX_MINI_PROGRAM = 5;//微信小程序分享

    public static final int SHARE_WX_MINI_PROGRAM_TYPE_RELEASE = 0;// 正式版
    public static final int SHARE_WX_MINI_PROGRAM_TYPE_TEST = 1;// 开发版
    public static final int SHARE_WX_MINI_PROGRAM_TYPE_PREVIEW = 2;// 体验版

    public static final int ALL = 0;
    public static final int WE_CHAT = 1;// 微信
    public static final int WE_CHAT_TIMELINE = 2;// 微信朋友圈
    public static final int WE_CHAT_FAVORITE = 3;// 微信收藏
    public static final int QQ = 4;// QQ
    public static final int QQ_Qzone = 5;//QQ空间
    public static final int WEIBO = 6;// 新浪微博
    public static final int NETEASY_YIDUN = 7;// 网易易盾

    public static final int FACEBOOK = 100;// Facebook
    public static final int TWITTER = 101;// Twitter
    public static final int GOOGLE = 102;// Google
}
