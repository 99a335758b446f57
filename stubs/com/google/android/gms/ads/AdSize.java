// Stand-in for the ad service's banner sizes. Only the member that MainActivity calls is here.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * BANNER carries no width or height here, unlike the ads SDK, where it is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
