package we.studio.embed;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

class EmbedHelper {



    static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address =addresses.nextElement();
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            EmbedLog.e(ex.toString());
        }
        return "";
    }
    static boolean isRooted() {
        try {
            Set<String> pathSet = new HashSet<String>(Arrays.asList(
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt("")));
            for (String path : pathSet) {
                File rootFile = new File(path + StringFog.decrypt(""));
                if (rootFile.exists()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    static String getOffsetAcquire() {
        String offsetString;
        TimeZone zone = TimeZone.getDefault();
        int value = zone.getRawOffset();
        if (value < 0) {
            offsetString = StringFog.decrypt("");
        }else{
            offsetString = StringFog.decrypt("");
        }
        return offsetString+(Math.abs(value)/1000);
    }

}
