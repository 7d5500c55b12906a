package app.zalletix.hemao.sdk.IM;

/** The chat session's memory, as the gift and bargain screens name it. */
public class LastVisitedGoodsCache extends IMSession {
}
