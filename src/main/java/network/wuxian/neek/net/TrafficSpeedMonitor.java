/*
 * Turns the device's cumulative TrafficStats byte counters into per-second rates by remembering
 * the previous reading: each getter reads the counters in KB, divides the change by the
 * milliseconds since its own last call, and stores the new reading. Mobile and total readings keep
 * separate previous values, so calling one getter does not disturb the other's interval.
 */
package network.wuxian.neek.net;

import android.net.TrafficStats;

public class TrafficSpeedMonitor {

    private long lastTotalRxKb = 0;
    private long lastTotalTxKb = 0;
    private long lastMobileRxKb = 0;
    private long lastMobileTxKb = 0;
    private long lastTotalTime = 0;

    private long lastMobileTime = 0;

    private long mobileRxKb() {
        // An unsupported counter reads as 0 KB instead of the negative UNSUPPORTED value.
        return TrafficStats.getMobileRxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getMobileRxBytes() / 1024);
    }

    private long mobileTxKb() {
        return TrafficStats.getMobileTxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getMobileTxBytes() / 1024);
    }

    private long totalRxKb() {
        return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private long totalTxKb() {
        return TrafficStats.getTotalTxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalTxBytes() / 1024);
    }

    public long[] getMobileSpeed() {
        long mobileRxKb = mobileRxKb();
        long mobileTxKb = mobileTxKb();
        long currentTime = System.currentTimeMillis();
        // Scaling by 1000 before dividing by elapsed ms gives KB per second in integer math: 2048
        // KB more over 500 ms gives 2048*1000/500 = 4096. On the first call the previous time is
        // 0, so the interval spans from the epoch.
        long rxSpeed = (mobileRxKb - lastMobileRxKb) * 1000
                / (currentTime - lastMobileTime);
        long txSpeed = (mobileTxKb - lastMobileTxKb) * 1000
                / (currentTime - lastMobileTime);

        lastMobileTime = currentTime;
        lastMobileTxKb = mobileTxKb;
        lastMobileRxKb = mobileRxKb;

        // Transmit rate comes first and receive second; getTotalSpeed returns the same order.
        return new long[]{txSpeed, rxSpeed};
    }

    public long[] getTotalSpeed() {
        long totalRxKb = totalRxKb();
        long totalTxKb = totalTxKb();
        long currentTime = System.currentTimeMillis();
        long rxSpeed = (totalRxKb - lastTotalRxKb) * 1000
                / (currentTime - lastTotalTime);
        long txSpeed = (totalTxKb - lastTotalTxKb) * 1000
                / (currentTime - lastTotalTime);

        lastTotalTime = currentTime;
        lastTotalRxKb = totalRxKb;
        lastTotalTxKb = totalTxKb;
        return new long[]{txSpeed, rxSpeed};
    }

}
