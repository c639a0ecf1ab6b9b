// Stand-in for the AMap search SDK: a walking path.
package com.amap.api.services.route;

public class WalkPath extends Path {
}
