/*
 * Formats an Android colour int as an upper-case "#RRGGBB" string, dropping the alpha channel.
 */
package com.fentevel.app.utils;

import android.graphics.Color;

public class ColorUtils {

    // 把int型颜色值rgb转换成十六进制编码
    public static String toHexEncoding(int color) {
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        // Each channel is 0 to 255, so toHexString yields one or two lowercase digits. For
        // 0xFF0A0B0C this gives "a", "b" and "c", which the padding below turns into "#0A0B0C".
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));

        // 判断获取到的R,G,B值的长度 如果长度等于1 在R,G,B前面补0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        sb.append("#");
        sb.append(R.toUpperCase());
        sb.append(G.toUpperCase());
        sb.append(B.toUpperCase());
        return sb.toString();
    }
}
