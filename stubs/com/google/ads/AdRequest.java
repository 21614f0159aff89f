// Stand-in for the ad SDK's AdRequest. Ads are a service and are not rebuilt here.
package com.google.ads;

public class AdRequest {
}
