/*
 * Caches the numeric ids of five networks from the SDK's Network constants when the class loads,
 * and answers whether a network id and ad format pair is handled. Both checks accept only formats
 * 2 and 4, and isSupportedForNetwork also requires the id to equal one of the cached ids.
 */
package com.zalmelia.probe.util;

import com.taurusx.ads.core.api.model.Network;

public final class NetworkIds {
    public static final int toutiaoId;
    public static final int kuaishouId;
    public static final int gdtId;

    public final static int mintegralId;

    public final static int marketplaceId;

    static {
        // Each id is read once, on first use of the class; if two of them were equal, the earlier
        // branch in isSupportedForNetwork would match first, with the same result because every
        // branch applies the same format test.
        toutiaoId = Network.TOUTIAO.getNetworkId();
        kuaishouId = Network.KUAISHOU.getNetworkId();
        gdtId = Network.GDT.getNetworkId();
        mintegralId = Network.MINTEGRAL.getNetworkId();
        marketplaceId = Network.MARKETPLACE.getNetworkId();



    }



    /**
     * Checks the format alone: 2 and 4 are the only accepted values, and no network is considered.
     */
    public static boolean isValidFormat(int format) {
        if (format == 2 || format == 4)
            return true;
        else
            return false;

    }

    /**
     * Returns true only when networkId is one of the five cached network ids and the format is 2 or 4. Any
     * other network id gives false whatever the format.
     */
    public static boolean isSupportedForNetwork(int networkId, int format){

        if (networkId == toutiaoId) {
            if (format == 2 || format == 4) {
                return true;
            } else {
                return false;
            }
        } else if(networkId == gdtId) {
            if (format == 2 || format == 4) {
                return true;
            } else {
                return false;
            }
        } else if (networkId == kuaishouId) {
            if (format == 2 || format == 4) {
                return true;
            } else {
                return false;
            }
        } else if (networkId == mintegralId) {
            if (format == 2 || format == 4) {
                return true;
            } else {
                return false;
            }
        } else if (networkId == marketplaceId) {
            if (format == 2 || format == 4) {
                return true;
            } else {
                return false;
            }
        }



        return false;
    }
}
