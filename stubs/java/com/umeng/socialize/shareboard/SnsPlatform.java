// Stand-in for the Umeng share SDK: a platform entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
