package network.wuxian.neek.ads;

/**
 * 广告关闭事件（ EventBus 消息）
 */
public class AdCloseEvent {
}
