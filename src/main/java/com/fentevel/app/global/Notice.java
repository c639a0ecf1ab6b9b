/*
 * Holds two static user-facing notice message strings.
 */
package com.fentevel.app.global;

public class Notice {
    public static String notice_No_Group_Name="请输入小队队名!";
    public static String notice_No_Group_Id="聊天加载出错!";
}
