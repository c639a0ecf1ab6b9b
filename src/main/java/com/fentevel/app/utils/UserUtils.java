/*
 * Reads the logged-in user saved under Global.USER through SPManager and returns single fields
 * from it, falling back to an empty string or 0 when nothing is stored. Each method loads the
 * stored object again, so results follow whatever was last saved.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fentevel.app.activity.LoginActivity;
import com.fentevel.app.bean.User;
import com.fentevel.app.global.Global;

public class UserUtils {

    /**
     * A stored user without a non-empty token counts as logged out.
     */
    public static boolean islogin(Context context){
        User user =
                (User)SPManager.getInstance(context).getObject(context, Global.USER);
        if( user != null && !TextUtils.isEmpty(user.getToken())){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns the stored token as is, which may be null or empty; only a missing user gives "".
     */
    public static String getToken(Context context){
        User user =
                (User)SPManager.getInstance(context).getObject(context, Global.USER);
        if( user != null){
            return user.getToken();
         }else{
            return "";
        }
     }

    public static String getVipType(Context context){
        User user =
                (User)SPManager.getInstance(context).getObject(context, Global.USER);
        if( user != null){
            return "";
        }else{
            return "";
        }
    }

    public static String getLogoUrl(Context context){
        User user =
                (User)SPManager.getInstance(context).getObject(context, Global.USER);
        if( user != null){
             return user.getAvatar();
        }else{
            return "";
        }
    }

    public static int getUserId(Context context){
        User user =
                (User)SPManager.getInstance(context).getObject(context, Global.USER);
        if( user != null){
            return user.getId();
        }else{
            return 0;
        }
    }



    /**
     * Opens LoginActivity only when islogin fails; a logged-in user sees nothing happen.
     */
    public static void notLogin2LoginPage(Context context){
        if ( !islogin(context) ){
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

}
