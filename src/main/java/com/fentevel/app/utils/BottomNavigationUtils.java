/*
 * Creates an AHBottomNavigationItem by passing the title and icon straight to its constructor.
 */
package com.fentevel.app.utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public class BottomNavigationUtils {
	
	public static AHBottomNavigationItem setBottonNavigationInfo(String title, int icon) {
		return new AHBottomNavigationItem(title, icon);
	}
}
