// Stand-in for the AMap search SDK: a riding path.
package com.amap.api.services.route;

public class RidePath extends Path {
}
