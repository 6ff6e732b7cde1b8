/*
 * Mutable holder for byte progress counts and a speed value, with no logic.
 */
package network.wuxian.neek.entity;

public class Info {

    public int hadfinishByte;
    public int totalByte;
    public double speed;

}
