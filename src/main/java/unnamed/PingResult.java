/*
 * Holds the outcome of pinging one address: whether it was reachable, any error text, the time
 * taken, and the raw and parsed output, with a readable toString.
 */
package unnamed;

import java.net.InetAddress;

public final class PingResult {
    public final InetAddress address;
    public boolean reachable;
    /**
     * error stays null unless it is set, and toString then prints it as null.
     */
    public String error = null;
    public float timeTaken;
    public String fullString;
    public String result;

    public PingResult(InetAddress inetAddress) {
        this.address = inetAddress;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PingResult{ia=");
        sb.append(this.address);
        sb.append(", isReachable=");
        sb.append(this.reachable);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', timeTaken=");
        sb.append(this.timeTaken);
        sb.append(", fullString='");
        sb.append(this.fullString);
        sb.append("', result='");
        return sb.append(this.result).append("'}").toString();
    }
}
