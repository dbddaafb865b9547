// Stand-in for the AMap search SDK's NearbySearchResult (the app never searches nearby users).
package com.amap.api.services.nearby;

public class NearbySearchResult {
}
