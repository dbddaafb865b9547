// Stand-in for the AMap search SDK's RideRouteResult (the app searches driving routes only).
package com.amap.api.services.route;

public class RideRouteResult {
}
