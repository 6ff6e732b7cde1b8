package network.wuxian.neek.ads;

/**
 * 广告弹窗关闭事件（ EventBus 消息）
 */
public class AdDialogCloseEvent {
}
