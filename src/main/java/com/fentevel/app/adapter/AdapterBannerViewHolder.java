package com.fentevel.app.adapter;

/**
 * The old layer's name for BannerViewHolder (explore banner: picture and title, a tap opens the
 * scene page).
 */
public class AdapterBannerViewHolder extends BannerViewHolder {
}
