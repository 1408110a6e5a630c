package we.studio.embed;

import com.taurusx.ads.core.api.model.Network;

/**
 * Readable names for ad network ids and ad formats; what isn't known comes back unchanged.
 */
final class ADs {
    static String transSdkName(String networkId) {
        for (Network network : Network.values()) {
            // Ids are compared as text, so "12" matches network id 12, and null never matches.
            if (String.valueOf(network.getNetworkId()).equals(networkId)) {
                return network.name();
            }
        }
        return networkId;
    }

    static String transType(String type) {
        // Only codes 2 and 4 have names; null or any other code comes back unchanged.
        if ("2".equals(type)) {
            return "Interstitial";
        } else if ("4".equals(type)) {
            return "RewardedVideo";
        }
        return type;
    }
}
